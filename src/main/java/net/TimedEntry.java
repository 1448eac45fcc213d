/*
 * Pairs a BlockPos key with a long time value.
 */
package net;

class TimedEntry {

	BlockPos key;
	long time;

	public TimedEntry(BlockPos key, long time) {
		this.key = key;
		this.time = time;
	}

}
