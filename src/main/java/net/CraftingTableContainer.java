/*
 * Builds a crafting container that lays out slots as the result slot (0), a 2x2 grid (1-4), four
 * armor slots (5-8), the main inventory (9-35) and the hotbar (36-44) when the flag from
 * Container.isSpace() is zero. Each grid change rewrites the result slot with the recipe
 * registry's match for the grid in the player's world. Closing removes grid stacks and drops them
 * for the player. Shift-click transfers route a stack between these index ranges.
 */
package net;

public class CraftingTableContainer extends Container {

   public ItemInventory craftMatrix = new ItemInventory(this, 2, 2);
   public InventoryContainer craftResult = new SingleSlotInventory();
   public boolean isRemote;
   private final Player player;

   public CraftingTableContainer(PlayerInventory inventory, boolean isRemote, Player player) {
      // Read once; a nonzero value changes which slots get added.
      int flag = Container.isSpace();
      this.isRemote = isRemote;
      this.player = player;
      // Added first so it becomes index 0, which transferStackInSlot treats on its own.
      this.addSlot(new SlotCraftResult(inventory.player, this.craftMatrix, this.craftResult, 0, 144, 36));

      int row;
      int column;
      // a set flag skips the crafting grid and the main inventory and adds only one armor and one hotbar slot
      for(row = 0; flag == 0 && row < 2; ++row) {
         for(column = 0; column < 2; ++column) {
            // column + row * 2 maps a cell to matrix index 0-3; row 1, column 0 gives index 2 at x
            // 88, y 44.
            this.addSlot(new Slot2(this.craftMatrix, column + row * 2, 88 + column * 18, 26 + row * 18));
         }
      }

      for(int armor = 0; armor < 4; ++armor) {
         // Armor slots take the last four inventory indices counting down, so armor 0 maps to
         // getSize() - 1.
         this.addSlot(new BlockMatchFilter(this, inventory, inventory.getSize() - 1 - armor, 8, 8 + armor * 18, armor));
         if(flag != 0) {
            break;
         }
      }

      if(flag == 0) {
         for(row = 0; row < 3; ++row) {
            for(column = 0; column < 9; ++column) {
               // (row + 1) * 9 skips the hotbar indices 0-8, so row 0, column 0 maps to inventory
               // index 9.
               this.addSlot(new Slot2(inventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
         }
      }

      for(column = 0; column < 9; ++column) {
         this.addSlot(new Slot2(inventory, column, 8 + column * 18, 142));
         if(flag != 0) {
            return;
         }
      }

      // Fills the result slot for whatever the grid already holds.
      this.onCraftMatrixChanged(this.craftMatrix);
   }

   @Override
   public void onCraftMatrixChanged(InventoryContainer inventory) {
      this.craftResult.setStack(0, RecipeRegistry4.getInstance().findResult(this.craftMatrix, this.player.world));
   }

   @Override
   public void onContainerClosed(Player player) {
      int state = Container.getState();
      super.onContainerClosed(player);

      for(int index = 0; index < 4; ++index) {
         ItemStack stack = this.craftMatrix.removeStackFromSlot(index);
         if(state == 0) {
            return;
         }

         if(stack != null) {
            player.dropItem(stack, false);
         }
      }

      // Clears the result once the grid is emptied.
      this.craftResult.setStack(0, (ItemStack)null);
   }

   @Override
   public boolean canInteractWith(Player player) {
      return true;
   }

   @Override
   public ItemStack transferStackInSlot(Player player, int index) {
      ItemStack result = null;
      int flag = Container.isSpace();
      Slot2 slot = this.inventorySlots.get(index);
      if(flag == 0 && (slot == null || !slot.hasItem())) {
         return result;
      }

      ItemStack stack = slot.getStack();
      // The copy keeps the original count for the comparison at the end.
      result = stack.copy();
      if(flag != 0) {
         // with the flag set only the first nine slots try a general move into slots 9 to 44
         boolean moved = index >= 9 || this.mergeItemStack(stack, 9, 45, false);
         if(!moved) {
            slot.putStack((ItemStack)null);
         }

         slot.onSlotChanged();
      } else {
         if(index == 0) {
            // The result slot merges into 9-44 with true as the last argument, unlike the other
            // ranges.
            if(!this.mergeItemStack(stack, 9, 45, true)) {
               return null;
            }

            slot.onSwap(stack, result);
         } else if(index >= 1 && index < 5) {
            if(!this.mergeItemStack(stack, 9, 45, false)) {
               return null;
            }
         } else if(index >= 5 && index < 9) {
            if(!this.mergeItemStack(stack, 9, 45, false)) {
               return null;
            }
         } else if(result.getItem() instanceof LeatherArmorItem && !this.inventorySlots.get(5 + ((LeatherArmorItem)result.getItem()).slot).hasItem()) {
            int armorSlot = 5 + ((LeatherArmorItem)result.getItem()).slot;
            if(!this.mergeItemStack(stack, armorSlot, armorSlot + 1, false)) {
               return null;
            }
         } else if(index >= 9 && index < 36) {
            if(!this.mergeItemStack(stack, 36, 45, false)) {
               return null;
            }
         } else if(index >= 36 && index < 45) {
            if(!this.mergeItemStack(stack, 9, 36, false)) {
               return null;
            }
         } else if(!this.mergeItemStack(stack, 9, 45, false)) {
            return null;
         }

         if(stack.stackSize == 0) {
            slot.putStack((ItemStack)null);
         } else {
            slot.onSlotChanged();
         }
      }

      // An unchanged count means nothing moved, so null is returned instead of the copy.
      if(stack.stackSize == result.stackSize) {
         return null;
      }

      slot.onClick(player, stack);
      return result;
   }

   @Override
   public boolean canMergeSlot(ItemStack stack, Slot2 slot) {
      // Merges never target the result slot, so stacks cannot be pushed into the crafted output.
      if(slot.container == this.craftResult) {
         return false;
      }

      return super.canMergeSlot(stack, slot);
   }
}
