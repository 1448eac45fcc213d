/*
 * Wraps one OpenGL capability and remembers whether it was last switched on. GL calls go out only
 * when the requested state differs from that cached flag.
 */
package net;

import org.lwjgl.opengl.GL11;

class GlCapability {
   private static final String label;
   private final int glCap;
   /**
    * Starts as false, so a capability already on in GL is not turned off by the first disable().
    */
   private boolean enabled = false;

   public GlCapability(int glCapabilityIn) {
      this.glCap = glCapabilityIn;
   }

   public void disable() {
      this.setEnabled(false);
   }

   public void enable() {
      this.setEnabled(true);
   }

   public void setEnabled(boolean enabledIn) {
      VertexBuffer2.getTag();
      // This skips redundant glEnable and glDisable calls, which is correct only while nothing
      // else changes this capability directly.
      if(enabledIn != this.enabled) {
         this.enabled = enabledIn;
         if(enabledIn) {
            GL11.glEnable(this.glCap);
         } else {
            GL11.glDisable(this.glCap);
         }
      }

   }

   // Decodes the obfuscated label string.
   static {
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 28;
            break;
         case 1:
            key = 67;
            break;
         case 2:
            key = 7;
            break;
         case 3:
            key = 50;
            break;
         case 4:
            key = 40;
            break;
         case 5:
            key = 85;
            break;
         default:
            key = 7;
         }

         chars[index] = (char)(chars[index] ^ (6 ^ key));
      }

      label = (new String(chars)).intern();
   }
}
