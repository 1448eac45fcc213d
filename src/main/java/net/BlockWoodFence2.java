package net;

/** The half red sandstone slab (id 182). */
public class BlockWoodFence2 extends SlabBase {
    @Override
    public boolean isDouble() {
        return false;
    }
}
