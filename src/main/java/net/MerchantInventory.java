/*
 * Three-slot trading inventory in which slots 0 and 1 hold the inputs and slot 2 holds the result.
 * Setting or splitting an input slot calls resetRecipeAndSlots, which asks the merchant Book for
 * the player's Page list and finds a Page matching the inputs and currentRecipeIndex, trying the
 * inputs in both orders. It puts a copy of that Page's output in slot 2 and hands slot 2 to the
 * merchant's setStack. Several methods branch on values from FlowFlags, so the same call can take
 * a different path. Only the merchant's owner can use it.
 */
package net;

public class MerchantInventory implements InventoryContainer
{
   /**
    * Index 0 and 1 are inputs and index 2 is the output; a null entry means the slot is empty.
    */
   private ItemStack[] slots = new ItemStack[3];
   private final Player player;
   private final Book merchant;
   private Page currentRecipe;
   /**
    * Passed to every findRecipe call, so changing it can select a different Page for the same
    * inputs.
    */
   private int currentRecipeIndex;
   private static final String INVENTORY_NAME;

   // decodes the inventory name
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      // Each character is XORed with key ^ mask, where the mask cycles through seven values by
      // index % 7; running the same loop again restores the input.
      int key = 3;

      for(int index = 0; index < length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 5;
            break;
         case 1:
            mask = 2;
            break;
         case 2:
            mask = 40;
            break;
         case 3:
            mask = 24;
            break;
         case 4:
            mask = 51;
            break;
         case 5:
            mask = 28;
            break;
         default:
            mask = 21;
         }

         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }

      // intern() returns the pooled instance, so every inventory shares one name String.
      INVENTORY_NAME = (new String(chars)).intern();
   }

   public MerchantInventory(Player player, Book merchant) {
      this.player = player;
      this.merchant = merchant;
   }

   @Override
   public int getSize() {
      return this.slots.length;
   }

   @Override
   public ItemStack getStack(int slot) {
      return this.slots[slot];
   }

   @Override
   public ItemStack splitStack(int slot, int amount) {
      int flag = FlowFlags.primary();

      try {
         if(this.slots[slot] == null) {
            return null;
         } else if(flag == 0) {
            ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            this.resetRecipeAndSlots();
            return stack;
         } else if(slot == 2) {
            // the output slot is always taken whole
            ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            return stack;
         } else if(this.slots[slot].stackSize <= amount) {
            ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            if(this.needsResetOnSlotChange(slot)) {
               this.resetRecipeAndSlots();
            }

            return stack;
         } else {
            // Otherwise the stack is split: with 10 items and amount 4, 4 are returned and 6 stay.
            ItemStack split = this.slots[slot].splitStack(amount);
            if(this.slots[slot].stackSize == 0) {
               this.slots[slot] = null;
            }

            if(this.needsResetOnSlotChange(slot)) {
               this.resetRecipeAndSlots();
            }

            return split;
         }
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   private boolean needsResetOnSlotChange(int slot) {
      int flag = FlowFlags.secondary();

      try {
         if(flag != 0) {
            // With three slots, only slot 1 is odd, so only slot 1 triggers a reset here.
            return (slot & 1) != 0;
         }

         // needsResetOnSlotChange returns false for slot 2 in both branches, so writing the output
         // slot doesn't start another recompute.
         return slot == 0 || slot == 1;
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   @Override
   public ItemStack removeStackFromSlot(int slot) {
      int flag = FlowFlags.primary();

      try {
         if(flag != 0 && this.slots[slot] == null) {
            return null;
         }

         // Unlike splitStack, this never recomputes the recipe, even for an input slot.
         ItemStack stack = this.slots[slot];
         this.slots[slot] = null;
         return stack;
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   @Override
   public void setStack(int slot, ItemStack stack) {
      int flag = FlowFlags.primary();

      try {
         // When the primary flag is zero, the given stack is not stored; only the recipe and
         // output are recomputed.
         if(flag == 0) {
            this.resetRecipeAndSlots();
            return;
         }

         this.slots[slot] = stack;
         // Counts above 64 are cut on the stack object passed in: a stack of 70 becomes 64.
         if(stack != null && stack.stackSize > this.getMaxStackSize()) {
            stack.stackSize = this.getMaxStackSize();
         }

         if(this.needsResetOnSlotChange(slot)) {
            this.resetRecipeAndSlots();
         }

      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   @Override
   public String getName() {
      return INVENTORY_NAME;
   }

   @Override
   public boolean hasCustomName() {
      return false;
   }

   @Override
   public ChatComponent getDisplayName() {
      try {
         // hasCustomName returns false, so custom is 0 and the AchievementNotification branch is
         // taken.
         int custom = (this.hasCustomName()?1:0);
         return (ChatComponent)(0 < (custom & 1)?new NamedTag(this.getName()):new AchievementNotification(this.getName()));
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   @Override
   public int getMaxStackSize() {
      return 64;
   }

   @Override
   public boolean isUsableByPlayer(Player player) {
      try {
         // Compares references, so only the exact owner object passes.
         return this.merchant.getOwner() == player;
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   @Override
   public void openInventory(Player player) {
   }

   @Override
   public void closeInventory(Player player) {
   }

   @Override
   public boolean isItemValidForSlot(int slot, ItemStack stack) {
      return true;
   }

   @Override
   public void validate() {
      this.resetRecipeAndSlots();
   }

   public void resetRecipeAndSlots() {
      int flag = FlowFlags.secondary();
      // Cleared first, so currentRecipe stays null unless a match below sets it.
      this.currentRecipe = null;
      ItemStack first = this.slots[0];
      ItemStack second = this.slots[1];

      try {
         // In this branch the output is cleared only if slot 0 is empty, and the method returns
         // before any matching or syncing.
         if(flag != 0) {
            if(first == null) {
               this.setStack(2, (ItemStack)null);
            }

            this.merchant.getPages(this.player);
            return;
         }

         // an empty first slot lets the second slot act as the first input
         if(first == null) {
            first = second;
            second = null;
         }

         // Both inputs empty: the output is cleared.
         if(first == null) {
            this.setStack(2, (ItemStack)null);
         } else {
            ArcList recipes = this.merchant.getPages(this.player);
            // With no page list, slot 2 keeps its old content but is still passed to the merchant
            // below.
            if(recipes != null) {
               Page recipe = recipes.findRecipe(first, second, this.currentRecipeIndex);
               // A disabled Page counts as no match.
               if(recipe != null && !recipe.isDisabled()) {
                  this.currentRecipe = recipe;
                  this.setStack(2, recipe.getOutput().copy());
               } else if(second != null) {
                  // retry with the inputs swapped
                  Page swapped = recipes.findRecipe(second, first, this.currentRecipeIndex);
                  if(swapped != null && !swapped.isDisabled()) {
                     this.currentRecipe = swapped;
                     this.setStack(2, swapped.getOutput().copy());
                  } else {
                     this.setStack(2, (ItemStack)null);
                  }
               } else {
                  this.setStack(2, (ItemStack)null);
               }
            }
         }

         // Runs on every path that reaches it, so the merchant gets slot 2 even when it did not
         // change.
         this.merchant.setStack(this.getStack(2));
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   public Page getCurrentRecipe() {
      return this.currentRecipe;
   }

   public void setCurrentRecipeIndex(int currentRecipeIndex) {
      this.currentRecipeIndex = currentRecipeIndex;
      // Recomputes immediately so slot 2 reflects the new index.
      this.resetRecipeAndSlots();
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
      int flag = FlowFlags.secondary();

      for(int slot = 0; slot < this.slots.length; ++slot) {
         this.slots[slot] = null;
         // When the secondary flag is nonzero, only slot 0 is cleared; clearing never recomputes
         // the recipe.
         if(flag != 0) {
            break;
         }
      }
   }

   /**
    * Returns the exception unchanged so callers can write throw rethrow(e) as a statement.
    */
   private static WrappedException rethrow(WrappedException exception) {
      return exception;
   }
}
