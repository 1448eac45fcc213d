package net;

public class MilkItem extends FoodItem
{
	public MilkItem(int amount)
	{
		super(amount, false);
		this.setMaxStackSize(1);
	}

	/**
	 * Finishes using the item and returns an empty bowl in its place.
	 */
	@Override
	public ItemStack finishUsing(ItemStack is, World w, Player ep)
	{
		super.finishUsing(is, w, ep);
		return new ItemStack(Items.BOWL);
	}
}
