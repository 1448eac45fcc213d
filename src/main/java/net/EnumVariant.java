/*
 * An item type variant whose model item is always the minecart item.
 */
package net;

final class EnumVariant extends ItemType {
    EnumVariant(int i, String name) {
        super(i, name);
    }

    @Override
    public Item createModelType() {
        return Items.MINECART;
    }
}
