/*
 * Immutable entry that holds a name, key, priority, creation time, game mode and three flags, and
 * orders itself for sorting by priority and name.
 */
package net;

public class PrioritizedEntry implements Comparable<PrioritizedEntry>
{
	private final String name;
	private final String key;
	private final long priority;

	private final long createdAt;
	private final boolean enabled;
	private final GameMode config;
	private final boolean visible;
	private final boolean locked;

	/**
	 * The time argument is stored as createdAt, and the three booleans arrive as enabled, visible
	 * and locked, in that order.
	 */
	public PrioritizedEntry(String name, String key, long priority,
			long time, GameMode m,
			boolean enabled, boolean visible, boolean locked)
	{
		this.name = name;
		this.key = key;
		this.priority = priority;
		this.createdAt = time;
		this.config = m;
		this.enabled = enabled;
		this.visible = visible;
		this.locked = locked;
	}

	public String getName() {
		return this.name;
	}

	public String getKey() {
		return this.key;
	}

	public long getCreatedAt() {
		return this.createdAt;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public long getPriority() {
		return this.priority;
	}

	// Higher priority sorts first, equal priorities by name.
	@Override
	public int compareTo(PrioritizedEntry o2) {
		// For example, priority 5 against 3 returns -1, so 5 sorts first; two entries at priority
		// 2 named "a" and "b" reach the name compare, and "a" sorts first.
		if (this.priority < o2.priority) {
			return 1;
		}
		if (this.priority > o2.priority) {
			return -1;
		}
		return this.name.compareTo(o2.name);
	}

	public GameMode getConfig() {
		return this.config;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public boolean isLocked() {
		return this.locked;
	}
}
