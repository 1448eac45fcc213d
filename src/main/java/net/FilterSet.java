package net;

import com.google.common.collect.Lists;

import java.util.List;

/** A crafting recipe whose ingredients may lie anywhere in the grid. */
public class FilterSet implements ActionSet {
   private final ItemStack output;
   private final List<ItemStack> ingredients;

   public FilterSet(ItemStack output, List<ItemStack> ingredients) {
      this.output = output;
      this.ingredients = ingredients;
   }

   @Override
   public ItemStack getDefault() {
      return this.output;
   }

   @Override
   public ItemStack[] getAllFor(ItemInventory inventory) {
      ItemStack[] remaining = new ItemStack[inventory.getSize()];
      for(int i = 0; i < remaining.length; ++i) {
         ItemStack stack = inventory.getStack(i);
         if (stack != null && stack.getItem().hasContainerItem()) {
            remaining[i] = new ItemStack(stack.getItem().getContainerItem());
         }
      }
      return remaining;
   }

   /** Every stack of the grid must use up one ingredient, and no ingredient may be left. */
   @Override
   public boolean accepts(ItemInventory inventory, World world) {
      List<ItemStack> left = Lists.newArrayList(this.ingredients);
      for(int i = 0; i < inventory.getSize(); ++i) {
         ItemStack stack = inventory.getStack(i);
         if (stack != null) {
            boolean found = false;
            for (ItemStack ingredient : left) {
               if (stack.getItem() == ingredient.getItem() && (ingredient.getMetadata() == 32767 || stack.getMetadata() == ingredient.getMetadata())) {
                  found = true;
                  left.remove(ingredient);
                  break;
               }
            }
            if (!found) {
               return false;
            }
         }
      }
      return left.isEmpty();
   }

   @Override
   public ItemStack getFor(ItemInventory inventory) {
      return this.output.copy();
   }

   @Override
   public int size2() {
      return this.ingredients.size();
   }
}
