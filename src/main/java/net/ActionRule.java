/*
 * A single-item slot that accepts only potions and glass bottles. Clicking it with a non-empty
 * potion stack gives the player passed at construction a stat before the parent handles the click.
 */
package net;

class ActionRule extends Slot2
{
	private Player target;

	public ActionRule(Player target, InventoryContainer inventory, int slotIndex, int x, int y) 
	{
		super(inventory, slotIndex, x, y);
		this.target = target;
	}

	@Override
	public boolean canTakeItem(ItemStack itemstack) 
	{
		return matchesKind(itemstack);
	}

	@Override
	public int getContainerSize() 
	{
		return 1;
	}
	
	@Override
	public void onClick(Player p, ItemStack stack)
	{
		if (stack.getItem() == Items.POTION && stack.stackSize > 0)
		{
			target.addStat(Achievements.itemTaken);
		}
		super.onClick(p, stack);
	}
	
	/**
	 * Returns true if the given ItemStack is an ItemStack that this slot can receive.
	 */
	public static boolean matchesKind(ItemStack stack)
	{
		// A null stack is rejected. Otherwise only the item type is checked, so the stack size
		// does not matter.
		return stack == null ? false : (stack.getItem() == Items.POTION || stack.getItem() == Items.GLASS_BOTTLE);
	}
}
