/*
 * Builds the slot layout for a chest screen and moves stacks between the chest and the player on
 * shift-click. The constructor adds chest slots first, then the 27 main player slots, then the 9
 * hotbar slots, so each slot index tells which side a stack is on. The constructor opens the chest
 * for the player, and onContainerClosed closes it.
 */
package net;

public class ChestContainer extends Container
{
    private InventoryContainer inventory;
    private int rowCount;

    public ChestContainer(InventoryContainer playerInventory, InventoryContainer chest, Player player)
    {
        this.inventory = chest;
        // Integer division, so a 27-slot chest gives 3 rows; slots past a whole multiple of nine
        // get no slot.
        this.rowCount = chest.getSize() / 9;
        chest.openInventory(player);
        // Moves the player area with the chest height: 3 rows give -18, putting the main inventory
        // at y 85 and the hotbar at 143, while 6 rows give +36.
        int yOffset = (this.rowCount - 4) * 18;

        for (int i = 0; i < this.rowCount; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                this.addSlot(new Slot2(chest, j + i * 9, 8 + j * 18, 18 + i * 18));
            }
        }

        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                // The main inventory uses player indices 9 to 35, because 0 to 8 are the hotbar
                // added below.
                this.addSlot(new Slot2(playerInventory, j + i * 9 + 9, 8 + j * 18, 103 + i * 18 + yOffset));
            }
        }

        for (int i = 0; i < 9; ++i)
        {
            this.addSlot(new Slot2(playerInventory, i, 8 + i * 18, 161 + yOffset));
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

            // Indices below rowCount * 9 are chest slots, so the stack goes into the player slots,
            // filled from the end; otherwise it goes into the chest from the start.
            if (index < this.rowCount * 9)
            {
                if (!this.mergeItemStack(stack, this.rowCount * 9, this.slots.size(), true))
                {
                    return null;
                }
            }
            else if (!this.mergeItemStack(stack, 0, this.rowCount * 9, false))
            {
                return null;
            }

            // A merge that emptied the stack clears the slot; a partial merge keeps the rest, and
            // the copy of the original stack is returned.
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

    public InventoryContainer getInventory()
    {
        return this.inventory;
    }
}
