/*
 * Translucent block that drops four snowballs and melts when the block light at its position is
 * above 11.
 */
package net;

import java.util.Random;

public class SimpleDropBlock extends Block {

    protected SimpleDropBlock() {
        super(BlockBehavior.PLAIN);
        this.setTranslucent(true);
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
        return Items.SNOWBALL;
    }

    @Override
    public int quantityDropped(Random random) {
        return 4;
    }

    @Override
    public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {

        // Only block light counts, not sky light, and the state is read again from the world
        // before dropping, after which the block is removed.
        if (world.getLightFor(LightType.BLOCK, pos) > 11) {
            dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
            world.removeBlock(pos);
        }
    }

}
