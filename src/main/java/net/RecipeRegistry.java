/*
 * Registers food and brewing-ingredient recipes with a recipe manager; shaped recipes take their
 * pattern rows from the strings table filled in the static block, while shapeless ones list
 * ingredients only.
 */
package net;

public class RecipeRegistry {

    /**
     * Pattern rows picked by index in the calls below; a row may be reused, as the melon block
     * takes entry 7 twice.
     */
    private static final String[] strings;

    // Decodes the obfuscated recipe pattern strings.
    static {
        String[] key = new String[9];
        int pos = 0;
        String next = "";
        int h = next.length();
        char at = 3;
        int val = -1;
toA:
        while (true) {
            int toB = 75;
            String part = next.substring(++val, val + at);
            int i = -1;
            while (true) {
                int g = i;

                char[] chars = part.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int p2;

                    switch (k % 7) {
                        case 0:
                            p2 = 79;
                            break;

                        case 1:
                            p2 = 51;
                            break;

                        case 2:
                            p2 = 91;
                            break;

                        case 3:
                            p2 = 74;
                            break;

                        case 4:
                            p2 = 124;
                            break;

                        case 5:
                            p2 = 81;
                            break;

                        default:
                            p2 = 50;
                            break;
                    }
                    chars[k] = (char) (chars[k] ^ (toB ^ p2));
                }
                String s2 = new String(chars).intern();

                switch (g) {
                    case 0:
                        key[pos++] = s2;
                        if ((val += at) >= h) break toA;
                        at = next.charAt(val);
                        break;

                    default:
                        key[pos++] = s2;
                        if ((val += at) < h) {
                            at = next.charAt(val);
                            continue toA;
                        }
                        next = "";
                        h = next.length();
                        at = 3;
                        val = -1;
                        break;
                }
                toB = 111;
                part = next.substring(++val, val + at);
                i = 0;
            }
        }

        strings = key;

    }

    public RecipeRegistry() {
    }

    /**
     * Each shaped array holds the pattern rows first and then pairs of a key character and the
     * ingredient it stands for; each shapeless array holds only the ingredients.
     */
    public void registerRecipes(RecipeRegistry4 recipemanager) {
        recipemanager.addShapelessRecipe(new ItemStack(Items.MUSHROOM_STEW), new Object[]{
                Blocks.BROWN_MUSHROOM, Blocks.RED_MUSHROOM, Items.BOWL
        });
        // Yields 8 cookies from a single pattern row; X is a dye stack built with the brown
        // color's damage value and # is wheat.
        recipemanager.addShapedRecipe(new ItemStack(Items.COOKIE, 8), new Object[]{
                strings[1], 'X', new ItemStack(Items.DYE, 1, DyeColor.BROWN.getDyeDamage()), '#', Items.WHEAT
        });
        // Three-row rabbit stew with a brown mushroom under key M; the next recipe is the same
        // dish from rows 6, 3 and 0 with a red mushroom under key D, so either mushroom gives the
        // stew.
        recipemanager.addShapedRecipe(new ItemStack(Items.RABBIT_STEW), new Object[]{
                strings[2], strings[8], strings[5], 'R', new ItemStack(Items.COOKED_RABBIT), 'C', Items.CARROT,
                'P', Items.BAKED_POTATO, 'M', Blocks.BROWN_MUSHROOM, 'B', Items.BOWL
        });
        recipemanager.addShapedRecipe(new ItemStack(Items.RABBIT_STEW), new Object[]{
                strings[6], strings[3], strings[0], 'R', new ItemStack(Items.COOKED_RABBIT), 'C', Items.CARROT,
                'P', Items.BAKED_POTATO, 'D', Blocks.RED_MUSHROOM, 'B', Items.BOWL
        });
        // Three rows, the last two the same, turn melon items under key M into one melon block.
        recipemanager.addShapedRecipe(new ItemStack(Blocks.MELON_BLOCK), new Object[]{
                strings[4], strings[7], strings[7], 'M', Items.MELON
        });
        // Maps only key M, to a melon item, for one stack of melon seeds.
        recipemanager.addShapedRecipe(new ItemStack(Items.MELON_SEEDS), new Object[]{
                "", 'M', Items.MELON
        });
        // Gives 4 pumpkin seeds from the pumpkin block mapped to key M.
        recipemanager.addShapedRecipe(new ItemStack(Items.PUMPKIN_SEEDS, 4), new Object[]{
                "", 'M', Blocks.PUMPKIN
        });
        recipemanager.addShapelessRecipe(new ItemStack(Items.PUMPKIN_PIE), new Object[]{
                Blocks.PUMPKIN, Items.SUGAR, Items.EGG
        });
        recipemanager.addShapelessRecipe(new ItemStack(Items.FERMENTED_SPIDER_EYE), new Object[]{
                Items.SPIDER_EYE, Blocks.BROWN_MUSHROOM, Items.SUGAR
        });
        // One blaze rod yields 2 blaze powder, which the magma cream recipe below then uses with a
        // slime ball.
        recipemanager.addShapelessRecipe(new ItemStack(Items.BLAZE_POWDER, 2), new Object[]{
                Items.BLAZE_ROD
        });
        recipemanager.addShapelessRecipe(new ItemStack(Items.MAGMA_CREAM), new Object[]{
                Items.BLAZE_POWDER, Items.SLIME_BALL
        });
    }
}
