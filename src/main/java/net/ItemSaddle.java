package net;

/** The saddle: used on a grown pig that has none, it saddles it, so that a player can ride it. */
public class ItemSaddle extends Item
{
    public ItemSaddle()
    {
        this.setMaxStackSize(1);
        this.setCreativeTab(ItemType.SPECIAL);
    }

    @Override
    public boolean itemInteractionForEntity(ItemStack stack, Player player, Entity3 target)
    {
        if (target instanceof ZombieEntity)
        {
            ZombieEntity pig = (ZombieEntity)target;

            if (!pig.isAggressive() && !pig.isChild())
            {
                pig.setAggressive(true);
                --stack.stackSize;
            }

            return true;
        }

        return false;
    }
}
