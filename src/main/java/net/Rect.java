package net;

import java.util.ArrayList;

/**
 * The page of one category in the click GUI's panel (CategoryPanel): the area right of the category column, with a row
 * (ScrollPanel2) for each module of the category; a row opens its settings to its right. The panel shows the page of
 * its chosen category and hands it the input.
 */
public class Rect extends TextComponent {
   private static final float ROW_X = 62.0F;
   private static final float ROW_WIDTH = 87.0F;
   private static final float ROW_HEIGHT = 20.0F;
   private final Category category;
   private final ArrayList<TextComponent> components = new ArrayList<>();

   public Rect(Category category, float x, float y, float offsetX, float offsetY, float width, float height) {
      super(category.name(), x, y, offsetX, offsetY, width, height);
      this.category = category;
   }

   @Override
   public void onTick() {
      super.onTick();
      this.components.clear();
      float rowY = 5.0F;
      for (Module2 module : ModClient.INSTANCE.getModuleManager().getModules(this.category)) {
         this.components.add(new ScrollPanel2(this, module, this.getPosX(), this.getPosY(), ROW_X, rowY, ROW_WIDTH, ROW_HEIGHT));
         rowY += ROW_HEIGHT;
      }
      this.components.forEach(TextComponent::onTick);
   }

   @Override
   public void setPosition(float x, float y) {
      super.setPosition(x, y);
      this.components.forEach(component -> component.setPosition(this.getPosX(), this.getPosY()));
   }

   /**
    * Draws the module rows (and the settings of an opened one).
    */
   public void onScroll(int mouseX, int mouseY, float partialTicks) {
      this.components.forEach(component -> component.onDrag(mouseX, mouseY, partialTicks));
   }

   @Override
   public void onClick(int mouseX, int mouseY, int button) {
      super.onClick(mouseX, mouseY, button);
      this.components.forEach(component -> component.onClick(mouseX, mouseY, button));
   }

   @Override
   public void onRelease(int mouseX, int mouseY, int button) {
      super.onRelease(mouseX, mouseY, button);
      this.components.forEach(component -> component.onRelease(mouseX, mouseY, button));
   }

   @Override
   public void onKeyTyped(char typedChar, int keyCode) {
      super.onKeyTyped(typedChar, keyCode);
      this.components.forEach(component -> component.onKeyTyped(typedChar, keyCode));
   }

   /**
    * Called when the screen closes: the opened module rows close.
    */
   public void onClose() {
      this.components.stream().filter(component -> component instanceof ScrollPanel2).forEach(component -> ((ScrollPanel2) component).setExpanded(false));
   }

   public Category getCategory() {
      return this.category;
   }

   public ArrayList<TextComponent> getComponents() {
      return this.components;
   }

   public float getX() {
      return this.getPosX();
   }

   public float getY() {
      return this.getPosY();
   }

   /**
    * @return the height of the page's area (the rows' settings scroll within it)
    */
   @Override
   public float getHeight() {
      return this.getScaleY();
   }
}
