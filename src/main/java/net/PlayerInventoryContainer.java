/*
 * Lays out slots for a nine-slot container grid plus the player's main inventory and hotbar, and
 * moves stacks between the two groups on a slot transfer. A flag from Container, read once in the
 * constructor, picks between the full layout and a single hotbar slot. A second flag, read on each
 * transfer, picks whether merging happens. Permission to use the container comes from the
 * container inventory kept in the field.
 */
package net;

public class PlayerInventoryContainer extends Container {
    private InventoryContainer inventory;

    public PlayerInventoryContainer(InventoryContainer playerInventory, InventoryContainer containerInventory) {
        int layoutFlag = Container.getSlotLayoutFlag();
        this.inventory = containerInventory;

        int row;
        int column;
        // with the flag cleared only the first hotbar slot is added
        if (layoutFlag != 0)
        {
            // Grid slots get index column + row * 3, spaced 18 pixels from (62,17). For example,
            // row 1 column 2 is index 5 at (98,35).
            for (row = 0; row < 3; ++row)
            {
                for (column = 0; column < 3; ++column)
                {
                    this.addSlot(new Slot2(containerInventory, column + row * 3, 62 + column * 18, 17 + row * 18));
                }
            }

            // Main inventory rows use player indices 9 to 35, so row 0 column 0 is index 9 at
            // (8,84).
            for (row = 0; row < 3; ++row)
            {
                for (column = 0; column < 9; ++column)
                {
                    this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
                }
            }
        }

        // The hotbar takes player indices 0 to 8 along y 142, so the full layout lists grid, main
        // rows, then hotbar as slots 0 to 44.
        for (column = 0; column < 9; ++column)
        {
            this.addSlot(new Slot2(playerInventory, column, 8 + column * 18, 142));
            if (layoutFlag == 0)
            {
                break;
            }
        }
    }

    /**
     * Determines whether supplied player can use this container
     *
     * @param player
     */
    @Override
    public boolean canInteractWith(Player player) {
        return this.inventory.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(Player playerIn, int index) {
        ItemStack copy = null;
        int transferFlag = Container.getTransferFlag();
        Slot2 slot = this.slots.get(index);

        if (transferFlag == 0 && (slot == null || !slot.hasItem()))
        {
            return copy;
        }

        ItemStack stack = slot.getStack();
        copy = stack.copy();
        int remaining;

        // with the flag set no merging happens and the slot index decides the slot update
        if (transferFlag != 0)
        {
            remaining = index;
        }
        else
        {
            // Slots 0 to 8 are the grid, so their stack goes into player slots 9 to 44. A player
            // stack goes into the grid.
            if (index < 9)
            {
                if (!this.mergeItemStack(stack, 9, 45, true))
                {
                    return null;
                }
            }
            else if (!this.mergeItemStack(stack, 0, 9, false))
            {
                return null;
            }

            remaining = stack.stackSize;
        }

        if (remaining == 0)
        {
            slot.putStack((ItemStack)null);

            if (transferFlag != 0)
            {
                slot.onSlotChanged();
            }
        }
        else
        {
            slot.onSlotChanged();
        }

        // An unchanged size means nothing moved, so null is returned instead of the copy.
        if (stack.stackSize == copy.stackSize)
        {
            return null;
        }

        slot.onClick(playerIn, stack);

        return copy;
    }
}
