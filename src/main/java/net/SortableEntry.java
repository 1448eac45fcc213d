/*
 * Wraps a PrioritizedEntry and exposes its data under other accessor names, so that a list of
 * wrappers can be sorted with higher getPriority values first. Every getter forwards to the
 * wrapped entry: getTimestamp returns the priority, getLength returns the creation value and
 * getLabel returns the key. compareTo also reads ControlFlagHolder.getFlags, and whether that
 * array is null changes which priority cases are decided before names.
 */
package net;

public class SortableEntry implements Comparable<SortableEntry>
{
	private PrioritizedEntry entry;
	
	public SortableEntry(final PrioritizedEntry entry) {
		this.entry = entry;
	}
	
	public int getSortKey() {
		return this.entry.getConfig().getId();
	}
	
	public String getName() {
		return this.entry.getName();
	}
	
	public boolean isReady() {
		return this.entry.isEnabled();
	}
	
	public boolean isValid() {
		return this.entry.isVisible();
	}
	
	public boolean isLocked() {
		return this.entry.isLocked();
	}
	
	public String getLabel() {
		return this.entry.getKey();
	}
	
	public long getTimestamp() {
		return this.entry.getPriority();
	}
	
	public int compareWrapped(final PrioritizedEntry o) {
		return this.entry.compareTo(o);
	}
	
	public long getLength() {
		return this.entry.getCreatedAt();
	}
	
	// newer timestamps first, then by name
	@Override
	public int compareTo(final SortableEntry o) {
		final Entity2[] controlFlags = ControlFlagHolder.getFlags();
		final long timestamp = this.entry.getPriority();
		final long timestamp2 = o.getTimestamp();
		int n;
		if (timestamp < timestamp2) {
			n = -1;
		}
		else if (timestamp == timestamp2) {
			n = 0;
		}
		else {
			n = 1;
		}
		int n2 = n;
		if (controlFlags == null) {
			// With null flags, priorities 3 against 5 give n = -1, so this wrapper returns 1 and
			// sorts after the other.
			if (n < 0) {
				return 1;
			}
			final long timestamp3 = this.entry.getPriority();
			final long timestamp4 = o.getTimestamp();
			if (timestamp3 < timestamp4) {
				n2 = -1;
			}
			else if (timestamp3 == timestamp4) {
				n2 = 0;
			}
			else {
				n2 = 1;
			}
		}
		// Here n2 equals n, so priority 5 against 3 returns -1. With non-null flags and n = -1,
		// control falls through to the name comparison.
		if (n2 > 0) {
			return -1;
		}
		// Equal priorities are ordered by String.compareTo on the wrapped names.
		return this.entry.getName().compareTo(o.getName());
	}
}
