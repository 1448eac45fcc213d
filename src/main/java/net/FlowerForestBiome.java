/*
 * Configures a forest-style biome and chooses flowers and decoration from a noise value sampled at
 * each position. The constructor sets climate, height, one monster spawn and the generator counts.
 * getFlowerType and decorate both reduce the noise to a sign-like value n, then branch on n and on
 * whether BlockMap.getLookupKey() returns null. decorate rewrites the shared worldGenerator counts
 * and the decorator's plant type before calling Biome.decorate, so those fields carry state from
 * one call to the next. createMutatedVariant builds a second instance with sunflowers enabled and
 * its own colours.
 */
package net;

import java.util.Random;

public class FlowerForestBiome extends Biome
{
    /**
     * Set to true in createMutatedVariant; when it is true and a lookup key exists, decorate adds
     * ten sunflower placement attempts.
     */
    protected boolean hasSunflowers;
    
    protected FlowerForestBiome(final int n) {
        super(n);
        this.setTemperatureDownfall(0.8f, 0.4f);
        this.setHeight(LOW_HILLS_HEIGHT);
        this.monsterSpawns.add(new SpawnEntry(Mob.class, 5, 2, 6));
        this.worldGenerator.extraCount = -999;
        this.worldGenerator.dandelionCount = 4;
        this.worldGenerator.waterLakeCount = 10;
    }
    
    @Override
    public FlowerType getFlowerType(final Random random, final BlockPos blockPos) {
        final String lookupKey = BlockMap.getLookupKey();
        final double a = DETAIL_NOISE.noise(blockPos.getX() / 200.0, blockPos.getZ() / 200.0);
        // Collapses the noise to -1 below -0.8, to 0 only at exactly -0.8, and to 1 otherwise; for
        // example, a = -0.9 gives -1 and a = 0.3 gives 1.
        int n = (a < -0.8) ? -1 : ((a == -0.8) ? 0 : 1);
        // Without a lookup key there is no random draw: n = 1 gives HOUSTONIA, and n = -1 or 0
        // falls through to OXEYE_DAISY.
        if (lookupKey != null) {
            if (n < 0) {
                switch (random.nextInt(4)) {
                    case 0: {
                        return FlowerType.ORANGE_TULIP;
                    }
                    case 1: {
                        return FlowerType.RED_TULIP;
                    }
                    case 2: {
                        return FlowerType.PINK_TULIP;
                    }
                    default: {
                        return FlowerType.WHITE_TULIP;
                    }
                }
            }
            // With a key and n >= 0, one draw in three gives a dandelion; otherwise a fresh draw
            // of 0, 1 or 2 picks poppy, houstonia or oxeye daisy below.
            n = random.nextInt(3);
            if (n <= 0) {
                return FlowerType.DANDELION;
            }
            n = random.nextInt(3);
        }
        if (lookupKey != null && n == 0) {
            return FlowerType.POPPY;
        }
        if (n == 1) {
            return FlowerType.HOUSTONIA;
        }
        return FlowerType.OXEYE_DAISY;
    }
    
    @Override
    public void decorate(final World world, final Random random, final BlockPos blockPos) {
        final String lookupKey = BlockMap.getLookupKey();
        // Samples the noise offset by 8, which lines it up with the 8 to 23 placement offsets used
        // below.
        final double a = DETAIL_NOISE.noise((blockPos.getX() + 8) / 200.0, (blockPos.getZ() + 8) / 200.0);
        int n = (a < -0.8) ? -1 : ((a == -0.8) ? 0 : 1);
        grassPass: {
            if (lookupKey != null) {
                // Low-noise areas with a key raise the dandelion count to 15, lower the lake count
                // to 5 and skip the grass loop entirely.
                if (n < 0) {
                    this.worldGenerator.dandelionCount = 15;
                    this.worldGenerator.waterLakeCount = 5;
                    break grassPass;
                }
                // Restores the constructor counts, because a previous low-noise call may have left
                // 15 and 5 in the shared generator; setting n to 0 makes the loop below run seven
                // times.
                this.worldGenerator.dandelionCount = 4;
                this.worldGenerator.waterLakeCount = 10;
                this.decorator.setPlantType(PlantType.GRASS);
                n = 0;
            }
            // Without a key the loop starts at n (which is at most 1) and returns after its first
            // generate call, so the sunflowers and super.decorate are skipped on that path.
            for (int i = n; i < 7; ++i) {
                final int n2 = random.nextInt(16) + 8;
                final int n3 = random.nextInt(16) + 8;
                // The bound is the surface Y at that column plus 32, so placement Y runs from 0 up
                // to 31 above the surface; nextInt throws if the bound is not positive.
                final int n4 = random.nextInt(world.getHeight(blockPos.add(n2, 0, n3)).getY() + 32);
                this.decorator.generate(world, random, blockPos.add(n2, n4, n3));
                if (lookupKey == null) {
                    return;
                }
            }
        }
        if (lookupKey != null && this.hasSunflowers) {
            this.decorator.setPlantType(PlantType.SUNFLOWER);
            for (int j = 0; j < 10; ++j) {
                final int n5 = random.nextInt(16) + 8;
                final int n6 = random.nextInt(16) + 8;
                final int n7 = random.nextInt(world.getHeight(blockPos.add(n5, 0, n6)).getY() + 32);
                this.decorator.generate(world, random, blockPos.add(n5, n7, n6));
            }
        }
        super.decorate(world, random, blockPos);
    }
    
    @Override
    protected Biome createMutatedVariant(final int n) {
        // The variant starts from the same constructor settings; its name, sunflower flag and
        // colours are then overridden.
        final FlowerForestBiome variant = new FlowerForestBiome(n);
        variant.setName(FlowerForestBiome.variantName);
        variant.hasSunflowers = true;
        variant.setColor(9286496);
        variant.foliageColor = 14273354;
        return variant;
    }
    
    private static final String variantName;
    
    // Decodes the XOR-masked name string.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 98;
                    break;
                case 2:
                    mask = 21;
                    break;
                case 3:
                    mask = 102;
                    break;
                case 4:
                    mask = 124;
                    break;
                case 5:
                    mask = 61;
                    break;
                default:
                    mask = 20;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (65 ^ mask));
        }
        variantName = new String(chars).intern();
    }
}
