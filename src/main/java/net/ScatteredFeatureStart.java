package net;

import java.util.List;
import java.util.Random;

/**
 * The start of a village: the well in the middle, then the roads and houses that grow from it
 * (roads first), in random order, until none is left to grow. A village of fewer than three
 * buildings besides its roads is not built.
 */
public class ScatteredFeatureStart extends StructureComponent2 {
	private boolean valid;

	public ScatteredFeatureStart() {
	}

	public ScatteredFeatureStart(World world, Random random, int chunkX, int chunkZ, int size) {
		super(chunkX, chunkZ);
		List<SpawnEntry2> weights = StructureGenerator.buildPieceList(random, size);
		WorldGenStartPiece start = new WorldGenStartPiece(world.getBiomeSource(), 0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2, weights, size);
		this.children.add(start);
		start.addComponents(start, this.children, random);

		while (!start.pendingChildren.isEmpty() || !start.children.isEmpty()) {
			List<StructureComponent> pending = start.pendingChildren.isEmpty() ? start.children : start.pendingChildren;
			StructureComponent piece = pending.remove(random.nextInt(pending.size()));
			piece.addComponents(start, this.children, random);
		}

		this.recalculateBounds();
		int buildings = 0;

		for (StructureComponent piece : this.children) {
			if (!(piece instanceof StructureBranch)) {
				++buildings;
			}
		}

		this.valid = buildings > 2;
	}

	@Override
	public boolean shouldGenerate() {
		return this.valid;
	}

	@Override
	public void writeExtra(NBTTagCompound tag) {
		super.writeExtra(tag);
		tag.putBoolean("Valid", this.valid);
	}

	@Override
	public void readExtra(NBTTagCompound tag) {
		super.readExtra(tag);
		this.valid = tag.getBoolean("Valid");
	}
}
