/*
 * Guava iterator over the integer positions of the box between two corners of a span pair. One
 * node object is created and then moved in place on each step, so every returned element is the
 * same instance.
 */
package net;

import com.google.common.collect.AbstractIterator;

 class TileIterator extends AbstractIterator {
	final SpanPair source;
	private OctreeNode current = null;

	TileIterator(SpanPair source) {
		super();
		this.source = source;
	}

	protected OctreeNode advance() {
		int mode = CachedMethod.getModeCode();
		if (mode != 0 && this.current == null) {
			// The first element is the first corner.
			this.current = new OctreeNode(this.source.first.getX(), this.source.first.getY(), this.source.first.getZ(), 3);
			return this.current;
		}

		boolean atEnd = this.current.equals(this.source.second);
		if (mode != 0 && atEnd) {
			return (OctreeNode) this.endOfData();
		}

		int x = mode != 0 ? this.current.getX() : (atEnd ? 1 : 0);
		int y = this.current.getY();
		int z = this.current.getZ();
		if (mode == 0) {
			if (x < this.source.second.getX()) {
				x = this.source.first.getX();
				y = this.source.first.getY();
				++z;
			}
		} else if (x < this.source.second.getX()) {
			++x;
		} else if (y < this.source.second.getY()) {
			x = this.source.first.getX();
			++y;
		} else if (z < this.source.second.getZ()) {
			x = this.source.first.getX();
			y = this.source.first.getY();
			++z;
		}

		// Moving the shared node changes any element a caller kept from an earlier step.
		this.current.setPosition(x, y, z);
		return this.current;
	}

	@Override
	protected Object computeNext() {
		return this.advance();
	}
}
