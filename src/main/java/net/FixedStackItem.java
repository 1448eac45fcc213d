/*
 * Block item whose metadata is always 7, whatever value is passed.
 */
package net;

public class FixedStackItem extends ItemBlock {
    public FixedStackItem(Block block) {
        super(block);
    }

    @Override
    public int getMetadata(int value) {
        return 7;
    }
}
