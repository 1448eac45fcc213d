package net;

import com.google.common.base.Predicate;

final class ItemPredicate implements Predicate<Strings2> {
	/**
	 * Apply the predicate to the given input.
	 */
	@Override
	public boolean apply(Strings2 input) {
		String marker = Strings2.getMarker();
		int i = input.getMetadata();
		if (marker != null)
			i = i >= 4 ? 1 : 0;
		return (i & 1) != 0;
	}
}
