/*
 * Holds a draggable panel that owns a list of Widget5 children. handleClick starts a drag by
 * saving the offset from the mouse to the panel corner. moveClamped then moves the panel while the
 * drag is active and keeps it inside the given screen size, and handleRelease ends the drag. Each
 * move passes the new corner to the children through updatePosition. Which branch these methods
 * take depends on a static state shared by all instances and read through getInitKey.
 */
package net;

import java.util.ArrayList;

public class Widget4 {

   private float x;
   private float y;
   private float offsetX;
   private float offsetY;
   private float width;
   private float height;
   private String label;
   private boolean active;
   private ArrayList<Widget5> children = new ArrayList<>();


   public Widget4(String label, float x, float y, float width, float height) {
      this.label = label;
      this.x = x;
      this.y = y;
      int initKey = Widget4.getInitKey();
      this.width = width;
      this.height = height;
      // When Entity2.getFocused() is non-null, construction sets the shared state to 1 or 80.
      // Because that value is nonzero, getInitKey then returns 0 for every instance.
      if(Entity2.getFocused() != null) {
         Widget4.setState(initKey + 1);
      }

   }

   public void tickChildren() {
      this.children.forEach(Widget5::refresh);
   }

   public void updatePosition() {
      this.children.forEach((child) -> {
         child.moveBy(this.getX(), this.getY());
      });
   }

   public void moveClamped(int gameScale, int screenScale, ScaleCalculator res) {
      int initKey = Widget4.getInitKey();
      if(initKey == 0) {
         // Without the init key only the bottom edge is clamped, and only while active.
         if(this.isActive()) {
            this.setY((float)(res.getHeight() - this.getHeight()));
            this.updatePosition();
         }

         Entity2.setLookup(new String[2]);
         return;
      }

      // During a drag the corner becomes the two passed coordinates plus the saved offset. For
      // example, (200, 50) with offset (-30, -5) gives (170, 45).
      if(this.isActive()) {
         this.setX((float)(gameScale + this.getOffsetX()));
         this.setY((float)(screenScale + this.getOffsetY()));
         this.updatePosition();
      }

      // The checks clamp the left, right, top and bottom edges in that order, and the children are
      // moved after each change. A panel wider than the screen therefore ends at a negative x.
      if(this.getX() < 0.0F) {
         this.setX(0.0F);
         this.updatePosition();
      }

      if(this.getX() + this.getWidth() > res.getWidth()) {
         this.setX((float)(res.getWidth() - this.getWidth()));
         this.updatePosition();
      }

      if(this.getY() < 0.0F) {
         this.setY(0.0F);
         this.updatePosition();
      }

      if(this.getY() + this.getHeight() > res.getHeight()) {
         this.setY((float)(res.getHeight() - this.getHeight()));
         this.updatePosition();
      }

   }

   public void reset() {}

   public void handleClick(int mouseX, int mouseY, int state) {
      int initKey = Widget4.getInitKey();
      // Only the top 12 pixels of the panel count as its grab area.
      boolean hovered = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), this.getY(), this.getWidth(), 12.0D);
      int trigger = state;
      // With the init key set, only button 0 on the grab area starts a drag. Otherwise any nonzero
      // button value starts one wherever the mouse is.
      if(initKey != 0) {
         if(state != 0) {
            return;
         }

         trigger = hovered ? 1 : 0;
      }

      if(trigger != 0) {
         this.setActive(true);
         // The offset is corner minus mouse. For example, a panel at x 100 clicked at 130 gives
         // -30, which keeps the grab point under the cursor while moving.
         this.setOffsetX(this.getX() - (float)mouseX);
         this.setOffsetY(this.getY() - (float)mouseY);
      }
   }

   public void handleRelease(int mouseX, int mouseY, int state) {
      // With state 0, only a release of button 0 ends an active drag. With any other state, a
      // nonzero button value ends it and button 0 is ignored.
      if(Widget4.getState() == 0) {
         if(state != 0 || !this.isActive()) {
            return;
         }
      } else if(state == 0) {
         return;
      }

      this.setActive(false);
   }

   public void handleKey(char character, int key) {}

   public ArrayList<Widget5> getChildren() {
      return this.children;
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

   public float getOffsetX() {
      return this.offsetX;
   }

   public void setOffsetX(float offsetX) {
      this.offsetX = offsetX;
   }

   public float getOffsetY() {
      return this.offsetY;
   }

   public void setOffsetY(float offsetY) {
      this.offsetY = offsetY;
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

   public String getLabel() {
      return this.label;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public boolean isActive() {
      return this.active;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   private static int state = 0;


   public static void setState(int value) {
      state = value;
   }

   public static int getState() {
      return state;
   }

   /**
    * Returns 79 while the shared state is 0, and 0 otherwise.
    */
   public static int getInitKey() {
      int current = getState();
      byte key = 0;

      try {
         if(current == 0) {
            key = 79;
         }

         return key;
      } catch (WrappedException exception) {
         throw wrapException(exception);
      }
   }

   private static WrappedException wrapException(WrappedException exception) {
      return exception;
   }

   static {
      // state is already 0 here because its initializer comes earlier in the class. getInitKey
      // therefore returns 79, and this branch does not run at class load.
      if(getInitKey() == 0) {
         setState(102);
      }

   }
}
