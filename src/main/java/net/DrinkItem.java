/*
 * Drinkable single-stack item with a 32-tick use. Right-click starts the use, and finishing
 * consumes one outside creative mode, clears potion effects on the server and records a stat. An
 * empty bucket is returned once the stack is used up.
 */
package net;

public class DrinkItem extends Item
{
    public DrinkItem() {
        this.setMaxStackSize(1);
        this.setCreativeTab(ItemType.ANY_CATEGORY);
    }
    
    @Override
    public ItemStack finishUsing(final ItemStack itemStack, final World world, final Player player) {
        if (!player.abilities.creativeMode) {
            --itemStack.stackSize;
        }
        if (!world.isRemote) {
            player.clearActivePotions();
        }
        // The stat slot is looked up by this item's numeric id.
        player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
        if (itemStack.stackSize <= 0) {
            return new ItemStack(Items.BUCKET);
        }
        return itemStack;
    }
    
    @Override
    public int getMaxItemUseDuration(final ItemStack itemStack) {
        return 32;
    }
    
    @Override
    public UseAction getUseAction(final ItemStack itemStack) {
        return UseAction.DRINK;
    }
    
    @Override
    public ItemStack onItemRightClick(final ItemStack itemStack, final World world, final Player player) {
        player.setItemInUse(itemStack, this.getMaxItemUseDuration(itemStack));
        return itemStack;
    }
}
