/*
 * Holds a text element's string, position, size, scale and visibility. Position is stored as a
 * point plus an offset: the constructor records width and height as base offsets, and setPosition
 * reapplies those offsets to each new point. The empty input and lifecycle hooks do nothing here
 * and are left for subclasses.
 */
package net;

public class TextComponent {
   private String text;
   private float posX;
   private float posY;
   private float baseX;
   private float baseY;
   private float width;
   private float height;
   private float scaleX;
   private float scaleY;
   private boolean visible;
   private static String sharedKey;

   static {
      if (getSharedKey() != null) {
         setSharedKey("sI9Xuc");
      }
   }

   public TextComponent(String text, float x, float y, float width, float height, float scaleX, float scaleY) {
      this.text = text;
      // Stores the point shifted by the size, for example x 10 with width 50 gives posX 60.
      this.posX = x + width;
      this.posY = y + height;
      String key = getSharedKey();
      this.width = width;
      // The base offset starts equal to the width, so setPosition can reapply it later.
      this.baseX = width;
      this.height = height;
      this.baseY = height;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      if (key != null) {
         Entity2.setKeys(new String[4]);
      }

   }

   /**
    * Called per tick; empty here.
    */
   public void onTick() {
   }

   public void setPosition(float x, float y) {
      String key = getSharedKey();
      // With baseX 50, setPosition(5, 0) gives posX 55, whereas setPosX stores its value without
      // any offset.
      this.posX = x + this.baseX;
      this.posY = y + this.baseY;
      if (Entity2.getKeys() != null) {
         setSharedKey("skkihb");
      }

   }

   public void onDrag(int mouseX, int mouseY, float partialTicks) {
   }

   public void onClick(int mouseX, int mouseY, int button) {
   }

   public void onRelease(int mouseX, int mouseY, int button) {
   }

   public void onKeyTyped(char typedChar, int keyCode) {
   }

   public void onInit() {
   }

   public String getText() {
      return this.text;
   }

   public void setText(String text) {
      this.text = text;
   }

   public float getPosX() {
      return this.posX;
   }

   public void setPosX(float posX) {
      this.posX = posX;
   }

   public float getPosY() {
      return this.posY;
   }

   public void setPosY(float posY) {
      this.posY = posY;
   }

   public float getScaleX() {
      return this.scaleX;
   }

   public void setScaleX(float scaleX) {
      this.scaleX = scaleX;
   }

   public float getScaleY() {
      return this.scaleY;
   }

   public void setScaleY(float scaleY) {
      this.scaleY = scaleY;
   }

   public float getBaseX() {
      return this.baseX;
   }

   /**
    * Changes only the offset used by later setPosition calls and leaves the current posX as it is.
    */
   public void setBaseX(float baseX) {
      this.baseX = baseX;
   }

   public float getBaseY() {
      return this.baseY;
   }

   public void setBaseY(float baseY) {
      this.baseY = baseY;
   }

   /**
    * Width and height have no setters, so they keep their constructor values even when the base
    * offsets are changed.
    */
   public float getWidth() {
      return this.width;
   }

   public float getHeight() {
      return this.height;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public static void setSharedKey(String key) {
      sharedKey = key;
   }

   public static String getSharedKey() {
      return sharedKey;
   }
}
