package net;

import java.awt.Color;

public class BoxEsp extends Module2 {
   private final ConfigOption enabledSetting;
   private final NumberSetting<Double> boxSize;
   private final NumberSetting<Double> offsetY;
   private final NumberSetting<Double> gap;
   private final NumberSetting<Double> outlineWidth;
   private final ColorSetting color;
   private final ConfigOption fadeSetting;
   private final ConfigOption hideSetting;
   private static final String[] strings;

   static {
      // Decodes two packed string tables; each entry is prefixed by its length
      String[] table = new String[9];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0006';
      int index = -1;
      int key = 65;
      boolean secondTable = false;

      while (true) {
         index++;
         char[] chars = packed.substring(index, index + partLength).toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
               case 0:
                  mask = 61;
                  break;
               case 1:
                  mask = 8;
                  break;
               case 2:
                  mask = 1;
                  break;
               case 3:
                  mask = 23;
                  break;
               case 4:
                  mask = 54;
                  break;
               case 5:
                  mask = 30;
                  break;
               default:
                  mask = 46;
                  break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
         }
         table[count++] = new String(chars).intern();

         if ((index += partLength) < packedLength) {
            partLength = packed.charAt(index);
            continue;
         }
         if (secondTable) {
            break;
         }

         packed = "";
         packedLength = "".length();
         partLength = '\n';
         index = -1;
         key = 45;
         secondTable = true;
      }

