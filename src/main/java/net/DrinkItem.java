package net;

public class DrinkItem extends Item
{
    public DrinkItem() {
        this.setMaxStackSize(1);
        this.setCategory(ItemType.ANY_CATEGORY);
    }
    
    @Override
    public ItemStack finishUsing(final ItemStack itemStack, final World world, final Player player) {
        if (!player.abilities.creativeMode) {
            --itemStack.count;
        }
        if (!world.isRemote) {
            player.clearEffects();
        }
        player.incrementStat(EntryRegistry.itemUsed[Item.getId(this)]);
        if (itemStack.count <= 0) {
            return new ItemStack(Items.bucket);
        }
        return itemStack;
    }
    
    @Override
    public int getUseDuration(final ItemStack itemStack) {
        return 32;
    }
    
    @Override
    public EnumAction getUseAction(final ItemStack itemStack) {
        return EnumAction.DRINK;
    }
    
    @Override
    public ItemStack onRightClick(final ItemStack itemStack, final World world, final Player player) {
        player.startUsing(itemStack, this.getUseDuration(itemStack));
        return itemStack;
    }
}
