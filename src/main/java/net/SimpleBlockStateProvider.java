package net;

import java.util.Random;

/**
 * A pillar of one block standing on the end stone: round, of radius 1 to 4 and of a random
 * height, with bedrock on top and an ender crystal standing on it, which heals the dragon; it is
 * built only where the ground and the space above are clear.
 */
public class SimpleBlockStateProvider extends AbstractFeature {
    private final Block block;

    public SimpleBlockStateProvider(Block block) {
        super(false);
        this.block = block;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        if (!worldIn.isAirBlock(position) || worldIn.getBlockState(position.down()).getBlockType() != Blocks.END_STONE) {
            return false;
        }

        int height = rand.nextInt(32) + 6;
        int radius = rand.nextInt(4) + 1;

        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                if (dx * dx + dz * dz <= radius * radius + 1 && worldIn.getBlockState(position.add(dx, -1, dz)).getBlockType() != Blocks.END_STONE) {
                    return false;
                }
            }
        }

        for (int dy = -1; dy < height && position.getY() + dy < 256; ++dy) {
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    if (dx * dx + dz * dz <= radius * radius + 1) {
                        worldIn.setBlockState(position.add(dx, dy, dz), this.block.getDefaultState(), 2);
                    }
                }
            }
        }

        worldIn.setBlockState(position.up(height), Blocks.BEDROCK.getDefaultState(), 2);
        WispEntity crystal = new WispEntity(worldIn);
        crystal.setLocationAndAngles(position.getX() + 0.5D, position.getY() + height + 1, position.getZ() + 0.5D, rand.nextFloat() * 360.0F, 0.0F);
        worldIn.spawnEntity(crystal);
        return true;
    }
}
