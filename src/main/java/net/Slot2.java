/*
 * Represents one position in an InventoryContainer, fixed by an index and drawn at x and y. Reads,
 * writes and splits go to the container at that index, and each write is followed by
 * onSlotChanged, which asks the container to validate. Subclasses can override the empty hooks and
 * the checks that here always return true.
 */
package net;

public class Slot2
{
    private final int index;
    public final InventoryContainer container;
    public int stackLimit;
    public int x;
    public int y;
    
    public Slot2(final InventoryContainer inventoryIn, final int index, final int xPosition, final int yPosition) {
        this.container = inventoryIn;
        this.index = index;
        this.x = xPosition;
        this.y = yPosition;
    }
    
    public void onSwap(final ItemStack stack, final ItemStack other) {
        final int flag = Container.getPrimaryFlag();
        ItemStack itemStack = stack;
        // Stacks are compared only when the flag is nonzero. Both must be non-null and hold the
        // same item, and then other minus stack is reported: other of 10 and stack of 6 calls
        // onTakeAmount(stack, 4). With a zero flag the difference is zero and nothing is reported.
        if (flag != 0) {
            if (stack == null || other == null) {
                return;
            }
            if (stack.getItem() != other.getItem()) {
                return;
            }
            itemStack = other;
        }
        final int min = itemStack.stackSize - stack.stackSize;
        if (min > 0) {
            this.onTakeAmount(stack, min);
        }
    }
    
    protected void onTakeAmount(final ItemStack stack, final int amount) {
    }
    
    protected void onCraft(final ItemStack stack) {
    }
    
    public void onClick(final Player playerIn, final ItemStack stack) {
        this.onSlotChanged();
    }
    
    public boolean canTakeItem(final ItemStack stack) {
        return true;
    }
    
    public ItemStack getStack() {
        return this.container.getStack(this.index);
    }
    
    public boolean hasItem() {
        return this.getStack() != null;
    }
    
    public void putStack(final ItemStack stack) {
        this.container.setStack(this.index, stack);
        this.onSlotChanged();
    }
    
    public void onSlotChanged() {
        this.container.validate();
    }
    
    public int getContainerSize() {
        return this.container.getMaxStackSize();
    }
    
    /**
     * The item is ignored; the limit is the container's.
     */
    public int getMaxStackSize(final ItemStack itemStack) {
        return this.getContainerSize();
    }
    
    public String getLabel() {
        return null;
    }
    
    public ItemStack getStackAt(final int amount) {
        return this.container.splitStack(this.index, amount);
    }
    
    public boolean isSameSlot(final InventoryContainer inv, final int slot) {
        final int flag = Container.getSecondaryFlag();
        if (inv != this.container) {
            return false;
        }
        // With a nonzero flag, any odd slot number in the same container matches, such as 3 or 5,
        // whatever this slot's index is.
        if (flag != 0) {
            return (slot & 1) != 0;
        }
        return slot == this.index;
    }
    
    public boolean canInteract(final Player playerIn) {
        return true;
    }
    
    public boolean isActive() {
        return true;
    }
}
