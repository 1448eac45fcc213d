package net;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.lwjgl.opengl.GL11;

public class ScreenOverlay extends ColorModule {
   private static int[] cache;
   private static final String[] strings;

   // decodes the packed string table in two blocks with different keys
   static {
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '#';
      setCache(null);
      int offset = -1;
      int key = 3;
      boolean lastBlock = false;

      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int mask;
            switch(index % 7) {
               case 0:
                  mask = 31;
                  break;
               case 1:
                  mask = 42;
                  break;
               case 2:
                  mask = 46;
                  break;
               case 3:
                  mask = 65;
                  break;
               case 4:
                  mask = 59;
                  break;
               case 5:
                  mask = 94;
                  break;
               default:
                  mask = 37;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         offset += chunkLength;
         if (offset < packedLength) {
            chunkLength = packed.charAt(offset);
         } else if (lastBlock) {
            break;
         } else {
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0003';
            offset = -1;
            key = 125;
            lastBlock = true;
         }
      }

      strings = decoded;
   }

   @Override
   public void onPacket(ParticleEffect effect) {
      int[] cached = getCache();
      String text = Compass.colorSetting.getValue().replaceAll("", "");
      // while a cache is set nothing is drawn, not even by the parent
      if (cached != null) {
         return;
      }

      switch(ThemeMap.THEME[this.getMode().ordinal()]) {
         case 1:
            if (Compass.enabledSetting.isEnabled()) {
               this.game.fontRenderer.drawStringWithShadow(text, 2.0F, 4.0F, this.getStatusColor());
            } else {
               Fonts.defaultFont.drawString(text, 2.0, 4.0, this.getStatusColor());
            }
            break;
         case 2:
            Fonts.rainbowFont.drawString(text, 3.0, 3.0, RenderHelper2.rainbowColor(3000, 10, 0.5F));
            break;
         case 3:
            GL11.glPushMatrix();
            GL11.glEnable(3042);
            GL11.glDisable(3008);
            RenderHelper2.drawTexture(new NamespacedId(strings[0]), 9.0F + Fonts.titleFont.getStringWidth(Compass.colorSetting.getValue()) / 2.0F - 52.5F, 3.0F, Fonts.titleFont.getStringWidth(Compass.colorSetting.getValue()), 40);
            GL11.glPopMatrix();
            Fonts.titleFont.drawString(Compass.colorSetting.getValue(), 9.0F, 8.0F, -1428300323);
            Fonts.subtitleFont.drawString(strings[3], 9.5F, 32.0F, -1428300323);
            GL11.glEnable(3008);
            break;
         case 4:
            Fonts.labelFont.drawString(text, 4.0, 6.0, this.getStatusColor());
            break;
         case 5:
            Fonts.simpleFont.drawString(text, 2.0, 4.0, this.getStatusColor());
            break;
         case 6:
            LocalDateTime time = LocalDateTime.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(strings[2]);
            Fonts.clockFont.drawString(text + strings[4] + formatter.format(time) + strings[1], 2.0, 3.0, this.getStatusColor());
            break;
         case 7:
            ScreenTransition.beginScissor(0, 0, Fonts.boxFont.getStringWidth(text) + 2, Fonts.boxFont.getHeight() + 7, 20.0F);
            RenderHelper2.drawRectColor(0.0, 0.0, Fonts.boxFont.getStringWidth(text) + 2, Fonts.boxFont.getHeight() + 7, 1728053248);
            Fonts.boxFont.drawString(text, 2.0, 4.0, -1);
            break;
         default:
            break;
      }

      super.onPacket(effect);
   }

   @Override
   public void onRender() {
      String text = Compass.colorSetting.getValue().replaceAll("", "");
      switch(ThemeMap.THEME[this.getMode().ordinal()]) {
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
         default:
            break;
         case 7:
            RenderHelper2.drawRectColor(
               0.0,
               0.0,
               Fonts.boxFont.getStringWidth(text) + 2,
               Fonts.boxFont.getHeight() + 7,
               1728053248
            );
      }
   }

   public Theme getMode() {
      return Compass.labelModeSetting.getValue();
   }

   public static void setCache(int[] cache) {
      ScreenOverlay.cache = cache;
   }

   public static int[] getCache() {
      return cache;
   }
}
