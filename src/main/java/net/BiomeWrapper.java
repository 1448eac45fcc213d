/*
 * Creates a biome under a new id that copies its appearance, climate and spawn settings from
 * another biome and forwards most behaviour to it. The constructor copies the delegate's fields
 * once, so later reassignments of those fields on the delegate are not seen here. Decoration,
 * surface building, colours, tree choice, spawn probability and type checks are asked of the
 * delegate on every call. Its heights end up slightly raised compared with the delegate's.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Random;

public class BiomeWrapper extends Biome
{
    /**
     * Must be non-null, because the constructor reads its fields straight away.
     */
    protected Biome delegate;
    
    public BiomeWrapper(final int id, final Biome delegate) {
        super(id);
        this.delegate = delegate;
        this.setBaseColor(delegate.baseColor, true);
        this.name = delegate.name + "";
        this.topBlock = delegate.topBlock;
        this.fillerBlock = delegate.fillerBlock;
        this.waterColor = delegate.waterColor;
        this.minHeight = delegate.minHeight;
        this.maxHeight = delegate.maxHeight;
        this.baseTemperature = delegate.baseTemperature;
        this.downfall = delegate.downfall;
        this.grassColor = delegate.grassColor;
        this.frozen = delegate.frozen;
        this.rainEnabled = delegate.rainEnabled;
        // Each spawn list is copied into a new ArrayList, so adding or removing entries here
        // leaves the delegate's lists unchanged, while the SpawnEntry objects themselves are
        // shared.
        this.monsterSpawns = Lists.newArrayList(delegate.monsterSpawns);
        this.creatureSpawns = Lists.newArrayList(delegate.creatureSpawns);
        this.ambientSpawns = Lists.newArrayList(delegate.ambientSpawns);
        this.waterSpawns = Lists.newArrayList(delegate.waterSpawns);
        this.baseTemperature = delegate.baseTemperature;
        this.downfall = delegate.downfall;
        // These replace the plain copies made above, placing heights 0.1 and 0.2 above the
        // delegate's; for example, min 0.1 and max 0.3 become 0.2 and 0.5.
        this.minHeight = delegate.minHeight + 0.1f;
        this.maxHeight = delegate.maxHeight + 0.2f;
    }
    
    @Override
    public void decorate(final World world, final Random random, final BlockPos blockPos) {
        // Uses the delegate's world generator but passes this wrapper, not the delegate, as the
        // biome argument.
        this.delegate.worldGenerator.populate(world, random, this, blockPos);
    }
    
    @Override
    public void buildSurfaceDefault(final World world, final Random random, final BlockStateMap blockStateMap, final int x, final int z, final double noise) {
        this.delegate.buildSurfaceDefault(world, random, blockStateMap, x, z, noise);
    }
    
    @Override
    public float getSpawnProbability() {
        return this.delegate.getSpawnProbability();
    }
    
    @Override
    public GroundFeature pickRandomTreeType(final Random random) {
        return this.delegate.pickRandomTreeType(random);
    }
    
    @Override
    public int getFoliageColorAt(final BlockPos blockPos) {
        return this.delegate.getFoliageColorAt(blockPos);
    }
    
    @Override
    public int getGrassColorAt(final BlockPos blockPos) {
        return this.delegate.getGrassColorAt(blockPos);
    }
    
    @Override
    public Class<? extends Biome> getBiomeClass() {
        // Callers comparing biome classes see the delegate's class rather than BiomeWrapper.
        return this.delegate.getBiomeClass();
    }
    
    @Override
    public boolean isSameBiomeType(final Biome biome) {
        return this.delegate.isSameBiomeType(biome);
    }
    
    @Override
    public TempCategory getTempCategory() {
        return this.delegate.getTempCategory();
    }
}
