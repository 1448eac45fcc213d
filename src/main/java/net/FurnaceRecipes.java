/*
 * Singleton table that maps smelting inputs to outputs, and outputs to experience. The constructor
 * registers the fixed recipes. The Block and Item overloads of addRecipe funnel into the ItemStack
 * one and use metadata 32767 as a wildcard. getResult and getExperience scan entries one by one
 * with matches instead of doing a hash lookup, so when several keys match, the first in HashMap
 * iteration order wins.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Map;

public class FurnaceRecipes {
	private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();

	private Map<ItemStack, ItemStack> recipes = Maps.newHashMap();
	private Map<ItemStack, Float> experiences = Maps.newHashMap();

	public static FurnaceRecipes getInstance() {
		return INSTANCE;
	}

	private FurnaceRecipes() {
		addRecipe(Blocks.IRON_ORE, new ItemStack(Items.IRON_INGOT), .7f);
		addRecipe(Blocks.SAND, new ItemStack(Items.GLASS), 1.0f);
		addRecipe(Blocks.CLAY, new ItemStack(Items.BRICK), 1.0f);
		addRecipe(Blocks.CACTUS, new ItemStack(Items.DYE, 1, DyeColor.GREEN.getDyeDamage()), .1f);
		addRecipe(Items.PORKCHOP, new ItemStack(Items.COOKED_PORKCHOP), .35f);
		addRecipe(Items.BEEF, new ItemStack(Items.COOKED_BEEF), .35f);
		addRecipe(Items.CHICKEN, new ItemStack(Items.COOKED_CHICKEN), .35f);
		addRecipe(Items.POTATO, new ItemStack(Items.BAKED_POTATO), .35f);
		addRecipe(Blocks.COBBLESTONE, new ItemStack(Blocks.STONE), .1f);
		addRecipe(new ItemStack(Blocks.STONEBRICK, 1, StoneBrickBlock.DEFAULT_META), new ItemStack(Blocks.STONEBRICK, 1, StoneBrickBlock.CRACKED_META), .1f);
		addRecipe(Items.LOG, new ItemStack(Items.COAL, 1, 1), .3f);
		addRecipe(Blocks.QUARTZ_ORE, new ItemStack(Blocks.QUARTZ_BLOCK), .35f);
		addRecipe(Blocks.DOUBLE_PLANT, new ItemStack(Items.DYE, 1, DyeColor.GREEN.getDyeDamage()), .2f);
		addRecipe(Blocks.COAL_ORE, new ItemStack(Items.COAL, 1, 1), .15f);
		addRecipe(Blocks.COAL_BLOCK, new ItemStack(Items.COAL, 1, 1), .15f);
		addRecipe(Blocks.NETHER_BRICK, new ItemStack(Items.NETHERBRICK), 1.0f);
		addRecipe(Items.MUTTON, new ItemStack(Items.COOKED_MUTTON), .35f);
		addRecipe(Blocks.EMERALD_ORE, new ItemStack(Items.EMERALD), .1f);
		addRecipe(new ItemStack(Blocks.SPONGE, 1, 1), new ItemStack(Blocks.SPONGE, 1, 0), .15f);

		// Only cookable fish types get a recipe, and each keeps its metadata from raw to cooked.
		for (FishType color : FishType.values()) {
			if (color.isCookable()) {
				addRecipe(new ItemStack(Items.FISH, 1, color.getMetadata()), new ItemStack(Items.COOKED_FISH, 1, color.getMetadata()), .35f);
			}
		}

		addRecipe(Blocks.NETHERRACK, new ItemStack(Items.COAL), .1f);
		addRecipe(Blocks.SPONGE, new ItemStack(Items.SPONGE), .7f);
		addRecipe(Blocks.LAPIS_ORE, new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeDamage()), .2f);
	}

	public void addRecipe(Block block, ItemStack stack, float experience) {
		addRecipe(Item.fromBlock(block), stack, experience);
	}

	public void addRecipe(Item item, ItemStack stack, float experience) {
		// The key takes metadata 32767, which matches treats as any metadata of this item.
		addRecipe(new ItemStack(item, 1, 32767), stack, experience);
	}

	public void addRecipe(ItemStack input, ItemStack stack, float experience) {
		recipes.put(input, stack);
		// Experience is keyed by the output stack, so getExperience expects the smelted result,
		// not the input. Several recipes give coal with metadata 1 at different values (0.3,
		// 0.15), and the value returned is whichever matching entry is iterated first.
		experiences.put(stack, experience);
	}

	public ItemStack getResult(ItemStack stack) {
		for (Map.Entry<ItemStack, ItemStack> entry : recipes.entrySet()) {

			if (matches(stack, entry.getKey())) {
				return entry.getValue();
			}
		}

		// Returns null when no registered input matches.
		return null;
	}

	private boolean matches(ItemStack stack, ItemStack stack1) {
		// Here stack1 is the registered key. A key (LOG, 32767) matches a log of any metadata,
		// while a key (STONEBRICK, DEFAULT_META) matches only that metadata.
		return stack1.getItem() == stack.getItem() && (stack1.getMetadata() == 32767 || stack1.getMetadata() == stack.getMetadata());
	}

	public Map<ItemStack, ItemStack> getRecipeMap() {
		// Returns the live map, so a caller's changes alter later lookups.
		return recipes;
	}

	public float getExperience(ItemStack stack) {
		for (Map.Entry<ItemStack, Float> entry : experiences.entrySet()) {

			if (matches(stack, entry.getKey())) {
				return entry.getValue();
			}
		}

		// Returns 0 when no output matches.
		return 0f;
	}
}
