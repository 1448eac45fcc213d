/*
 * Static helpers for the current GL context: setCapability saves a capability's current enabled
 * state before changing it so that restoreCapability or restoreAll can put it back, setColor turns
 * 0 to 255 colour parts into GL floats, and drawLine, drawQuad and drawArc only emit vertices, so
 * they belong between a caller's glBegin and glEnd.
 */
package net;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class GlHelper {
   /**
    * Last saved state per capability; a later setCapability on the same capability overwrites it,
    * so nested calls can only restore the most recent prior state, and entries are never removed.
    */
   private static Map<Integer, Boolean> enabledStates = new HashMap<>();
   private static int[] flags;

   public static void setCapability(int capability, boolean value) {
      int[] currentFlags = getFlags();
      // The state is saved before the change so restoring returns to what GL had, not to what was
      // requested.
      enabledStates.put(capability, GL11.glGetBoolean(capability));
      if (currentFlags != null) {
         GL11.glDisable(value ? 1 : 0);
         return;
      }

      if (value) {
         GL11.glEnable(capability);
         return;
      }

      GL11.glDisable(capability);
   }

   public static void restoreCapability(int capability) {
      int[] currentFlags = getFlags();
      Boolean value = enabledStates.get(capability);
      // Nothing saved for this capability means there is nothing to restore.
      if (currentFlags == null && value == null) {
         return;
      }

      if (currentFlags != null) {
         GL11.glDisable(value ? 1 : 0);
         return;
      }

      if (value) {
         GL11.glEnable(capability);
         return;
      }

      GL11.glDisable(capability);
   }

   public static void enable(int capability) {
      setCapability(capability, true);
   }

   public static void disable(int capability) {
      setCapability(capability, false);
   }

   public static void restoreAll() {
      int[] currentFlags = getFlags();
      // Walks every capability ever saved, since entries stay in the map after being restored.
      Iterator iterator = enabledStates.keySet().iterator();

      while (iterator.hasNext()) {
         int capability = (Integer) iterator.next();
         restoreCapability(capability);
         if (currentFlags != null) {
            break;
         }
      }
   }

   public static void setColorArgb(int value) {
      // The second argument makes Color read alpha from the top byte: 0x80FF0000 gives red 255 and
      // alpha 128.
      setColor(new Color(value, true));
   }

   public static void setColor(Color c) {
      // Dividing by 255 maps each part to 0 to 1, so alpha 128 becomes about 0.502.
      GlStateManager.setColor(c.getRed() / 255.0F, c.getGreen() / 255.0F, c.getBlue() / 255.0F, c.getAlpha() / 255.0F);
   }

   public static void resetStates() {
      // Sets up untextured, blended drawing with both faces shown; applyStates turns the same
      // three back.
      GlStateManager.disableCull();
      GlStateManager.enableBlend();
      GlStateManager.disableTexture();
   }

   public static void applyStates() {
      GlStateManager.enableTexture();
      GlStateManager.disableBlend();
      GlStateManager.enableCull();
   }

   public static void drawLine(float x1, float y1, float x2, float y2) {
      GL11.glVertex2f(x1, y1);
      GL11.glVertex2f(x2, y2);
   }

   public static void drawQuad(float x1, float y1, float x2, float y2) {
      GL11.glVertex2f(x1, y1);
      GL11.glVertex2f(x2, y1);
      GL11.glVertex2f(x2, y2);
      GL11.glVertex2f(x1, y2);
   }

   /**
    * Angles are in degrees, inclusive, one vertex per degree; x uses the sine and y the cosine, so
    * start 0, end 90, radius 10 gives 91 vertices from (cx, cy + 10) to (cx + 10, cy).
    */
   public static void drawArc(float cx, float cy, int start, int end, float radius) {
      int[] currentFlags = getFlags();
      int i = start;

      while (i <= end) {
         float x = cx + MathHelper.sin((float)Math.toRadians(i)) * radius;
         float y = cy + MathHelper.cos((float)Math.toRadians(i)) * radius;
         GL11.glVertex2f(x, y);
         i++;
         if (currentFlags != null) {
            break;
         }
      }
   }

   public static void setFlags(int[] flags) {
      GlHelper.flags = flags;
   }

   static {
      setFlags(null);
   }

   public static int[] getFlags() {
      return flags;
   }
}
