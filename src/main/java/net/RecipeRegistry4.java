package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RecipeRegistry4 {
    private static final RecipeRegistry4 instance;
    private final List<ActionSet> recipes;
    private static final String[] strings;

    public static RecipeRegistry4 getInstance() {
        return instance;
    }

    private RecipeRegistry4() {
        this.recipes = Lists.newArrayList();
        new RecipeSet().register(this);
        new RecipeGroup().addRecipes(this);
        new MiscRecipes().register(this);
        new RecipeRegistry().registerRecipes(this);
        new RecipeRegistry2().registerRecipes(this);
        new ShapedRecipeMatrix().buildShapedRecipes(this);
        new RecipeRegistry3().registerRecipes(this);
        this.recipes.add(new RecipeArmorDye());
        this.recipes.add(new BannerRecipes());
        this.recipes.add(new BookRecipes());
        this.recipes.add(new SlotRecipe());
        this.recipes.add(new ToolRecipes());
        this.recipes.add(new StackPairChecker());
        new TooltipRegistrar().addDescriptions(this);
        this.addShapedRecipe(new ItemStack(Items.PAPER, 3), new Object[] { strings[3], '#', Items.REEDS });
        this.addShapelessRecipe(new ItemStack(Items.BOOK, 1), new Object[] { Items.PAPER, Items.PAPER, Items.PAPER, Items.LEATHER });
        this.addShapelessRecipe(new ItemStack(Items.WRITABLE_BOOK, 1), new Object[] { Items.BOOK, new ItemStack(Items.DYE, 1, DyeColor.BLACK.getMetadata()), Items.FEATHER });
        this.addShapedRecipe(new ItemStack(Blocks.OAK_FENCE, 3), new Object[] { strings[55], strings[28], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.BIRCH_FENCE, 3), new Object[] { strings[28], strings[28], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.SPRUCE_FENCE, 3), new Object[] { strings[28], strings[28], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.JUNGLE_FENCE, 3), new Object[] { strings[28], strings[28], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.ACACIA_FENCE, 3), new Object[] { strings[28], strings[28], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, 4 + Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.DARK_OAK_FENCE, 3), new Object[] { strings[28], strings[28], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, 4 + Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.COBBLESTONE_WALL, 6, WallVariant.NORMAL.getMeta()), new Object[] { strings[45], strings[45], '#', Blocks.COBBLESTONE });
        this.addShapedRecipe(new ItemStack(Blocks.COBBLESTONE_WALL, 6, WallVariant.MOSSY.getMeta()), new Object[] { strings[45], strings[45], '#', Blocks.MOSSY_COBBLESTONE });
        this.addShapedRecipe(new ItemStack(Blocks.NETHER_BRICK_FENCE, 6), new Object[] { strings[45], strings[45], '#', Blocks.NETHER_BRICK });
        this.addShapedRecipe(new ItemStack(Blocks.OAK_FENCE_GATE, 1), new Object[] { strings[35], strings[9], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.BIRCH_FENCE_GATE, 1), new Object[] { strings[9], strings[9], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.SPRUCE_FENCE_GATE, 1), new Object[] { strings[9], strings[9], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.JUNGLE_FENCE_GATE, 1), new Object[] { strings[9], strings[9], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.ACACIA_FENCE_GATE, 1), new Object[] { strings[9], strings[9], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, 4 + Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.DARK_OAK_FENCE_GATE, 1), new Object[] { strings[9], strings[9], '#', Items.STICK, 'W', new ItemStack(Blocks.PLANKS, 1, 4 + Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.JUKEBOX, 1), new Object[] { strings[45], strings[11], strings[45], '#', Blocks.PLANKS, 'X', Items.DIAMOND });
        this.addShapedRecipe(new ItemStack(Items.LEAD, 2), new Object[] { strings[10], strings[50], strings[18], '~', Items.STRING, 'O', Items.SLIME_BALL });
        this.addShapedRecipe(new ItemStack(Blocks.NOTEBLOCK, 1), new Object[] { strings[45], strings[39], strings[45], '#', Blocks.PLANKS, 'X', Items.REDSTONE });
        this.addShapedRecipe(new ItemStack(Blocks.BOOKSHELF, 1), new Object[] { strings[45], strings[30], strings[45], '#', Blocks.PLANKS, 'X', Items.BOOK });
        this.addShapedRecipe(new ItemStack(Blocks.SNOW, 1), new Object[] { strings[42], strings[57], '#', Items.SNOWBALL });
        this.addShapedRecipe(new ItemStack(Blocks.SNOW_LAYER, 6), new Object[] { strings[45], '#', Blocks.SNOW });
        this.addShapedRecipe(new ItemStack(Blocks.CLAY, 1), new Object[] { strings[57], strings[57], '#', Items.CLAY_BALL });
        this.addShapedRecipe(new ItemStack(Blocks.BRICK_BLOCK, 1), new Object[] { strings[57], strings[57], '#', Items.BRICK });
        this.addShapedRecipe(new ItemStack(Blocks.GLOWSTONE, 1), new Object[] { strings[57], strings[57], '#', Items.GLOWSTONE_DUST });
        this.addShapedRecipe(new ItemStack(Blocks.QUARTZ_BLOCK, 1), new Object[] { strings[57], strings[57], '#', Items.QUARTZ });
        this.addShapedRecipe(new ItemStack(Blocks.WOOL, 1), new Object[] { strings[57], strings[57], '#', Items.STRING });
        this.addShapedRecipe(new ItemStack(Blocks.TNT, 1), new Object[] { strings[19], strings[39], strings[25], 'X', Items.GUNPOWDER, '#', Blocks.SAND });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, StoneType.COBBLESTONE.getMeta()), new Object[] { strings[45], '#', Blocks.COBBLESTONE });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, StoneType.STONE.getMeta()), new Object[] { strings[45], '#', new ItemStack(Blocks.STONE, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, StoneType.SAND.getMeta()), new Object[] { strings[45], '#', Blocks.SANDSTONE });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, StoneType.BRICK.getMeta()), new Object[] { strings[45], '#', Blocks.BRICK_BLOCK });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, StoneType.SMOOTHBRICK.getMeta()), new Object[] { strings[45], '#', Blocks.STONEBRICK });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, StoneType.NETHERBRICK.getMeta()), new Object[] { strings[45], '#', Blocks.NETHER_BRICK });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB, 6, StoneType.QUARTZ.getMeta()), new Object[] { strings[45], '#', Blocks.QUARTZ_BLOCK });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_SLAB2, 6, SlabVariant.RED_SANDSTONE.getMetadata()), new Object[] { strings[45], '#', Blocks.RED_SANDSTONE });
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, 0), new Object[] { strings[45], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, Strings2.BIRCH.getMetadata()), new Object[] { strings[45], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, Strings2.SPRUCE.getMetadata()), new Object[] { strings[45], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, Strings2.JUNGLE.getMetadata()), new Object[] { strings[45], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, 4 + Strings2.ACACIA.getMetadata() - 4), new Object[] { strings[45], '#', new ItemStack(Blocks.PLANKS, 1, 4 + Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_SLAB, 6, 4 + Strings2.DARK_OAK.getMetadata() - 4), new Object[] { strings[45], '#', new ItemStack(Blocks.PLANKS, 1, 4 + Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.LADDER, 3), new Object[] { strings[48], strings[45], strings[31], '#', Items.STICK });
        this.addShapedRecipe(new ItemStack(Items.OAK_DOOR, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.SPRUCE_DOOR, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.BIRCH_DOOR, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.JUNGLE_DOOR, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.ACACIA_DOOR, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.ACACIA.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.DARK_OAK_DOOR, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.DARK_OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.TRAPDOOR, 2), new Object[] { strings[45], strings[45], '#', Blocks.PLANKS });
        this.addShapedRecipe(new ItemStack(Items.IRON_DOOR, 3), new Object[] { strings[57], strings[57], strings[57], '#', Items.IRON_INGOT });
        this.addShapedRecipe(new ItemStack(Blocks.IRON_TRAPDOOR, 1), new Object[] { strings[57], strings[57], '#', Items.IRON_INGOT });
        this.addShapedRecipe(new ItemStack(Items.SIGN, 3), new Object[] { strings[45], strings[45], strings[44], '#', Blocks.PLANKS, 'X', Items.STICK });
        this.addShapedRecipe(new ItemStack(Items.CAKE, 1), new Object[] { strings[14], strings[26], strings[0], 'A', Items.MILK_BUCKET, 'B', Items.SUGAR, 'C', Items.WHEAT, 'E', Items.EGG });
        this.addShapedRecipe(new ItemStack(Items.SUGAR, 1), new Object[] { "", '#', Items.REEDS });
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, Strings2.OAK.getMetadata()), new Object[] { "", '#', new ItemStack(Blocks.LOG, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, Strings2.SPRUCE.getMetadata()), new Object[] { "", '#', new ItemStack(Blocks.LOG, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, Strings2.BIRCH.getMetadata()), new Object[] { "", '#', new ItemStack(Blocks.LOG, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, Strings2.JUNGLE.getMetadata()), new Object[] { "", '#', new ItemStack(Blocks.LOG, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, 4 + Strings2.ACACIA.getMetadata() - 4), new Object[] { "", '#', new ItemStack(Blocks.LOG2, 1, Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.PLANKS, 4, 4 + Strings2.DARK_OAK.getMetadata() - 4), new Object[] { "", '#', new ItemStack(Blocks.LOG2, 1, Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Items.STICK, 4), new Object[] { "", "", '#', Blocks.PLANKS });
        this.addShapedRecipe(new ItemStack(Blocks.TORCH, 4), new Object[] { "", "", 'X', Items.COAL, '#', Items.STICK });
        this.addShapedRecipe(new ItemStack(Blocks.TORCH, 4), new Object[] { "", "", 'X', new ItemStack(Items.COAL, 1, 1), '#', Items.STICK });
        this.addShapedRecipe(new ItemStack(Items.BOWL, 4), new Object[] { strings[31], strings[38], '#', Blocks.PLANKS });
        this.addShapedRecipe(new ItemStack(Items.GLASS_BOTTLE, 3), new Object[] { strings[31], strings[37], '#', Blocks.GLASS });
        this.addShapedRecipe(new ItemStack(Blocks.RAIL, 16), new Object[] { strings[40], strings[25], strings[23], 'X', Items.IRON_INGOT, '#', Items.STICK });
        this.addShapedRecipe(new ItemStack(Blocks.GOLDEN_RAIL, 6), new Object[] { strings[23], strings[25], strings[2], 'X', Items.GOLD_INGOT, 'R', Items.REDSTONE, '#', Items.STICK });
        this.addShapedRecipe(new ItemStack(Blocks.ACTIVATOR_RAIL, 6), new Object[] { strings[54], strings[25], strings[29], 'X', Items.IRON_INGOT, '#', Blocks.REDSTONE_TORCH, 'S', Items.STICK });
        this.addShapedRecipe(new ItemStack(Blocks.DETECTOR_RAIL, 6), new Object[] { strings[23], strings[25], strings[47], 'X', Items.IRON_INGOT, 'R', Items.REDSTONE, '#', Blocks.STONE_PRESSURE_PLATE });
        this.addShapedRecipe(new ItemStack(Items.MINECART, 1), new Object[] { strings[31], strings[45], '#', Items.IRON_INGOT });
        this.addShapedRecipe(new ItemStack(Items.CAULDRON, 1), new Object[] { strings[31], strings[31], strings[45], '#', Items.IRON_INGOT });
        this.addShapedRecipe(new ItemStack(Items.BREWING_STAND, 1), new Object[] { strings[56], strings[45], '#', Blocks.COBBLESTONE, 'B', Items.BLAZE_ROD });
        this.addShapedRecipe(new ItemStack(Blocks.LIT_PUMPKIN, 1), new Object[] { "", "", 'A', Blocks.PUMPKIN, 'B', Blocks.TORCH });
        this.addShapedRecipe(new ItemStack(Items.CHEST_MINECART, 1), new Object[] { "", "", 'A', Blocks.CHEST, 'B', Items.MINECART });
        this.addShapedRecipe(new ItemStack(Items.FURNACE_MINECART, 1), new Object[] { "", "", 'A', Blocks.FURNACE, 'B', Items.MINECART });
        this.addShapedRecipe(new ItemStack(Items.TNT_MINECART, 1), new Object[] { "", "", 'A', Blocks.TNT, 'B', Items.MINECART });
        this.addShapedRecipe(new ItemStack(Items.HOPPER_MINECART, 1), new Object[] { "", "", 'A', Blocks.HOPPER, 'B', Items.MINECART });
        this.addShapedRecipe(new ItemStack(Items.BOAT, 1), new Object[] { strings[31], strings[45], '#', Blocks.PLANKS });
        this.addShapedRecipe(new ItemStack(Items.BUCKET, 1), new Object[] { strings[31], strings[37], '#', Items.IRON_INGOT });
        this.addShapedRecipe(new ItemStack(Items.FLOWER_POT, 1), new Object[] { strings[31], strings[37], '#', Items.BRICK });
        this.addShapelessRecipe(new ItemStack(Items.FLINT_AND_STEEL, 1), new Object[] { new ItemStack(Items.IRON_INGOT, 1), new ItemStack(Items.FLINT, 1) });
        this.addShapedRecipe(new ItemStack(Items.BREAD, 1), new Object[] { strings[45], '#', Items.WHEAT });
        this.addShapedRecipe(new ItemStack(Blocks.OAK_STAIRS, 4), new Object[] { strings[58], strings[36], strings[45], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.BIRCH_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.SPRUCE_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.JUNGLE_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.PLANKS, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.ACACIA_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.PLANKS, 1, 4 + Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.DARK_OAK_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.PLANKS, 1, 4 + Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Items.FISHING_ROD, 1), new Object[] { strings[32], strings[21], strings[16], '#', Items.STICK, 'X', Items.STRING });
        this.addShapedRecipe(new ItemStack(Items.CARROT_ON_A_STICK, 1), new Object[] { strings[43], strings[8], '#', Items.FISHING_ROD, 'X', Items.CARROT });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.COBBLESTONE });
        this.addShapedRecipe(new ItemStack(Blocks.BRICK_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.BRICK_BLOCK });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_BRICK_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.STONEBRICK });
        this.addShapedRecipe(new ItemStack(Blocks.NETHER_BRICK_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.NETHER_BRICK });
        this.addShapedRecipe(new ItemStack(Blocks.SANDSTONE_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.SANDSTONE });
        this.addShapedRecipe(new ItemStack(Blocks.RED_SANDSTONE_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.RED_SANDSTONE });
        this.addShapedRecipe(new ItemStack(Blocks.QUARTZ_STAIRS, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.QUARTZ_BLOCK });
        this.addShapedRecipe(new ItemStack(Items.PAINTING, 1), new Object[] { strings[45], strings[39], strings[45], '#', Items.STICK, 'X', Blocks.WOOL });
        this.addShapedRecipe(new ItemStack(Items.ITEM_FRAME, 1), new Object[] { strings[45], strings[39], strings[45], '#', Items.STICK, 'X', Items.LEATHER });
        this.addShapedRecipe(new ItemStack(Items.GOLDEN_APPLE, 1, 0), new Object[] { strings[45], strings[39], strings[45], '#', Items.GOLD_INGOT, 'X', Items.APPLE });
        this.addShapedRecipe(new ItemStack(Items.GOLDEN_APPLE, 1, 1), new Object[] { strings[45], strings[39], strings[45], '#', Blocks.GOLD_BLOCK, 'X', Items.APPLE });
        this.addShapedRecipe(new ItemStack(Items.GOLDEN_CARROT, 1, 0), new Object[] { strings[45], strings[39], strings[45], '#', Items.GOLD_NUGGET, 'X', Items.CARROT });
        this.addShapedRecipe(new ItemStack(Items.SPECKLED_MELON, 1), new Object[] { strings[45], strings[39], strings[45], '#', Items.GOLD_NUGGET, 'X', Items.MELON });
        this.addShapedRecipe(new ItemStack(Blocks.LEVER, 1), new Object[] { "", "", '#', Blocks.COBBLESTONE, 'X', Items.STICK });
        this.addShapedRecipe(new ItemStack(Blocks.TRIPWIRE_HOOK, 2), new Object[] { "", "", "", '#', Blocks.PLANKS, 'S', Items.STICK, 'I', Items.IRON_INGOT });
        this.addShapedRecipe(new ItemStack(Blocks.REDSTONE_TORCH, 1), new Object[] { "", "", '#', Items.STICK, 'X', Items.REDSTONE });
        this.addShapedRecipe(new ItemStack(Items.REPEATER, 1), new Object[] { strings[39], strings[17], '#', Blocks.REDSTONE_TORCH, 'X', Items.REDSTONE, 'I', new ItemStack(Blocks.STONE, 1, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.COMPARATOR, 1), new Object[] { strings[37], strings[39], strings[6], '#', Blocks.REDSTONE_TORCH, 'X', Items.QUARTZ, 'I', new ItemStack(Blocks.STONE, 1, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.CLOCK, 1), new Object[] { strings[37], strings[39], strings[37], '#', Items.GOLD_INGOT, 'X', Items.REDSTONE });
        this.addShapedRecipe(new ItemStack(Items.COMPASS, 1), new Object[] { strings[37], strings[39], strings[37], '#', Items.IRON_INGOT, 'X', Items.REDSTONE });
        this.addShapedRecipe(new ItemStack(Items.MAP, 1), new Object[] { strings[45], strings[39], strings[45], '#', Items.PAPER, 'X', Items.COMPASS });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_BUTTON, 1), new Object[] { "", '#', new ItemStack(Blocks.STONE, 1, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_BUTTON, 1), new Object[] { "", '#', Blocks.PLANKS });
        this.addShapedRecipe(new ItemStack(Blocks.STONE_PRESSURE_PLATE, 1), new Object[] { strings[57], '#', new ItemStack(Blocks.STONE, 1, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.WOODEN_PRESSURE_PLATE, 1), new Object[] { strings[57], '#', Blocks.PLANKS });
        this.addShapedRecipe(new ItemStack(Blocks.HEAVY_WEIGHTED_PRESSURE_PLATE, 1), new Object[] { strings[57], '#', Items.IRON_INGOT });
        this.addShapedRecipe(new ItemStack(Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE, 1), new Object[] { strings[57], '#', Items.GOLD_INGOT });
        this.addShapedRecipe(new ItemStack(Blocks.DISPENSER, 1), new Object[] { strings[45], strings[39], strings[4], '#', Blocks.COBBLESTONE, 'X', Items.BOW, 'R', Items.REDSTONE });
        this.addShapedRecipe(new ItemStack(Blocks.DROPPER, 1), new Object[] { strings[45], strings[31], strings[59], '#', Blocks.COBBLESTONE, 'R', Items.REDSTONE });
        this.addShapedRecipe(new ItemStack(Blocks.PISTON, 1), new Object[] { strings[1], strings[39], strings[59], '#', Blocks.COBBLESTONE, 'X', Items.IRON_INGOT, 'R', Items.REDSTONE, 'T', Blocks.PLANKS });
        this.addShapedRecipe(new ItemStack(Blocks.STICKY_PISTON, 1), new Object[] { "", "", 'S', Items.SLIME_BALL, 'P', Blocks.PISTON });
        this.addShapedRecipe(new ItemStack(Items.BED, 1), new Object[] { strings[45], strings[22], '#', Blocks.WOOL, 'X', Blocks.PLANKS });
        this.addShapedRecipe(new ItemStack(Blocks.ENCHANTING_TABLE, 1), new Object[] { strings[51], strings[53], strings[45], '#', Blocks.OBSIDIAN, 'B', Items.BOOK, 'D', Items.DIAMOND });
        this.addShapedRecipe(new ItemStack(Blocks.ANVIL, 1), new Object[] { strings[6], strings[49], strings[41], 'I', Blocks.IRON_BLOCK, 'i', Items.IRON_INGOT });
        this.addShapedRecipe(new ItemStack(Items.LEATHER), new Object[] { strings[57], strings[57], '#', Items.RABBIT_HIDE });
        this.addShapelessRecipe(new ItemStack(Items.ENDER_EYE, 1), new Object[] { Items.ENDER_PEARL, Items.BLAZE_POWDER });
        this.addShapelessRecipe(new ItemStack(Items.FIRE_CHARGE, 3), new Object[] { Items.GUNPOWDER, Items.BLAZE_POWDER, Items.COAL });
        this.addShapelessRecipe(new ItemStack(Items.FIRE_CHARGE, 3), new Object[] { Items.GUNPOWDER, Items.BLAZE_POWDER, new ItemStack(Items.COAL, 1, 1) });
        this.addShapedRecipe(new ItemStack(Blocks.DAYLIGHT_DETECTOR), new Object[] { strings[13], strings[15], strings[33], 'G', Blocks.GLASS, 'Q', Items.QUARTZ, 'W', Blocks.WOODEN_SLAB });
        this.addShapedRecipe(new ItemStack(Blocks.HOPPER), new Object[] { strings[34], strings[52], strings[24], 'I', Items.IRON_INGOT, 'C', Blocks.CHEST });
        this.addShapedRecipe(new ItemStack(Items.ARMOR_STAND, 1), new Object[] { strings[20], strings[5], strings[7], '/', Items.STICK, '_', new ItemStack(Blocks.STONE_SLAB, 1, StoneType.STONE.getMeta()) });
        Collections.sort(this.recipes, new ActionSetComparator(this));
    }

    /**
     * Adds a shaped recipe to the list of all recipes.
     */
    public CraftingRecipe addShapedRecipe(final ItemStack outputItem, final Object... params2) {
        String s = "";
        int i = 0;
        int j = 0;
        int k = 0;
        if (params2[i] instanceof String[]) {
            final String[] astring = (String[]) ((String[])params2[i++]);
            for (int l = 0; l < astring.length; ++l) {
                final String s2 = astring[l];
                ++k;
                j = s2.length();
                s = String.valueOf(s) + s2;
            }
        }
        else {
            while (params2[i] instanceof String) {
                final String s3 = (String) params2[i++];
                ++k;
                j = s3.length();
                s = String.valueOf(s) + s3;
            }
        }
        final Map map;
        Character character2;
        ItemStack itemstack;
        ItemStack[] aitemstack;
        for (map = Maps.newHashMap(); i < params2.length; i += 2) {
            final Character character = (Character) params2[i];
            itemstack = null;
            if (params2[i + 1] instanceof Item) {
                itemstack = new ItemStack((Item)params2[i + 1]);
            }
            else if (params2[i + 1] instanceof Block) {
                itemstack = new ItemStack((Block)params2[i + 1], 1, 32767);
            }
            else if (params2[i + 1] instanceof ItemStack) {
                itemstack = (ItemStack) params2[i + 1];
            }
            map.put(character, itemstack);
        }
        aitemstack = new ItemStack[j * k];
        for (int i2 = 0; i2 < j * k; ++i2) {
            character2 = s.charAt(i2);
            try {
                if (map.containsKey(character2)) {
                    aitemstack[i2] = ((ItemStack)map.get(character2)).copy();
                }
                else {
                    aitemstack[i2] = null;
                }
            }
            catch (IllegalArgumentException ex) {
                throw ex;
            }
        }
        final CraftingRecipe shapedrecipes = new CraftingRecipe(j, k, aitemstack, outputItem);
        this.recipes.add(shapedrecipes);
        return shapedrecipes;
    }

    /**
     * Adds a shapeless crafting recipe to the the game.
     */
    public void addShapelessRecipe(final ItemStack output, final Object... ingredients) {
        final List list = Lists.newArrayList();
        final int len = ingredients.length;
        for (int i2 = 0; i2 < len; ++i2) {
            final Object object = ingredients[i2];
            added: {
                try {
                    if (object instanceof ItemStack) {
                        list.add(((ItemStack)object).copy());
                        break added;
                    }
                }
                catch (IllegalArgumentException ex) {
                    throw ex;
                }
                try {
                    if (object instanceof Item) {
                        list.add(new ItemStack((Item)object));
                        break added;
                    }
                }
                catch (IllegalArgumentException ex) {
                    throw ex;
                }
                try {
                    if (object instanceof Block) {
                        list.add(new ItemStack((Block)object));
                        break added;
                    }
                }
                catch (IllegalArgumentException ex2) {
                    throw ex2;
                }
                throw new IllegalArgumentException(String.valueOf(net.RecipeRegistry4.strings[27]) + object.getClass().getName() + "");
            }
        }
        this.recipes.add(new FilterSet(output, list));
    }

    public void addRecipe(final ActionSet recipe) {
        this.recipes.add(recipe);
    }

    /**
     * Returns the result of the first recipe that matches the inventory, or null if none does.
     */
    public ItemStack findResult(final ItemInventory inventory, final World worldIn) {
        final int[] arry = CraftingRecipe.getIndices();
        for (final ActionSet irecipe : this.recipes) {
            check: {
                try {
                    if (arry != null && !irecipe.accepts(inventory, worldIn)) {
                        break check;
                    }
                }
                catch (IllegalArgumentException ex) {
                    throw ex;
                }
                try {
                    return irecipe.getFor(inventory);
                }
                catch (IllegalArgumentException ex) {
                    throw ex;
                }
            }
            if (arry != null) {
                continue;
            }
            break;
        }
        return null;
    }

    /**
     * Returns the items left after crafting; without a matching recipe these are the inventory's current stacks.
     */
    public ItemStack[] findRemainingItems(final ItemInventory inventory, final World worldIn) {
        final int[] arry = CraftingRecipe.getIndices();
        for (final ActionSet irecipe : this.recipes) {
            check: {
                try {
                    if (arry != null && !irecipe.accepts(inventory, worldIn)) {
                        break check;
                    }
                }
                catch (IllegalArgumentException ex) {
                    throw ex;
                }
                try {
                    return irecipe.getAllFor(inventory);
                }
                catch (IllegalArgumentException ex) {
                    throw ex;
                }
            }
            if (arry != null) {
                continue;
            }
            break;
        }
        final ItemStack[] itemstack = new ItemStack[inventory.getSize()];
        for (int i = 0; i < itemstack.length; ++i) {
            try {
                if (arry == null) {
                    break;
                }
                itemstack[i] = inventory.getStack(i);
            }
            catch (IllegalArgumentException ex) {
                throw ex;
            }
        }
        return itemstack;
    }

    public List<ActionSet> getRecipes() {
        return this.recipes;
    }

    // Decodes the string table, then creates the shared instance.
    static {
        final String[] decoded = new String[60];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0003';
        int position = -1;
        outer:
        while (true) {
            int key = 112;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int mask;
                    switch (k % 7) {
                        case 0:
                            mask = 92;
                            break;
                        case 1:
                            mask = 107;
                            break;
                        case 2:
                            mask = 115;
                            break;
                        case 3:
                            mask = 71;
                            break;
                        case 4:
                            mask = 103;
                            break;
                        case 5:
                            mask = 55;
                            break;
                        default:
                            mask = 14;
                            break;
                    }
                    chars[k] = (char) (chars[k] ^ (key ^ mask));
                }
                final String value = new String(chars).intern();
                if (stage == 0) {
                    decoded[count++] = value;
                    if ((position += chunkLength) < dataLength) {
                        chunkLength = data.charAt(position);
                    }
                    else {
                        strings = decoded;
                        instance = new RecipeRegistry4();
                        break outer;
                    }
                }
                else {
                    decoded[count++] = value;
                    if ((position += chunkLength) < dataLength) {
                        chunkLength = data.charAt(position);
                        continue outer;
                    }
                    data = "";
                    dataLength = "".length();
                    chunkLength = '\u0003';
                    position = -1;
                }
                key = 56;
                position++;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }
}
