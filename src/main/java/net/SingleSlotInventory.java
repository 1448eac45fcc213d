/*
 * Implements an inventory with a single slot: every index argument is ignored, and all reads and
 * writes go to slots[0]. Removing returns the whole stored stack and empties the slot. Field
 * accessors and open and close hooks do nothing, any item is accepted, any player may use it, and
 * the stack limit is 64. The name is computed once at class load and is reported as not custom.
 */
package net;

public class SingleSlotInventory implements InventoryContainer {
   private ItemStack[] slots = new ItemStack[1];
   private static final String inventoryName;

   static {
      // Each character is XORed with 115 combined with a mask that cycles through seven values by
      // position, and the result is interned once.
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
            case 0:
               mask = 75;
               break;
            case 1:
               mask = 55;
               break;
            case 2:
               mask = 26;
               break;
            case 3:
               mask = 73;
               break;
            case 4:
               mask = 18;
               break;
            case 5:
               mask = 43;
               break;
            default:
               mask = 48;
         }

         chars[index] = (char)(chars[index] ^ (115 ^ mask));
      }

      inventoryName = new String(chars).intern();
   }

   @Override
   public int getSize() {
      return 1;
   }

   @Override
   public ItemStack getStack(int index) {
      return this.slots[0];
   }

   @Override
   public String getName() {
      return inventoryName;
   }

   @Override
   public boolean hasCustomName() {
      return false;
   }

   @Override
   public ChatComponent getDisplayName() {
      // hasCustomName always returns false, so this always builds an AchievementNotification from
      // the name.
      return (ChatComponent)(this.hasCustomName()
            ? new NamedTag(this.getName())
            : new AchievementNotification(this.getName()));
   }

   @Override
   public ItemStack splitStack(int index, int count) {
      // The count is ignored: a split removes the entire stack, or returns null if the slot is
      // empty.
      if (this.slots[0] == null) {
         return null;
      } else {
         ItemStack stack = this.slots[0];
         this.slots[0] = null;
         return stack;
      }
   }

   @Override
   public ItemStack removeStackFromSlot(int index) {
      if (this.slots[0] == null) {
         return null;
      } else {
         ItemStack stack = this.slots[0];
         this.slots[0] = null;
         return stack;
      }
   }

   @Override
   public void setStack(int index, ItemStack stack) {
      this.slots[0] = stack;
   }

   @Override
   public int getMaxStackSize() {
      return 64;
   }

   @Override
   public void validate() {
   }

   @Override
   public boolean isUsableByPlayer(Player player) {
      return true;
   }

   @Override
   public void openInventory(Player player) {
   }

   @Override
   public void closeInventory(Player player) {
   }

   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) {
      return true;
   }

   @Override
   public int getFieldValue(int id) {
      return 0;
   }

   @Override
   public void setFieldValue(int id, int value) {
   }

   @Override
   public int getFieldCount() {
      return 0;
   }

   @Override
   public void clear() {
      // With one slot, the loop clears slots[0] whatever the flag; a zero flag only ends the loop
      // after the first pass.
      int flag = Container.getPrimaryFlag();
      int index = 0;

      while(index < this.slots.length) {
         this.slots[index] = null;
         ++index;
         if (flag == 0) {
            break;
         }
      }
   }
}
