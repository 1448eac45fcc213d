package net;

import java.util.Random;

/** Packed ice (id 174): slippery, drops nothing, does not melt. */
public class BlockStainedSlab extends Block {
    public BlockStainedSlab() {
        super(BlockBehavior.STICKY);
        this.slipperiness = 0.98F;
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }
}
