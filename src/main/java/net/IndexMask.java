/*
 * Holds an index and a mask; isEnabled tests the mask's low bit, e.g. mask 3 gives true and mask 2
 * false, but when AbstractAdapter.getStrings() returns null only the default mask -1 counts as
 * enabled.
 */
package net;

public class IndexMask {
	private final int index;
	private final int mask;

	public IndexMask(int index) {
		this(index, -1);
	}

	public IndexMask(int index, int mask) {
		this.index = index;
		this.mask = mask;
	}

	public boolean isEnabled() {
		String[] strings = AbstractAdapter.getStrings();
		int value = this.mask;
		if(strings == null) {
			value = value == -1 ? 1 : 0;
		}

		return (value & 1) != 0;
	}

	public int getMask() {
		return this.mask;
	}

	public int getIndex() {
		return this.index;
	}
}
