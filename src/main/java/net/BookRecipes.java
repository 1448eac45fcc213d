package net;

/** The book copying recipe: a written book and one or more book-and-quills give as many copies; the original stays in the grid. */
public class BookRecipes implements ActionSet {
   @Override
   public boolean accepts(ItemInventory inventory, World world) {
      int blanks = 0;
      ItemStack original = null;
      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if (stack == null) {
            continue;
         }
         if (stack.getItem() == Items.WRITTEN_BOOK) {
            if (original != null) {
               return false;
            }
            original = stack;
         } else {
            if (stack.getItem() != Items.WRITABLE_BOOK) {
               return false;
            }
            ++blanks;
         }
      }
      return original != null && blanks > 0 && original.hasTagCompound() && SaddleItem.getStoredCount(original) < 2;
   }

   @Override
   public ItemStack getFor(ItemInventory inventory) {
      int blanks = 0;
      ItemStack original = null;
      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if (stack != null) {
            if (stack.getItem() == Items.WRITTEN_BOOK) {
               original = stack;
            } else if (stack.getItem() == Items.WRITABLE_BOOK) {
               ++blanks;
            }
         }
      }
      if (original == null || blanks < 1 || !original.hasTagCompound()) {
         return null;
      }
      ItemStack result = new ItemStack(Items.WRITTEN_BOOK, blanks);
      result.setTagCompound((NBTTagCompound)original.getTagCompound().copy());
      return result;
   }

   @Override
   public int size2() {
      return 9;
   }

   @Override
   public ItemStack getDefault() {
      return null;
   }

   @Override
   public ItemStack[] getAllFor(ItemInventory inventory) {
      ItemStack[] remaining = new ItemStack[inventory.getSize()];
      for(int slot = 0; slot < remaining.length; ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if (stack != null && stack.getItem() == Items.WRITTEN_BOOK) {
            remaining[slot] = stack.copy();
            remaining[slot].stackSize = 1;
            break;
         }
      }
      return remaining;
   }
}
