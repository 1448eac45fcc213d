/*
 * Registers crafting recipes into a RecipeRegistry4. These cover coloured wool, hardened clay,
 * glass and panes, dyes from flowers and bone, dye mixtures, and carpets. Each call passes the
 * result stack first and then the ingredients. Shaped recipes list their row patterns from the
 * recipes table, followed by pairs of a symbol character and the ItemStack it stands for. The
 * table is decoded by the static block when the class loads, so it is ready before any instance
 * exists. The wool, clay and glass loops pair block value i or 15 - i with dye value 15 - i or i,
 * so those two numberings run mirrored.
 */
package net;

public class RecipeRegistry3
{
    /**
     * Five decoded pattern rows: index 1 appears in the clay, glass and pane recipes, indexes 0, 2
     * and 3 each in one recipe, and index 4 only in carpet.
     */
    private static final String[] recipes;

    public void registerRecipes(RecipeRegistry4 r)
    {
        // One pass for each colour value from 0 to 15, adding four recipes each time, 64 in all.
        for (int i = 0; i < 16; ++i)
        {
            // Wool of value i from dye 15 - i plus wool of value 0; for example, i = 1 uses dye
            // 14. Item.fromBlock supplies the wool ingredient as an item.
            r.addShapelessRecipe(new ItemStack(Blocks.WOOL, 1, i), new ItemStack(Items.DYE, 1, 15 - i), new ItemStack(Item.fromBlock(Blocks.WOOL), 1, 0));
            // Eight stained clay of value 15 - i from hardened clay ('#') and dye i ('X'), laid
            // out with rows 0, 3 and 1; i = 0 gives clay 15 from dye 0.
            r.addShapedRecipe(new ItemStack(Blocks.STAINED_HARDENED_CLAY, 8, 15 - i), recipes[0], recipes[3], recipes[1], '#', new ItemStack(Blocks.HARDENED_CLAY), 'X', new ItemStack(Items.DYE, 1, i));
            // Uses the same mirrored numbering as the clay: glass 15 - i from plain glass and dye
            // i, with rows 1, 2 and 1.
            r.addShapedRecipe(new ItemStack(Blocks.STAINED_GLASS, 8, 15 - i), recipes[1], recipes[2], recipes[1], '#', new ItemStack(Blocks.GLASS), 'X', new ItemStack(Items.DYE, 1, i));
            // Panes keep the glass's own value i with no mirroring: sixteen panes from stained
            // glass i in a two-row pattern, both rows taken from index 1.
            r.addShapedRecipe(new ItemStack(Blocks.STAINED_GLASS_PANE, 16, i), recipes[1], recipes[1], '#', new ItemStack(Blocks.STAINED_GLASS, 1, i));
        }

        // Dye outputs are chosen through DyeColor.getDyeMetadata and flower inputs through
        // getMeta, so these recipes name colours and types rather than raw numbers; a dandelion
        // gives one yellow dye.
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.YELLOW.getDyeMetadata()), new ItemStack(Blocks.YELLOW_FLOWER, 1, FlowerType.DANDELION.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeMetadata()), new ItemStack(Blocks.RED_FLOWER, 1, FlowerType.POPPY.getMeta()));
        // A bone gives three white dyes, the largest output from a single non-dye ingredient here.
        r.addShapelessRecipe(new ItemStack(Items.DYE, 3, DyeColor.WHITE.getDyeMetadata()), Items.BONE);
        // Mixes give one output per dye consumed: two-dye mixes yield two, the three-dye silver
        // and magenta yield three, and the four-dye magenta yields four.
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.PINK.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.ORANGE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.YELLOW.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.LIME.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.GREEN.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.GRAY.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLACK.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getDyeMetadata()));
        // Silver can be made two ways: grey plus white yields two, and black plus two white yields
        // three.
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.SILVER.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.GRAY.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 3, DyeColor.SILVER.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLACK.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.LIGHT_BLUE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.CYAN.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.GREEN.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.PURPLE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.MAGENTA.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.PURPLE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.PINK.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 3, DyeColor.MAGENTA.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.PINK.getDyeMetadata()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 4, DyeColor.MAGENTA.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.BLUE.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeMetadata()), new ItemStack(Items.DYE, 1, DyeColor.WHITE.getDyeMetadata()));
        // Each RED_FLOWER variant, picked by its FlowerType metadata, yields one dye; three of
        // them (houstonia, white tulip, oxeye daisy) all map to silver.
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.LIGHT_BLUE.getDyeMetadata()), new ItemStack(Blocks.RED_FLOWER, 1, FlowerType.BLUE_ORCHID.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.MAGENTA.getDyeMetadata()), new ItemStack(Blocks.RED_FLOWER, 1, FlowerType.ALLIUM.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.SILVER.getDyeMetadata()), new ItemStack(Blocks.RED_FLOWER, 1, FlowerType.HOUSTONIA.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.RED.getDyeMetadata()), new ItemStack(Blocks.RED_FLOWER, 1, FlowerType.RED_TULIP.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.ORANGE.getDyeMetadata()), new ItemStack(Blocks.RED_FLOWER, 1, FlowerType.ORANGE_TULIP.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.SILVER.getDyeMetadata()), new ItemStack(Blocks.RED_FLOWER, 1, FlowerType.WHITE_TULIP.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.PINK.getDyeMetadata()), new ItemStack(Blocks.RED_FLOWER, 1, FlowerType.PINK_TULIP.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 1, DyeColor.SILVER.getDyeMetadata()), new ItemStack(Blocks.RED_FLOWER, 1, FlowerType.OXEYE_DAISY.getMeta()));
        // Each DOUBLE_PLANT variant yields two dyes, twice what a single flower gives.
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.YELLOW.getDyeMetadata()), new ItemStack(Blocks.DOUBLE_PLANT, 1, PlantType.SUNFLOWER.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.MAGENTA.getDyeMetadata()), new ItemStack(Blocks.DOUBLE_PLANT, 1, PlantType.SYRINGA.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.RED.getDyeMetadata()), new ItemStack(Blocks.DOUBLE_PLANT, 1, PlantType.ROSE.getMeta()));
        r.addShapelessRecipe(new ItemStack(Items.DYE, 2, DyeColor.PINK.getDyeMetadata()), new ItemStack(Blocks.DOUBLE_PLANT, 1, PlantType.PAEONIA.getMeta()));

        // Carpet keeps the same value j as its wool: three carpets from wool j with the one-row
        // pattern at index 4.
        for (int j = 0; j < 16; ++j)
        {
            r.addShapedRecipe(new ItemStack(Blocks.CARPET, 3, j), recipes[4], '#', new ItemStack(Blocks.WOOL, 1, j));
        }
    }

    // decodes the recipe pattern table in two passes
    static
    {
        // Five slots, filled in order by count across both passes.
        String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Length of the first part; later lengths come from the character that follows each part.
        char partLength = 3;
        int pos = -1;

        outer:
        while (true)
        {
            // Key XORed into every character during the first pass; the second pass uses 6.
            int key = 29;
            ++pos;
            String part = data.substring(pos, pos + partLength);
            // phase -1 sends first-pass parts to the default branch; the second pass sets 0 so its
            // parts go to case 0.
            int phase = -1;

            while (true)
            {
                char[] chars = part.toCharArray();
                int index = 0;

                while (true)
                {
                    if (chars.length <= index)
                    {
                        String value = (new String(chars)).intern();

                        switch (phase)
                        {
                            case 0:
                                decoded[count++] = value;
                                pos += partLength;

                                if (pos < dataLength)
                                {
                                    partLength = data.charAt(pos);
                                    break;
                                }

                                // The second pass has reached the end of its data: publish the
                                // table and leave the loop.
                                recipes = decoded;
                                break outer;

                            default:
                                decoded[count++] = value;
                                pos += partLength;

                                if (pos < dataLength)
                                {
                                    partLength = data.charAt(pos);
                                    continue outer;
                                }

                                // End of the first pass: reset data, length (3 again) and position
                                // so the second pass reads from its own start.
                                data = "";
                                dataLength = "".length();
                                partLength = 3;
                                pos = -1;
                                break;
                        }

                        // Starts the second pass with key 6 and reads its first part after the
                        // length position.
                        key = 6;
                        ++pos;
                        part = data.substring(pos, pos + partLength);
                        phase = 0;
                        break;
                    }

                    char mask;

                    // The mask depends only on index % 7, so position 9 uses the same mask as
                    // position 2, which is 11.
                    switch (index % 7)
                    {
                        case 0:
                            mask = '`';
                            break;

                        case 1:
                            mask = 'x';
                            break;

                        case 2:
                            mask = 11;
                            break;

                        case 3:
                            mask = 's';
                            break;

                        case 4:
                            mask = 'o';
                            break;

                        case 5:
                            mask = 'W';
                            break;

                        default:
                            mask = 26;
                    }

                    // Example: at index 2 in the second pass, the character is XORed with 6 and
                    // 11, which together equal 6 ^ 11 = 13.
                    chars[index] = (char)(chars[index] ^ key ^ mask);
                    ++index;
                }
            }
        }
    }
}
