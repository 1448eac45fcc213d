package net;

class ShapeMatcher implements ActionSet {
   private static final String[] lookupKeys;

   static {
      // Decodes the packed lookup keys: each segment is prefixed by its length
      // and masked with a per-part value and a 7-entry key.
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      int segmentLength = '\u000e';
      int offset = -1;
      int mask = 5;
      boolean secondPart = false;

      while(true) {
         offset++;
         char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();

         for(int index = 0; index < chars.length; index++) {
            int key;
            switch(index % 7) {
            case 0:
               key = 49;
               break;
            case 1:
               key = 117;
               break;
            case 2:
               key = 63;
               break;
            case 3:
               key = 59;
               break;
            case 4:
               key = 26;
               break;
            case 5:
               key = 92;
               break;
            default:
               key = 108;
               break;
            }

            chars[index] = (char)(chars[index] ^ (mask ^ key));
         }

         decoded[count++] = new String(chars).intern();
         offset += segmentLength;
         if(offset < packedLength) {
            segmentLength = packed.charAt(offset);
            continue;
         }

         if(secondPart) {
            break;
         }

         secondPart = true;
         packed = "";
         packedLength = packed.length();
         segmentLength = '\b';
         offset = -1;
         mask = 30;
      }

      lookupKeys = decoded;
   }

   ShapeMatcher() {
   }

   /**
    * Checks that the inventory holds exactly one banner with fewer than six
    * layers and that the remaining items form a known banner pattern.
    */
   @Override
   public boolean accepts(ItemInventory inventory, World world) {
      boolean foundBanner = false;

      for(int slot = 0; slot < inventory.getSize(); slot++) {
         ItemStack stack = inventory.getStack(slot);
         if(stack != null && stack.getItem() == Items.BANNER) {
            if(foundBanner) {
               return false;
            }

            if(BannerLayer.getPatternCount(stack) >= 6) {
               return false;
            }

            foundBanner = true;
         }
      }

      if(!foundBanner) {
         return false;
      }

      return this.findMatchingOrientation(inventory) != null;
   }

   /**
    * Builds a single copy of the banner with the matched pattern and the dye
    * color appended to its pattern list.
    */
   @Override
   public ItemStack getFor(ItemInventory inventory) {
      ItemStack result = null;

      for(int slot = 0; slot < inventory.getSize(); slot++) {
         ItemStack stack = inventory.getStack(slot);
         if(stack != null && stack.getItem() == Items.BANNER) {
            result = stack.copy();
            result.stackSize = 1;
            break;
         }
      }

      BannerPattern pattern = this.findMatchingOrientation(inventory);
      if(pattern != null) {
         int color = 0;

         for(int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack stack = inventory.getStack(slot);
            if(stack != null && stack.getItem() == Items.DYE) {
               color = stack.getMetadata();
               break;
            }
         }

         NBTTagCompound blockTag = result.getSubCompound(lookupKeys[0], true);
         ListTag patterns;
         if(blockTag.hasType(lookupKeys[3], 9)) {
            patterns = blockTag.getList(lookupKeys[1], 10);
         } else {
            patterns = new ListTag();
            blockTag.put(lookupKeys[1], patterns);
         }

         NBTTagCompound entry = new NBTTagCompound();
         entry.putString(lookupKeys[2], pattern.getCode());
         entry.putInt(lookupKeys[4], color);
         patterns.add(entry);
      }

      return result;
   }

   /**
    * Gets the size of this recipe.
    */
   @Override
   public int size2() {
      return 10;
   }

   /**
    * Gets the default result; this recipe has none.
    */
   @Override
   public ItemStack getDefault() {
      return null;
   }

   /**
    * Gets the stacks left behind in each slot after crafting.
    */
   @Override
   public ItemStack[] getAllFor(ItemInventory inventory) {
      ItemStack[] remaining = new ItemStack[inventory.getSize()];

      for(int slot = 0; slot < remaining.length; slot++) {
         ItemStack stack = inventory.getStack(slot);
         if(stack != null && stack.getItem().hasContainerItem()) {
            remaining[slot] = new ItemStack(stack.getItem().getContainerItem());
         }
      }

      return remaining;
   }

   private BannerPattern findMatchingOrientation(ItemInventory inventory) {
      for(BannerPattern pattern : BannerPattern.values()) {
         if(!pattern.isEnabled()) {
            continue;
         }

         boolean matches = true;
         if(pattern.isCompact()) {
            // One ingredient item plus at most one dye, anywhere in the grid.
            boolean foundIngredient = false;
            boolean foundDye = false;

            for(int slot = 0; slot < inventory.getSize() && matches; slot++) {
               ItemStack stack = inventory.getStack(slot);
               if(stack != null && stack.getItem() != Items.BANNER) {
                  if(stack.getItem() == Items.DYE) {
                     if(foundDye) {
                        matches = false;
                        break;
                     }

                     foundDye = true;
                  } else {
                     if(foundIngredient || !stack.isItemEqual(pattern.getCraftingStack())) {
                        matches = false;
                        break;
                     }

                     foundIngredient = true;
                  }
               }
            }

            if(!foundIngredient) {
               matches = false;
            }
         } else if(inventory.getSize() == pattern.getPattern().length * pattern.getPattern()[0].length()) {
            // Dyes of a single color must fill exactly the non-space cells of the 3-wide layout.
            int dyeColor = -1;

            for(int slot = 0; slot < inventory.getSize() && matches; slot++) {
               int row = slot / 3;
               int column = slot % 3;
               ItemStack stack = inventory.getStack(slot);
               if(stack != null && stack.getItem() != Items.BANNER) {
                  if(stack.getItem() != Items.DYE) {
                     matches = false;
                     break;
                  }

                  if(dyeColor != -1 && dyeColor != stack.getMetadata()) {
                     matches = false;
                     break;
                  }

                  if(pattern.getPattern()[row].charAt(column) == ' ') {
                     matches = false;
                     break;
                  }

                  dyeColor = stack.getMetadata();
               } else if(pattern.getPattern()[row].charAt(column) != ' ') {
                  matches = false;
                  break;
               }
            }
         } else {
            matches = false;
         }

         if(matches) {
            return pattern;
         }
      }

      return null;
   }
}
