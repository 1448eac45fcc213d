package net;

import com.google.common.base.Predicate;

public class TargetPredicate implements Predicate<Entity2>
{
    private final ItemStack stack;

    public TargetPredicate(ItemStack stack)
    {
        this.stack = stack;
    }

    /**
     * Accepts valid entities that hold no data for the stack's key and that are
     * owned Entity4 instances, EntityPlayer2 instances or players.
     */
    @Override
    public boolean apply(Entity2 input) {
        if (!input.isEntityAlive() || !(input instanceof Entity3) || ((Entity3)input).getEquipmentInSlot(Entity4.getArmorPosition(stack)) != null)
        {
            return false;
        }
        else if (input instanceof Entity4)
        {
            return ((Entity4)input).canPickUpLoot();
        }
        else
        {
            return input instanceof EntityPlayer2 ? true : input instanceof Player;
        }
    }
}
