/*
 * Implements a recipe that joins two single, same-type damageable item stacks into one repaired
 * item. The accepts and getFor methods scan the inventory with the same checks, comparing each
 * non-null stack against the first one found. getFor then builds the result from the two stacks'
 * combined durability. getAllFor reports what stays in each slot afterwards.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class StackPairChecker implements ActionSet {
   @Override
   public boolean accepts(ItemInventory inventory, World world) {
      List stacks = Lists.newArrayList();

      for(int i = 0; i < inventory.getSize(); ++i) {
         ItemStack stack = inventory.getStack(i);
         if (stack != null) {
            stacks.add(stack);
            // Each later stack is checked only against the first, so a mismatch rejects at once. A
            // third matching stack passes these checks and is rejected only by the count of
            // exactly two.
            if (stacks.size() > 1) {
               ItemStack first = (ItemStack)stacks.get(0);
               if (stack.getItem() != first.getItem()) {
                  return false;
               }

               if (first.stackSize != 1 || stack.stackSize != 1) {
                  return false;
               }

               if (!first.getItem().isDamageable()) {
                  return false;
               }
            }
         }
      }

      // Empty inventories and inventories with one stack also fail here.
      if (stacks.size() == 2) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public ItemStack getFor(ItemInventory inventory) {
      List stacks = Lists.newArrayList();

      for(int i = 0; i < inventory.getSize(); ++i) {
         ItemStack stack = inventory.getStack(i);
         if (stack != null) {
            stacks.add(stack);
            if (stacks.size() > 1) {
               ItemStack first = (ItemStack)stacks.get(0);
               if (stack.getItem() != first.getItem()) {
                  return null;
               }

               if (first.stackSize != 1 || stack.stackSize != 1) {
                  return null;
               }

               if (!first.getItem().isDamageable()) {
                  return null;
               }
            }
         }
      }

      if (stacks.size() != 2) {
         return null;
      } else {
         ItemStack first = (ItemStack)stacks.get(0);
         ItemStack second = (ItemStack)stacks.get(1);
         if (first.getItem() != second.getItem()) {
            return null;
         } else if (first.stackSize != 1 || second.stackSize != 1) {
            return null;
         } else if (!first.getItem().isDamageable()) {
            return null;
         } else {
            Item item = first.getItem();
            // Combined remaining durability of both stacks plus a 5% bonus.
            int remaining = item.getMaxDamage() - first.getItemDamage() + (item.getMaxDamage() - second.getItemDamage()) + item.getMaxDamage() * 5 / 100;
            // For example, with max 100 and damages 60 and 70, remaining is 40+30+5=75 and damage
            // is 25. With two undamaged items, remaining is 205 and damage is -105, which the
            // clamp below raises to 0.
            int damage = item.getMaxDamage() - remaining;
            if (damage < 0) {
               damage = 0;
            }

            return new ItemStack(first.getItem(), 1, damage);
         }
      }
   }

   @Override
   public int size2() {
      return 4;
   }

   @Override
   public ItemStack getDefault() {
      return null;
   }

   @Override
   public ItemStack[] getAllFor(ItemInventory inventory) {
      ItemStack[] remaining = new ItemStack[inventory.getSize()];

      for(int i = 0; i < remaining.length; ++i) {
         ItemStack stack = inventory.getStack(i);
         // Slots whose item has no container item stay null in the returned array.
         if (stack != null && stack.getItem().hasContainerItem()) {
            remaining[i] = new ItemStack(stack.getItem().getContainerItem());
         }
      }

      return remaining;
   }
}
