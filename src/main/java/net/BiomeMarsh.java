/*
 * Configures a sand-surfaced biome with no monster spawns and raised lava-lake, cactus and spring
 * counts. After the base decoration, it occasionally places a SeaPatchFeature one block above the
 * surface of a random column.
 */
package net;

import java.util.Random;

public class BiomeMarsh extends Biome
{
    public BiomeMarsh(final int id) {
        super(id);
        this.monsterSpawns.clear();
        this.topBlock = Blocks.SAND.getDefaultState();
        this.fillerBlock = Blocks.SAND.getDefaultState();
        this.worldGenerator.extraCount = -999;
        this.worldGenerator.lavaLakeCount = 2;
        this.worldGenerator.cactusCount = 50;
        this.worldGenerator.springCount = 10;
        this.monsterSpawns.clear();
    }
    
    @Override
    public void decorate(final World world, final Random random, final BlockPos blockPos) {
        super.decorate(world, random, blockPos);
        // On average only one call in 1000 gets past this check.
        if (random.nextInt(1000) != 0) {
            return;
        }
        final BlockPos target = world.getHeight(blockPos.add(random.nextInt(16) + 8, 0, random.nextInt(16) + 8)).up();
        new SeaPatchFeature().generate(world, random, target);
    }
}
