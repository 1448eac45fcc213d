/*
 * Slot tied to a world, whose take check asks the stack's item to validate that stack, and which
 * reports a container size of 64.
 */
package net;

class ItemSlot extends Slot2 {

   final World world;


   public ItemSlot(World world, InventoryContainer container, int index, int x, int y) {
      super(container, index, x, y);
      this.world = world;
   }

   @Override
   public boolean canTakeItem(ItemStack stack) {
      int mode = ControlFlags.getMode();
      // In mode 0 a null stack is refused before the item is consulted.
      if(mode == 0 && stack == null) {
         return false;
      }

      return stack.getItem().isValidFor(stack);
   }

   @Override
   public int getContainerSize() {
      return 64;
   }
}
