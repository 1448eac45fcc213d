package net;

/** The banner copying recipe: a banner with patterns and a plain banner of the same colour give a second patterned banner; the first stays in the grid. */
public class SlotFilter implements ActionSet {
   @Override
   public boolean accepts(ItemInventory inventory, World world) {
      ItemStack patterned = null;
      ItemStack plain = null;
      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if (stack == null) {
            continue;
         }
         if (stack.getItem() != Items.BANNER) {
            return false;
         }
         if (patterned != null && plain != null) {
            return false;
         }
         int color = BannerLayer.getColorFromStack(stack);
         ItemStack other = patterned != null ? patterned : plain;
         if (other != null && BannerLayer.getColorFromStack(other) != color) {
            return false;
         }
         if (BannerLayer.getPatternCount(stack) > 0) {
            if (patterned != null) {
               return false;
            }
            patterned = stack;
         } else {
            if (plain != null) {
               return false;
            }
            plain = stack;
         }
      }
      return patterned != null && plain != null;
   }

   @Override
   public ItemStack getFor(ItemInventory inventory) {
      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if (stack != null && BannerLayer.getPatternCount(stack) > 0) {
            ItemStack result = stack.copy();
            result.stackSize = 1;
            return result;
         }
      }
      return null;
   }

   @Override
   public int size2() {
      return 2;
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
         if (stack != null) {
            if (stack.getItem().hasContainerItem()) {
               remaining[slot] = new ItemStack(stack.getItem().getContainerItem());
            } else if (stack.hasTagCompound() && BannerLayer.getPatternCount(stack) > 0) {
               remaining[slot] = stack.copy();
               remaining[slot].stackSize = 1;
            }
         }
      }
      return remaining;
   }
}
