/*
 * Defines a biome in two variants chosen by the constructor flag, which sets the extra decorator
 * count and whether an extra creature spawn is added, and which pickRandomTreeType reads again
 * later. Tree choice, grass choice and decoration all draw from the caller's Random. decorate runs
 * the base decoration first, then adds one scatter feature and fifty patch attempts. The block
 * states used for trees are built once in the static initializer and shared by every feature this
 * class creates.
 */
package net;

import java.util.Random;

public class BiomeJungle extends Biome
{
    /**
     * Fixed by the constructor: true gives extraCount 2 and no SkittishAnimal spawn, while false
     * gives 50 and allows the TreeFeature branch in pickRandomTreeType.
     */
    private boolean tall;
    private static final PropertyHolder jungleLogState;
    private static final PropertyHolder jungleLeavesState;
    private static final PropertyHolder oakLeavesState;
    
    public BiomeJungle(final int id, final boolean tall) {
        super(id);
        this.tall = tall;
        if (tall) {
            this.worldGenerator.extraCount = 2;
        }
        else {
            this.worldGenerator.extraCount = 50;
        }
        this.worldGenerator.waterLakeCount = 25;
        this.worldGenerator.dandelionCount = 4;
        if (!tall) {
            this.creatureSpawns.add(new SpawnEntry(SkittishAnimal.class, 2, 1, 1));
        }
        this.monsterSpawns.add(new SpawnEntry(Chicken.class, 10, 4, 4));
    }
    
    @Override
    public GroundFeature pickRandomTreeType(final Random random) {
        // The checks run in order, so the odds are 1/10 for rareFlowerSpawn and 9/20 for
        // JungleTreeFeature; when not tall, 3/20 go to TreeFeature and 6/20 to BlockFeatureGen,
        // and when tall BlockFeatureGen gets the remaining 9/20.
        if (random.nextInt(10) == 0) {
            return rareFlowerSpawn;
        }
        if (random.nextInt(2) == 0) {
            return new JungleTreeFeature(BiomeJungle.jungleLogState, BiomeJungle.oakLeavesState);
        }
        if (!this.tall && random.nextInt(3) == 0) {
            return new TreeFeature(false, 10, 20, BiomeJungle.jungleLogState, BiomeJungle.jungleLeavesState);
        }
        // The second argument ranges from 4 to 10.
        return new BlockFeatureGen(false, 4 + random.nextInt(7), BiomeJungle.jungleLogState, BiomeJungle.jungleLeavesState, true);
    }
    
    @Override
    public AbstractFeature getGrassFeature(final Random random) {
        // On average one cluster in four is fern and the rest are grass.
        if (random.nextInt(4) == 0) {
            return new BlockClusterFeature(DirtType.FERN);
        }
        return new BlockClusterFeature(DirtType.GRASS);
    }
    
    @Override
    public void decorate(final World world, final Random random, final BlockPos blockPos) {
        super.decorate(world, random, blockPos);
        // x and z are offsets from 8 to 23 past blockPos.
        final int x = random.nextInt(16) + 8;
        final int z = random.nextInt(16) + 8;
        // y is uniform below twice the height that world.getHeight reports for that column; for
        // example, a height of 70 gives 0 to 139. Random.nextInt needs that bound to be positive.
        final int y = random.nextInt(world.getHeight(blockPos.add(x, 0, z)).getY() * 2);
        new ScatterFeature().generate(world, random, blockPos.add(x, y, z));
        final PatchFeature patchFeature = new PatchFeature();
        // Fifty attempts with one reused PatchFeature, each at fixed y 128 in a random column 8 to
        // 23 past blockPos.
        for (int i = 0; i < 50; ++i) {
            patchFeature.generate(world, random, blockPos.add(random.nextInt(16) + 8, 128, random.nextInt(16) + 8));
        }
    }
    
    static {
        // Built once when the class loads; both leaf states are marked non-persistent.
        jungleLogState = Blocks.LOG.getDefaultState().withValue(BlockLog.WOOD_TYPE, Strings2.JUNGLE);
        jungleLeavesState = Blocks.LEAVES.getDefaultState().withValue(OldLeafBlock.VARIANT, Strings2.JUNGLE).withValue(LeafBlock.PERSISTENT, false);
        oakLeavesState = Blocks.LEAVES.getDefaultState().withValue(OldLeafBlock.VARIANT, Strings2.OAK).withValue(LeafBlock.PERSISTENT, false);
    }
}
