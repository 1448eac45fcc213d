/*
 * Inventory slot whose acceptance rule depends on the global Container mode: mode 0 filters by
 * metadata bit, any other mode accepts only blue dye.
 */
package net;

class BlueOnlySlot extends Slot2 {
    final ContainerMerchant container;

    /**
     * The three trailing ints go to Slot2 unchanged; the merchant container is kept alongside.
     */
    BlueOnlySlot(ContainerMerchant containerMerchant, InventoryContainer iInventory, int i, int j, int k) {
        super(iInventory, i, j, k);
        container = containerMerchant;
    }

    @Override
    public boolean canTakeItem(ItemStack itemstack) {
        int mode = Container.getMode();
        // Outside mode 0 anything that is not a dye is rejected before metadata is examined.
        if (mode != 0) {
            if (itemstack.getItem() != Items.DYE) {
                return false;
            }
        }
        int metadata = itemstack.getMetadata();
        if (mode == 0) {
            // Mode 0 accepts any item with bit 0 of its metadata set, e.g. metadata 3 passes and 2
            // fails.
            return (metadata & 1) != 0;
        }
        return DyeColor.byDyeDamage(metadata) == DyeColor.BLUE;
    }
}
