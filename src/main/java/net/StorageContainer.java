/*
 * Builds a single-row storage screen over the player's inventory and moves stacks between them on
 * shift-click. The storage slots come first, at indices 0 to size - 1, then the 27 main player
 * slots and the 9 hotbar slots. The constructor opens the inventory for the player, and
 * onContainerClosed closes it.
 */
package net;

public class StorageContainer extends Container
{
    private final InventoryContainer inventory;

    public StorageContainer(PlayerInventory playerInventory, InventoryContainer inventory, Player player)
    {
        this.inventory = inventory;
        inventory.openInventory(player);
        // Top y of the main player inventory; the hotbar sits 58 below, at y 109.
        int i = 51;

        for (int j = 0; j < inventory.getSize(); ++j)
        {
            // Every storage slot is in one row starting at x 44, so a size of 5 runs to x 116.
            this.addSlot(new Slot2(inventory, j, 44 + j * 18, 20));
        }

        for (int k = 0; k < 3; ++k)
        {
            for (int i1 = 0; i1 < 9; ++i1)
            {
                // Player indices 9 to 35 are the main inventory; 0 to 8 are the hotbar added next.
                this.addSlot(new Slot2(playerInventory, i1 + k * 9 + 9, 8 + i1 * 18, i + k * 18));
            }
        }

        for (int l = 0; l < 9; ++l)
        {
            this.addSlot(new Slot2(playerInventory, l, 8 + l * 18, 58 + i));
        }
    }

    @Override
    public boolean canInteractWith(Player playerIn)
    {
        return this.inventory.isUsableByPlayer(playerIn);
    }

    @Override
    public ItemStack transferStackInSlot(Player playerIn, int index)
    {
        ItemStack result = null;
        Slot2 slot = this.slots.get(index);

        if (slot != null && slot.hasItem())
        {
            ItemStack stack = slot.getStack();
            result = stack.copy();

            // An index below the storage size is a storage slot, so the stack goes into the player
            // slots from the end; otherwise it goes into storage from the start.
            if (index < this.inventory.getSize())
            {
                if (!this.mergeItemStack(stack, this.inventory.getSize(), this.slots.size(), true))
                {
                    return null;
                }
            }
            else if (!this.mergeItemStack(stack, 0, this.inventory.getSize(), false))
            {
                return null;
            }

            // A stack that is now empty clears the slot; the copy taken before the merge is
            // returned.
            if (stack.stackSize == 0)
            {
                slot.putStack(null);
            }
            else
            {
                slot.onSlotChanged();
            }
        }

        return result;
    }

    @Override
    public void onContainerClosed(Player playerIn)
    {
        super.onContainerClosed(playerIn);
        this.inventory.closeInventory(playerIn);
    }
}
