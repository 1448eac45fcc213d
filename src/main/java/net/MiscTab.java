/*
 * ItemType subclass whose createModelType supplies the snowball item.
 */
package net;

final class MiscTab extends ItemType {
    MiscTab(final int index, final String label) {
        super(index, label);
    }

    @Override
    public Item createModelType() {
        return Items.SNOWBALL;
    }
}
