/*
 * A root structure piece that keeps the world, the candidate piece list, the depth and the child
 * lists, and decides at construction whether the starting biome allows the structure.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class WorldGenStartPiece extends StructureBridgePiece {
    public BlockMap world;
    public boolean validBiome;
    public int depth;
    public SpawnEntry2 parentPiece;
    public List<SpawnEntry2> pieces;
    public List<StructureComponent> children = Lists.newArrayList();
    public List<StructureComponent> pendingChildren = Lists.newArrayList();

    public WorldGenStartPiece() {
    }

    public WorldGenStartPiece(BlockMap world, int unused, Random random, int baseX, int baseZ, List<SpawnEntry2> pieces, int depth) {
        super((WorldGenStartPiece) null, 0, random, baseX, baseZ);
        String componentKey = StructureComponent.getComponentKey();
        this.world = world;
        this.pieces = pieces;
        this.depth = depth;
        // Samples the biome at column (baseX, baseZ), falling back to the default alias.
        Biome biome = world.getBlockAt(new BlockPos(baseX, 0, baseZ), Biome.DEFAULT_BIOME_ALIAS);
        // BIOME_2 always qualifies; BIOME_17 qualifies only when a component key is set.
        this.validBiome = biome == Biome.BIOME_2 || componentKey != null && biome == Biome.BIOME_17;
        setValidBiome(this.validBiome);
    }

    public BlockMap getWorld() {
        return this.world;
    }

}
