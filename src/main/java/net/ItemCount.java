package net;

/**
 * A flat-world layer as the preset list writes it (count, block): the same as ItemStack2.
 */
public class ItemCount extends ItemStack2 {
    public ItemCount(int count, Block block) {
        super(count, block);
    }
}
