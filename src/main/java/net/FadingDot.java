/*
 * Hover indicator drawn as a ring centred in a rectangle. Each render draws with the current size
 * and alpha. It then moves the animation point toward size 52 and toward alpha 125 when hovered or
 * 0 when not. The step is scaled by the frame rate. The point's X holds the ring size and its Y
 * the alpha, and render copies both back into the fields.
 */
package net;

import java.awt.Color;

public class FadingDot {
   private float size;
   private float x;
   private float y;
   private float width;
   private float height;
   private float alpha;
   private boolean hovered;
   private Point2D animation = new Point2D(0.0D, 0.0D);
   /**
    * Shared by all dots; the static block creates it at class load, so render's hover snap can
    * take effect.
    */
   private static int[] counters;

   public FadingDot(float x, float y, float width, float height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public void render() {
      int[] current = getCounters();
      this.size = (float)this.animation.getX();
      // The centre stays fixed as the size changes, because half the size is taken off each
      // coordinate; alpha is raised to at least 1 before the colour is built.
      RenderHelper2.drawCircleRing(this.x + this.width / 2.0F - this.size / 2.0F, this.y + this.height / 2.0F - this.size / 2.0F, this.size, (new Color(225, 225, 225, Math.max((int)this.alpha, 1))).getRGB());
      // While counters exist and the dot is hovered, alpha and the point's Y jump straight to 125
      // instead of easing.
      if (current != null && this.hovered) {
         this.alpha = 125.0F;
         this.animation.setY(125.0D);
      }

      // The fraction passed is 14 divided by the debug FPS, so at 60 FPS it is about 0.23 per
      // frame.
      this.animation.lerpTo(52.0D, this.hovered ? 125.0D : 0.0D, 14.0F / Minecraft.getDebugFPS());
      // Alpha is read back after the step and used by the next render.
      this.alpha = (float)this.animation.getY();
      if (Entity2.getRenderCache() != null) {
         setCounters(new int[2]);
      }

   }

   public void setX(float x) {
      this.x = x;
   }

   public void setY(float y) {
      this.y = y;
   }

   public void setSize(float size) {
      this.size = size;
   }

   public float getSize() {
      return this.size;
   }

   public float getX() {
      return this.x;
   }

   public float getY() {
      return this.y;
   }

   public float getAlpha() {
      return this.alpha;
   }

   public void setAlpha(float alpha) {
      this.alpha = alpha;
   }

   public void setHovered(boolean hovered) {
      this.hovered = hovered;
   }

   public static void setCounters(int[] counters) {
      FadingDot.counters = counters;
   }

   public static int[] getCounters() {
      return counters;
   }

   static {
      if (getCounters() == null) {
         setCounters(new int[1]);
      }

   }
}
