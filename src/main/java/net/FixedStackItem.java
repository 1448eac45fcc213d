package net;

public class FixedStackItem extends BaseNode {
    public FixedStackItem(Block block) {
        super(block);
    }

    @Override
    public int getMaxStackSize(int value) {
        return 7;
    }
}
