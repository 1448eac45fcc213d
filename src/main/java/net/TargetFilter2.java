/*
 * Inventory slot tied to a mob; it is shown only while the mob has an armor slot and, in mode 0,
 * accepts only armor items.
 */
package net;

class TargetFilter2 extends Slot2 {
   final Mob target;
   final MobInventoryContainer outer;

   TargetFilter2(MobInventoryContainer outer, InventoryContainer inventory, int index, int x, int y, Mob target) {
      super(inventory, index, x, y);
      this.outer = outer;
      this.target = target;
   }

   @Override
   public boolean canTakeItem(ItemStack stack) {
      int mode = Container2.getMode();
      boolean valid = super.canTakeItem(stack);
      // Any nonzero mode skips the armor checks.
      if (mode != 0) {
         return valid;
      }

      return valid && this.target.hasArmorSlot() && Mob.isArmorItem(stack.getItem());
   }

   @Override
   public boolean isActive() {
      return this.target.hasArmorSlot();
   }
}
