/*
 * Slot over a merchant inventory whose canTakeItem check returns true for every stack and whose
 * container size is reported as 1.
 */
package net;

class PermissiveSlot extends Slot2
{
	final ContainerMerchant owner;
	
	PermissiveSlot(ContainerMerchant owner, InventoryContainer merchantInventory, int index, int xPosition, int yPosition)
	{
		super(merchantInventory, index, xPosition, yPosition);
		this.owner = owner;
	}
	
	@Override
	public boolean canTakeItem(ItemStack stack)
	{
		return true;
	}
	
	@Override
	public int getContainerSize()
	{
		return 1;
	}
}
