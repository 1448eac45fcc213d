package net;

public class RecipeLoader {
	private String[][] ingredientPatterns = {
			{
					"", "", ""
			}
	};
	private Object[][] ingredientKeys = {
			{
					Blocks.PLANKS, Blocks.COBBLESTONE, Items.IRON_INGOT, Items.BRICK, Items.GLASS
			}, {
					Items.STRING, Items.FEATHER, Items.GUNPOWDER, Items.EGG, Items.FLINT
			}
	};

	private static final String[] RECIPE_STRINGS;

	static {
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0003';
		int offset = -1;

		// splits the packed text into XOR-encoded chunks, each prefixed by its length
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

			for (int i = 0; i < chars.length; i++) {
				int key;

				switch (i % 7) {
					case 0:
						key = 116;
						break;
					case 1:
						key = 53;
						break;
					case 2:
						key = 111;
						break;
					case 3:
						key = 109;
						break;
					case 4:
						key = 28;
						break;
					case 5:
						key = 16;
						break;
					default:
						key = 95;
						break;
				}

				chars[i] = (char) (chars[i] ^ (17 ^ key));
			}

			decoded[count++] = new String(chars).intern();

			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
			} else {
				break;
			}
		}

		RECIPE_STRINGS = decoded;
	}

	public void addRecipes(RecipeRegistry4 registry) {
		for (int i = 0; i < ingredientKeys[0].length; ++i) {
			Object key = ingredientKeys[0][i];

			for (int i1 = 0; i1 < ingredientKeys.length - 1; ++i1) {
				Item item = (Item) ingredientKeys[i1 + 1][i];
				registry.addShapedRecipe(new ItemStack(item), ingredientPatterns[i1], '#', Items.STICK, 'X', key);
			}
		}

		registry.addShapedRecipe(new ItemStack(Items.CHEST, 1), RECIPE_STRINGS[2], RECIPE_STRINGS[0],
				RECIPE_STRINGS[1], 'X', Items.REDSTONE, '#', Items.STICK);
		registry.addShapedRecipe(new ItemStack(Items.GOLD_NUGGET, 4), "", "", "", 'Y', Items.GOLD_INGOT, 'X',
				Items.FLINT, '#', Items.STICK);
	}
}
