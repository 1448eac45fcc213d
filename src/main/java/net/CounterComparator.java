package net;

import java.util.Comparator;

/** Orders counters by their count, lowest first; equal counts by name, ignoring case. */
final class CounterComparator implements Comparator<Counter> {
	@Override
	public int compare(Counter first, Counter second) {
		if (first.getCount() != second.getCount()) {
			return first.getCount() < second.getCount() ? -1 : 1;
		}

		return first.getName().compareToIgnoreCase(second.getName());
	}
}
