package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class ModuleListOverlay extends ColorModule {
   private static Entity2[] sentinelArray;
   private static final String logoTexture;

   @Override
   public void onPacket(ParticleEffect event) {
      ScaleCalculator screenResolution = event.getType();
      GlStateManager.pushMatrix();
      GlStateManager.enableAlphaTest();
      GlStateManager.enableBlend();
      Color color = RenderHelper2.interpolateColor(Compass.customColorSetting.toColor(), new Color(0, 0, 0), -(2.0F / Fonts.primary.getHeight() / 18.0F) + Math.abs((double)System.currentTimeMillis()) / 1000.0D);
      Minecraft.getInstance().getTextureManager().bindTexture(new NamespacedId(logoTexture));
      GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
      DrawUtil.drawScaledTextureRect(3.5F, 3.5F, 0.0F, 81.0F, 81.0F, 81.0F, 81.0F, 81.0F);
      GL11.glColor4f((float)color.getRed() / 255.0F, (float)color.getGreen() / 255.0F, (float)color.getBlue() / 255.0F, 1.0F);
      DrawUtil.drawScaledTextureRect(4.0F, 4.0F, 0.0F, 80.0F, 80.0F, 80.0F, 80.0F, 80.0F);
      GlStateManager.popMatrix();
      ArrayList<Module2> modules = new ArrayList(ModClient.INSTANCE.getModuleManager().getModules().values());
      modules.sort(Comparator.comparingDouble((module) -> {
         return (double)(-Fonts.primary.getStringWidth(this.buildDisplayText((Module2)module)));
      }));
      modules.removeIf(module -> !module.isVisible());
      modules.removeIf((module) -> {
         Entity2[] sentinel = sentinelArray;
         boolean enabled = module.isEnabled();
         if (sentinel != null) {
            enabled = !enabled;
         }
         return enabled;
      });
      Entity2[] sentinel = sentinelArray;
      float modulePosY = 2.0F;
      Iterator iterator = modules.iterator();

      while(iterator.hasNext()) {
         Module2 module2 = (Module2)iterator.next();
         String moduleName = this.buildDisplayText(module2);
         int colorIndex = RenderHelper2.interpolateColor(Compass.customColorSetting.toColor(), new Color(0, 0, 0), -(modulePosY / Fonts.primary.getHeight() / 18.0F) + Math.abs((double)System.currentTimeMillis()) / 1000.0D).getRGB();
         float specialFloat = (float)(Fonts.secondary.getStringWidth(moduleName) - 1);
         float lineHeight = (float)this.game.fontRenderer.fontHeight;
         float textX = (float)screenResolution.getWidth() - specialFloat - 2.0F;
         Fonts.primary.drawString(moduleName, textX, modulePosY, colorIndex);
         float nextPosY = modulePosY + (lineHeight + 3.0F);
         if (sentinel != null) {
            modulePosY = nextPosY;
            if (modules.indexOf(module2) != modules.size() - 1) {
               continue;
            }
         }

         // The bottom edge of the last drawn entry
         Compass.rotationOffset = nextPosY;
         if (sentinel == null) {
            Entity2.setSentinel(new String[1]);
            break;
         }
      }

   }

   public String buildDisplayText(Module2 module) {
      Entity2[] sentinel = sentinelArray;
      StringBuilder text = new StringBuilder(module.getDisplayName() != null ? module.getDisplayName() : module.getName2());
      String textToAppend = module.getTag();
      if (sentinel != null) {
         if (textToAppend != null) {
            text.append(ChatFormatting.GRAY).append(" ").append(module.getTag());
         }

         textToAppend = text.toString();
      }

      if (Entity2.getSentinel() != null) {
         setSentinelArray(new Entity2[4]);
      }

      return textToAppend;
   }

   public static void setSentinelArray(Entity2[] array) {
      sentinelArray = array;
   }

   public static Entity2[] getSentinelArray() {
      return sentinelArray;
   }

   static {
      if (getSentinelArray() == null) {
         setSentinelArray(new Entity2[5]);
      }

      // Decodes the texture path in place
      char[] chars;
      int length = (chars = "".toCharArray()).length;
      char[] source = chars;
      int key = 73;
      int index = 0;

      while(true) {
         int remaining = length;
         chars = source;
         int currentKey = key;
         length = remaining;
         if (remaining <= index) {
            String decoded = (new String(source)).intern();
            int finalLength = length;
            logoTexture = decoded;
            break;
         }

         char mask;
         switch(index % 7) {
         case 0:
            mask = 99;
            break;
         case 1:
            mask = 68;
            break;
         case 2:
            mask = 15;
            break;
         case 3:
            mask = 127;
            break;
         case 4:
            mask = 78;
            break;
         case 5:
            mask = 115;
            break;
         default:
            mask = 68;
         }

         chars[index] = (char)(chars[index] ^ currentKey ^ mask);
         ++index;
      }
   }
}
