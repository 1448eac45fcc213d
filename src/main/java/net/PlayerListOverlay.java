/*
 * Draws a right-aligned, rainbow-tinted list of module names that slide in and out at the screen
 * edge. Each frame, onPacket sorts modules by rendered name width, lays them out top to bottom,
 * and eases each module's width toward zero so rows animate instead of jumping. getDisplayName
 * supplies the text for both sorting and drawing, and the last row's y offset is published to
 * Compass.rotationOffset before the superclass handler runs.
 */
package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.util.ArrayList;
import java.util.Comparator;

public class PlayerListOverlay extends ColorModule {
   @Override
   public void onPacket(ParticleEffect event) {
      ScaleCalculator sr = event.getType();
      ArrayList<Module2> allModules = new ArrayList<>(ModClient.INSTANCE.getModuleManager().getModules().values());
      // Negating the width turns the ascending comparator into a descending one, so the widest
      // name sits at the top.
      allModules.sort(Comparator.comparingDouble(value -> -this.game.fontRenderer.getStringWidth(this.getDisplayName(value))));
      // Modules whose isVisible returns true are dropped before layout.
      allModules.removeIf(Module2::isVisible);
      float offset = 2.0F;

      for (Module2 module : allModules) {
         if (Float.isNaN(module.width)) {
            module.width = 0.0F;
         }

         // disabled modules that have fully slid out are not drawn
         if (!module.isEnabled() && module.width == 0.0F) {
            continue;
         }

         // Each row's hue is shifted by its y offset, so the rainbow runs down the list.
         int color = RenderHelper2.rainbowColor(4500, (int) (-(offset * 15.0F)), 0.33F);
         String displayName = this.getDisplayName(module);
         double right = module.isEnabled()
            ? (double)((float)sr.getScaledWidth() - this.game.fontRenderer.getStringWidth(displayName) - 7.5F + module.width)
            : (double)(sr.getScaledWidth() + 7 + module.width);
         RenderHelper2.drawRectColor(
            right, (double)(offset - 1.0F), (double)(this.game.fontRenderer.getStringWidth(displayName) + 9), 11.0, (int)-2013265920
         );
         float rightEdge = (float)sr.getScaledWidth() - 2.0F;
         rightEdge += module.isEnabled() ? module.width : -module.width;
         RenderHelper2.drawRectColor(rightEdge, (float)((int)offset - 1), 2.0F, 11.0F, color);
         float textX = module.isEnabled()
            ? (float)sr.getScaledWidth() - this.game.fontRenderer.getStringWidth(displayName) + module.width - 5.0F
            : (float)sr.getScaledWidth() + module.width + 4.0F;
         this.game.fontRenderer.drawString(displayName, textX, offset + 0.5F, color);
         // A resting enabled row advances 11 pixels and a partly slid row advances less. For
         // example, text width 40 and slide width 20 give a remap of 5.5, so offset grows by 5.5.
         // Disabled rows pull offset back by that same share.
         offset += module.isEnabled()
            ? 11.0F - remap(module.width, 0.0F, this.game.fontRenderer.getStringWidth(displayName), 0.0F, 11.0F)
            : -remap(module.width, 0.0F, this.game.fontRenderer.getStringWidth(displayName), 0.0F, 11.0F);
         float vel = module.width < 0.0F ? 0.0F - module.width : module.width - 0.0F;
         // Speed scales with the remaining distance and with the inverse of the frame rate. For
         // example, width 30 at 60 FPS gives speed 50 and a step of about 3.33, which leaves
         // 26.67.
         float speed = vel / Minecraft.getDebugFPS() * 100.0F;
         if (module.width > 0.0F) {
            module.width = module.width - speed / 15.0F;
         }

         if (module.width < 0.0F) {
            module.width = module.width + speed / 15.0F;
         }

         if (allModules.indexOf(module) == allModules.size() - 1) {
            Compass.rotationOffset = offset;
         }
      }

      super.onPacket(event);
   }

   public String getDisplayName(Module2 mod) {
      StringBuilder builder = new StringBuilder(mod.getDisplayName() != null ? mod.getDisplayName() : mod.getName2());
      if (mod.getTag() != null) {
         builder.append(ChatFormatting.GRAY).append(" ").append(mod.getTag());
      }

      return builder.toString();
   }

   public static float remap(float i, float r1, float r2, float t1, float t2) {
      return t1 + (t2 - t1) * ((i - r1) / (r2 - r1));
   }
}
