package net;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.Set;

/**
 * Works out, for one 16x16x16 chunk section, which of its faces see each other through its open blocks: every open
 * region that is reached by flooding from an open block joins all the faces it touches.
 */
public class VisibleSetBuilder {
	private static final int SIZE = 16;
	private final BitSet opaque = new BitSet(SIZE * SIZE * SIZE);
	private int opaqueCount;

	private static int index(int x, int y, int z) {
		return x | y << 8 | z << 4;
	}

	/** Marks the block at the position (taken within its section) as one that blocks the view. */
	public void markBlock(BlockPos pos) {
		int index = index(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
		if(!this.opaque.get(index)) {
			this.opaque.set(index);
			++this.opaqueCount;
		}
	}

	public SymmetricPairSet computeVisibility() {
		SymmetricPairSet visibility = new SymmetricPairSet();
		if(SIZE * SIZE * SIZE - this.opaqueCount < SIZE * SIZE) {
			// too few open blocks to bother: treat every face as seeing every other
			visibility.setAll(true);
		} else {
			BitSet visited = new BitSet(SIZE * SIZE * SIZE);
			for(int x = 0; x < SIZE; ++x) {
				for(int y = 0; y < SIZE; ++y) {
					for(int z = 0; z < SIZE; ++z) {
						boolean edge = x == 0 || y == 0 || z == 0 || x == SIZE - 1 || y == SIZE - 1 || z == SIZE - 1;
						int index = index(x, y, z);
						if(edge && !this.opaque.get(index) && !visited.get(index)) {
							visibility.connectAll(this.flood(x, y, z, visited));
						}
					}
				}
			}
		}
		return visibility;
	}

	/** The faces of the section that the open region around the start block touches. */
	private Set<Direction> flood(int startX, int startY, int startZ, BitSet visited) {
		Set<Direction> faces = EnumSet.noneOf(Direction.class);
		ArrayDeque<int[]> queue = new ArrayDeque<>();
		queue.add(new int[] {startX, startY, startZ});
		visited.set(index(startX, startY, startZ));
		while(!queue.isEmpty()) {
			int[] cell = queue.poll();
			for(Direction direction : Direction.values()) {
				int x = cell[0] + direction.getOffsetX();
				int y = cell[1] + direction.getOffsetY();
				int z = cell[2] + direction.getOffsetZ();
				if(x < 0 || y < 0 || z < 0 || x >= SIZE || y >= SIZE || z >= SIZE) {
					faces.add(direction);
					continue;
				}
				int index = index(x, y, z);
				if(!this.opaque.get(index) && !visited.get(index)) {
					visited.set(index);
					queue.add(new int[] {x, y, z});
				}
			}
		}
		return faces;
	}
}
