package net;

/**
 * The layers a banner can carry: each has a texture name, the short code stored in the banner's NBT, and either a
 * 3x3 layout of dye cells or one ingredient item to craft it onto a banner (the base layer has neither).
 */
public enum BannerPattern {
   BASE("base", "b"),
   SQUARE_BOTTOM_LEFT("square_bottom_left", "bl", "   ", "   ", "#  "),
   SQUARE_BOTTOM_RIGHT("square_bottom_right", "br", "   ", "   ", "  #"),
   SQUARE_TOP_LEFT("square_top_left", "tl", "#  ", "   ", "   "),
   SQUARE_TOP_RIGHT("square_top_right", "tr", "  #", "   ", "   "),
   STRIPE_BOTTOM("stripe_bottom", "bs", "   ", "   ", "###"),
   STRIPE_TOP("stripe_top", "ts", "###", "   ", "   "),
   STRIPE_LEFT("stripe_left", "ls", "#  ", "#  ", "#  "),
   STRIPE_RIGHT("stripe_right", "rs", "  #", "  #", "  #"),
   STRIPE_CENTER("stripe_center", "cs", " # ", " # ", " # "),
   STRIPE_MIDDLE("stripe_middle", "ms", "   ", "###", "   "),
   STRIPE_DOWNRIGHT("stripe_downright", "drs", "#  ", " # ", "  #"),
   STRIPE_DOWNLEFT("stripe_downleft", "dls", "  #", " # ", "#  "),
   STRIPE_SMALL("small_stripes", "ss", "# #", "# #", "   "),
   CROSS("cross", "cr", "# #", " # ", "# #"),
   STRAIGHT_CROSS("straight_cross", "sc", " # ", "###", " # "),
   TRIANGLE_BOTTOM("triangle_bottom", "bt", "   ", " # ", "# #"),
   TRIANGLE_TOP("triangle_top", "tt", "# #", " # ", "   "),
   TRIANGLES_BOTTOM("triangles_bottom", "bts", "   ", "# #", " # "),
   TRIANGLES_TOP("triangles_top", "tts", " # ", "# #", "   "),
   DIAGONAL_LEFT("diagonal_left", "ld", "## ", "#  ", "   "),
   DIAGONAL_RIGHT("diagonal_up_right", "rd", "   ", "  #", " ##"),
   DIAGONAL_LEFT_MIRROR("diagonal_up_left", "lud", "   ", "#  ", "## "),
   DIAGONAL_RIGHT_MIRROR("diagonal_right", "rud", " ##", "  #", "   "),
   CIRCLE_MIDDLE("circle", "mc", "   ", " # ", "   "),
   RHOMBUS_MIDDLE("rhombus", "mr", " # ", "# #", " # "),
   HALF_VERTICAL("half_vertical", "vh", "## ", "## ", "## "),
   HALF_HORIZONTAL("half_horizontal", "hh", "###", "###", "   "),
   HALF_VERTICAL_MIRROR("half_vertical_right", "vhr", " ##", " ##", " ##"),
   HALF_HORIZONTAL_MIRROR("half_horizontal_bottom", "hhb", "   ", "###", "###"),
   BORDER("border", "bo", "###", "# #", "###"),
   CURLY_BORDER("curly_border", "cbo", new ItemStack(Blocks.VINE)),
   CREEPER("creeper", "cre", new ItemStack(Items.SKULL, 1, 4)),
   GRADIENT("gradient", "gra", "# #", " # ", " # "),
   GRADIENT_UP("gradient_up", "gru", " # ", " # ", "# #"),
   BRICKS("bricks", "bri", new ItemStack(Blocks.BRICK_BLOCK)),
   SKULL("skull", "sku", new ItemStack(Items.SKULL, 1, 1)),
   FLOWER("flower", "flo", new ItemStack(Blocks.RED_FLOWER, 1, 8));

   private final String name;
   private final String code;
   private final String[] pattern;
   private final ItemStack craftingStack;

   BannerPattern(String name, String code) {
      this.name = name;
      this.code = code;
      this.pattern = null;
      this.craftingStack = null;
   }

   BannerPattern(String name, String code, ItemStack craftingStack) {
      this.name = name;
      this.code = code;
      this.pattern = null;
      this.craftingStack = craftingStack;
   }

   BannerPattern(String name, String code, String top, String middle, String bottom) {
      this.name = name;
      this.code = code;
      this.pattern = new String[]{top, middle, bottom};
      this.craftingStack = null;
   }

   /** The texture name, also the key of the layer's translated name. */
   public String getName() {
      return this.name;
   }

   /** The short code the banner's NBT stores. */
   public String getCode() {
      return this.code;
   }

   public String[] getPattern() {
      return this.pattern;
   }

   /** Whether the layer can be crafted at all. */
   public boolean isEnabled() {
      return this.pattern != null || this.craftingStack != null;
   }

   /** Whether the layer is crafted from one ingredient item (and a dye) rather than from a layout of dyes. */
   public boolean isCompact() {
      return this.craftingStack != null;
   }

   public ItemStack getCraftingStack() {
      return this.craftingStack;
   }

   /** The layer stored under a code, or null. */
   public static BannerPattern byName(String code) {
      for (BannerPattern value : values()) {
         if (value.code.equals(code)) {
            return value;
         }
      }
      return null;
   }
}
