/*
 * Wraps another slot and forwards every overridden slot operation to it, so this slot can sit at
 * its own index while reads and writes go to the wrapped slot. The owner is kept alongside the
 * wrapped slot, which can be read back through the static accessor.
 */
package net;

class DelegatingSlot extends Slot2 {
   final SlotOwner owner;
   private final Slot2 delegate;

   public DelegatingSlot(SlotOwner owner, Slot2 delegate, int slotIndex) {
      // Hands the superclass the wrapped slot's container, with zero coordinates; a null delegate
      // fails here with a NullPointerException.
      super(delegate.container, slotIndex, 0, 0);
      this.owner = owner;
      this.delegate = delegate;
   }

   /**
    * Static accessor that returns the wrapped slot.
    */
   static Slot2 getDelegate(DelegatingSlot slot) {
      return slot.delegate;
   }

   @Override
   public void onClick(Player player, ItemStack stack) {
      this.delegate.onClick(player, stack);
   }

   @Override
   public boolean canTakeItem(ItemStack stack) {
      return this.delegate.canTakeItem(stack);
   }

   @Override
   public ItemStack getStack() {
      return this.delegate.getStack();
   }

   @Override
   public boolean hasItem() {
      return this.delegate.hasItem();
   }

   @Override
   public void putStack(ItemStack stack) {
      this.delegate.putStack(stack);
   }

   @Override
   public void onSlotChanged() {
      this.delegate.onSlotChanged();
   }

   @Override
   public int getContainerSize() {
      return this.delegate.getContainerSize();
   }

   @Override
   public int getMaxStackSize(ItemStack stack) {
      return this.delegate.getMaxStackSize(stack);
   }

   @Override
   public String getLabel() {
      return this.delegate.getLabel();
   }

   @Override
   public ItemStack getStackAt(int index) {
      return this.delegate.getStackAt(index);
   }

   @Override
   public boolean isSameSlot(InventoryContainer container, int index) {
      return this.delegate.isSameSlot(container, index);
   }
}
