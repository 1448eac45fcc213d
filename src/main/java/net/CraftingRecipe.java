package net;

/** A crafting recipe whose ingredients must lie in a given shape; the shape may stand anywhere in the grid, and mirrored. */
public class CraftingRecipe implements ActionSet {
   private static int[] cache = new int[0];
   private final int recipeWidth;
   private final int recipeHeight;
   private final ItemStack[] recipeItems;
   private final ItemStack recipeOutput;

   public CraftingRecipe(int width, int height, ItemStack[] items, ItemStack output) {
      this.recipeWidth = width;
      this.recipeHeight = height;
      this.recipeItems = items;
      this.recipeOutput = output;
   }

   public static int[] getCache() {
      return cache;
   }

   public static void setCache(int[] value) {
      cache = value;
   }

   public static int[] getIndices() {
      return cache;
   }

   @Override
   public ItemStack getDefault() {
      return this.recipeOutput;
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

   /** Whether the grid holds this shape at some offset, as it is or mirrored, and nothing else. */
   public boolean canPlace(ItemInventory inventory, World world) {
      for(int x = 0; x <= 3 - this.recipeWidth; ++x) {
         for(int y = 0; y <= 3 - this.recipeHeight; ++y) {
            if (this.checkMatch(inventory, x, y, true) || this.checkMatch(inventory, x, y, false)) {
               return true;
            }
         }
      }
      return false;
   }

   private boolean checkMatch(ItemInventory inventory, int offsetX, int offsetY, boolean mirrored) {
      for(int column = 0; column < 3; ++column) {
         for(int row = 0; row < 3; ++row) {
            int x = column - offsetX;
            int y = row - offsetY;
            ItemStack wanted = null;
            if (x >= 0 && y >= 0 && x < this.recipeWidth && y < this.recipeHeight) {
               wanted = mirrored ? this.recipeItems[this.recipeWidth - x - 1 + y * this.recipeWidth] : this.recipeItems[x + y * this.recipeWidth];
            }
            ItemStack stack = inventory.getStackInRowAndColumn(column, row);
            if (stack != null || wanted != null) {
               if (stack == null || wanted == null || wanted.getItem() != stack.getItem()) {
                  return false;
               }
               if (wanted.getMetadata() != 32767 && wanted.getMetadata() != stack.getMetadata()) {
                  return false;
               }
            }
         }
      }
      return true;
   }

   public ItemStack makeResult(ItemInventory inventory) {
      return this.getDefault().copy();
   }

   @Override
   public boolean accepts(ItemInventory inventory, World world) {
      return this.canPlace(inventory, world);
   }

   @Override
   public ItemStack getFor(ItemInventory inventory) {
      return this.makeResult(inventory);
   }

   @Override
   public int size2() {
      return this.recipeWidth * this.recipeHeight;
   }
}
