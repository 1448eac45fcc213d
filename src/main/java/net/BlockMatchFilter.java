/*
 * A one-item slot that judges each stack against a fixed expected index. That same index also
 * picks the armor name used as its label. Acceptance depends on Container.getSecondaryFlag(), so
 * the same slot can accept different items as that flag changes.
 */
package net;

class BlockMatchFilter extends Slot2
{
    final int expected;
    final CraftingTableContainer parent;

    BlockMatchFilter(CraftingTableContainer parent, InventoryContainer inventory, int index, int x, int y, int expected)
    {
        super(inventory, index, x, y);
        this.parent = parent;
        this.expected = expected;
    }

    /**
     * Only one item can fit in this slot
     */
    @Override
    public int getContainerSize()
    {
        return 1;
    }

    /**
     * Return whether the given stack is accepted by this slot.
     *  
     * @param stack the stack to check
     */
    @Override
    public boolean canTakeItem(ItemStack stack)
    {
        // In mode 0, a leather armor item passes when its slot equals expected. Any other item
        // must be the pumpkin block's item or Items.SKULL, and then passes only when expected is
        // 0: value becomes 1 and 1 & 1 is true, while expected 2 gives value 0 and false. For a
        // nonzero mode only the pumpkin item passes, and the low bit of expected decides.
        int mode = Container.getSecondaryFlag();
        ItemStack current = stack;

        if (mode != 0 || current != null)
        {
            Item item = current.getItem();

            if (mode == 0)
            {
                if (item instanceof LeatherArmorItem)
                {
                    int slot = ((LeatherArmorItem) stack.getItem()).slot;

                    if (mode != 0)
                    {
                        return (slot & 1) != 0;
                    }

                    return slot == this.expected;
                }

                item = stack.getItem();
            }

            Item allowed = Item.fromBlock(Blocks.PUMPKIN);

            if (item != allowed)
            {
                if (mode == 0)
                {
                    item = stack.getItem();
                    allowed = Items.SKULL;
                }

                if (item != allowed)
                {
                    return false;
                }
            }

            int value = this.expected;

            if (mode == 0)
            {
                value = value == 0 ? 1 : 0;
            }

            return (value & 1) != 0;
        }

        return false;
    }

    @Override
    public String getLabel()
    {
        // expected must be a valid index into ARMOR_NAMES, or the array access throws.
        return LeatherArmorItem.ARMOR_NAMES[this.expected];
    }
}
