package net;

import java.awt.Color;

public class HudRenderer extends ColorModule {

   private static final String[] labels;


   @Override
   public void onPacket(ParticleEffect effect) {
      Entity2[] sharedItems = TitleScreen.getSharedItems();
      ScaleCalculator scale = effect.getType();
      if(sharedItems == null) {
         return;
      }

      if(ModuleStore.target != null) {
         Entity3 player = ModuleStore.target;
         float y = (float)scale.getHeight() / 2.0F + 60.0F;
         float x = (float)(scale.getWidth() / 2 + 10);
         float width = (float)(150 + Minecraft.getInstance().fontRenderer.getStringWidth(player.getName()));
         RenderHelper2.drawBorder(x, y, width, 47.0D, 0.5D, -5592406, -2013265920);
         String absorptionLabel;
         if(player.getAbsorptionAmount() > 0.0F && sharedItems != null) {
            absorptionLabel = labels[3];
         } else {
            absorptionLabel = labels[0];
         }

         Minecraft.getInstance().fontRenderer.drawString(labels[1] + player.getName(), x + 3.0F, y + 4.0F, -1);
         PlayerInfo info = Minecraft.getInstance().getNetHandler().getPlayerInfo(player.getUniqueID());

         int ping;
         try {
            ping = info.getResponseTime();
         } catch (NullPointerException e) {
            ping = 1;
         }

         Minecraft.getInstance().fontRenderer.drawString(labels[2] + ping, x + 3.0F, y + 15.0F, -1);
         Minecraft.getInstance().fontRenderer.drawString(labels[4] + player.getTotalArmorValue(), x + 3.0F, y + 26.0F, -1);
         RenderHelper2.drawRectColor(x + 3.0F, y + 37.0F, width - 20.0F, 4.5D, Color.RED.brighter().brighter().getRGB());
         if(sharedItems != null && !Float.isNaN(player.getHealth())) {
            RenderHelper2.drawRectColor(x + 3.0F, y + 37.0F, (width - 20.0F) * (player.getHealth() / player.getMaxHealth()), 4.5D, Color.GREEN.brighter().brighter().getRGB());
            float health = player.getHealth();
            float maxHealth = player.getMaxHealth();
            float ratio = Math.max(0.0F, Math.min(health, maxHealth) / maxHealth);
            String healthText = MathUtil.round(player.getHealth() / 2.0F, 1) + "";
            // whole values are shown without a fraction
            if(MathUtil.round(player.getHealth() / 2.0F, 1) == MathUtil.round((double)(Math.round(player.getHealth()) / 2), 1)) {
               healthText = Math.round(player.getHealth() / 2.0F) + "";
            }

            Minecraft.getInstance().fontRenderer.drawString(healthText.replace("", ""), x + (width - 15.0F), y + 37.0F, Color.HSBtoRGB(ratio / 3.0F, 1.0F, 1.0F) | 0xff000000);
         }
      }

      super.onPacket(effect);
   }

   // Decodes the obfuscated label table
   static {
      String[] decoded = new String[5];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0007';
      int position = -1;
      int key = 63;
      boolean lastPart = false;

      while(true) {
         ++position;
         char[] chars = data.substring(position, position + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int mask;
            switch(index % 7) {
               case 0:
                  mask = 2;
                  break;
               case 1:
                  mask = 53;
                  break;
               case 2:
                  mask = 55;
                  break;
               case 3:
                  mask = 14;
                  break;
               case 4:
                  mask = 46;
                  break;
               case 5:
                  mask = 119;
                  break;
               default:
                  mask = 57;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
         }

         decoded[count++] = (new String(chars)).intern();
         if((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
         } else if(lastPart) {
            break;
         } else {
            // second encoded block
            data = "";
            dataLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            key = 89;
            lastPart = true;
         }
      }

      labels = decoded;
   }
}
