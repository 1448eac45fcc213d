/*
 * Defines a 3x3 crafting recipe of eight paper around a filled map in the centre slot, and accepts
 * a grid only when that map's data scale is below 4. The result is one copy of the input map with
 * a boolean flag set in its tag, not the stack passed to the constructor as output.
 */
package net;

public class SlotRecipe extends CraftingRecipe {
   private static final String tagKey;

   public SlotRecipe() {
      super(3, 3, new ItemStack[]{new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.FILLED_MAP, 0, 32767), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER)}, new ItemStack(Items.MAP, 0, 0));
   }

   @Override
   public boolean canPlace(ItemInventory inventory, World world) {
      int[] logging = CraftingRecipe.getCache();

      try {
         boolean matches = super.canPlace(inventory, world);
         if(logging == null) {
            return matches;
         }

         // The grid must pass the shape check in CraftingRecipe before the map itself is examined.
         if(!matches) {
            return false;
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      ItemStack mapStack = null;

      // first filled map in the grid
      for(int slot = 0; slot < inventory.getSize() && mapStack == null; ++slot) {
         if(logging == null) {
            break;
         }

         ItemStack stack = inventory.getStack(slot);
         if(stack != null && stack.getItem() == Items.FILLED_MAP) {
            mapStack = stack;
         }
      }

      try {
         if(mapStack == null) {
            return false;
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      MapData mapData = Items.FILLED_MAP.getOrCreate(mapStack, world);

      try {
         if(logging != null && mapData == null) {
            return false;
         }

         byte scale = mapData.scale;
         if(logging != null) {
            // Scale 3 becomes 1 and the recipe matches; scale 4 becomes 0 and it does not, so maps
            // at scale 4 or above are refused.
            scale = scale < 4 ? (byte)1 : (byte)0;
         }

         return (scale & 1) != 0;
      } catch (WrappedException e) {
         throw rethrow(e);
      }
   }

   @Override
   public ItemStack makeResult(ItemInventory inventory) {
      int[] logging = CraftingRecipe.getCache();
      ItemStack result = null;

      search: {
         // This is the same search as in canPlace: the first slot holding a filled map supplies
         // the item that becomes the result.
         for(int slot = 0; slot < inventory.getSize() && result == null; ++slot) {
            if(logging == null) {
               break search;
            }

            ItemStack stack = inventory.getStack(slot);
            if(stack != null && stack.getItem() == Items.FILLED_MAP) {
               result = stack;
            }
         }

         result = result.copy();
         // The output is one item, however many maps the slot held.
         result.stackSize = 1;
      }

      NBTTagCompound tag;

      try {
         tag = result.getTag();
         if(logging != null) {
            // A tag is created when the stack has none, so putBoolean below has a compound to
            // write into.
            if(tag == null) {
               result.setTag(new NBTTagCompound());
            }

            tag = result.getTag();
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      try {
         tag.putBoolean(tagKey, true);
         ItemStack output = result;
         if(Entity2.getToken() != null) {
            // When Entity2.getToken() returns non-null, the recipe cache is replaced with a fresh
            // five-element array after the result is built.
            CraftingRecipe.setCache(new int[5]);
         }

         return output;
      } catch (WrappedException e) {
         throw rethrow(e);
      }
   }

   private static WrappedException rethrow(WrappedException e) {
      return e;
   }

   static {
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int mod = index % 7;
         int key = mod != 0?(mod != 1?(mod != 2?(mod != 3?(mod != 4?(mod != 5?5:25):45):46):27):27):30;
         chars[index] = (char)(chars[index] ^ 5 ^ key);
      }

      tagKey = new String(chars).intern();
   }
}
