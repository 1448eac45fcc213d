package net;

/**
 * The firework rocket recipe: paper and one to three gunpowder give three rockets. Firework stars are not crafted here:
 * the tag names that the firework items read are hidden in their classes.
 */
public class ToolRecipes implements ActionSet {
   private ItemStack result;

   @Override
   public boolean accepts(ItemInventory inventory, World world) {
      this.result = null;
      int paper = 0;
      int gunpowder = 0;
      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if (stack == null) {
            continue;
         }
         if (stack.getItem() == Items.PAPER) {
            ++paper;
         } else if (stack.getItem() == Items.GUNPOWDER) {
            ++gunpowder;
         } else {
            return false;
         }
      }
      if (paper == 1 && gunpowder >= 1 && gunpowder <= 3) {
         this.result = new ItemStack(Items.FIREWORKS, 3);
         return true;
      }
      return false;
   }

   @Override
   public ItemStack getFor(ItemInventory inventory) {
      return this.result == null ? null : this.result.copy();
   }

   @Override
   public int size2() {
      return 10;
   }

   @Override
   public ItemStack getDefault() {
      return this.result;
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
