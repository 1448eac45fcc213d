/*
 * Shows a scrollable grid of items in creative mode over a hotbar. The caller fills items, then
 * calls scrollTo, which copies a five-row window of that list into the 45 slots of
 * SlotListener.getContainer(). Shift-click only clears hotbar slots, and the merge and drag checks
 * tell grid slots from hotbar slots by their y position.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

class CreativeContainer extends Container
{
    public List<ItemStack> items;

    public CreativeContainer(Player playerIn)
    {
        this.items = Lists.<ItemStack>newArrayList();
        PlayerInventory playerinventory = playerIn.inventory;

        for (int i = 0; i < 5; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                this.addSlot(new Slot2(SlotListener.getContainer(), i * 9 + j, 9 + j * 18, 18 + i * 18));
            }
        }

        for (int k = 0; k < 9; ++k)
        {
            this.addSlot(new Slot2(playerinventory, k, 9 + k * 18, 112));
        }

        // The list is still empty here, so the whole grid is set to null.
        this.scrollTo(0.0F);
    }

    @Override
    public boolean canInteractWith(Player playerIn)
    {
        return true;
    }

    public void scrollTo(float position)
    {
        // First visible row, derived from the scroll position over all rows beyond the visible five
        int i = (int)((double)(position * (float)(((this.items.size() + 9 - 1) / 9) - 5)) + 0.5D);

        // Five rows or fewer make the value negative or zero, so the window stays at the top.
        if (i < 0)
        {
            i = 0;
        }

        for (int j = 0; j < 5; ++j)
        {
            for (int k = 0; k < 9; ++k)
            {
                int l = k + (j + i) * 9;

                // Indices past the list, such as on a partly filled last row, leave the slot
                // empty.
                if (l >= 0 && l < this.items.size())
                {
                    SlotListener.getContainer().setStack(k + j * 9, (ItemStack)this.items.get(l));
                }
                else
                {
                    SlotListener.getContainer().setStack(k + j * 9, (ItemStack)null);
                }
            }
        }
    }

    public boolean canScroll()
    {
        // More than 45 items means more than the five visible rows.
        return this.items.size() > 45;
    }

    @Override
    protected void retrySlotClick(int i, int x, boolean hovering, Player player)
    {
    }

    @Override
    public ItemStack transferStackInSlot(Player playerIn, int index)
    {
        // Only the last nine slots, the hotbar, react; their stack is removed rather than moved,
        // and nothing is returned.
        if (index >= this.slots.size() - 9 && index < this.slots.size())
        {
            Slot2 slot = this.slots.get(index);

            if (slot != null && slot.hasItem())
            {
                slot.putStack((ItemStack)null);
            }
        }

        return null;
    }

    @Override
    public boolean canMergeSlot(ItemStack stack, Slot2 slot)
    {
        // Grid slots end at y 90, so merging is allowed only into the hotbar at y 112.
        return slot.y > 90;
    }

    @Override
    public boolean canDragIntoSlot(Slot2 slot)
    {
        return slot.container instanceof PlayerInventory || slot.y > 90 && slot.x <= 162;
    }
}
