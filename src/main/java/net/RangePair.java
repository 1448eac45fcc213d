package net;

import java.util.Iterator;

/** The positions of a box between two corners, walked x first, then y, then z. */
class RangePair implements Iterable<BlockPos> {
	final BlockPos start;
	final BlockPos end;

	RangePair(BlockPos start, BlockPos end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public Iterator<BlockPos> iterator() {
		return new PosIterator(this);
	}
}
