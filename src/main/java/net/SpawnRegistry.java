package net;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The nether fortress generator: fortresses stand in a grid of 16 by 16 chunk cells, one cell in
 * three holding one, a few chunks off the cell's corner. Inside a fortress blazes, zombie pigmen,
 * skeletons and magma cubes spawn.
 */
public class SpawnRegistry extends EntityHolder {
	private final List<SpawnEntry> spawnEntries = Lists.newArrayList();

	public SpawnRegistry() {
		this.spawnEntries.add(new SpawnEntry(SmokingCreature.class, 10, 2, 3));
		this.spawnEntries.add(new SpawnEntry(TamableCreature.class, 5, 4, 4));
		this.spawnEntries.add(new SpawnEntry(Skeleton.class, 10, 4, 4));
		this.spawnEntries.add(new SpawnEntry(EntityBlaze.class, 3, 4, 4));
	}

	@Override
	public String getName() {
		return "Fortress";
	}

	public List<SpawnEntry> getSpawnEntries() {
		return this.spawnEntries;
	}

	@Override
	protected boolean isFeatureChunk(int chunkX, int chunkZ) {
		int cellX = chunkX >> 4;
		int cellZ = chunkZ >> 4;
		this.random.setSeed((long) (cellX ^ cellZ << 4) ^ this.world.getSeed());
		this.random.nextInt();

		if (this.random.nextInt(3) != 0) {
			return false;
		}

		return chunkX == (cellX << 4) + 4 + this.random.nextInt(8) && chunkZ == (cellZ << 4) + 4 + this.random.nextInt(8);
	}

	@Override
	protected StructureComponent2 createStart(int chunkX, int chunkZ) {
		return new MazeStructure(this.world, this.random, chunkX, chunkZ);
	}
}
