/*
 * An ItemType variant whose model item is built from the brick block.
 */
package net;

final class DefaultVariant extends ItemType {

    DefaultVariant(int id, String unlocalizedName) {
        super(id, unlocalizedName);
    }

    @Override
    public Item createModelType() {
        return Item.fromBlock(Blocks.BRICK_BLOCK);
    }
}
