/*
 * Draws a key or mouse-button indicator at x, y plus offset, with the key's name on top and a set
 * of FadingDot effects clipped to the panel's bounds. Each frame, render() reads the mouse, adds
 * one dot per press for the codes -100 and -99, and sets the active flag that update() then uses.
 * Keyboard keys only get dots through addEntry(). update() trims expired dots one per call, so
 * render() should run before update() in each frame.
 */
package net;

import java.util.ArrayList;
import java.util.Iterator;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class KeyBindPanel {
   private float x;
   private float y;
   private float width;
   private float height;
   private float offset;
   private int keyCode;
   /**
    * Picks update()'s keyboard branch; every render() call rewrites it from the key code.
    */
   private boolean active = true;
   /**
    * Set while the tracked mouse button is held, so a press adds only one dot; render() clears it
    * once the button is up.
    */
   private boolean triggered = false;
   /**
    * Dots are kept in creation order, so index 0 is the oldest and is the one update() removes.
    */
   private ArrayList<FadingDot> entries = new ArrayList<>();

   public KeyBindPanel(int keyCode, float x, float y, float width, float height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.keyCode = keyCode;
      this.offset = 0.0F;
   }

   /**
    * Fills the panel's current bounds, shifted down by offset, with a single colour.
    */
   public void drawBox() {
      RenderHelper2.drawRectColor((double)this.x, (double)(this.y + this.offset), (double)this.width, (double)this.height, -1);
   }

   public void drawFrame() {
      RenderHelper2.drawRectColor((double)this.x, (double)(this.y + this.offset), (double)this.width, (double)this.height, -1);
   }

   /**
    * Removes at most one dot per call: the oldest, once a dot has grown past 47 and either a newer
    * dot exists or the key is released. Returning right after remove() means the iterator is never
    * advanced over the changed list.
    */
   public void update() {
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         FadingDot fade = (FadingDot)iterator.next();
         if(this.active) {
            if(fade.getSize() > 47.0F && this.entries.size() > 1) {
               fade.setHovered(true);
               this.entries.remove(0);
               return;
            }

            // Negative codes are clamped to 0 before the keyboard query.
            if(fade.getSize() > 47.0F && !Keyboard.isKeyDown(Math.max(this.keyCode, 0))) {
               fade.setHovered(false);
               // A released dot whose alpha is still at least 1 is kept, and the scan moves on to
               // the next dot.
               if(fade.getAlpha() < 1.0F) {
                  this.entries.remove(0);
                  return;
               }

               continue;
            }

            fade.setHovered(true);
         } else {
            // -100 and -99 stand for the left and right mouse buttons
            boolean released = (this.keyCode == -99 || this.keyCode == -100) && !this.triggered;
            if(fade.getSize() > 47.0F && this.entries.size() > 1) {
               fade.setHovered(false);
               this.entries.remove(0);
               return;
            }

            if(fade.getSize() > 47.0F && released) {
               fade.setHovered(false);
               if(fade.getAlpha() < 1.0F) {
                  this.entries.remove(0);
                  return;
               }

               continue;
            }

            fade.setHovered(true);
         }
      }
   }

   public void render() {
      RenderHelper2.drawRectColor((double)this.x, (double)(this.y + this.offset), (double)this.width, (double)this.height, 1728053248);
      String name = "";
      if(this.keyCode == -100) {
         name = "L";
      } else if(this.keyCode == -99) {
         name = "R";
      } else {
         name = Keyboard.getKeyName(this.keyCode);
      }

      // Mouse codes are edge-triggered: holding the button for ten frames adds one dot, because
      // triggered stays true until a frame sees the button up.
      if(this.keyCode == -100) {
         this.active = false;
         if(this.triggered && !org.lwjgl.input.Mouse.isButtonDown(0)) {
            this.triggered = false;
         }

         if(org.lwjgl.input.Mouse.isButtonDown(0)) {
            if(!this.triggered) {
               this.entries.add(new FadingDot(this.x, this.y + this.offset, this.width, this.height));
            }

            this.triggered = true;
         }
      } else if(this.keyCode == -99) {
         this.active = false;
         if(this.triggered && !org.lwjgl.input.Mouse.isButtonDown(1)) {
            this.triggered = false;
         }

         if(org.lwjgl.input.Mouse.isButtonDown(1)) {
            if(!this.triggered) {
               this.entries.add(new FadingDot(this.x, this.y + this.offset, this.width, this.height));
            }

            this.triggered = true;
         }
      } else {
         this.active = true;
      }

      // Drawing the dots inside a scissor box keeps them within the panel's rectangle; the box
      // starts half a unit lower when the game is not fullscreen.
      ScaleCalculator resolution = new ScaleCalculator(Minecraft.getMinecraft());
      GL11.glPushMatrix();
      GL11.glEnable(GL11.GL_SCISSOR_TEST);
      float scissorY = this.y + this.offset;
      if(!Minecraft.getMinecraft().isFullscreen()) {
         scissorY += 0.5F;
      }

      RenderHelper2.applyScissor(resolution, this.x, scissorY, this.width, this.height);
      this.entries.forEach(FadingDot::render);
      GL11.glDisable(GL11.GL_SCISSOR_TEST);
      GL11.glPopMatrix();
      // The label is drawn after the dots and after scissoring is turned off, so it is neither
      // clipped nor covered; its y is raised by half the font height.
      Fonts.defaultFont.drawStringWithShadow(name, this.x + this.width / 2.0F, this.y + this.offset + this.height / 2.0F - Fonts.metrics.getHeight() / 2.0F, -572662307);
   }

   /**
    * Adds a dot at the current bounds; this is the only way a keyboard key gets one.
    */
   public void addEntry() {
      this.entries.add(new FadingDot(this.x, this.y + this.offset, this.width, this.height));
   }

   public int getKeyCode() {
      return this.keyCode;
   }

   public void setKeyCode(int keyCode) {
      this.keyCode = keyCode;
   }

   public void setY(float y) {
      this.y = y;
   }

   public void setX(float x) {
      this.x = x;
   }

   public void setWidth(float width) {
      this.width = width;
   }

   public void setHeight(float height) {
      this.height = height;
   }

   public float getY() {
      return this.y;
   }

   public float getX() {
      return this.x;
   }

   public float getHeight() {
      return this.height;
   }

   public float getWidth() {
      return this.width;
   }

   /**
    * Shifts every drawn position, and each new dot, vertically without changing y.
    */
   public void setOffset(float offset) {
      this.offset = offset;
   }

   public float getOffset() {
      return this.offset;
   }
}
