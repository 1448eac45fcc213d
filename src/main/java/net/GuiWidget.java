/*
 * Base class for the GUI rows. It holds a widget's name, position, size and enabled flag, plus a
 * module fetched by a decoded key, and offers empty init, render and onKeyPressed hooks for
 * subclasses. A class-wide initialized flag is set by the static block, and the constructor calls
 * Entity2.initialize only while that flag is false.
 */
package net;

public class GuiWidget {
   
   public GuiWidget(String name, float x, float y, float width, float height) {
      // Read before any field is set; because the static block already set initialized, this is
      // false unless setInitialized(false) ran earlier.
      boolean needsInit = needsInit();
      this.enabled = false;
      this.name = name;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.font = (Compass) ModClient.INSTANCE.getModuleManager().getModule(textureKey);
      if (needsInit)
         Entity2.initialize(new String[2]);
   }
   
   public void init() {
   }
   
   public void render(ScaleCalculator scale) {
   }
   
   public void onKeyPressed(int key) {
   }
   
   public float getX() {
      return this.x;
   }
   
   public void setX(float x) {
      this.x = x;
   }
   
   public float getY() {
      return this.y;
   }
   
   public void setY(float y) {
      this.y = y;
   }
   
   public float getWidth() {
      return this.width;
   }
   
   public void setWidth(float width) {
      this.width = width;
   }
   
   public float getHeight() {
      return this.height;
   }
   
   public void setHeight(float height) {
      this.height = height;
   }
   
   public String getName() {
      return this.name;
   }
   
   public void setName(String name) {
      this.name = name;
   }
   
   public boolean isEnabled() {
      return this.enabled;
   }
   
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
   
   public static void setInitialized(boolean value) {
      initialized = value;
   }
   
   public static boolean isInitialized() {
      return initialized;
   }
   
   public static boolean needsInit() {
      return !isInitialized();
   }
   
   /**
    * Captured per instance at construction; subclasses such as GuiPlayerSlot draw text through its
    * fontRenderer.
    */
   protected Minecraft minecraft = Minecraft.getInstance();
   private float x;
   private float y;
   private float width;
   private float height;
   private String name;
   public Compass font;
   private boolean enabled;
   private static boolean initialized;
   private static final String textureKey;
   
   static {
      if (needsInit())
         setInitialized(true);
      // Decodes the packed lookup key
      char[] chars = "".toCharArray();
      for (int index = 0; index < chars.length; index += 1) {
         int mask;
         switch (index % 7) {
            case 0:  mask = 113; break;
            case 1:  mask = 62; break;
            case 2:  mask = 69; break;
            case 3:  mask = 60; break;
            case 4:  mask = 75; break;
            case 5:  mask = 115; break;
            default:  mask = 39; break;
         }
         // Each char is XORed with 96 ^ mask, the mask cycling through seven values by index % 7.
         chars[index] = (char) (chars[index] ^ (96 ^ mask));
      }
      textureKey = new String(chars).intern();
   }
}
