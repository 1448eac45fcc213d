/*
 * Keeps an ordered list of integer ranges and reports whether a value falls in any of them.
 */
package net;

public class MatcherList {
	private IntRange[] matchers = new IntRange[0];

	/**
	 * Adds a matcher to the list.
	 * @param matcher Matched range.
	 */
	public void add(final IntRange matcher) {
		// The array is replaced with the result of Platform.append, so the field always points at
		// the latest array.
		matchers = (IntRange[]) Platform.append(matchers, matcher);
	}

	public boolean matches(final int v) {
		
		// Returns on the first range that contains the value; with no ranges it returns false.
		for(var matcher:matchers)
			if (matcher.contains(v))
				return true;
			
		return false;
	}

	public int size() {
		return matchers.length;
	}

	public IntRange get(final int index) {
		return matchers[index];
	}

	@Override
	public String toString() {
		var sb = new StringBuffer();
		sb.append("[");
		for(var i = 0; i < matchers.length; i++) {
			if(i > 0)
				sb.append(separator);
			sb.append(matchers[i].toString());
		}
		sb.append("]");
		return sb.toString();
	}

	private static final String separator = "";
}
