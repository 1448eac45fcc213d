package net;

public class ConcatList implements ItemHolder
{
    private String label;
    private ItemHolder first;
    private ItemHolder second;

    public ConcatList(String labelIn, ItemHolder firstIn, ItemHolder secondIn)
    {
        this.label = labelIn;
        // A null argument is replaced by the other one, so both fields can point at one holder; if
        // both are null, the isEmpty call below throws NullPointerException.
        this.first = firstIn == null ? secondIn : firstIn;
        this.second = secondIn == null ? firstIn : secondIn;

        // Only one copy is made: if the first reports empty, the second takes the first's item,
        // and only otherwise is the second checked.
        if (this.first.isEmpty())
        {
            this.second.setItem(this.first.getItem());
        }
        else if (this.second.isEmpty())
        {
            this.first.setItem(this.second.getItem());
        }
    }

    public int getSize()
    {
        // When both fields hold the same holder, its size is counted twice.
        return this.first.getSize() + this.second.getSize();
    }

    public boolean contains(InventoryContainer inventoryIn)
    {
        // Compares by identity, so an equal but distinct container is not matched.
        return this.first == inventoryIn || this.second == inventoryIn;
    }

    public String getName()
    {
        // A custom name on the first wins, then one on the second, and the label is used only when
        // neither has one.
        if (this.first.hasCustomName())
        {
            return this.first.getName();
        }
        else
        {
            return this.second.hasCustomName() ? this.second.getName() : this.label;
        }
    }

    public boolean hasCustomName()
    {
        return this.first.hasCustomName() || this.second.hasCustomName();
    }

    public ChatComponent getDisplayName()
    {
        // The component type depends on whether a custom name exists, though both receive the same
        // text from getName.
        return this.hasCustomName() ? new NamedTag(this.getName()) : new AchievementNotification(this.getName());
    }

    public ItemStack getStack(int index)
    {
        // With a first size of 27, index 30 maps to slot 3 of the second and index 26 to slot 26
        // of the first; splitStack, removeStackFromSlot and setStack split indexes the same way.
        return index >= this.first.getSize() ? this.second.getStack(index - this.first.getSize()) : this.first.getStack(index);
    }

    public ItemStack splitStack(int index, int count)
    {
        return index >= this.first.getSize() ? this.second.splitStack(index - this.first.getSize(), count) : this.first.splitStack(index, count);
    }

    public ItemStack removeStackFromSlot(int index)
    {
        return index >= this.first.getSize() ? this.second.removeStackFromSlot(index - this.first.getSize()) : this.first.removeStackFromSlot(index);
    }

    public void setStack(int index, ItemStack stack)
    {
        if (index >= this.first.getSize())
        {
            this.second.setStack(index - this.first.getSize(), stack);
        }
        else
        {
            this.first.setStack(index, stack);
        }
    }

    public int getMaxStackSize()
    {
        return this.first.getMaxStackSize();
    }

    public void validate()
    {
        this.first.validate();
        this.second.validate();
    }

    public boolean isUsableByPlayer(Player player)
    {
        // Both holders must allow the player.
        return this.first.isUsableByPlayer(player) && this.second.isUsableByPlayer(player);
    }

    public void openInventory(Player player)
    {
        this.first.openInventory(player);
        this.second.openInventory(player);
    }

    public void closeInventory(Player player)
    {
        this.first.closeInventory(player);
        this.second.closeInventory(player);
    }

    /**
     * No per-slot restriction and no tracked fields.
     */
    public boolean isItemValidForSlot(int index, ItemStack stack)
    {
        return true;
    }

    public int getFieldValue(int id)
    {
        return 0;
    }

    public void setFieldValue(int id, int value)
    {
    }

    public int getFieldCount()
    {
        return 0;
    }

    public boolean isEmpty()
    {
        // True when either part is empty, not only when both are.
        return this.first.isEmpty() || this.second.isEmpty();
    }

    public void setItem(TextValue value)
    {
        // Writes go to both parts, but getItem reads only the first.
        this.first.setItem(value);
        this.second.setItem(value);
    }

    public TextValue getItem()
    {
        return this.first.getItem();
    }

    public String getTypeName()
    {
        return this.first.getTypeName();
    }

    public Container createContainer(PlayerInventory playerInventory, Player playerIn)
    {
        // The container wraps this combined holder, so its slots use the index split above.
        return new ChestContainer(playerInventory, this, playerIn);
    }

    public void clear()
    {
        this.first.clear();
        this.second.clear();
    }
}
