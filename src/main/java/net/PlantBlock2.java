package net;

import java.util.Random;

/** The clay block (id 82): breaks into four clay balls. */
public class PlantBlock2 extends Block {
    public PlantBlock2() {
        super(BlockBehavior.NULL_GATE);
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Items.CLAY_BALL;
    }

    @Override
    public int quantityDropped(Random random) {
        return 4;
    }
}
