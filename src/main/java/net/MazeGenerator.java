package net;

import java.util.List;
import java.util.Random;

/**
 * The start of a stronghold: its first room, and every room and corridor that grows from the
 * doorways of the rooms before, in random order, until none is left to grow; the whole is then
 * sunk to a random depth.
 */
public class MazeGenerator extends StructureComponent2 {
	public MazeGenerator() {
	}

	public MazeGenerator(World world, Random random, int chunkX, int chunkZ) {
		super(chunkX, chunkZ);
		BlockStateFactory.prepareStructurePieces();
		StructureStartPiece start = new StructureStartPiece(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
		this.children.add(start);
		start.addComponents(start, this.children, random);
		List<StructureComponent> pending = start.pieces;

		while (!pending.isEmpty()) {
			StructureComponent piece = pending.remove(random.nextInt(pending.size()));
			piece.addComponents(start, this.children, random);
		}

		this.recalculateBounds();
		this.moveToRandomHeight(world, random, 10);
	}
}
