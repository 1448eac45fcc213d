package net;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The ocean monument generator: one monument may stand in each cell of a grid of chunks (32 by
 * default), at a random chunk of the cell, where deep ocean lies under it and only ocean and
 * rivers around it. Guardians spawn inside.
 */
public class OceanMonumentGenerator extends EntityHolder {
	private static final List<Biome> CENTRE_BIOMES = Arrays.asList(Biome.BIOME_24);
	private static final List<Biome> AROUND_BIOMES = Arrays.asList(Biome.defaultBiome, Biome.BIOME_24, Biome.BIOME_7, Biome.BIOME_10, Biome.BIOME_11);
	private final List<SpawnEntry> spawnEntries = Lists.newArrayList();
	private int spacing = 32;
	private int separation = 5;

	public OceanMonumentGenerator() {
		this.spawnEntries.add(new SpawnEntry(Squid2.class, 1, 2, 4));
	}

	/** Settings of a flat world's monument section: spacing and separation (in chunks). */
	public OceanMonumentGenerator(Map<String, String> options) {
		this();

		for (Map.Entry<String, String> entry : options.entrySet()) {
			if (entry.getKey().equals("spacing")) {
				this.spacing = MathHelper.parseInt(entry.getValue(), this.spacing, 1);
			} else if (entry.getKey().equals("separation")) {
				this.separation = MathHelper.parseInt(entry.getValue(), this.separation, 1);
			}
		}
	}

	@Override
	public String getName() {
		return "Monument";
	}

	public List<SpawnEntry> getSpawnEntries() {
		return this.spawnEntries;
	}

	@Override
	protected boolean isFeatureChunk(int chunkX, int chunkZ) {
		int range = Math.max(1, this.spacing - this.separation);
		int cellX = Math.floorDiv(chunkX, this.spacing);
		int cellZ = Math.floorDiv(chunkZ, this.spacing);
		Random random = this.world.setRandomSeed(cellX, cellZ, 10387313);
		// the average of two draws leans towards the middle of the cell
		int x = cellX * this.spacing + (random.nextInt(range) + random.nextInt(range)) / 2;
		int z = cellZ * this.spacing + (random.nextInt(range) + random.nextInt(range)) / 2;

		if (chunkX != x || chunkZ != z) {
			return false;
		}

		BlockMap biomes = this.world.getBiomeSource();
		return biomes.isAreaWithin(chunkX * 16 + 8, chunkZ * 16 + 8, 16, CENTRE_BIOMES) && biomes.isAreaWithin(chunkX * 16 + 8, chunkZ * 16 + 8, 29, AROUND_BIOMES);
	}

	@Override
	protected StructureComponent2 createStart(int chunkX, int chunkZ) {
		return new RoomStructureStart(this.world, this.random, chunkX, chunkZ);
	}
}
