/*
 * Draws one category entry of a menu and, while the owner panel is open on this category, a side
 * column of module rows with a highlight bar that follows the selected module. onUpdate builds one
 * EntityView per module of the category, stacked below the owner's top. onEvent eases the shared
 * position toward the selected row, draws the name, column, highlight and rows, and onKey moves
 * the selection with wrap-around. The owner's open flag and current state decide whether the
 * column is drawn and whether keys are handled.
 */
package net;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class EntryPanel extends Entity {
   /**
    * Module whose row the highlight follows. It is null when the category has no modules, and it
    * changes only through onKey's arrow handling or setSelected.
    */
   private Module2 selected;
   private Category entry;
   private CategoryPanel4 owner;
   /**
    * Eased highlight position. x is the indent of the category name and y is the top of the
    * highlight bar; both are moved toward targets each frame.
    */
   private Point2D position = new Point2D(0.0D, 0.0D);
   /**
    * One view per module, added by onUpdate in the module manager's order, the same order that
    * onKey's index arithmetic uses.
    */
   public ArrayList<EntityView> entries;
   private static String[] strings;
   private static final String texturePath;

   public EntryPanel(CategoryPanel4 owner, Category entry, float x, float y, float width, float height) {
      super(entry.name(), x, y, width, height);
      this.entries = new ArrayList();
      this.owner = owner;
      this.entry = entry;
      // An empty category leaves the selection null, so no view matches in onEvent and the
      // highlight y target becomes 0 - 4 = -4.
      Module2 first = ModClient.INSTANCE.getModuleManager().getModules(entry).isEmpty() ? null : (Module2)ModClient.INSTANCE.getModuleManager().getModules(entry).get(0);
      this.selected = first;
   }

   @Override
   public void onEvent(ScaleCalculator event) {
      // Stays 0 if no view's model is the selected module.
      double height = 0.0D;
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         EntityView element = (EntityView)iterator.next();
         if (this.selected == element.getModel()) {
            height = element.getY();
         }
      }

      // the highlight moves further in while this category is the owner's current one
      if (this.owner.getState() == this.entry) {
         // The step factor 15 / FPS falls as the frame rate rises, for example 0.25 at 60 FPS and
         // 0.125 at 120 FPS.
         this.position.lerpTo(this.getX() + 8.0F, height - 4.0D, 15.0F / Minecraft.getDebugFPS());
      } else {
         this.position.lerpTo(this.getX() + 4.0F, height - 4.0D, 15.0F / Minecraft.getDebugFPS());
      }

      // The name is drawn only if its eased x and this panel's y lie inside the owner's box. The
      // box is the owner's width and five rows of font height + 6 tall, and it starts 4 pixels
      // above the owner.
      boolean drawn = this.contains((int)this.position.getX(), (int)this.getY(), this.owner.getX(), (int)this.owner.getY() - 4, (int)this.owner.getWidth(), (Fonts.S.getHeight() + 6) * 5);
      if (drawn) {
         Fonts.R.drawString(this.entry.getDisplayName(), (float)this.position.getX(), this.getY(), -1);
      }

      drawn = this.owner.isOpen();
      if (drawn && this.owner.getState() == this.entry) {
         if (Zoom.settingA.getValue()) {
            ScreenTransition.beginScissor((int)((int)this.getX() + this.getWidth() + 6.0F), (int)this.owner.getY() - 4, 100, (Fonts.S.getHeight() + 6) * this.entries.size(), 25.0F);
         }

         // Translucent column 100 wide, placed 6 pixels right of this panel, with one row of font
         // height + 6 per entry. With font height 9 and 3 entries it spans 45 pixels down from
         // owner y - 4.
         RenderHelper2.drawRectColor((int)((int)this.getX() + this.getWidth() + 6.0F), (int)this.owner.getY() - 4, 100.0D, (Fonts.S.getHeight() + 6) * this.entries.size(), (new Color(21, 21, 21, 95)).getRGB());
         // 3042 is GL_BLEND, enabled so the highlight texture is blended using its alpha.
         GL11.glEnable(3042);
         // The bar's y targets the selected view's y minus 4. With a row pitch of 15, the first
         // row's bar covers owner y - 4 to owner y + 11, which lines up with one background row.
         RenderHelper2.drawTexture(new NamespacedId(texturePath), this.getX() + this.getWidth() + 6.0F, (float)this.position.getY(), 100, Fonts.S.getHeight() + 6);
         RenderHelper2.drawRectColor(this.getX() + this.getWidth() + 6.0F, (float)this.position.getY(), 100.0D, Fonts.S.getHeight() + 6, (new Color(21, 21, 21, 65)).getRGB());
         // Rows are drawn only while the owner is open on this category, after the column and
         // highlight so they appear on top.
         this.entries.forEach((view) -> {
            view.onEvent(event);
         });
      }

      super.onEvent(event);
   }

   @Override
   public void onInit() {
      boolean open = this.owner.isOpen();
      if (open) {
         open = this.owner.getState() == this.entry;
         if (open) {
            // Fills the same area as the column background in opaque white (-1), under the same
            // open-and-current condition as onEvent.
            RenderHelper2.drawRectColor((int)((int)this.getX() + this.getWidth() + 6.0F), (int)this.owner.getY() - 4, 100.0D, (Fonts.S.getHeight() + 6) * this.entries.size(), -1);
         }
      }

   }

   @Override
   public void onUpdate() {
      // Rows are stacked from the owner's top, not this panel's, at a pitch of font height + 6.
      // Each view is font height + 2 tall, so it is 4 pixels shorter than its row.
      float height = this.owner.getY();
      Iterator iterator = ModClient.INSTANCE.getModuleManager().getModules(this.entry).iterator();

      while(iterator.hasNext()) {
         Module2 module = (Module2)iterator.next();
         this.entries.add(new EntityView(this, module, this.getX() + this.getWidth() + 6.0F, height, 100.0F, Fonts.S.getHeight() + 2));
         height += (float)(Fonts.S.getHeight() + 6);
      }

      // Views are updated only after every module's view has been added.
      this.entries.forEach(Entity::onUpdate);
      super.onUpdate();
   }

   @Override
   public void onKey(int key) {
      boolean open = this.owner.isOpen();
      if (open) {
         open = this.owner.getState() == this.entry;
         if (open) {
            // The views receive the key before the selection moves.
            this.entries.forEach((view) -> {
               view.onKey(key);
            });
            int index;
            // 200 = arrow up, 208 = arrow down; selection wraps around
            switch (key) {
               case 200:
                  // Up from index 0 wraps to the last module; with 5 modules, index 0 becomes 4.
                  index = ModClient.INSTANCE.getModuleManager().getModules(this.entry).indexOf(this.getSelected());
                  index = index - 1 >= 0 ? index - 1 : ModClient.INSTANCE.getModuleManager().getModules(this.entry).size() - 1;
                  this.setSelected((Module2)ModClient.INSTANCE.getModuleManager().getModules(this.entry).get(index));
                  break;
               case 208:
                  // Down wraps with modulo; with 5 modules, index 4 becomes (4 + 1) % 5 = 0.
                  this.setSelected((Module2)ModClient.INSTANCE.getModuleManager().getModules(this.entry).get((ModClient.INSTANCE.getModuleManager().getModules(this.entry).indexOf(this.getSelected()) + 1) % ModClient.INSTANCE.getModuleManager().getModules(this.entry).size()));
            }
         }
      }

      super.onKey(key);
   }

   public Module2 getSelected() {
      return this.selected;
   }

   public void setSelected(Module2 selected) {
      this.selected = selected;
   }

   /**
    * Inclusive on all four edges. The first two arguments are the point; the rest are the box
    * origin and size.
    */
   public boolean contains(int mX, int mY, double x, double y, double w, double h) {
      return (double)mX >= x && (double)mX <= x + w && (double)mY >= y && (double)mY <= y + h;
   }

   public static void setStrings(String[] strings) {
      EntryPanel.strings = strings;
   }

   public static String[] getStrings() {
      return strings;
   }

   static {
      if (getStrings() != null) {
         setStrings(new String[5]);
      }

      // XOR-decodes the texture path with a position-dependent key
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      while (length > index) {
         char current = chars[index];
         int key;
         switch (index % 7) {
            case 0:
               key = 58;
               break;
            case 1:
               key = 107;
               break;
            case 2:
               key = 120;
               break;
            case 3:
               key = 45;
               break;
            case 4:
               key = 124;
               break;
            case 5:
               key = 123;
               break;
            default:
               key = 21;
         }

         // Each character is also XORed with 29, and the key sequence repeats every 7 characters.
         // The interned result is the texture id drawn in onEvent.
         chars[index] = (char)(current ^ 29 ^ key);
         ++index;
      }

      texturePath = (new String(chars)).intern();
   }
}
