package net;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the positions of a thick line from one position to another: the line is
 * cut into slices across its longest axis, and each slice covers the positions
 * within the given half widths on the two other axes.
 */
public class BoxIterator implements Iterator<BlockPos> {
	private final BlockPos from;
	private final int dx;
	private final int dy;
	private final int dz;
	private final int slices;
	private final int axis;
	private final int halfA;
	private final int halfB;
	private int slice;
	private int a;
	private int b;

	public BoxIterator(BlockPos from, BlockPos to, int halfWidth, int halfHeight) {
		this.from = from;
		this.dx = to.getX() - from.getX();
		this.dy = to.getY() - from.getY();
		this.dz = to.getZ() - from.getZ();
		int ax = Math.abs(this.dx);
		int ay = Math.abs(this.dy);
		int az = Math.abs(this.dz);
		this.axis = ax >= ay && ax >= az ? 0 : ay >= az ? 1 : 2;
		this.slices = Math.max(ax, Math.max(ay, az)) + 1;
		this.halfA = Math.max(halfWidth, 0);
		this.halfB = Math.max(halfHeight, 0);
		this.a = -this.halfA;
		this.b = -this.halfB;
	}

	@Override
	public boolean hasNext() {
		return this.slice < this.slices;
	}

	@Override
	public BlockPos next() {
		if (!this.hasNext()) {
			throw new NoSuchElementException();
		}

		double t = this.slices > 1 ? (double) this.slice / (double) (this.slices - 1) : 0.0D;
		int x = this.from.getX() + (int) Math.round(this.dx * t);
		int y = this.from.getY() + (int) Math.round(this.dy * t);
		int z = this.from.getZ() + (int) Math.round(this.dz * t);

		if (this.axis == 0) {
			y += this.a;
			z += this.b;
		} else if (this.axis == 1) {
			x += this.a;
			z += this.b;
		} else {
			x += this.a;
			y += this.b;
		}

		if (++this.b > this.halfB) {
			this.b = -this.halfB;

			if (++this.a > this.halfA) {
				this.a = -this.halfA;
				++this.slice;
			}
		}

		return new BlockPos(x, y, z);
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
