package net;

import java.util.Random;

public class SimpleDropBlock extends Block {

    protected SimpleDropBlock() {
        super(BlockBehavior.PLAIN);
        this.setTranslucent(true);
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public Item getItemDrop(PropertyHolder state, Random random, int fortune) {
        return Items.SNOWBALL;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 4;
    }

    @Override
    public void dropBlockItems(World world, BlockPos pos, PropertyHolder state, Random random) {

        if (world.getLightFor(LightType.BLOCK, pos) > 11) {
            dropBlock(world, pos, world.getBlockState(pos), 0);
            world.removeBlock(pos);
        }
    }

}