      strings = table;
   }

   public BoxEsp() {
      super(strings[8], Category.VISUALS, 0);
      this.enabledSetting = new ConfigOption(strings[5], true);
      this.boxSize = new NumberSetting(strings[6], (double)1.0F, (double)0.5F, (double)10.0F, (double)0.5F);
      this.offsetY = new NumberSetting(strings[4], (double)3.0F, (double)0.5F, (double)10.0F, (double)0.5F);
      this.gap = new NumberSetting(strings[0], (double)7.0F, (double)0.5F, (double)100.0F, (double)0.5F);
      this.outlineWidth = new NumberSetting(strings[7], 1.5, (double)0.5F, (double)10.0F, (double)0.5F);
      this.color = new ColorSetting(strings[3], (new Color(255, 0, 0)).getRGB());
      this.fadeSetting = new ConfigOption(strings[1], false);
      this.hideSetting = new ConfigOption(strings[2], false);
      this.setVisible(true);
   }

   @Dispatch(EmptyStat.class)
   public void onPreMotion(EmptyStat e) {
      e.setEnabled(true);
   }

   @Dispatch(ParticleEffect.class)
   public void onRender3D(ParticleEffect e) {
      String status = Compass.getStatus();
      Color rainbow = new Color(RenderHelper2.rainbowColor(6000, -15, 0.85F));

      int rgb;
      boolean option = this.hideSetting.matchesDefault();
      if (status == null && option) {
         rgb = this.getHueColor(2, 100);
      } else {
         if (status == null) {
            option = this.fadeSetting.matchesDefault();
         }
         if (option) {
            rgb = (new Color(rainbow.getRed(), rainbow.getGreen(), rainbow.getBlue(), (new Color(this.color.getValue().intValue())).getAlpha())).getRGB();
         } else {
            rgb = this.color.getValue();
         }
      }

      double centerX = e.getType().getWidth() >> 1;
      double centerY = e.getType().getHeight() >> 1;

      // Top bar
      double x1 = centerX - this.boxSize.getRawValue().doubleValue();
      double y1 = centerY - (this.offsetY.getRawValue().doubleValue() + this.gap.getRawValue().doubleValue());
      y1 -= this.client.player.isMoving() && (status != null || this.enabledSetting.matchesDefault())
            ? this.outlineWidth.getRawValue().doubleValue() : 0.0;
      double x2 = centerX + this.boxSize.getRawValue().doubleValue();
      double y2 = centerY - this.offsetY.getRawValue().doubleValue();
      y2 -= this.client.player.isMoving() && (status != null || this.enabledSetting.matchesDefault())
            ? this.outlineWidth.getRawValue().doubleValue() : 0.0;
      RenderHelper2.drawBorderedRect(x1, y1, x2, y2, 0.5, rgb, -16777216);

      // Bottom bar
      x1 = centerX - this.boxSize.getRawValue().doubleValue();
      y1 = centerY + this.offsetY.getRawValue().doubleValue();
      y1 += this.client.player.isMoving() && (status != null || this.enabledSetting.matchesDefault())
            ? this.outlineWidth.getRawValue().doubleValue() : 0.0;
      x2 = centerX + this.boxSize.getRawValue().doubleValue();
      y2 = centerY + (this.offsetY.getRawValue().doubleValue() + this.gap.getRawValue().doubleValue());
      y2 += this.client.player.isMoving() && (status != null || this.enabledSetting.matchesDefault())
            ? this.outlineWidth.getRawValue().doubleValue() : 0.0;
      RenderHelper2.drawBorderedRect(x1, y1, x2, y2, 0.5, rgb, -16777216);

      // Center dot
      RenderHelper2.drawBorderedRect(centerX - this.boxSize.getRawValue().doubleValue(), centerY - this.boxSize.getRawValue().doubleValue(),
            centerX + this.boxSize.getRawValue().doubleValue(), centerY + this.boxSize.getRawValue().doubleValue(), 0.5, rgb, -16777216);

      // Left bar
      x1 = centerX - (this.offsetY.getRawValue().doubleValue() + this.gap.getRawValue().doubleValue());
      x1 -= this.client.player.isMoving() && (status != null || this.enabledSetting.matchesDefault())
            ? this.outlineWidth.getRawValue().doubleValue() : 0.0;
      y1 = centerY - this.boxSize.getRawValue().doubleValue();
      x2 = centerX - this.offsetY.getRawValue().doubleValue();
      x2 -= this.client.player.isMoving() && (status != null || this.enabledSetting.matchesDefault())
            ? this.outlineWidth.getRawValue().doubleValue() : 0.0;
      RenderHelper2.drawBorderedRect(x1, y1, x2, centerY + this.boxSize.getRawValue().doubleValue(), 0.5, rgb, -16777216);

      // Right bar
      x1 = centerX + this.offsetY.getRawValue().doubleValue();
      x1 += this.client.player.isMoving() && (status != null || this.enabledSetting.matchesDefault())
            ? this.outlineWidth.getRawValue().doubleValue() : 0.0;
      y1 = centerY - this.boxSize.getRawValue().doubleValue();
      x2 = centerX + (this.offsetY.getRawValue().doubleValue() + this.gap.getRawValue().doubleValue());
      x2 += this.client.player.isMoving() && (status != null || this.enabledSetting.matchesDefault())
            ? this.outlineWidth.getRawValue().doubleValue() : 0.0;
      RenderHelper2.drawBorderedRect(x1, y1, x2, centerY + this.boxSize.getRawValue().doubleValue(), 0.5, rgb, -16777216);

      if (Session.getCurrent() != null) {
         Compass.setStatus("");
      }
   }

   public int getHueColor(int index, int total) {
      float[] hsb = new float[3];
      Color.RGBtoHSB((new Color((Integer)this.color.getValue())).getRed(), (new Color((Integer)this.color.getValue())).getGreen(), (new Color((Integer)this.color.getValue())).getBlue(), hsb);
      float hue = this.getHueOffset() + (float)index / (float)total * 2.0F;
      hsb[2] = (0.4F + 0.4F * Math.abs(hue % 2.0F - 1.0F)) % 1.0F;
      int color = Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]);
      return (new Color((new Color(color)).getRed(), (new Color(color)).getGreen(), (new Color(color)).getBlue(), (new Color((Integer)this.color.getValue())).getAlpha())).getRGB();
   }

   private float getHueOffset() {
      return (float)(System.currentTimeMillis() % 2000L) / 1000.0F;
   }
}
