package net;

import java.util.Random;

/**
 * The start of a lone building, chosen by the biome at the middle of its chunk: the desert temple
 * in deserts, the jungle temple in jungles, the witch's hut in swamps.
 */
public class ChunkFeaturePopulator extends StructureComponent2 {
	public ChunkFeaturePopulator() {
	}

	public ChunkFeaturePopulator(World world, Random random, int chunkX, int chunkZ) {
		super(chunkX, chunkZ);
		Biome biome = world.getBiome(new BlockPos(chunkX * 16 + 8, 0, chunkZ * 16 + 8));

		if (biome == Biome.BIOME_2 || biome == Biome.BIOME_17) {
			this.children.add(new DesertTemplePiece(random, chunkX * 16, chunkZ * 16));
		} else if (biome == Biome.BIOME_21 || biome == Biome.BIOME_22) {
			this.children.add(new LootRoomPiece(random, chunkX * 16, chunkZ * 16));
		} else if (biome == Biome.BIOME_6) {
			this.children.add(new WitchHutPiece(random, chunkX * 16, chunkZ * 16));
		}

		this.recalculateBounds();
	}
}
