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
    this.ingredients = new Object[][]{{Blocks.ingredient00, Blocks.ingredient01, Items.ingredient02, Items.ingredient03, Items.ingredient04}, {Items.ingredient10, Items.ingredient11, Items.ingredient12, Items.ingredient13, Items.ingredient14}, {Items.ingredient20, Items.ingredient21, Items.ingredient22, Items.ingredient23, Items.ingredient24}, {Items.ingredient30, Items.ingredient31, Items.ingredient32, Items.ingredient33, Items.ingredient34}, {Items.ingredient40, Items.ingredient41, Items.ingredient42, Items.ingredient43, Items.ingredient44}};
  }

  public void register(RecipeRegistry4 registry) {
    for (int i = 0; i < this.ingredients[0].length; i++) {
      Object object = this.ingredients[0][i];

      for (int j = 0; j < this.ingredients.length - 1; j++) {
        Item item = (Item) this.ingredients[j + 1][i];
        registry.addShapedRecipe(new ItemStack(item), this.patterns[j], Character.valueOf('#'), Items.keyItem, Character.valueOf('X'), object);
      }
    }

    ItemStack result = new ItemStack(Items.resultItem);
    registry.addShapedRecipe(result, new Object[]{labels[7], labels[1], Character.valueOf('#'), Items.ingredient02});
  }

}
