/*
 * Shows a vertical list with one DropdownEntry per Category, where the arrow keys pick a mode and
 * the right and left arrows expand or collapse the list. keyPressed changes the selected mode,
 * scrollOffset and the expanded flag. render turns these into a highlight texture that eases
 * toward the selected row, a clip to five rows while collapsed, and a shift of the whole list.
 * layoutItems must run before render, setY or keyPressed have items to act on. A static
 * initialized flag is read by most methods and sends them down alternate paths.
 */
package net;

import java.util.ArrayList;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class ModeSelector {
   /**
    * The selected category; its ordinal sets the highlight row and the scroll limits.
    */
   private Category mode = Category.COMBAT;
   private final ArrayList<Element2> items;
   private float x;
   private float y;
   private float width;
   /**
    * Changes in steps of one row height (font height + 6) and is passed to offset.lerpTo; render
    * then shifts the items by offset.getX().
    */
   private float scrollOffset;
   private boolean expanded;
   private Point2D offset;
   private static final String TEXTURE;
   /**
    * Static and shared by every instance; it is read through isInitialized and isNotInitialized.
    */
   private static boolean initialized;

   static {
      if(!isInitialized()) {
         setInitialized(true);
      }

      // Each char is XORed with 32 ^ key, with key picked by index % 7, so index 8 uses case 1;
      // the loop stops when index reaches length, and the result is interned into TEXTURE.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      String decoded;

      while(true) {
         if(length <= index) {
            decoded = (new String(chars)).intern();
            break;
         }

         char value = chars[index];
         int key;
         switch(index % 7) {
         case 0:
            key = 105;
            break;
         case 1:
            key = 92;
            break;
         case 2:
            key = 37;
            break;
         case 3:
            key = 48;
            break;
         case 4:
            key = 84;
            break;
         case 5:
            key = 89;
            break;
         default:
            key = 122;
         }

         chars[index] = (char)(value ^ (32 ^ key));
         index++;
      }

      TEXTURE = decoded;
   }

   /**
    * Creates an empty item list and sets offset to (0, 0); layoutItems fills the list later.
    */
   public ModeSelector(float x, float y, float width) {
      boolean notInitialized = isNotInitialized();
      this.items = new ArrayList<>();
      this.offset = new Point2D(0.0, 0.0);
      this.x = x;
      this.y = y;
      this.width = width;

      try {
         // When there is no current Entity2, the constructor returns here and the static flag is
         // left as it was.
         if(Entity2.getCurrent() == null) {
            return;
         }
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }

      // notInitialized is the negation of the flag read on entry, so this writes that same value
      // back.
      setInitialized(!notInitialized);
   }

   /**
    * Appends one entry per Category, stacked downward from y. With font height 9, entries are 11
    * tall and sit at y, y+15, y+30 and so on. Nothing is cleared first, so each call adds another
    * full set.
    */
   public void layoutItems() {
      boolean notInitialized = isNotInitialized();
      float entryY = this.y;
      Category[] categories = Category.values();
      int count = categories.length;
      int index = 0;

      while(index < count) {
         Category category = categories[index];
         this.items.add(new DropdownEntry(this, category, this.x, entryY, this.width, Fonts.primary.getHeight() + 2));
         entryY += (float)(Fonts.primary.getHeight() + 6);

         try {
            ++index;
            // While the static flag is false, the method returns after the first entry is added,
            // so onTick is never called.
            if(notInitialized) {
               return;
            }
         } catch (WrappedException exception) {
            throw rethrow(exception);
         }

         if(!notInitialized) {
            continue;
         }
         break;
      }

      this.items.forEach(Element2::onTick);
   }

   public void render(ScaleCalculator scaled) {
      boolean initialized = isInitialized();
      boolean flag;

      header: {
         try {
            flag = Zoom.settingA.isEnabled();
            if(!initialized) {
               break header;
            }

            if(flag) {
               // 3042 is GL_BLEND. This scissor spans five rows and starts 4 pixels above y.
               ScreenTransition.beginScissor((int)this.x, (int)this.y - 4, (int)this.width, (Fonts.primary.getHeight() + 6) * 5, 25.0F);
            }
         } catch (WrappedException exception) {
            throw rethrow(exception);
         }

         GL11.glEnable(3042);
         RenderHelper2.drawTexture(new NamespacedId(TEXTURE), this.x, (float)this.offset.getY(), (int)this.width, Fonts.primary.getHeight() + 6);
         // The highlight target is capped at row index 4. With ordinal 6 and font height 9, the
         // target is y - 4 + 15*4 = y + 56. The factor 15 / FPS keeps the easing speed independent
         // of frame rate.
         this.offset.lerpTo(this.scrollOffset, this.y - 4.0F + (Fonts.primary.getHeight() + 6) * Math.min(this.getMode().ordinal(), 4), 15.0F / Minecraft.getDebugFPS());
         flag = this.expanded;
      }

      try {
         if(initialized) {
            // clip the list to the visible rows while collapsed
            if(!flag) {
               GL11.glEnable(3089);
               RenderHelper2.applyScissor(scaled, this.x, this.y - 4.0F, this.width + 10.0F, (Fonts.primary.getHeight() + 6) * 5);
            }

            GL11.glEnable(3042);
            this.items.forEach((element) -> {
               element.onEvent(scaled);
            });
            flag = this.expanded;
         }

         if(!flag) {
            GL11.glDisable(3089);
         }
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }

      // Restacks the items one row apart from y plus the eased shift. This runs after drawing, so
      // new positions appear on the next frame.
      float itemY = (float)(this.y + this.offset.getX());

      for(Element2 item : this.items) {
         item.setY(itemY);
         itemY += (float)(Fonts.primary.getHeight() + 6);
         if(!initialized) {
            Entity2.setArguments(new String[1]);
            break;
         }
      }
   }

   /**
    * Every item sees the key before the selector reacts to it.
    */
   public void keyPressed(int key) {
      boolean notInitialized = isNotInitialized();
      this.items.forEach((element) -> {
         element.onKey(key);
      });

      try {
         if(notInitialized) {
            if(key == 4) {
               this.scrollOffset = 0.0F;
            }

            // Alternate path taken while the static flag is false. It still steps the mode and the
            // scroll, then ends with expanded set to false.
            this.setMode(Category.values()[(this.getMode().ordinal() + 1) % Category.values().length]);
            if(!this.expanded) {
               this.scrollOffset -= (float)((Fonts.primary.getHeight() + 6) * (Category.values().length - 5));
            }

            Category[] categories = Category.values();
            this.setMode(categories[this.getMode().ordinal() - 2]);
            this.expanded = true;
            this.expanded = false;
            return;
         }

         switch(key) {
         // down arrow: select the next mode
         case 208:
            if(this.expanded) {
               return;
            }

            // Going past row index 4 scrolls the list up one row. Wrapping from the last mode back
            // to the first resets the scroll to 0.
            if(this.getMode().ordinal() >= 4 && this.getMode().ordinal() != Category.values().length - 1) {
               this.scrollLeft();
            } else if(this.getMode().ordinal() == Category.values().length - 1) {
               this.scrollOffset = 0.0F;
            }

            // Advances modulo the category count, so the last mode wraps to the first.
            this.setMode(Category.values()[(this.getMode().ordinal() + 1) % Category.values().length]);
            return;
         // up arrow: select the previous mode
         case 200: {
            if(this.expanded) {
               return;
            }

            // The list scrolls back one row only when the mode is beyond row index 4 and the list
            // is already scrolled.
            if(this.getMode().ordinal() >= 5 && this.scrollOffset != 0.0F) {
               this.scrollRight();
            } else if(this.getMode().ordinal() == 0) {
               // Wrapping from the first mode to the last scrolls so that the final five rows
               // show. With seven categories and font height 9, this subtracts 15*2 = 30.
               this.scrollOffset -= (float)((Fonts.primary.getHeight() + 6) * (Category.values().length - 5));
            }

            Category[] categories = Category.values();
            int previous = this.getMode().ordinal() - 1;
            // A previous index of -1 wraps to the last category.
            this.setMode(categories[previous >= 0 ? previous : Category.values().length - 1]);
            return;
         }
         // right arrow: expand
         case 205:
            if(this.expanded) {
               return;
            }

            this.expanded = true;
            return;
         // left arrow: collapse
         case 203:
            if(!this.expanded) {
               return;
            }

            this.expanded = false;
            return;
         default:
            return;
         }
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   public void tickItems() {
      this.items.forEach(Element2::onReset);
   }

   public void setMode(Category mode) {
      this.mode = mode;
   }

   public Category getMode() {
      return this.mode;
   }

   public void scrollLeft() {
      this.scrollOffset -= (float)(Fonts.primary.getHeight() + 6);
   }

   public void scrollRight() {
      this.scrollOffset += (float)(Fonts.primary.getHeight() + 6);
   }

   public float getY() {
      return this.y;
   }

   public float getX() {
      return this.x;
   }

   public float getWidth() {
      return this.width;
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   /**
    * Every top-level item gets the same y. Children of each DropdownEntry are stacked one row
    * apart starting at y, and childY is reset to y for the next entry.
    */
   public void setY(float y) {
      boolean notInitialized = isNotInitialized();
      this.y = y;
      float childY = y;

      for(Element2 item : this.items) {
         item.setY(y);

         try {
            // While the flag is true, items that are not DropdownEntry are skipped; otherwise each
            // item's children are restacked.
            if(!notInitialized && !(item instanceof DropdownEntry)) {
               continue;
            }
         } catch (WrappedException exception) {
            throw rethrow(exception);
         }

         Iterator iterator = ((DropdownEntry)item).items.iterator();

         while(true) {
            if(iterator.hasNext()) {
               ((GuiSlot)iterator.next()).setY(childY);
               childY += (float)(Fonts.primary.getHeight() + 6);
               if(notInitialized) {
                  break;
               }
               continue;
            }

            childY = y;
            break;
         }

         if(notInitialized) {
            break;
         }
      }
   }

   public static void setInitialized(boolean value) {
      initialized = value;
   }

   public static boolean isInitialized() {
      return initialized;
   }

   /**
    * Returns the negation of isInitialized.
    */
   public static boolean isNotInitialized() {
      boolean initialized = isInitialized();

      try {
         if(!initialized) {
            return true;
         }

         return false;
      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   /**
    * Returns the same instance, so each catch rethrows the exception unchanged.
    */
   private static WrappedException rethrow(WrappedException exception) {
      return exception;
   }
}
