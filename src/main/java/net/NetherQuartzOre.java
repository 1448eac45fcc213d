package net;

import java.util.Random;

public class NetherQuartzOre extends Block
{

    public NetherQuartzOre(BlockBehavior behavior) {
        super(behavior);
        setCreativeTab(ItemType.EMPTY);
    }

    /**
     * Returns the quantity of items to drop on block destruction.
     */
    @Override
    public int quantityDropped(Random random)
    {
        return 2 + random.nextInt(2);
    }

    /**
     * Get the quantity dropped based on the given fortune level
     */
    @Override
    public int quantityDroppedWithBonus(int fortune, Random random)
    {
        return MathHelper.clamp(quantityDropped(random) + random.nextInt(fortune + 1), 1, 5);
    }

    /**
     * Returns the item to drop on destruction.
     */
    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int fortune)
    {
        return Items.PRISMARINE_CRYSTALS;
    }

    @Override
    public MapColor getMapColor(PropertyHolder state)
    {
        return MapColor.COLOR_14;
    }

    @Override
    protected boolean requiresSpecialTool() {
        return true;
    }

}
