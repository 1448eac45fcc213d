package net;

import java.util.Random;

/**
 * The huge mushroom that a small one grows into: a stem under a flat cap (the brown kind) or a
 * domed cap (the red kind), built of the given mushroom block.
 */
public class HugeMushroomFeature extends AbstractFeature {
    private static final int STEM = 10;
    private final Block mushroomBlock;

    public HugeMushroomFeature(Block mushroomBlock) {
        super(true);
        this.mushroomBlock = mushroomBlock;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        boolean flat = this.mushroomBlock == Blocks.BROWN_MUSHROOM_BLOCK;
        int height = 4 + rand.nextInt(3);

        if (position.getY() < 1 || position.getY() + height + 1 >= 256) {
            return false;
        }

        Block ground = worldIn.getBlockState(position.down()).getBlockType();

        if (ground != Blocks.DIRT && ground != Blocks.GRASS && ground != Blocks.MYCELIUM) {
            return false;
        }

        for (int dy = 0; dy <= height + 1; ++dy) {
            int r = dy < 3 ? 0 : 3;

            for (int dx = -r; dx <= r; ++dx) {
                for (int dz = -r; dz <= r; ++dz) {
                    BlockBehavior material = worldIn.getBlockState(position.add(dx, dy, dz)).getBlockType().getMaterial();

                    if (material != BlockBehavior.INERT && material != BlockBehavior.LIQUID_BLOCK) {
                        return false;
                    }
                }
            }
        }

        if (flat) {
            this.placeCap(worldIn, position.up(height), 3, true);
        } else {
            for (int dy = height - 3; dy < height; ++dy) {
                this.placeCap(worldIn, position.up(dy), 2, false);
            }

            this.placeCap(worldIn, position.up(height), 1, true);
        }

        for (int dy = 0; dy < height; ++dy) {
            setBlock(worldIn, position.up(dy), this.mushroomBlock.getStateFromMeta(STEM));
        }

        return true;
    }

    /**
     * One layer of the cap; the metadata picks the side of the cap the block shows (1 to 9 from
     * north-west to south-east). A ring leaves the inside open, a top layer fills it.
     */
    private void placeCap(World worldIn, BlockPos centre, int radius, boolean filled) {
        for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
                boolean edgeX = Math.abs(dx) == radius;
                boolean edgeZ = Math.abs(dz) == radius;

                if ((edgeX && edgeZ && radius > 1) || (!filled && !edgeX && !edgeZ)) {
                    continue;
                }

                int column = dx == -radius ? 0 : dx == radius ? 2 : 1;
                int row = dz == -radius ? 0 : dz == radius ? 2 : 1;
                BlockPos pos = centre.add(dx, 0, dz);

                if (!worldIn.getBlockState(pos).getBlockType().isOpaqueCube()) {
                    setBlock(worldIn, pos, this.mushroomBlock.getStateFromMeta(row * 3 + column + 1));
                }
            }
        }
    }
}
