/*
 * Implements a crafting recipe that tints one leather armor piece with one or more dyes. accepts()
 * checks that the grid holds exactly one leather armor stack, at least one dye and nothing else.
 * getFor() averages the armor's existing colour with the dye colours and rescales the result's
 * brightness. getAllFor() leaves container items behind in their slots.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class RecipeArmorDye implements ActionSet {
   @Override
   public boolean accepts(ItemInventory inventory, World world) {
      ItemStack armorStack = null;
      List dyes = Lists.newArrayList();

      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if(stack == null) {
            continue;
         }

         if(stack.getItem() instanceof LeatherArmorItem) {
            LeatherArmorItem armor = (LeatherArmorItem)stack.getItem();
            // A second armor piece, or a LeatherArmorItem of another material, rejects the whole
            // grid.
            if(armor.getMaterial() != ArmorMaterial.LEATHER || armorStack != null) {
               return false;
            }

            armorStack = stack;
         } else {
            if(stack.getItem() != Items.DYE) {
               return false;
            }

            dyes.add(stack);
         }
      }

      // An empty grid, armor alone or dyes alone all fail.
      return armorStack != null && !dyes.isEmpty();
   }

   @Override
   public ItemStack getFor(ItemInventory inventory) {
      ItemStack result = null;
      // These keep running sums of red, green and blue on a 0 to 255 scale, plus the sum of each
      // colour's largest channel, which is used later as a target brightness.
      int[] colorSums = new int[3];
      int brightnessSum = 0;
      int colorCount = 0;
      LeatherArmorItem armorItem = null;

      for(int slot = 0; slot < inventory.getSize(); ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if(stack == null) {
            continue;
         }

         if(stack.getItem() instanceof LeatherArmorItem) {
            LeatherArmorItem armor = (LeatherArmorItem)stack.getItem();
            if(armor.getMaterial() == ArmorMaterial.LEATHER && result == null) {
               result = stack.copy();
               // Only the first matching armor is used, and the output size is forced to 1.
               result.stackSize = 1;

               // An existing custom colour counts as one more colour in the average, while undyed
               // armor contributes nothing.
               if(armor.hasCustomColor(stack)) {
                  int color = armor.getDisplayColor(result);
                  float red = (float)(color >> 16 & 255) / 255.0F;
                  float green = (float)(color >> 8 & 255) / 255.0F;
                  float blue = (float)(color & 255) / 255.0F;
                  brightnessSum = (int)((float)brightnessSum + Math.max(red, Math.max(green, blue)) * 255.0F);
                  colorSums[0] = (int)((float)colorSums[0] + red * 255.0F);
                  colorSums[1] = (int)((float)colorSums[1] + green * 255.0F);
                  colorSums[2] = (int)((float)colorSums[2] + blue * 255.0F);
                  ++colorCount;
               }

               armorItem = armor;
               continue;
            }

            return null;
         }

         if(stack.getItem() != Items.DYE) {
            return null;
         }

         float[] dyeRgb = Sheep.getColorRgb(DyeColor.byDyeDamage(stack.getMetadata()));
         int dyeRed = (int)(dyeRgb[0] * 255.0F);
         int dyeGreen = (int)(dyeRgb[1] * 255.0F);
         int dyeBlue = (int)(dyeRgb[2] * 255.0F);
         brightnessSum += Math.max(dyeRed, Math.max(dyeGreen, dyeBlue));
         colorSums[0] += dyeRed;
         colorSums[1] += dyeGreen;
         colorSums[2] += dyeBlue;
         ++colorCount;
      }

      if(armorItem == null) {
         return null;
      } else {
         // For example, white armor at 255,255,255 plus a dye at 0,0,255 sums to 255,255,510 over
         // two colours, which averages to 127,127,255 with a brightness of 255.
         int avgRed = colorSums[0] / colorCount;
         int avgGreen = colorSums[1] / colorCount;
         int avgBlue = colorSums[2] / colorCount;
         float avgBrightness = (float)brightnessSum / (float)colorCount;
         // Red 255,0,0 plus blue 0,0,255 averages to 127,0,127, but the average brightness is 255,
         // so scaling by 255/127 yields 255,0,255 instead of a dark purple.
         float maxComponent = Math.max(avgRed, Math.max(avgGreen, avgBlue));
         avgRed = (int)((float)avgRed * avgBrightness / maxComponent);
         avgGreen = (int)((float)avgGreen * avgBrightness / maxComponent);
         avgBlue = (int)((float)avgBlue * avgBrightness / maxComponent);
         // Packs the channels as 0xRRGGBB; no channel exceeds the average brightness, which is
         // itself at most 255, so the shifted channels never overlap.
         int mixedColor = avgRed;
         mixedColor = (mixedColor << 8) + avgGreen;
         mixedColor = (mixedColor << 8) + avgBlue;
         armorItem.setColor(result, mixedColor);
         return result;
      }
   }

   @Override
   public int size2() {
      return 10;
   }

   @Override
   public ItemStack getDefault() {
      return null;
   }

   @Override
   public ItemStack[] getAllFor(ItemInventory inventory) {
      // Returns one entry per slot; slots whose item has a container item get a fresh stack of it,
      // and all other slots stay null.
      ItemStack[] remaining = new ItemStack[inventory.getSize()];

      for(int slot = 0; slot < remaining.length; ++slot) {
         ItemStack stack = inventory.getStack(slot);
         if(stack != null && stack.getItem().hasContainerItem()) {
            remaining[slot] = new ItemStack(stack.getItem().getContainerItem());
         }
      }

      return remaining;
   }
}
