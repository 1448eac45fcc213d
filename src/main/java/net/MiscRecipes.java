package net;

/** The storage block recipes: nine of a material make its block and the block gives the nine back; nine nuggets make an ingot. */
public class MiscRecipes {
   private final Object[][] storage = new Object[][]{{Blocks.GOLD_BLOCK, new ItemStack(Items.GOLD_INGOT, 9)}, {Blocks.IRON_BLOCK, new ItemStack(Items.IRON_INGOT, 9)}, {Blocks.DIAMOND_BLOCK, new ItemStack(Items.DIAMOND, 9)}, {Blocks.EMERALD_BLOCK, new ItemStack(Items.EMERALD, 9)}, {Blocks.LAPIS_BLOCK, new ItemStack(Items.DYE, 9, DyeColor.BLUE.getDyeDamage())}, {Blocks.REDSTONE_BLOCK, new ItemStack(Items.REDSTONE, 9)}, {Blocks.COAL_BLOCK, new ItemStack(Items.COAL, 9, 0)}, {Blocks.HAY_BLOCK, new ItemStack(Items.WHEAT, 9)}, {Blocks.SLIME, new ItemStack(Items.SLIME_BALL, 9)}};

   public void register(RecipeRegistry4 registry) {
      for(Object[] entry : this.storage) {
         Block block = (Block)entry[0];
         ItemStack material = (ItemStack)entry[1];
         registry.addShapedRecipe(new ItemStack(block), "###", "###", "###", Character.valueOf('#'), material);
         registry.addShapedRecipe(material, "#", Character.valueOf('#'), block);
      }

      registry.addShapedRecipe(new ItemStack(Items.GOLD_INGOT), "###", "###", "###", Character.valueOf('#'), Items.GOLD_NUGGET);
      registry.addShapedRecipe(new ItemStack(Items.GOLD_NUGGET, 9), "#", Character.valueOf('#'), Items.GOLD_INGOT);
   }
}
