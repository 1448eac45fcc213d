package net;

/** The third creative tab (index 2), the redstone tab: its icon is redstone dust. */
final class ConsumableVariant extends ItemType {
    ConsumableVariant(final int index, final String label) {
        super(index, label);
    }

    @Override
    public Item createModelType() {
        return Items.REDSTONE;
    }
}
