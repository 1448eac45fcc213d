package net;

/** The weapon recipes: a sword of each material, the bow and the arrow. */
public class RecipeGroup {
   private final String[] pattern = new String[]{"X", "X", "#"};
   private final Object[][] items = new Object[][]{{Blocks.PLANKS, Blocks.COBBLESTONE, Items.IRON_INGOT, Items.DIAMOND, Items.GOLD_INGOT}, {Items.WOODEN_SWORD, Items.STONE_SWORD, Items.IRON_SWORD, Items.DIAMOND_SWORD, Items.GOLDEN_SWORD}};

   public void addRecipes(RecipeRegistry4 registry) {
      for(int i = 0; i < this.items[0].length; ++i) {
         registry.addShapedRecipe(new ItemStack((Item)this.items[1][i]), this.pattern, Character.valueOf('#'), Items.STICK, Character.valueOf('X'), this.items[0][i]);
      }

      registry.addShapedRecipe(new ItemStack(Items.BOW, 1), " #X", "# X", " #X", Character.valueOf('X'), Items.STRING, Character.valueOf('#'), Items.STICK);
      registry.addShapedRecipe(new ItemStack(Items.ARROW, 4), "X", "#", "Y", Character.valueOf('Y'), Items.FEATHER, Character.valueOf('X'), Items.FLINT, Character.valueOf('#'), Items.STICK);
   }
}
