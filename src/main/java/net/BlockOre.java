package net;

import java.util.Random;

/** The melon block (id 103): breaks into three to seven melon slices, more with fortune, never above nine. */
public class BlockOre extends Block {
    protected BlockOre() {
        super(BlockBehavior.PRESSED, MapColor.COLOR_7);
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Items.MELON;
    }

    @Override
    public int quantityDropped(Random random) {
        return 3 + random.nextInt(5);
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random) {
        return Math.min(9, this.quantityDropped(random) + random.nextInt(1 + fortune));
    }
}
