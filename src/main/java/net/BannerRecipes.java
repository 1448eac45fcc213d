package net;

/** The map copying recipe: a filled map and one or more empty maps give as many more copies of the filled map. */
public class BannerRecipes implements ActionSet {
   @Override
   public boolean accepts(ItemInventory inventory, World world) {
      int blanks = 0;
      ItemStack filled = null;
      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if (stack == null) {
            continue;
         }
         if (stack.getItem() == Items.FILLED_MAP) {
            if (filled != null) {
               return false;
            }
            filled = stack;
         } else {
            if (stack.getItem() != Items.MAP) {
               return false;
            }
            ++blanks;
         }
      }
      return filled != null && blanks > 0;
   }

   @Override
   public ItemStack getFor(ItemInventory inventory) {
      int blanks = 0;
      ItemStack filled = null;
      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if (stack != null) {
            if (stack.getItem() == Items.FILLED_MAP) {
               filled = stack;
            } else if (stack.getItem() == Items.MAP) {
               ++blanks;
            }
         }
      }
      if (filled == null || blanks < 1) {
         return null;
      }
      ItemStack result = new ItemStack(Items.FILLED_MAP, blanks + 1, filled.getMetadata());
      if (filled.hasDisplayName()) {
         result.setStackDisplayName(filled.getDisplayName());
      }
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
         if (stack != null && stack.getItem().hasContainerItem()) {
            remaining[slot] = new ItemStack(stack.getItem().getContainerItem());
         }
      }
      return remaining;
   }
}
