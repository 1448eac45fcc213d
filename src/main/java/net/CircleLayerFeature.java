package net;

import java.util.Random;

/**
 * Generates a circle of the given block, replacing blocks from 2 below to 2 above the center.
 */
public class CircleLayerFeature extends AbstractFeature {
    private Block block;
    private int radius;

    /**
     * radiusIn must be at least 3, since generate draws nextInt(radius - 2).
     */
    public CircleLayerFeature(Block blockIn, int radiusIn) {
        this.block = blockIn;
        this.radius = radiusIn;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        // Returns false without placing anything unless the center is CONDITIONAL_PLAIN.
        if (worldIn.getBlockState(position).getBlockType().getMaterial() != BlockBehavior.CONDITIONAL_PLAIN) {
            return false;
        }

        //Find the radius of the circle (at least 2, less than the specified max)
        int realRadius = rand.nextInt(radius - 2) + 2;

        // The bounding square is trimmed by squared distance, and the inclusive bound keeps edge
        // cells. Radius 6 yields a realRadius of 2 to 5.
        for (int xOff = position.getX() - realRadius; xOff <= position.getX() + realRadius; xOff++) {
            for (int zOff = position.getZ() - realRadius; zOff <= position.getZ() + realRadius; zOff++) {
                //Check for each block if it's close enough: Distance formula between -radius and +radius
                if ((xOff - position.getX()) * (xOff - position.getX()) + (zOff - position.getZ()) * (zOff - position.getZ()) <= realRadius * realRadius) {

                    //Plop out a 5 high disk of replaceable blocks to work with
                    for (int yOff = position.getY()-2; yOff <= position.getY()+2; yOff++) {
                        BlockPos node = new BlockPos(xOff, yOff, zOff);
                        Block blockToReplace = worldIn.getBlockState(node).getBlockType();
                        // Only skipBlock and hostBlock are overwritten; everything else in the
                        // five layers stays.
                        if (blockToReplace == Blocks.DIRT || blockToReplace == Blocks.GRASS) {
                            worldIn.setBlockState(node, block.getDefaultState(), 2);
                        }
                    }
                }
            }
        }

        return true;
    }
}
