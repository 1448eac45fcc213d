package net;

/**
 * Interface used to obtain access to an inventory
 */
public interface SidedSlotLookup extends InventoryContainer {
	/**
	 * Get slots normally accessible on a given side.
	 * @param side - side to query from
	 * @return - an array of slot IDs
	 */
	int[] slotsFor(Direction side);
	/**
	 * @param tempStack - stack to insert
	 * @return - true if the slot accepts it
	 */
	boolean canInsert ( int array, ItemStack tempStack, Direction f );

	/**
	 * @param stack - Stack trying to be extracted
	 * @return - If the stack can be extracted
	 */
	boolean canExtract(int index, ItemStack stack, Direction face);

}
