package net;

/**
 * A slot whose rules switch on SlotMode.current(): mode 0 accepts fuel or air and caps air at one,
 * while other modes accept only fuel and allow air one item and anything else none.
 */
public class AirBlock extends Slot2 
{
	public AirBlock(InventoryContainer furnaceInventory, int slotIndex, int xPosition, int yPosition)
	{
		super(furnaceInventory, slotIndex, xPosition, yPosition);
	}

	@Override
	public boolean canTakeItem(ItemStack stack) 
	{
		int mode = SlotMode.current();
		boolean fuel = FurnaceTileEntity.isFuelItem(stack);
		if (mode != 0)
		{
			return fuel;
		}
		return fuel || isAir(stack);
	}
	
	@Override
	public int getMaxStackSize(ItemStack stack) 
	{
		int mode = SlotMode.current();
		boolean air = isAir(stack);
		if (mode != 0)
		{
			return air ? 1 : 0;
		}
		return air ? 1 : super.getMaxStackSize(stack);
	}
	
	public static boolean isAir(ItemStack stack) 
	{
		int mode = SlotMode.current();
		if (mode != 0)
		{
			return stack.getItem() == Items.AIR;
		}
		// Only mode 0 guards against a null stack or a null item, and in that case it returns
		// false.
		return stack != null && (stack.getItem() != null && stack.getItem() == Items.AIR);
	}
}
