package net;

public class RecipeSet {

  private String[][] patterns;
  private Object[][] ingredients;
  private static final String[] labels;

  // the strings are stored encoded in two parts and decoded once when the class loads
  static {
    String[] decoded = new String[9];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    char chunkLength = '\u0002';
    int key = 121;
    boolean lastPart = false;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
      for (int k = 0; k < chars.length; k++) {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 48;
            break;
          case 1:
            mask = 113;
            break;
          case 2:
            mask = 24;
            break;
          case 3:
            mask = 43;
            break;
          case 4:
            mask = 78;
            break;
          case 5:
            mask = 10;
            break;
          default:
            mask = 61;
            break;
        }
        chars[k] = (char) (chars[k] ^ (key ^ mask));
      }
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      // the second part has its own data, chunk length and key
      encoded = "";
      encodedLength = encoded.length();
      chunkLength = '\u0002';
      key = 45;
      lastPart = true;
      pos = -1;
    }
    labels = decoded;
  }

  public RecipeSet() {
    this.patterns = new String[][]{{labels[3], labels[2], labels[8]}, {"", "", ""}, {labels[4], labels[5], labels[6]}, {labels[0], labels[7], labels[7]}};
    this.ingredients = new Object[][]{{Blocks.PLANKS, Blocks.COBBLESTONE, Items.IRON_INGOT, Items.DIAMOND, Items.GOLD_INGOT}, {Items.WOODEN_PICKAXE, Items.STONE_PICKAXE, Items.IRON_PICKAXE, Items.DIAMOND_PICKAXE, Items.GOLDEN_PICKAXE}, {Items.WOODEN_SHOVEL, Items.STONE_SHOVEL, Items.IRON_SHOVEL, Items.DIAMOND_SHOVEL, Items.GOLDEN_SHOVEL}, {Items.WOODEN_AXE, Items.STONE_AXE, Items.IRON_AXE, Items.DIAMOND_AXE, Items.GOLDEN_AXE}, {Items.WOODEN_HOE, Items.STONE_HOE, Items.IRON_HOE, Items.DIAMOND_HOE, Items.GOLDEN_HOE}};
  }

  public void register(RecipeRegistry4 registry) {
    for (int i = 0; i < this.ingredients[0].length; i++) {
      Object object = this.ingredients[0][i];

      for (int j = 0; j < this.ingredients.length - 1; j++) {
        Item item = (Item) this.ingredients[j + 1][i];
        registry.addShapedRecipe(new ItemStack(item), this.patterns[j], Character.valueOf('#'), Items.STICK, Character.valueOf('X'), object);
      }
    }

    ItemStack result = new ItemStack(Items.SHEARS);
    registry.addShapedRecipe(result, new Object[]{labels[7], labels[1], Character.valueOf('#'), Items.IRON_INGOT});
  }

}
