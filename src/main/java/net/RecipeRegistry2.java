package net;

/** The recipes of the building and storage blocks: chests, furnace, crafting table, the sandstone, quartz, stone and prismarine kinds, panes and lamps. */
public class RecipeRegistry2 {
   public void registerRecipes(RecipeRegistry4 registry) {
      registry.addShapedRecipe(new ItemStack(Blocks.CHEST), "###", "# #", "###", Character.valueOf('#'), Blocks.PLANKS);
      registry.addShapelessRecipe(new ItemStack(Blocks.TRAPPED_CHEST), Blocks.CHEST, Blocks.TRIPWIRE_HOOK);
      registry.addShapedRecipe(new ItemStack(Blocks.ENDER_CHEST), "###", "#E#", "###", Character.valueOf('#'), Blocks.OBSIDIAN, Character.valueOf('E'), Items.ENDER_EYE);
      registry.addShapedRecipe(new ItemStack(Blocks.FURNACE), "###", "# #", "###", Character.valueOf('#'), Blocks.COBBLESTONE);
      registry.addShapedRecipe(new ItemStack(Blocks.CRAFTING_TABLE), "##", "##", Character.valueOf('#'), Blocks.PLANKS);
      registry.addShapedRecipe(new ItemStack(Blocks.SANDSTONE), "##", "##", Character.valueOf('#'), new ItemStack(Blocks.SAND, 1, BlockColor.SAND.getMetadata()));
      registry.addShapedRecipe(new ItemStack(Blocks.RED_SANDSTONE), "##", "##", Character.valueOf('#'), new ItemStack(Blocks.SAND, 1, BlockColor.RED_SAND.getMetadata()));
      registry.addShapedRecipe(new ItemStack(Blocks.SANDSTONE, 4, SmoothMode.SMOOTH.getMeta()), "##", "##", Character.valueOf('#'), new ItemStack(Blocks.SANDSTONE, 1, SmoothMode.DEFAULT.getMeta()));
      registry.addShapedRecipe(new ItemStack(Blocks.RED_SANDSTONE, 4, NameRegistry.SMOOTH.getMeta()), "##", "##", Character.valueOf('#'), new ItemStack(Blocks.RED_SANDSTONE, 1, NameRegistry.DEFAULT.getMeta()));
      registry.addShapedRecipe(new ItemStack(Blocks.SANDSTONE, 1, SmoothMode.CHISELED.getMeta()), "#", "#", Character.valueOf('#'), new ItemStack(Blocks.STONE_SLAB, 1, StoneType.SAND.getMeta()));
      registry.addShapedRecipe(new ItemStack(Blocks.RED_SANDSTONE, 1, NameRegistry.CHISELED.getMeta()), "#", "#", Character.valueOf('#'), new ItemStack(Blocks.STONE_SLAB2, 1, SlabVariant.RED_SANDSTONE.getMetadata()));
      registry.addShapedRecipe(new ItemStack(Blocks.QUARTZ_BLOCK, 1, BlockVariant.CHISELED.getMetadata()), "#", "#", Character.valueOf('#'), new ItemStack(Blocks.STONE_SLAB, 1, StoneType.QUARTZ.getMeta()));
      registry.addShapedRecipe(new ItemStack(Blocks.QUARTZ_BLOCK, 2, BlockVariant.LINES_Y.getMetadata()), "#", "#", Character.valueOf('#'), new ItemStack(Blocks.QUARTZ_BLOCK, 1, BlockVariant.DEFAULT.getMetadata()));
      registry.addShapedRecipe(new ItemStack(Blocks.STONEBRICK, 4), "##", "##", Character.valueOf('#'), new ItemStack(Blocks.STONE, 1, StoneVariant2.STONE.getMetadata()));
      registry.addShapedRecipe(new ItemStack(Blocks.STONEBRICK, 1, StoneBrickVariant.CHISELED.getMeta()), "#", "#", Character.valueOf('#'), new ItemStack(Blocks.STONE_SLAB, 1, StoneType.SMOOTHBRICK.getMeta()));
      registry.addShapelessRecipe(new ItemStack(Blocks.STONEBRICK, 1, StoneBrickVariant.MOSSY.getMeta()), Blocks.STONEBRICK, Blocks.VINE);
      registry.addShapelessRecipe(new ItemStack(Blocks.MOSSY_COBBLESTONE, 1), Blocks.COBBLESTONE, Blocks.VINE);
      registry.addShapedRecipe(new ItemStack(Blocks.IRON_BARS, 16), "###", "###", Character.valueOf('#'), Items.IRON_INGOT);
      registry.addShapedRecipe(new ItemStack(Blocks.GLASS_PANE, 16), "###", "###", Character.valueOf('#'), Blocks.GLASS);
      registry.addShapedRecipe(new ItemStack(Blocks.REDSTONE_LAMP, 1), " R ", "RGR", " R ", Character.valueOf('R'), Items.REDSTONE, Character.valueOf('G'), Blocks.GLOWSTONE);
      registry.addShapedRecipe(new ItemStack(Blocks.BEACON, 1), "GGG", "GSG", "OOO", Character.valueOf('G'), Blocks.GLASS, Character.valueOf('S'), Items.NETHER_STAR, Character.valueOf('O'), Blocks.OBSIDIAN);
      registry.addShapedRecipe(new ItemStack(Blocks.NETHER_BRICK, 1), "NN", "NN", Character.valueOf('N'), Items.NETHERBRICK);
      registry.addShapedRecipe(new ItemStack(Blocks.STONE, 2, StoneVariant2.DIORITE.getMetadata()), "CQ", "QC", Character.valueOf('C'), Blocks.COBBLESTONE, Character.valueOf('Q'), Items.QUARTZ);
      registry.addShapelessRecipe(new ItemStack(Blocks.STONE, 1, StoneVariant2.GRANITE.getMetadata()), new ItemStack(Blocks.STONE, 1, StoneVariant2.DIORITE.getMetadata()), Items.QUARTZ);
      registry.addShapelessRecipe(new ItemStack(Blocks.STONE, 2, StoneVariant2.ANDESITE.getMetadata()), new ItemStack(Blocks.STONE, 1, StoneVariant2.DIORITE.getMetadata()), Blocks.COBBLESTONE);
      registry.addShapedRecipe(new ItemStack(Blocks.STONE, 4, StoneVariant2.DIORITE_SMOOTH.getMetadata()), "SS", "SS", Character.valueOf('S'), new ItemStack(Blocks.STONE, 1, StoneVariant2.DIORITE.getMetadata()));
      registry.addShapedRecipe(new ItemStack(Blocks.STONE, 4, StoneVariant2.GRANITE_SMOOTH.getMetadata()), "SS", "SS", Character.valueOf('S'), new ItemStack(Blocks.STONE, 1, StoneVariant2.GRANITE.getMetadata()));
      registry.addShapedRecipe(new ItemStack(Blocks.STONE, 4, StoneVariant2.ANDESITE_SMOOTH.getMetadata()), "SS", "SS", Character.valueOf('S'), new ItemStack(Blocks.STONE, 1, StoneVariant2.ANDESITE.getMetadata()));
      registry.addShapedRecipe(new ItemStack(Blocks.DIRT, 4, DirtVariant.COARSE_DIRT.getMeta()), "DG", "GD", Character.valueOf('D'), new ItemStack(Blocks.DIRT, 1, DirtVariant.DIRT.getMeta()), Character.valueOf('G'), Blocks.GRAVEL);
      registry.addShapedRecipe(new ItemStack(Blocks.PRISMARINE, 1, ProfileLookup.ROUGH.getMeta()), "SS", "SS", Character.valueOf('S'), Items.PRISMARINE_SHARD);
      registry.addShapedRecipe(new ItemStack(Blocks.PRISMARINE, 1, ProfileLookup.BRICKS.getMeta()), "SSS", "SSS", "SSS", Character.valueOf('S'), Items.PRISMARINE_SHARD);
      registry.addShapedRecipe(new ItemStack(Blocks.PRISMARINE, 1, ProfileLookup.DARK.getMeta()), "SSS", "SIS", "SSS", Character.valueOf('S'), Items.PRISMARINE_SHARD, Character.valueOf('I'), new ItemStack(Items.DYE, 1, DyeColor.BLACK.getDyeDamage()));
      registry.addShapedRecipe(new ItemStack(Blocks.SEA_LANTERN, 1), "SCS", "CCC", "SCS", Character.valueOf('S'), Items.PRISMARINE_SHARD, Character.valueOf('C'), Items.PRISMARINE_CRYSTALS);
   }
}
