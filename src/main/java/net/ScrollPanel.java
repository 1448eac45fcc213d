/*
 * Collapsible click-GUI panel for one module category. tick adds a ContainerPanel for each module
 * in the category. draw paints the header and, when expanded, the children clipped to a 360-pixel
 * scroll area that the mouse wheel moves through the layer value. layoutChildren then restacks the
 * children at that scroll offset. A static state value shared by all panels is read through
 * getFlag: when it is 0, the child loops stop after the first entry and getContentHeight returns
 * 0.
 */
package net;

import java.awt.Color;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ScrollPanel extends Widget2 {
   private final Category category;
   private Point2D offset = new Point2D(0.0D, 0.0D);
   /**
    * Shared by every ScrollPanel instance; getFlag, draw, mouseClicked and getContentHeight branch
    * on whether it is 0.
    */
   private static int state;
   /**
    * Two module-name keys built at class load: index 1 is looked up in draw and index 0 in
    * layoutChildren.
    */
   private static final String[] lookupKeys;

   static
   {String[] keys = new String[2];
     int index = 0;
     String source = "";
      int sourceLength = "".length();
      // Starts the shared state at a nonzero value, so getFlag returns 0 and the child loops are
      // not cut short.
      setState(82);
      char chunkLength = '\b';
      int position = -1;

      while(true) {
         ++position;
         char[] chars = source.substring(position, position + chunkLength).toCharArray();
         int seed = 66;

         for(int j = 0; chars.length > j; j++) {
            int mask;
            switch(j % 7) {
            case 0:
               mask = 94;
               break;
            case 1:
               mask = 28;
               break;
            case 2:
               mask = 5;
               break;
            case 3:
               mask = 12;
               break;
            case 4:
               mask = 17;
               break;
            case 5:
               mask = 39;
               break;
            default:
               mask = 114;
               break;
            }
            chars[j] = (char)(chars[j] ^ (seed ^ mask));
         }

         String decoded = (new String(chars)).intern();
         keys[index++] = decoded;
         position += chunkLength;
         if(position < sourceLength) {
            chunkLength = source.charAt(position);
         } else {
            lookupKeys = keys;
            break;
         }
      }
   }


   public ScrollPanel(Category category, float x, float y, float width, float height) {
      // The label is the enum name capitalised, so a category named COMBAT shows as Combat.
      super(StringUtils.capitalize(category.name().toLowerCase()), x, y, width, height);
      this.category = category;
      int next = getState();

      try {
         // Increments the shared state when a marker is present, for example from 82 to 83, which
         // keeps it nonzero.
         if(Entity2.getMarker() != null) {
            next = next + 1;
            setState(next);
         }
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }

    
   }

   @Override
   public void tick() {
      // When the flag is set, only the first module gets a ContainerPanel.
      boolean flag = getFlag() != 0;
      float offsetY = this.getHeight() + 1.0F;
      Iterator iterator = ModClient.INSTANCE.getModuleManager().getModules(this.getCategory()).iterator();

      while(iterator.hasNext()) {
         Module2 module = (Module2)iterator.next();
         // Rows are stacked 16 pixels apart below the header. With a header height of 20, the
         // offsets are 21, 37, 53 and so on.
         this.getChildren().add(new ContainerPanel(module, this.getX(), this.getY(), 0.0F, offsetY, this.getWidth(), 16.0F));
         offsetY += 16.0F;
         if(flag) {
            return;
         }
      }

      super.tick();
   }

   @Override
   public void onMouseMove(float mouseX, float mouseY) {
      super.onMouseMove(mouseX, mouseY);
   }

  
   @Override
   public void draw(int mouseX, int mouseY, float partialTicks) {
      super.draw(mouseX, mouseY, partialTicks);
      int state = getState();
      // The colour setting of this module tints the category icon.
      SliderModule colorModule = (SliderModule)ModClient.INSTANCE.getModuleManager().getModule(lookupKeys[1]);
         double rectX = this.getX() - 1.0F;
      double rectY = this.getY();
      double rectWidth = this.getWidth() + 2.0F;
      float headerHeight = this.getHeight();
      float contentHeight;
      // The drawn content height is capped at 360. Content of 500 draws as 360, and a collapsed
      // panel draws only its header.
      if(state == 0 || (this.isEnabled())) {
         contentHeight = MathHelper.clamp(this.getContentHeight(), 0.0F, 360.0F);
      } else {
         contentHeight = 0.0F;
      }

      // The background extends one pixel past each side of the panel.
      RenderHelper2.drawRectColor(rectX, rectY, rectWidth, headerHeight + contentHeight, (new Color(25, 25, 25)).getRGB());
      Fonts.primary.drawString(this.getLabel(), (double)(this.getX() + 2.0F), (double)(this.getY() + this.getHeight() / 2.0F - Fonts.primary.getStringHeight(this.getLabel()) / 2.0F + 0.5F), (new Color(200, 200, 200)).getRGB());
      // The icon is right-aligned three pixels from the edge and vertically centred in the header.
      Fonts.secondary.drawString(this.category.getIcon(), this.getX() + this.getWidth() - 3.0F - Fonts.secondary.getStringWidth(this.category.getIcon()), this.getY() + 0.5F + this.getHeight() / 2.0F - Fonts.secondary.getHeight() / 2.0F, colorModule.colorSetting.getValue().intValue());
      if(state != 0 && this.isEnabled()) {
         double areaX = this.getX();
         double areaY = this.getY() + this.getHeight();
         double areaWidth = this.getWidth();
         float areaHeight = this.getContentHeight() > 360.0F?360.0F:this.getContentHeight();
         // The wheel only scrolls while the cursor is over the visible area and the content is
         // taller than 360.
         if(RangeTest.isWithinBounds(mouseX, mouseY, areaX, areaY, areaWidth, areaHeight + 1.0F)) {
            if(this.getContentHeight() > 360.0F) {
               int wheel = Mouse.getDWheel();
               if(wheel < 0) {
                  // Each wheel step moves 12 pixels and is clamped to -(content - 360). For
                  // content of 500 the limit is -140, so a layer of -132 would step to -144 and is
                  // set to -140 instead.
                  if(this.getLayer() - 12 < -(this.getContentHeight() - Math.min(this.getContentHeight(), 360.0F))) {
                     this.setLayer((int)(-(this.getContentHeight() - Math.min(this.getContentHeight(), 360.0F))));
                  } else {
                     this.setLayer(this.getLayer() - 12);
                  }
               } else if(wheel > 0) {
                  this.setLayer(this.getLayer() + 12);
               }
            }
         }

         // keeps the scroll offset within the content
         if(this.getLayer() > 0) {
            this.setLayer(0);
         }

         // Re-clamps every frame. A layer within 12 pixels of the bottom limit snaps onto it; with
         // content of 500 and a layer of -130, it becomes -140.
         if(this.getContentHeight() > 360.0F) {
            float nextLayer = this.getLayer() - 12;
            float minLayer = -(this.getContentHeight() - 360.0F);
            if(nextLayer < minLayer) {
               this.setLayer((int)(-(this.getContentHeight() - 360.0F)));
            }
         } else if(this.getLayer() < 0) {
            this.setLayer(0);
         }

         // Eases the offset toward the layer with a factor of 8 divided by FPS, so the step is
         // about 0.13 at 60 FPS and the glide takes similar time at any frame rate.
         this.offset.lerpTo(0.0D, this.getLayer(), 8.0F / Minecraft.getDebugFPS());
         GL11.glPushMatrix();
         // Clipping is enabled for the 359-pixel region below the header, so scrolled children do
         // not draw outside the panel.
         GL11.glEnable(3089);
         RenderHelper2.applyScissor(new ScaleCalculator(Minecraft.getInstance()), this.getX(), this.getY() + this.getHeight(), this.getWidth(), 359.0F);
         this.getChildren().forEach((child) -> {
            child.draw(mouseX, mouseY, partialTicks);
         });
         GL11.glDisable(3089);
         GL11.glPopMatrix();
      }

      // Runs on every draw, even when collapsed, so child positions follow the panel and the
      // current layer.
      this.layoutChildren();
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      super.keyTyped(typedChar, keyCode);
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      int state = getState();
      super.mouseClicked(mouseX, mouseY, mouseButton);
      int clickX = this.isEnabled() ? 1 : 0;
      // With a nonzero state, a collapsed panel passes no clicks to its children.
      if(state != 0) {
         if(clickX == 0) {
            return;
         }

         clickX = mouseX;
      }

      double areaX = this.getX();
      double areaY = this.getY() + this.getHeight();
      double areaWidth = this.getWidth();
      float areaHeight;
      // With state 0 the hit area uses the full content height; otherwise it matches the 360-pixel
      // cap used in draw.
      if(state == 0) {
         areaHeight = this.getContentHeight();
      } else {
         areaHeight = this.getContentHeight() > 360.0F?360.0F:this.getContentHeight();
      }

      // The extra pixel matches the hover test in draw.
      if(RangeTest.isWithinBounds(clickX, mouseY, areaX, areaY, areaWidth, areaHeight + 1.0F)) {
         this.getChildren().forEach((child) -> {
            child.mouseClicked(mouseX, mouseY, mouseButton);
         });
      }

   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int state) {
      super.mouseReleased(mouseX, mouseY, state);
   }

   /**
    * Each child's height is set to a running offset, and its position to the panel origin shifted
    * by the layer. The offset starts at header height minus 1 and grows by each child's initial
    * height, plus the unfocused sub-widgets of a visible ContainerPanel. With a header of 20, a
    * first child of 16 and two visible 12-pixel subs, the children get 19 and 59.
    */
   private void layoutChildren() {
      boolean flag = getFlag() != 0;
      SliderModule colorModule = (SliderModule)ModClient.INSTANCE.getModuleManager().getModule(lookupKeys[0]);
      float offsetY = this.getHeight() - 1.0F;
      Iterator iterator = this.getChildren().iterator();

      while(iterator.hasNext()) {
         Widget child = (Widget)iterator.next();
         child.setHeight(offsetY);
         child.setPosition(this.getX(), this.getY() + this.getLayer());
         // When the flag is set, only the first child is laid out.
         if(flag) {
            return;
         }

         if(child instanceof ContainerPanel && child.isVisible()) {
            Iterator subIterator = ((ContainerPanel)child).getChildren().iterator();

            while(subIterator.hasNext()) {
               Widget sub = (Widget)subIterator.next();
               if(!sub.isFocused()) {
                  offsetY += sub.getInitialHeight();
               }
            }
         }

         offsetY += child.getInitialHeight();
      }
   }

   /**
    * Sums heights the same way layoutChildren advances its offset. With state 0 the loop breaks
    * before the first child and the result is 0.
    */
   private float getContentHeight() {
      int state = getState();
      float height = 0.0F;
      Iterator iterator = this.getChildren().iterator();

      while(iterator.hasNext()) {
         Widget child = (Widget)iterator.next();
         if(state == 0) {
            break;
         }

         if(child instanceof ContainerPanel && child.isVisible()) {
            Iterator subIterator = ((ContainerPanel)child).getChildren().iterator();

            while(subIterator.hasNext()) {
               Widget sub = (Widget)subIterator.next();
               if(!sub.isFocused()) {
                  height += sub.getInitialHeight();
               }
            }
         }

         height += child.getInitialHeight();
      }

      return height;
   }

   /**
    * Counts only the direct children's initial heights, ignoring sub-widgets; with the flag set,
    * only the first child is counted.
    */
   private float getTotalHeight() {
      boolean flag = getFlag() != 0;
      float height = 0.0F;
      Iterator iterator = this.getChildren().iterator();

      while(iterator.hasNext()) {
         Widget child = (Widget)iterator.next();
         height += child.getInitialHeight();
         if(flag) {
            break;
         }
      }

      return height;
   }

   public Category getCategory() {
      return this.category;
   }

   public static void setState(int state) {
      ScrollPanel.state = state;
   }

   public static int getState() {
      return state;
   }
   /**
    * Returns 71 when the shared state is 0 and 0 otherwise; callers only test for nonzero.
    */
   public static int getFlag() {
      try {
         if(getState() == 0) {
            return 71;
         }
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }

      return 0;
   }

private static WrappedException rethrow(WrappedException exception) {
      return exception;
   }
}
