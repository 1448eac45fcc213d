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
        new RecipeRegistry().addRecipes(this);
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
        this.addShapedRecipe(new ItemStack(Items.paper, 3), new Object[] { strings[3], '#', Items.reeds });
        this.addShapelessRecipe(new ItemStack(Items.book, 1), new Object[] { Items.paper, Items.paper, Items.paper, Items.leather });
        this.addShapelessRecipe(new ItemStack(Items.writableBook, 1), new Object[] { Items.book, new ItemStack(Items.dye, 1, DyeColor.BLACK.getMetadata()), Items.feather });
        this.addShapedRecipe(new ItemStack(Blocks.oakFence, 3), new Object[] { strings[55], strings[28], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.birchFence, 3), new Object[] { strings[28], strings[28], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.spruceFence, 3), new Object[] { strings[28], strings[28], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.jungleFence, 3), new Object[] { strings[28], strings[28], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.acaciaFence, 3), new Object[] { strings[28], strings[28], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, 4 + Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.darkOakFence, 3), new Object[] { strings[28], strings[28], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, 4 + Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.cobblestoneWall, 6, StoneBrickType.NORMAL.getMetadata()), new Object[] { strings[45], strings[45], '#', Blocks.cobblestone });
        this.addShapedRecipe(new ItemStack(Blocks.cobblestoneWall, 6, StoneBrickType.MOSSY.getMetadata()), new Object[] { strings[45], strings[45], '#', Blocks.mossyCobblestone });
        this.addShapedRecipe(new ItemStack(Blocks.netherBrickFence, 6), new Object[] { strings[45], strings[45], '#', Blocks.netherBrick });
        this.addShapedRecipe(new ItemStack(Blocks.oakFenceGate, 1), new Object[] { strings[35], strings[9], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.birchFenceGate, 1), new Object[] { strings[9], strings[9], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.spruceFenceGate, 1), new Object[] { strings[9], strings[9], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.jungleFenceGate, 1), new Object[] { strings[9], strings[9], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.acaciaFenceGate, 1), new Object[] { strings[9], strings[9], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, 4 + Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.darkOakFenceGate, 1), new Object[] { strings[9], strings[9], '#', Items.stick, 'W', new ItemStack(Blocks.planks, 1, 4 + Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.jukebox, 1), new Object[] { strings[45], strings[11], strings[45], '#', Blocks.planks, 'X', Items.diamond });
        this.addShapedRecipe(new ItemStack(Items.lead, 2), new Object[] { strings[10], strings[50], strings[18], '~', Items.string, 'O', Items.slimeBall });
        this.addShapedRecipe(new ItemStack(Blocks.noteBlock, 1), new Object[] { strings[45], strings[39], strings[45], '#', Blocks.planks, 'X', Items.redstone });
        this.addShapedRecipe(new ItemStack(Blocks.bookshelf, 1), new Object[] { strings[45], strings[30], strings[45], '#', Blocks.planks, 'X', Items.book });
        this.addShapedRecipe(new ItemStack(Blocks.snow, 1), new Object[] { strings[42], strings[57], '#', Items.snowball });
        this.addShapedRecipe(new ItemStack(Blocks.snowLayer, 6), new Object[] { strings[45], '#', Blocks.snow });
        this.addShapedRecipe(new ItemStack(Blocks.clay, 1), new Object[] { strings[57], strings[57], '#', Items.clayBall });
        this.addShapedRecipe(new ItemStack(Blocks.brickBlock, 1), new Object[] { strings[57], strings[57], '#', Items.brick });
        this.addShapedRecipe(new ItemStack(Blocks.glowstone, 1), new Object[] { strings[57], strings[57], '#', Items.glowstoneDust });
        this.addShapedRecipe(new ItemStack(Blocks.quartzBlock, 1), new Object[] { strings[57], strings[57], '#', Items.quartz });
        this.addShapedRecipe(new ItemStack(Blocks.wool, 1), new Object[] { strings[57], strings[57], '#', Items.string });
        this.addShapedRecipe(new ItemStack(Blocks.tnt, 1), new Object[] { strings[19], strings[39], strings[25], 'X', Items.gunpowder, '#', Blocks.sand });
        this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, StoneTypes.COBBLESTONE.getMetadata()), new Object[] { strings[45], '#', Blocks.cobblestone });
        this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, StoneTypes.STONE.getMetadata()), new Object[] { strings[45], '#', new ItemStack(Blocks.stone, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, StoneTypes.SAND.getMetadata()), new Object[] { strings[45], '#', Blocks.sandstone });
        this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, StoneTypes.BRICK.getMetadata()), new Object[] { strings[45], '#', Blocks.brickBlock });
        this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, StoneTypes.SMOOTHBRICK.getMetadata()), new Object[] { strings[45], '#', Blocks.stoneBrick });
        this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, StoneTypes.NETHERBRICK.getMetadata()), new Object[] { strings[45], '#', Blocks.netherBrick });
        this.addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, StoneTypes.QUARTZ.getMetadata()), new Object[] { strings[45], '#', Blocks.quartzBlock });
        this.addShapedRecipe(new ItemStack(Blocks.stoneSlab2, 6, SandstoneType.RED_SANDSTONE.getMetadata()), new Object[] { strings[45], '#', Blocks.redSandstone });
        this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, 0), new Object[] { strings[45], '#', new ItemStack(Blocks.planks, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, Strings2.BIRCH.getMetadata()), new Object[] { strings[45], '#', new ItemStack(Blocks.planks, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, Strings2.SPRUCE.getMetadata()), new Object[] { strings[45], '#', new ItemStack(Blocks.planks, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, Strings2.JUNGLE.getMetadata()), new Object[] { strings[45], '#', new ItemStack(Blocks.planks, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, 4 + Strings2.ACACIA.getMetadata() - 4), new Object[] { strings[45], '#', new ItemStack(Blocks.planks, 1, 4 + Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, 4 + Strings2.DARK_OAK.getMetadata() - 4), new Object[] { strings[45], '#', new ItemStack(Blocks.planks, 1, 4 + Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.ladder, 3), new Object[] { strings[48], strings[45], strings[31], '#', Items.stick });
        this.addShapedRecipe(new ItemStack(Items.oakDoor, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.planks, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.spruceDoor, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.planks, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.birchDoor, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.planks, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.jungleDoor, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.planks, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.acaciaDoor, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.planks, 1, Strings2.ACACIA.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.darkOakDoor, 3), new Object[] { strings[57], strings[57], strings[57], '#', new ItemStack(Blocks.planks, 1, Strings2.DARK_OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.trapdoor, 2), new Object[] { strings[45], strings[45], '#', Blocks.planks });
        this.addShapedRecipe(new ItemStack(Items.ironDoor, 3), new Object[] { strings[57], strings[57], strings[57], '#', Items.ironIngot });
        this.addShapedRecipe(new ItemStack(Blocks.ironTrapdoor, 1), new Object[] { strings[57], strings[57], '#', Items.ironIngot });
        this.addShapedRecipe(new ItemStack(Items.sign, 3), new Object[] { strings[45], strings[45], strings[44], '#', Blocks.planks, 'X', Items.stick });
        this.addShapedRecipe(new ItemStack(Items.cake, 1), new Object[] { strings[14], strings[26], strings[0], 'A', Items.milkBucket, 'B', Items.sugar, 'C', Items.wheat, 'E', Items.egg });
        this.addShapedRecipe(new ItemStack(Items.sugar, 1), new Object[] { "", '#', Items.reeds });
        this.addShapedRecipe(new ItemStack(Blocks.planks, 4, Strings2.OAK.getMetadata()), new Object[] { "", '#', new ItemStack(Blocks.log, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.planks, 4, Strings2.SPRUCE.getMetadata()), new Object[] { "", '#', new ItemStack(Blocks.log, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.planks, 4, Strings2.BIRCH.getMetadata()), new Object[] { "", '#', new ItemStack(Blocks.log, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.planks, 4, Strings2.JUNGLE.getMetadata()), new Object[] { "", '#', new ItemStack(Blocks.log, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.planks, 4, 4 + Strings2.ACACIA.getMetadata() - 4), new Object[] { "", '#', new ItemStack(Blocks.log2, 1, Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.planks, 4, 4 + Strings2.DARK_OAK.getMetadata() - 4), new Object[] { "", '#', new ItemStack(Blocks.log2, 1, Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Items.stick, 4), new Object[] { "", "", '#', Blocks.planks });
        this.addShapedRecipe(new ItemStack(Blocks.torch, 4), new Object[] { "", "", 'X', Items.coal, '#', Items.stick });
        this.addShapedRecipe(new ItemStack(Blocks.torch, 4), new Object[] { "", "", 'X', new ItemStack(Items.coal, 1, 1), '#', Items.stick });
        this.addShapedRecipe(new ItemStack(Items.bowl, 4), new Object[] { strings[31], strings[38], '#', Blocks.planks });
        this.addShapedRecipe(new ItemStack(Items.glassBottle, 3), new Object[] { strings[31], strings[37], '#', Blocks.glass });
        this.addShapedRecipe(new ItemStack(Blocks.rail, 16), new Object[] { strings[40], strings[25], strings[23], 'X', Items.ironIngot, '#', Items.stick });
        this.addShapedRecipe(new ItemStack(Blocks.goldenRail, 6), new Object[] { strings[23], strings[25], strings[2], 'X', Items.goldIngot, 'R', Items.redstone, '#', Items.stick });
        this.addShapedRecipe(new ItemStack(Blocks.activatorRail, 6), new Object[] { strings[54], strings[25], strings[29], 'X', Items.ironIngot, '#', Blocks.redstoneTorch, 'S', Items.stick });
        this.addShapedRecipe(new ItemStack(Blocks.detectorRail, 6), new Object[] { strings[23], strings[25], strings[47], 'X', Items.ironIngot, 'R', Items.redstone, '#', Blocks.stonePressurePlate });
        this.addShapedRecipe(new ItemStack(Items.minecart, 1), new Object[] { strings[31], strings[45], '#', Items.ironIngot });
        this.addShapedRecipe(new ItemStack(Items.cauldron, 1), new Object[] { strings[31], strings[31], strings[45], '#', Items.ironIngot });
        this.addShapedRecipe(new ItemStack(Items.brewingStand, 1), new Object[] { strings[56], strings[45], '#', Blocks.cobblestone, 'B', Items.blazeRod });
        this.addShapedRecipe(new ItemStack(Blocks.litPumpkin, 1), new Object[] { "", "", 'A', Blocks.pumpkin, 'B', Blocks.torch });
        this.addShapedRecipe(new ItemStack(Items.chestMinecart, 1), new Object[] { "", "", 'A', Blocks.chest, 'B', Items.minecart });
        this.addShapedRecipe(new ItemStack(Items.furnaceMinecart, 1), new Object[] { "", "", 'A', Blocks.furnace, 'B', Items.minecart });
        this.addShapedRecipe(new ItemStack(Items.tntMinecart, 1), new Object[] { "", "", 'A', Blocks.tnt, 'B', Items.minecart });
        this.addShapedRecipe(new ItemStack(Items.hopperMinecart, 1), new Object[] { "", "", 'A', Blocks.hopper, 'B', Items.minecart });
        this.addShapedRecipe(new ItemStack(Items.boat, 1), new Object[] { strings[31], strings[45], '#', Blocks.planks });
        this.addShapedRecipe(new ItemStack(Items.bucket, 1), new Object[] { strings[31], strings[37], '#', Items.ironIngot });
        this.addShapedRecipe(new ItemStack(Items.flowerPot, 1), new Object[] { strings[31], strings[37], '#', Items.brick });
        this.addShapelessRecipe(new ItemStack(Items.flintAndSteel, 1), new Object[] { new ItemStack(Items.ironIngot, 1), new ItemStack(Items.flint, 1) });
        this.addShapedRecipe(new ItemStack(Items.bread, 1), new Object[] { strings[45], '#', Items.wheat });
        this.addShapedRecipe(new ItemStack(Blocks.oakStairs, 4), new Object[] { strings[58], strings[36], strings[45], '#', new ItemStack(Blocks.planks, 1, Strings2.OAK.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.birchStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.planks, 1, Strings2.BIRCH.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.spruceStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.planks, 1, Strings2.SPRUCE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.jungleStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.planks, 1, Strings2.JUNGLE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.acaciaStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.planks, 1, 4 + Strings2.ACACIA.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Blocks.darkOakStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', new ItemStack(Blocks.planks, 1, 4 + Strings2.DARK_OAK.getMetadata() - 4) });
        this.addShapedRecipe(new ItemStack(Items.fishingRod, 1), new Object[] { strings[32], strings[21], strings[16], '#', Items.stick, 'X', Items.string });
        this.addShapedRecipe(new ItemStack(Items.carrotOnAStick, 1), new Object[] { strings[43], strings[8], '#', Items.fishingRod, 'X', Items.carrot });
        this.addShapedRecipe(new ItemStack(Blocks.stoneStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.cobblestone });
        this.addShapedRecipe(new ItemStack(Blocks.brickStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.brickBlock });
        this.addShapedRecipe(new ItemStack(Blocks.stoneBrickStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.stoneBrick });
        this.addShapedRecipe(new ItemStack(Blocks.netherBrickStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.netherBrick });
        this.addShapedRecipe(new ItemStack(Blocks.sandstoneStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.sandstone });
        this.addShapedRecipe(new ItemStack(Blocks.redSandstoneStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.redSandstone });
        this.addShapedRecipe(new ItemStack(Blocks.quartzStairs, 4), new Object[] { strings[46], strings[12], strings[45], '#', Blocks.quartzBlock });
        this.addShapedRecipe(new ItemStack(Items.painting, 1), new Object[] { strings[45], strings[39], strings[45], '#', Items.stick, 'X', Blocks.wool });
        this.addShapedRecipe(new ItemStack(Items.itemFrame, 1), new Object[] { strings[45], strings[39], strings[45], '#', Items.stick, 'X', Items.leather });
        this.addShapedRecipe(new ItemStack(Items.goldenApple, 1, 0), new Object[] { strings[45], strings[39], strings[45], '#', Items.goldIngot, 'X', Items.apple });
        this.addShapedRecipe(new ItemStack(Items.goldenApple, 1, 1), new Object[] { strings[45], strings[39], strings[45], '#', Blocks.goldBlock, 'X', Items.apple });
        this.addShapedRecipe(new ItemStack(Items.goldenCarrot, 1, 0), new Object[] { strings[45], strings[39], strings[45], '#', Items.goldNugget, 'X', Items.carrot });
        this.addShapedRecipe(new ItemStack(Items.speckledMelon, 1), new Object[] { strings[45], strings[39], strings[45], '#', Items.goldNugget, 'X', Items.melon });
        this.addShapedRecipe(new ItemStack(Blocks.lever, 1), new Object[] { "", "", '#', Blocks.cobblestone, 'X', Items.stick });
        this.addShapedRecipe(new ItemStack(Blocks.tripwireHook, 2), new Object[] { "", "", "", '#', Blocks.planks, 'S', Items.stick, 'I', Items.ironIngot });
        this.addShapedRecipe(new ItemStack(Blocks.redstoneTorch, 1), new Object[] { "", "", '#', Items.stick, 'X', Items.redstone });
        this.addShapedRecipe(new ItemStack(Items.repeater, 1), new Object[] { strings[39], strings[17], '#', Blocks.redstoneTorch, 'X', Items.redstone, 'I', new ItemStack(Blocks.stone, 1, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.comparator, 1), new Object[] { strings[37], strings[39], strings[6], '#', Blocks.redstoneTorch, 'X', Items.quartz, 'I', new ItemStack(Blocks.stone, 1, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Items.clock, 1), new Object[] { strings[37], strings[39], strings[37], '#', Items.goldIngot, 'X', Items.redstone });
        this.addShapedRecipe(new ItemStack(Items.compass, 1), new Object[] { strings[37], strings[39], strings[37], '#', Items.ironIngot, 'X', Items.redstone });
        this.addShapedRecipe(new ItemStack(Items.map, 1), new Object[] { strings[45], strings[39], strings[45], '#', Items.paper, 'X', Items.compass });
        this.addShapedRecipe(new ItemStack(Blocks.stoneButton, 1), new Object[] { "", '#', new ItemStack(Blocks.stone, 1, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.woodenButton, 1), new Object[] { "", '#', Blocks.planks });
        this.addShapedRecipe(new ItemStack(Blocks.stonePressurePlate, 1), new Object[] { strings[57], '#', new ItemStack(Blocks.stone, 1, StoneVariant2.STONE.getMetadata()) });
        this.addShapedRecipe(new ItemStack(Blocks.woodenPressurePlate, 1), new Object[] { strings[57], '#', Blocks.planks });
        this.addShapedRecipe(new ItemStack(Blocks.heavyWeightedPressurePlate, 1), new Object[] { strings[57], '#', Items.ironIngot });
        this.addShapedRecipe(new ItemStack(Blocks.lightWeightedPressurePlate, 1), new Object[] { strings[57], '#', Items.goldIngot });
        this.addShapedRecipe(new ItemStack(Blocks.dispenser, 1), new Object[] { strings[45], strings[39], strings[4], '#', Blocks.cobblestone, 'X', Items.bow, 'R', Items.redstone });
        this.addShapedRecipe(new ItemStack(Blocks.dropper, 1), new Object[] { strings[45], strings[31], strings[59], '#', Blocks.cobblestone, 'R', Items.redstone });
        this.addShapedRecipe(new ItemStack(Blocks.piston, 1), new Object[] { strings[1], strings[39], strings[59], '#', Blocks.cobblestone, 'X', Items.ironIngot, 'R', Items.redstone, 'T', Blocks.planks });
        this.addShapedRecipe(new ItemStack(Blocks.stickyPiston, 1), new Object[] { "", "", 'S', Items.slimeBall, 'P', Blocks.piston });
        this.addShapedRecipe(new ItemStack(Items.bed, 1), new Object[] { strings[45], strings[22], '#', Blocks.wool, 'X', Blocks.planks });
        this.addShapedRecipe(new ItemStack(Blocks.enchantingTable, 1), new Object[] { strings[51], strings[53], strings[45], '#', Blocks.obsidian, 'B', Items.book, 'D', Items.diamond });
        this.addShapedRecipe(new ItemStack(Blocks.anvil, 1), new Object[] { strings[6], strings[49], strings[41], 'I', Blocks.ironBlock, 'i', Items.ironIngot });
        this.addShapedRecipe(new ItemStack(Items.leather), new Object[] { strings[57], strings[57], '#', Items.rabbitHide });
        this.addShapelessRecipe(new ItemStack(Items.enderEye, 1), new Object[] { Items.enderPearl, Items.blazePowder });
        this.addShapelessRecipe(new ItemStack(Items.fireCharge, 3), new Object[] { Items.gunpowder, Items.blazePowder, Items.coal });
        this.addShapelessRecipe(new ItemStack(Items.fireCharge, 3), new Object[] { Items.gunpowder, Items.blazePowder, new ItemStack(Items.coal, 1, 1) });
        this.addShapedRecipe(new ItemStack(Blocks.daylightDetector), new Object[] { strings[13], strings[15], strings[33], 'G', Blocks.glass, 'Q', Items.quartz, 'W', Blocks.woodenSlab });
        this.addShapedRecipe(new ItemStack(Blocks.hopper), new Object[] { strings[34], strings[52], strings[24], 'I', Items.ironIngot, 'C', Blocks.chest });
        this.addShapedRecipe(new ItemStack(Items.armorStand, 1), new Object[] { strings[20], strings[5], strings[7], '/', Items.stick, '_', new ItemStack(Blocks.stoneSlab, 1, StoneTypes.STONE.getMetadata()) });
        Collections.sort(this.recipes, new AsgOrderComparator(this));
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
