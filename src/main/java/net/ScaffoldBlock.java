package net;

/** The half wooden slab (id 126). */
public class ScaffoldBlock extends AbstractWoodBlock {
    @Override
    public boolean isDouble() {
        return false;
    }
}
