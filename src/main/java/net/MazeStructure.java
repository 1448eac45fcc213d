package net;

import java.util.List;
import java.util.Random;

/**
 * The start of a nether fortress: its crossing, and every bridge and hall that grows from the
 * ends of the pieces before, in random order, until none is left to grow; the whole is then set
 * at a random height between 48 and 70.
 */
public class MazeStructure extends StructureComponent2 {
	public MazeStructure() {
	}

	public MazeStructure(World world, Random random, int chunkX, int chunkZ) {
		super(chunkX, chunkZ);
		PieceStart start = new PieceStart(random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
		this.children.add(start);
		start.addComponents(start, this.children, random);
		List<StructureComponent> pending = start.pieces;

		while (!pending.isEmpty()) {
			StructureComponent piece = pending.remove(random.nextInt(pending.size()));
			piece.addComponents(start, this.children, random);
		}

		this.recalculateBounds();
		this.moveToRandomHeightInRange(world, random, 48, 70);
	}
}
