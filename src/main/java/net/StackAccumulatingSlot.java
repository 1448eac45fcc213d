/*
 * An output slot that collects how many items have been taken and passes that count to the stack's
 * onCrafting, then resets it. onClick consumes the recipe inputs from the two input stacks, trying
 * both orders, records the recipe with the handler and clears input stacks that are used up.
 */
package net;

public class StackAccumulatingSlot extends Slot2 {
    private final MerchantInventory slots;
    private Player owner;
    private int pendingCount;
    private final Book handler;

    public StackAccumulatingSlot(Player owner, Book handler, MerchantInventory slots, int index, int x, int y) {
        super(slots, index, x, y);
        this.owner = owner;
        this.handler = handler;
        this.slots = slots;
    }

    @Override
    public boolean canTakeItem(ItemStack stack) {
        // Refuses every stack, so items cannot be put into this slot.
        return false;
    }

    @Override
    public ItemStack getStackAt(int i) {
        if (this.hasItem()) {
            // Adds at most the stack's current size, so a request for 10 from a stack of 4 counts
            // 4.
            this.pendingCount += Math.min(i, this.getStack().stackSize);
        }

        return super.getStackAt(i);
    }

    @Override
    protected void onTakeAmount(ItemStack stack, int amount) {
        this.pendingCount += amount;
        this.onCraft(stack);
    }

    @Override
    protected void onCraft(ItemStack stack) {
        stack.onCrafting(this.owner.world, this.owner, this.pendingCount);
        this.pendingCount = 0;
    }

    @Override
    public void onClick(Player player, ItemStack stack) {
        this.onCraft(stack);
        Page page = this.slots.getCurrentRecipe();
        if (page != null) {
            ItemStack firstStack = this.slots.getStack(0);
            ItemStack secondStack = this.slots.getStack(1);
            // The second call swaps the inputs, so a recipe matches whichever way round the two
            // stacks were placed.
            if (this.tryPairTransfer(page, firstStack, secondStack) || this.tryPairTransfer(page, secondStack, firstStack)) {
                this.handler.addPage(page);
                player.addStat(EntryRegistry.resultTaken);
                // Stacks reduced to zero or below are replaced with null before being written
                // back.
                firstStack = firstStack != null && firstStack.stackSize > 0 ? firstStack : null;
                secondStack = secondStack != null && secondStack.stackSize > 0 ? secondStack : null;
                this.slots.setStack(0, firstStack);
                this.slots.setStack(1, secondStack);
            }
        }
    }

    private boolean tryPairTransfer(Page page, ItemStack targetA, ItemStack targetB) {
        ItemStack aStack = page.getFirstInput();
        ItemStack bStack = page.getSecondInput();
        // Assumes the recipe's first input is non-null, since its item is read without a check.
        if (targetA == null || targetA.getItem() != aStack.getItem()) {
            return false;
        }

        if (bStack != null && targetB != null && bStack.getItem() == targetB.getItem()) {
            targetA.stackSize -= aStack.stackSize;
            targetB.stackSize -= bStack.stackSize;
            return true;
        }

        // A one-input recipe matches only when the other stack is empty, and a two-input recipe
        // fails here when the second item differs.
        if (bStack != null || targetB != null) {
            return false;
        }

        // Example: first input of 2 against a matching stack of 5 leaves 3 and reports a match.
        targetA.stackSize -= aStack.stackSize;
        return true;
    }
}
