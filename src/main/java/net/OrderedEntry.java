package net;

/**
 * A block update that is scheduled for a later tick: the position, the block
 * that asked for it, the tick it is due at and its priority. Entries sort by
 * due tick, then priority, then the order they were made in.
 */
public class OrderedEntry implements Comparable<OrderedEntry> {
	private static long nextId;
	public final BlockPos position;
	private final Block block;
	public long time;
	public int priority;
	private final long id;

	public OrderedEntry(BlockPos position, Block block) {
		this.id = nextId++;
		this.position = position;
		this.block = block;
	}

	public Block getValue() {
		return this.block;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OrderedEntry)) {
			return false;
		}
		OrderedEntry entry = (OrderedEntry) other;
		return this.position.equals(entry.position) && this.block == entry.block;
	}

	@Override
	public int hashCode() {
		return this.position.hashCode();
	}

	@Override
	public int compareTo(OrderedEntry other) {
		if (this.time != other.time) {
			return this.time < other.time ? -1 : 1;
		}
		if (this.priority != other.priority) {
			return this.priority - other.priority;
		}
		return Long.compare(this.id, other.id);
	}

	@Override
	public String toString() {
		return Block.getId(this.block) + ": " + this.position + ", " + this.time + ", " + this.priority + ", " + this.id;
	}
}
