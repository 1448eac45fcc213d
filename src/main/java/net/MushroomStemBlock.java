package net;

import java.util.Random;

/** Glowstone (id 89): breaks into two to four glowstone dust, more with fortune, never above four. */
public class MushroomStemBlock extends Block {
    public MushroomStemBlock(BlockBehavior material) {
        super(material);
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random) {
        return MathHelper.clamp(this.quantityDropped(random) + random.nextInt(fortune + 1), 1, 4);
    }

    @Override
    public int quantityDropped(Random random) {
        return 2 + random.nextInt(3);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Items.GLOWSTONE_DUST;
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        return MapColor.COLOR_2;
    }
}
