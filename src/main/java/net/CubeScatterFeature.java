package net;

import java.util.Random;

public class CubeScatterFeature extends AbstractFeature {
    @Override
    public boolean generate(World worldIn, Random rand, BlockPos position) {
        // This makes ten tries with offsets of -7..7 horizontally and -3..3 vertically. A block
        // goes only into air where the lily may stay (on still water).
        for (int i = 0; i < 10; i++) {
            int x = position.getX() + rand.nextInt(8) - rand.nextInt(8);
            int y = position.getY() + rand.nextInt(4) - rand.nextInt(4);
            int z = position.getZ() + rand.nextInt(8) - rand.nextInt(8);
            if (worldIn.isAirBlock(new BlockPos(x, y, z)))
                if (Blocks.WATERLILY.canPlaceBlockAt(worldIn, new BlockPos(x, y, z)))
                    worldIn.setBlockState(new BlockPos(x,y,z), Blocks.WATERLILY.getDefaultState(), 2);
        }

        return true;
    }
}
