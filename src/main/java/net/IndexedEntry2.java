/*
 * Block position copied from another, carrying an unchangeable index alongside its coordinates.
 */
package net;

class IndexedEntry2 extends BlockPos {
    private final int index;

    public IndexedEntry2(BlockPos pos, int index) {
        super(pos.getX(), pos.getY(), pos.getZ());
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
