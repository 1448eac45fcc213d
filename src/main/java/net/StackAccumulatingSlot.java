package net;

public class StackAccumulatingSlot extends Slot2 {
    private final SlotCache slots;
    private Player owner;
    private int pendingCount;
    private final Book handler;

    public StackAccumulatingSlot(Player owner, Book handler, SlotCache slots, int index, int x, int y) {
        super(slots, index, x, y);
        this.owner = owner;
        this.handler = handler;
        this.slots = slots;
    }

    @Override
    public boolean canTakeItem(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack getStackAt(int i) {
        if (this.hasItem()) {
            this.pendingCount += Math.min(i, this.getStack().count);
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
        stack.onCrafted(this.owner.world, this.owner, this.pendingCount);
        this.pendingCount = 0;
    }

    @Override
    public void onClick(Player player, ItemStack stack) {
        this.onCraft(stack);
        Page page = this.slots.getLastResult();
        if (page != null) {
            ItemStack firstStack = this.slots.getStack(0);
            ItemStack secondStack = this.slots.getStack(1);
            if (this.tryPairTransfer(page, firstStack, secondStack) || this.tryPairTransfer(page, secondStack, firstStack)) {
                this.handler.useEntry(page);
                player.incrementStat(EntryRegistry.resultTaken);
                firstStack = firstStack != null && firstStack.count > 0 ? firstStack : null;
                secondStack = secondStack != null && secondStack.count > 0 ? secondStack : null;
                this.slots.setStack(0, firstStack);
                this.slots.setStack(1, secondStack);
            }
        }
    }

    private boolean tryPairTransfer(Page page, ItemStack targetA, ItemStack targetB) {
        ItemStack aStack = page.getFirstInput();
        ItemStack bStack = page.getSecondInput();
        if (targetA == null || targetA.getItem() != aStack.getItem()) {
            return false;
        }

        if (bStack != null && targetB != null && bStack.getItem() == targetB.getItem()) {
            targetA.count -= aStack.count;
            targetB.count -= bStack.count;
            return true;
        }

        if (bStack != null || targetB != null) {
            return false;
        }

        targetA.count -= aStack.count;
        return true;
    }
}
