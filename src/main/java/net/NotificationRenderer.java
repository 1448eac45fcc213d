/*
 * Draws a notification box that slides down from the top-right corner. fadeIn and fadeOut load a
 * notification with its texts and a start time. render is called repeatedly: it turns elapsed time
 * over a three-second span into a slide offset, draws a 160 by 32 textured box, the texts and the
 * notification's item icon, then restores depth state. reset clears the notification so render
 * stops drawing.
 */
package net;

public class NotificationRenderer extends DrawUtil {
   private static final NamespacedId icon;
   private Minecraft game;
   private int width;
   private int height;
   private String title;
   private String message;
   private AchievementType notification;
   /**
    * Zero means nothing to show; render returns at once while it is zero.
    */
   private long startTime;
   private EntityLabelRenderer overlay;
   private boolean fadingOut;
   private static final String[] strings;

   public NotificationRenderer(Minecraft minecraft) {
      this.game = minecraft;
      this.overlay = minecraft.getRenderItem();
   }

   /**
    * The translated first string becomes the header and the notification title sits beneath it;
    * the box slides in, holds, and slides out over three seconds, after which render clears
    * startTime.
    */
   public void fadeIn(AchievementType notification) {
      this.title = Localization2.translate(strings[0]);
      this.message = notification.getTitleComponent().getText();
      this.startTime = Minecraft.getSystemTime();
      this.notification = notification;
      this.fadingOut = false;
   }

   /**
    * Starts the clock 2500 ms ahead, so progress begins near -0.83 and the box sits far above the
    * screen; it slides in between 2500 and 2875 ms, then stays, because progress is clamped at 0.5
    * until reset.
    */
   public void fadeOut(AchievementType notification) {
      this.title = notification.getTitleComponent().getText();
      this.message = notification.getDescription();
      this.startTime = Minecraft.getSystemTime() + 2500L;
      this.notification = notification;
      this.fadingOut = true;
   }

   /**
    * Covers the full window with the viewport, then sets an orthographic projection in scaled GUI
    * units, so render's coordinates are scaled pixels.
    */
   private void setupProjection() {
      GlStateManager.setViewport(0, 0, this.game.displayWidth, this.game.displayHeight);
      GlStateManager.setMatrixMode(5889);
      GlStateManager.loadIdentity();
      GlStateManager.setMatrixMode(5888);
      GlStateManager.loadIdentity();
      this.width = this.game.displayWidth;
      this.height = this.game.displayHeight;
      ScaleCalculator scaler = new ScaleCalculator(this.game);
      this.width = scaler.getWidth();
      this.height = scaler.getHeight();
      GlStateManager.clear(256);
      GlStateManager.setMatrixMode(5889);
      GlStateManager.loadIdentity();
      // Origin at top-left with y downward and a depth range of 1000 to 3000; the -2000 translate
      // puts drawing inside that range.
      GlStateManager.ortho(0.0, (double)this.width, (double)this.height, 0.0, 1000.0, 3000.0);
      GlStateManager.setMatrixMode(5888);
      GlStateManager.loadIdentity();
      GlStateManager.translate(0.0F, 0.0F, -2000.0F);
   }

   public void render() {
      String guard = GuiScreen.isAnyNull();
      // Nothing is drawn while no notification is loaded or no world exists.
      if (guard == null && this.notification == null) {
         return;
      }

      if (this.startTime == 0L || Minecraft.getInstance().world == null) {
         return;
      }

      // Elapsed time as a fraction of three seconds; 1500 ms gives 0.5.
      double progress = (double)(Minecraft.getSystemTime() - this.startTime) / 3000.0;
      boolean depthMask;
      if (guard != null) {
         depthMask = this.fadingOut;
      } else {
         if (!this.fadingOut) {
            // A fadeIn notification ends once progress leaves 0 to 1, and clearing startTime makes
            // later calls return early.
            if (progress < 0.0D || progress > 1.0D) {
               this.startTime = 0L;
               return;
            }
         } else if (progress > 0.5D) {
            // At 0.5 the box is fully down, so a fadeOut notification stays visible.
            progress = 0.5D;
         }

         this.setupProjection();
         GlStateManager.disableDepthTest();
         depthMask = false;
      }

      GlStateManager.setDepthMask(depthMask);
      double slide = progress * 2.0D;
      int x;
      if (guard == null) {
         // slide in, hold, slide back out
         if (slide > 1.0D) {
            slide = 2.0D - slide;
         }

         // Scaled by four and inverted: 1 means hidden and 0 fully shown, so the box is shown for
         // folded values of 0.25 and up. Progress 0.05 gives 0.1, then 1 - 0.4 = 0.6.
         slide = 1.0D - slide * 4.0D;
         if (slide < 0.0D) {
            slide = 0.0D;
         }

         // Raising to the fourth power eases the motion: 0.6 becomes about 0.13.
         double squared = slide * slide;
         slide = squared * squared;
         x = this.width - 160;
      } else {
         x = slide > 1.0D ? 1 : slide == 1.0D ? 0 : -1;
      }

      // Slide 1 puts the box at y -36, just above the top edge; slide 0 puts it at y 0.
      int y = 0 - (int)(slide * 36.0D);
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.enableTexture();
      this.game.getTextureManager().bindTexture(icon);
      GlStateManager.disableLighting();
      // Copies the 160 by 32 region at 96, 202 of the bound texture.
      this.drawTexturedModalRect(x, y, 96, 202, 160, 32);
      if (guard == null) {
         if (!this.fadingOut) {
            // Header in yellow at 7 below the top and title in white at 18; the held form wraps
            // the description to 120 pixels instead.
            this.game.fontRenderer.drawString(this.title, x + 30, y + 7, -256);
            this.game.fontRenderer.drawString(this.message, x + 30, y + 18, -1);
         } else {
            this.game.fontRenderer.drawSplitString(this.message, x + 30, y + 7, 120, -1);
         }
      }

      RenderHelper.disableStandardItemLighting();
      GlStateManager.disableLighting();
      GlStateManager.enableRescaleNormal();
      GlStateManager.enableColorMaterial();
      GlStateManager.enableLighting();
      // Draws the item icon 8 pixels in from the box corner, with lighting on just for this draw.
      this.overlay.renderWithNameTag(this.notification.icon, x + 8, y + 8);
      GlStateManager.disableLighting();
      // Re-enables depth writing and testing, which were off for the toast, so later rendering is
      // unaffected.
      GlStateManager.setDepthMask(true);
      GlStateManager.enableDepthTest();
   }

   /**
    * Both fields are checked at the start of render, so clearing them stops all drawing.
    */
   public void reset() {
      this.notification = null;
      this.startTime = 0L;
   }

   static {
      // decodes the packed string table; each chunk is prefixed by its length
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      // The first chunk is 15 chars long; each later chunk's length is read from the char just
      // before it.
      char chunkLength = 15;
      int index = -1;

      while (true) {
         index++;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
               case 0:
                  key = 113;
                  break;
               case 1:
                  key = 114;
                  break;
               case 2:
                  key = 21;
                  break;
               case 3:
                  key = 5;
                  break;
               case 4:
                  key = 14;
                  break;
               case 5:
                  key = 113;
                  break;
               default:
                  key = 74;
                  break;
            }

            chars[i] = (char)(chars[i] ^ (112 ^ key));
         }

         decoded[count++] = new String(chars).intern();
         if ((index += chunkLength) < packedLength) {
            chunkLength = packed.charAt(index);
            continue;
         }

         break;
      }

      strings = decoded;
      icon = new NamespacedId(strings[1]);
   }
}
