/*
 * ItemType subclass whose createModelType supplies the item form of the sapling block.
 */
package net;

final class NatureTab extends ItemType {
    NatureTab(final int index, final String label) {
        super(index, label);
    }

    @Override
    public Item createModelType() {
        return Item.fromBlock(Blocks.SAPLING);
    }
}
