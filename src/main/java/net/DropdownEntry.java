package net;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A category row of the keyboard menu ModeSelector: its name, and while the menu is opened on it, the list of its
 * modules (GuiSlot rows) to its right with the selected one marked; the up and down keys move the selection.
 */
public class DropdownEntry extends Element2 {
   private static String[] stringTable = new String[0];
   private final ModeSelector owner;
   private final Category category;
   private final Point2D position = new Point2D(0.0D, 0.0D);
   private Module2 selectedItem;
   public ArrayList<GuiSlot> items = new ArrayList<>();

   public DropdownEntry(ModeSelector owner, Category category, float x, float y, float width, float height) {
      super(category.name(), x, y, width, height);
      this.owner = owner;
      this.category = category;
      List<Module2> modules = ModClient.INSTANCE.getModuleManager().getModules(category);
      this.selectedItem = modules.isEmpty() ? null : modules.get(0);
   }

   @Override
   public void onTick() {
      float rowY = this.owner.getY();
      for (Module2 module : ModClient.INSTANCE.getModuleManager().getModules(this.category)) {
         this.items.add(new GuiSlot(this, module, this.getX() + this.getWidth() + 6.0F, rowY, 100.0F, Fonts.primary.getHeight() + 2));
         rowY += Fonts.primary.getHeight() + 6;
      }
      this.items.forEach(GuiSlot::onTick);
      super.onTick();
   }

   @Override
   public void onEvent(ScaleCalculator resolution) {
      boolean current = this.owner.getMode() == this.category;
      double selectedY = this.getY();
      for (GuiSlot slot : this.items) {
         if (slot.getSlot() == this.selectedItem) {
            selectedY = slot.getY();
         }
      }
      this.position.lerpTo(this.getX() + (current ? 8.0F : 4.0F), selectedY - 4.0D, 15.0F / Minecraft.getDebugFPS());
      Fonts.primary.drawString(this.category.getDisplayName(), (float) this.position.getX(), this.getY(), -1);
      if (current && this.owner.isExpanded()) {
         float listX = this.getX() + this.getWidth() + 6.0F;
         int listHeight = (Fonts.primary.getHeight() + 6) * this.items.size();
         RenderHelper2.drawRectColor(listX, this.owner.getY() - 4.0F, 100.0D, listHeight, new Color(21, 21, 21, 95).getRGB());
         RenderHelper2.drawRectColor(listX, (float) this.position.getY(), 100.0D, Fonts.primary.getHeight() + 6, new Color(21, 21, 21, 65).getRGB());
         this.items.forEach(slot -> slot.onEvent(resolution));
      }
      super.onEvent(resolution);
   }

   @Override
   public void onKey(int key) {
      if (this.owner.isExpanded() && this.owner.getMode() == this.category) {
         this.items.forEach(slot -> slot.onKey(key));
         List<Module2> modules = ModClient.INSTANCE.getModuleManager().getModules(this.category);
         if (!modules.isEmpty()) {
            int index = modules.indexOf(this.selectedItem);
            // 200 = arrow up, 208 = arrow down; the selection wraps around
            if (key == 200) {
               this.selectedItem = modules.get(index - 1 >= 0 ? index - 1 : modules.size() - 1);
            } else if (key == 208) {
               this.selectedItem = modules.get((index + 1) % modules.size());
            }
         }
      }
      super.onKey(key);
   }

   public Module2 getSelectedItem() {
      return this.selectedItem;
   }

   public void setSelectedItem(Module2 selectedItem) {
      this.selectedItem = selectedItem;
   }

   public Category getCategory() {
      return this.category;
   }

   /**
    * The obfuscator's flag that GuiSlot reads to pick a branch; non-null (an empty table) is its normal path, on which
    * the selected module is toggled and drawn indented.
    */
   public static String[] getStringTable() {
      return stringTable;
   }

   public static void setStringTable(String[] table) {
      stringTable = table;
   }
}
