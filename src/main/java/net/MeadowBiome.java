package net;

public class MeadowBiome extends Biome
{
    public MeadowBiome(final int n) {
        super(n);
        this.monsterSpawns.clear();
        this.topBlock = Blocks.STONE.getDefaultState();
        this.fillerBlock = Blocks.STONE.getDefaultState();
        this.worldGenerator.minHeight = -999;
        this.worldGenerator.patchCount = 0;
        this.worldGenerator.clusterCount = 0;
        this.worldGenerator.scatterCount = 0;
    }
}
