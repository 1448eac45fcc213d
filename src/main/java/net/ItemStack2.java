package net;

/**
 * One layer of a flat world's column: a number of blocks of one block state, starting at a given
 * height (its offset, set when the layers are stacked).
 */
public class ItemStack2 {
    private final Block block;
    private final int count;
    private final int meta;
    private final int version;
    private int minY;

    public ItemStack2(int count, Block block) {
        this(3, count, block, 0);
    }

    public ItemStack2(int version, int count, Block block, int meta) {
        this.version = version;
        this.count = count;
        this.block = block;
        this.meta = meta;
    }

    /** The number of blocks of the layer. */
    public int getCount() {
        return this.count;
    }

    /** The block state of the layer. */
    public PropertyHolder getTag() {
        return this.block != null ? this.block.getStateFromMeta(this.meta) : Blocks.AIR.getDefaultState();
    }

    /** The height of the layer's lowest block. */
    public int getDamage() {
        return this.minY;
    }

    public void setDamage(int minY) {
        this.minY = minY;
    }

    /** The layer as the flat-world settings write it: [count*]block id[:meta]. */
    @Override
    public String toString() {
        String text = String.valueOf(Block.getId(this.block != null ? this.block : Blocks.AIR));

        if (this.meta > 0) {
            text = text + ":" + this.meta;
        }

        return this.count > 1 ? this.count + "*" + text : text;
    }
}
