package net;

public interface InventoryContainer extends Merchant
{
    /**
     * Returns the number of slots in the inventory.
     */
    int getSize();

    ItemStack getStack(int index);

    ItemStack splitStack(int index, int count);

    /**
     * Removes a stack from the given slot and returns it.
     */
    ItemStack removeStackFromSlot(int index);

    /**
     * Sets the given item stack to the specified slot in the inventory.
     */
    void setStack(int index, ItemStack stack);

    /**
     * Returns the maximum stack size for a inventory slot.
     */
    int getMaxStackSize();

    void validate();

    boolean isUsableByPlayer(Player player);

    void openInventory(Player player);

    void closeInventory(Player player);

    /**
     * Returns whether the given stack may be placed into the given slot.
     */
    boolean isItemValidForSlot(int index, ItemStack stack);

    int getFieldValue(int id);

    void setFieldValue(int id, int value);

    int getFieldCount();

    void clear();
}
