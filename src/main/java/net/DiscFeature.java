package net;

import java.util.Random;

public class DiscFeature extends AbstractFeature {
    private Block block = Blocks.CLAY;
    private int radius;

    /**
     * radius must be at least 3, or generate throws from nextInt once the material check passes.
     */
    public DiscFeature(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        // Nothing is placed unless the center is CONDITIONAL_PLAIN; this is the only false result.
        if (worldIn.getBlockState(position).getBlockType().getMaterial() != BlockBehavior.CONDITIONAL_PLAIN) {
            return false;
        }

        //Find the radius of the disc (at least 2, less than the specified max)
        int realRadius = rand.nextInt(radius - 2) + 2;

        // The bounding square is trimmed by squared distance, and the inclusive test keeps cells
        // exactly realRadius away. For radius 6, realRadius is 2 to 5.
        for (int xOff = position.getX() - realRadius; xOff <= position.getX() + realRadius; xOff++) {
            for (int zOff = position.getZ() - realRadius; zOff <= position.getZ() + realRadius; zOff++) {
                //Check for each block if it's close enough: Distance formula between -radius and +radius
                if ((xOff - position.getX()) * (xOff - position.getX()) + (zOff - position.getZ()) * (zOff - position.getZ()) <= realRadius * realRadius) {

                    //Plop out a by default 3 high disk of replacable blocks to work with
                    for (int yOff = position.getY()-1; yOff <= position.getY()+1; yOff++) {
                        BlockPos node = new BlockPos(xOff, yOff, zOff);
                        Block blockToReplace = worldIn.getBlockState(node).getBlockType();
                        if (blockToReplace == Blocks.DIRT || blockToReplace == Blocks.CLAY) {
                            worldIn.setBlockState(node, block.getDefaultState(), 2);
                        }
                    }
                }
            }
        }

        return true;
    }
}
