package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.awt.Color;
import java.io.File;
import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class Compass extends Module2 {
   public ModuleManager4 overlay = new ModuleManager4();
   public static final NamedValueSetter colorSetting;
   public static final EnumSetting<CompassStyle> styleSetting;
   public static final EnumSetting<ColorMode> colorMode;
   public static final EnumSetting<Theme> labelModeSetting;
   public static final EnumSetting<RenderMode3> themeSetting;
   public static final ConfigOption showDegreesSetting;
   public static final ConfigOption showCardinalsSetting;
   public static final ConfigOption showIntercardinalsSetting;
   public static final ConfigOption showSubcardinalsSetting;
   public static final ConfigOption showDotsSetting;
   public static final ConfigOption showNumbersSetting;
   public static final ConfigOption showBackgroundSetting;
   public static final ConfigOption showShadowSetting;
   public static final ConfigOption enabledSetting;
   public static final NumberSetting<Integer> rangeSetting;
   public static final EnumSetting<Alignment> alignmentSetting;
   public static final EnumSetting<InfoMode> shadowModeSetting;
   public static final EnumSetting<OutlineMode> outlineModeSetting;
   public static final EnumSetting<TextMode> textModeSetting;
   public static final EnumSetting<ScaleMode> scaleModeSetting;
   public static final ConfigOption smoothSetting;
   public static final EnumSetting<AnimationType> directionModeSetting;
   public static final EnumSetting<ColorMode2> colorModeSetting;
   public static final ColorSetting customColorSetting;
   public static final ConfigOption rainbowSetting;
   public static final ConfigOption blurSetting;
   public static float rotationOffset = 0.0F;
   private Point2D lastMousePosition = new Point2D(0.0D, 0.0D);
   private final NamespacedId compassConfig;
   private Minecraft minecraft;
   private FontRenderer cardinalFont;
   private FontRenderer numberFont;
   private FontRenderer labelFont;
   private int primaryColor;
   private int yOffset;
   private int secondaryColor;
   public int primaryTicks;
   public int secondaryTicks;
   private float headingAngle;
   public int tickOffset;
   private static String status;
   private static final String[] strings;

   // Decodes the class's string table, then builds the settings from it.
   static {
      String[] decoded = new String[68];
      int count = 0;
      setStatus(null);
      String data = "";
      int length = "".length();
      char partLength = '\u0002';
      int index = -1;
      int key = 32;
      boolean lastPart = false;
      while (true) {
         index++;
         String part = data.substring(index, index + partLength);
         char[] chars = part.toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
               case 0:
                  mask = 74;
                  break;
               case 1:
                  mask = 111;
                  break;
               case 2:
                  mask = 3;
                  break;
               case 3:
                  mask = 30;
                  break;
               case 4:
                  mask = 26;
                  break;
               case 5:
                  mask = 64;
                  break;
               default:
                  mask = 31;
                  break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
         }
         decoded[count++] = new String(chars).intern();
         index += partLength;
         if (index < length) {
            partLength = data.charAt(index);
            continue;
         }
         if (lastPart) {
            break;
         }
         data = "";
         length = "".length();
         partLength = '\b';
         index = -1;
         key = 54;
         lastPart = true;
      }
      strings = decoded;
      colorSetting = new NamedValueSetter(strings[31], strings[12]);
      styleSetting = new EnumSetting<>(strings[32], CompassStyle.CUSTOM);
      colorMode = new EnumSetting<>(strings[23], ColorMode.MOON);
      labelModeSetting = new EnumSetting<>(strings[33], Theme.MOON);
      themeSetting = new EnumSetting<>(strings[65], RenderMode3.MOON);
      showDegreesSetting = new ConfigOption(strings[15], false, themeSetting, strings[5]);
      showCardinalsSetting = new ConfigOption(strings[61], false, themeSetting, strings[66]);
      showIntercardinalsSetting = new ConfigOption(strings[29], false, themeSetting, strings[25]);
      showSubcardinalsSetting = new ConfigOption(strings[14], false, themeSetting, strings[39]);
      showDotsSetting = new ConfigOption(strings[38], false, themeSetting, strings[56]);
      showNumbersSetting = new ConfigOption(strings[18], false, themeSetting, strings[55]);
      showBackgroundSetting = new ConfigOption(strings[26], false, themeSetting, strings[6]);
      showShadowSetting = new ConfigOption(strings[57], false, themeSetting, strings[30]);
      enabledSetting = new ConfigOption(strings[16], false);
      rangeSetting = new NumberSetting<>(strings[27], 60, 1, 255, 1);
      alignmentSetting = new EnumSetting<>(strings[10], Alignment.RIGHT);
      shadowModeSetting = new EnumSetting<>(strings[4], InfoMode.MOON);
      outlineModeSetting = new EnumSetting<>(strings[50], OutlineMode.MOON);
      textModeSetting = new EnumSetting<>(strings[22], TextMode.MOON);
      scaleModeSetting = new EnumSetting<>(strings[8], ScaleMode.MOON);
      smoothSetting = new ConfigOption(strings[48], strings[64], true);
      directionModeSetting = new EnumSetting<>(strings[60], AnimationType.MOON);
      colorModeSetting = new EnumSetting<>(strings[58], ColorMode2.NONE);
      customColorSetting = new ColorSetting(strings[7], -1);
      rainbowSetting = new ConfigOption(strings[11], false);
      blurSetting = new ConfigOption(strings[2], false);
   }

   public Compass() {
      super(strings[63], Category.VISUALS, -1);
      this.compassConfig = new NamespacedId(strings[28]);
      this.minecraft = Minecraft.getMinecraft();
      this.cardinalFont = Fonts.mediumFont;
      this.numberFont = Fonts.largeFont;
      this.labelFont = Fonts.smallFont;
      System.out.println(strings[40]);
   }

   @Override
   public void onEnable() {
      ModClient.INSTANCE.getConfigManager().load(new File(ModClient.INSTANCE.getDirectory(), strings[43]));
      ModClient.INSTANCE.getConfigManager().loadAll();
      ModClient.INSTANCE.getConfigManager().saveAll();
      this.overlay = new ModuleManager4();
      BlurShader.init();
      String status = getStatus();
      Iterator iterator = ModClient.INSTANCE.getModuleManager().getModules().values().iterator();

      while (iterator.hasNext()) {
         Module2 module = (Module2) iterator.next();
         module.width = 0.0F;
         if (status != null) {
            return;
         }
      }

      super.onEnable();
   }

   public void onDisable2() {
      String status = getStatus();
      if (status == null) {
         if (this.minecraft.gameSettings.showDebugInfo || styleSetting.getValue() == CompassStyle.CUSTOM) {
            return;
         }
      }

      Module2 module = ModClient.INSTANCE.getModuleManager().getModule(strings[21]);
      if (status == null) {
         if (module == null) {
            this.overlay.enableModules();
            return;
         }

         module = ModClient.INSTANCE.getModuleManager().getModule(strings[21]);
      }

      if (!module.isEnabled()) {
         this.overlay.enableModules();
      }
   }

   public void onTick() {
      String status = getStatus();
      if (status == null) {
         if (this.minecraft.gameSettings.showDebugInfo || styleSetting.getValue() == CompassStyle.CUSTOM) {
            return;
         }
      }

      Module2 module = ModClient.INSTANCE.getModuleManager().getModule(strings[20]);
      if (status == null) {
         if (module == null) {
            this.overlay.disableModules();
            return;
         }

         module = ModClient.INSTANCE.getModuleManager().getModule(strings[21]);
      }

      if (!module.isEnabled()) {
         this.overlay.disableModules();
      }
   }

   @Dispatch(CountDataPacket.class)
   public void onUpdate(CountDataPacket event) {
      String status = getStatus();
      boolean enabled;
      Module2 module = ModClient.INSTANCE.getModuleManager().getModule(strings[21]);
      if (status != null) {
         enabled = module.isEnabled();
      } else {
         if (module != null) {
            module = ModClient.INSTANCE.getModuleManager().getModule(strings[21]);
            if (module.isEnabled()) {
               return;
            }
         }

         enabled = event.isEnabled5();
      }

      if (!enabled) {
         ScaleCalculator resolution = new ScaleCalculator(this.minecraft);
         Iterator iterator = ModClient.INSTANCE.getModuleManager().getModules().values().iterator();

         do {
            if (!iterator.hasNext()) {
               return;
            }

            Module2 current = (Module2) iterator.next();
            current.width = 0.0F;
            current.getAnchor().setX(resolution.getWidth());
         } while (status == null);
      }
   }

   @Dispatch(Toggle.class)
   public void onMotion(Toggle event) {
      String status = getStatus();
      int key;
      if (status != null) {
         key = this.isEnabled() ? 1 : 0;
      } else {
         if (this.minecraft.gameSettings.showDebugInfo) {
            return;
         }

         Module2 module = ModClient.INSTANCE.getModuleManager().getModule(strings[21]);
         if (module != null) {
            module = ModClient.INSTANCE.getModuleManager().getModule(strings[21]);
            if (module.isEnabled()) {
               return;
            }
         }

         key = event.getLevel();
      }

      if (key == 210) {
         this.minecraft.displayGuiScreen(new EntryListScreen3());
      }

      this.overlay.dispatchPacket(event);
   }

   @Dispatch(ParticleEffect.class)
   public void onRender2D(ParticleEffect event) {
      String status = getStatus();
      if (status != null) {
         themeSetting.setDescription(themeSetting.valueString());
      } else if (themeSetting.getValue() == RenderMode3.ASTOLFO || themeSetting.getValue() == RenderMode3.NOVOLINE) {
         alignmentSetting.setParent((Setting) themeSetting);
         alignmentSetting.setDescription(themeSetting.valueString());
      }

      boolean moonStyle = themeSetting.getValue() == RenderMode3.MOON || labelModeSetting.getValue() == Theme.MOON
            || directionModeSetting.getValue() == AnimationType.MOON || outlineModeSetting.getValue() == OutlineMode.MOON
            || shadowModeSetting.getValue() == InfoMode.MOON;
      ConfigOption moonOption = new ConfigOption(strings[67], moonStyle);
      enabledSetting.setValue(moonOption);
      enabledSetting.setDescription(strings[41]);
      if (status != null) {
         return;
      }

      if (this.minecraft.gameSettings.showDebugInfo) {
         Fonts.titleFont.drawString(strings[62], event.getType().getWidth() / 2.0F - Fonts.titleFont.getStringWidth(strings[62]) / 2.0F, 5.0D, -15374912);
         return;
      }

      BlurShader.render();
      Module2 module = ModClient.INSTANCE.getModuleManager().getModule(strings[21]);
      if (module != null) {
         module = ModClient.INSTANCE.getModuleManager().getModule(strings[21]);
         if (module.isEnabled()) {
            return;
         }
      }

      ModClient.INSTANCE.getConfigManager().render(event.getType());
      if (styleSetting.getValue() != CompassStyle.NORMAL) {
         return;
      }

      event.getType();
      GlStateManager.enableBlend();
      GlStateManager.enableAlphaTest();
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      switch (SwitchMap.directionModes[directionModeSetting.getValue().ordinal()]) {
         case 1:
            this.drawCompass(event.getType().getWidth() / 2);
            break;
         default:
            break;
      }

      this.overlay.dispatchEvent(event);
      ModClient.INSTANCE.getNotificationManager().applyOffsets();
      GlStateManager.disableBlend();
   }

   @Dispatch(Event.class)
   public void onLivingUpdate(Event event) {
      if (getStatus() == null && this.minecraft.gameSettings.showDebugInfo) {
         return;
      }

      this.overlay.tickModules();
   }

   public void drawCompass(int center) {
      String status = getStatus();
      GL11.glPushMatrix();
      GL11.glEnable(3042);
      GL11.glDisable(3008);
      GL11.glPopMatrix();
      new ScaleCalculator(Minecraft.getMinecraft());
      float yaw = this.normalizeAngle(this.minecraft.player.rotationYaw);
      this.headingAngle = 500.0F * yaw / 360.0F;
      this.yOffset = center;
      if (status == null && this.primaryTicks != 0) {
         this.primaryColor = Color.HSBtoRGB(this.primaryTicks / 50.0F, 1.0F, 1.0F);
      } else {
         this.primaryColor = -1;
      }

      if (status == null && this.secondaryTicks != 0) {
         this.secondaryColor = Color.HSBtoRGB(this.secondaryTicks / 50.0F, 1.0F, 1.0F);
      } else {
         this.secondaryColor = -1;
      }

      this.drawDirection("", 0, 1.5D);
      this.drawDirection("", 90, 1.5D);
      this.drawDirection("", 180, 1.5D);
      this.drawDirection("", 270, 1.5D);
      this.drawDirection(strings[24], 45, 1.0D);
      this.drawDirection(strings[59], 135, 1.0D);
      this.drawDirection(strings[36], 225, 1.0D);
      this.drawDirection(strings[51], 315, 1.0D);
      this.drawDirection(strings[0], 15, 0.75D);
      this.drawDirection(strings[47], 30, 0.75D);
      this.drawDirection(strings[17], 60, 0.75D);
      this.drawDirection(strings[34], 75, 0.75D);
      this.drawDirection(strings[37], 105, 0.75D);
      this.drawDirection(strings[19], 120, 0.75D);
      this.drawDirection(strings[9], 150, 0.75D);
      this.drawDirection(strings[53], 165, 0.75D);
      this.drawDirection(strings[3], 195, 0.75D);
      this.drawDirection(strings[49], 210, 0.75D);
      this.drawDirection(strings[44], 240, 0.75D);
      this.drawDirection(strings[54], 255, 0.75D);
      this.drawDirection(strings[45], 285, 0.75D);
      this.drawDirection(strings[52], 300, 0.75D);
      this.drawDirection(strings[42], 330, 0.75D);
      this.drawDirection(strings[35], 345, 0.75D);
   }

   private void drawDirection(String label, int angle, double scale) {
      String status = getStatus();
      float compassY = 40.0F;
      float offset = 500 * angle / 360.0F - this.headingAngle;
      if (status == null) {
         if (offset > 250.0F) {
            offset -= 500.0F;
         }

         if (offset < -250.0F) {
            offset += 500.0F;
         }
      } else if (offset < 250.0F) {
         offset += 500.0F;
      }

      double alpha = MathHelper.clamp((float) (1.0D - Math.abs(offset) / 35.0F / 5.0D), 0.0F, 1.0F);
      double lineAlpha = MathHelper.clamp((float) (0.8D - Math.abs(offset) / 40.0F / 5.0D), 0.0F, 1.0F);
      int textColor;
      if (status == null) {
         if (!(alpha > 0.1D)) {
            return;
         }

         textColor = new Color(238, 238, 238, (int) (alpha * 255.0D)).getRGB();
      } else {
         textColor = alpha > 0.1D ? 1 : alpha == 0.1D ? 0 : -1;
      }

      int lineColor = new Color(238, 238, 238, (int) (lineAlpha * 255.0D)).getRGB();
      if (status != null) {
         int scaleOrder = scale > 0.75D ? 1 : scale == 0.75D ? 0 : -1;
         float x = scaleOrder + offset - this.cardinalFont.getStringWidth(label);
         this.cardinalFont.drawString(label, x, (float) (label.hashCode() - 1.5D), textColor);
         return;
      }

      // Small tick label with a marker line
      if (scale == 0.75D) {
         float x = this.yOffset + offset - this.labelFont.getStringWidth(label);
         int y = (int) (compassY + 11.0F - this.labelFont.getHeight());
         RenderHelper2.drawRectColor(x - 1.0F + this.labelFont.getStringWidth(label) / 2.0F, y - 3, 1.0D, 5.0D, lineColor);
         this.labelFont.drawString(label, x, (float) (y + 5.0D), textColor);
         return;
      }

      if (scale == 1.5D) {
         float x = this.yOffset + offset - this.numberFont.getStringWidth(label);
         int index = -1;
         switch (label.hashCode()) {
            case 69:
               if (label.equals("")) {
                  index = 1;
               }
               break;
            case 78:
               if (label.equals("")) {
                  index = 0;
               }
               break;
            case 83:
               if (label.equals("")) {
                  index = 2;
               }
               break;
            case 87:
               if (label.equals("")) {
                  index = 3;
               }
               break;
         }

         switch (index) {
            case 0:
            case 1:
            case 2:
               x -= 2.0F;
               break;
            case 3:
               x += 1.0F;
               break;
         }

         int y = (int) (compassY + 11.0F - this.numberFont.getHeight());
         this.numberFont.drawString(label, x, (float) (y - 0.5D), textColor);
         return;
      }

      float x = this.yOffset + offset - this.cardinalFont.getStringWidth(label);
      int index = -1;
      switch (label.hashCode()) {
         case 2505:
            if (label.equals(strings[1])) {
               index = 1;
            }
            break;
         case 2642:
            if (label.equals(strings[13])) {
               index = 2;
            }
            break;
         case 2660:
            if (label.equals(strings[46])) {
               index = 0;
            }
            break;
      }

      switch (index) {
         case 0:
            x += 4.0F;
            break;
         case 1:
            x += 3.0F;
            break;
         case 2:
            x -= 1.0F;
            break;
      }

      int y = (int) (compassY + 9.0F - this.cardinalFont.getHeight());
      this.cardinalFont.drawString(label, x, (float) (y - 1.5D), textColor);
   }

   public float normalizeAngle(float angle) {
      if (getStatus() != null) {
         return angle >= 360.0F ? angle : angle + 360.0F;
      }

      if (angle > 360.0F) {
         angle %= 360.0F;
      }

      while (angle < 0.0F) {
         angle += 360.0F;
      }

      return angle;
   }

   public void reset() {
   }

   public String getDisplayText(Module2 module) {
      String status = getStatus();
      StringBuilder builder = new StringBuilder(module.getDescription() != null ? module.getDescription() : module.getName2());
      String tag = module.getTag();
      if (status != null) {
         return tag;
      }

      if (tag != null) {
         builder.append(ChatFormatting.GRAY).append(" ").append(module.getTag());
      }

      return builder.toString();
   }

   @Override
   public void onDisable() {
      super.onDisable();
   }

   public static int rainbowColor(Float offset, int red, int green, int blue) {
      double time = System.currentTimeMillis() % 1700L / 850.0F;
      float[] hsb = new float[3];
      Color.RGBtoHSB(red, green, blue, hsb);
      float brightness = (float) (hsb[2] * Math.abs((offset.floatValue() + time) % 1.0D - 0.55F) + 0.45F);
      return Color.HSBtoRGB(hsb[0], hsb[1], brightness);
   }

   public static int getColorForMode() {
      String status = getStatus();
      int color = -1;
      int mode = SwitchMap.colorModes[colorMode.getValue().ordinal()];
      if (status != null) {
         return mode;
      }

      switch (mode) {
         case 1:
            color = RenderHelper2.blendColors(-(2.0F / Fonts.baseFont.getHeight() / 13.0F) + Math.abs(System.currentTimeMillis()) / 1000.0D,
                  new Color(243, 111, 122), new Color(142, 95, 255), new Color(55, 230, 239)).getRGB();
            break;
         case 2:
            color = RenderHelper2.interpolateColor(new Color(2, 163, 246), new Color(21, 70, 193),
                  -(2.0F / Fonts.baseFont.getHeight() / 13.0F) + Math.abs(System.currentTimeMillis()) / 1000.0D).getRGB();
            break;
         case 3:
            color = RenderHelper2.rainbowColor(4500,
                  (int) ((int) -(2.0F / Fonts.baseFont.getHeight() / 13.0F) + Math.abs(System.currentTimeMillis()) / 1000.0D), 0.5F);
            break;
         case 4:
            color = rainbowColor(Float.valueOf((float) (-(2.0F / Fonts.baseFont.getHeight() / 13.0F)
                  + Math.abs(System.currentTimeMillis()) / 1000.0D)), customColorSetting.toColor().getRed(),
                  customColorSetting.toColor().getGreen(), customColorSetting.toColor().getBlue());
            break;
         case 5:
            color = RenderHelper2.interpolateColor(new Color(255, 69, 69), new Color(255, 255, 255),
                  -(2.0F / Fonts.baseFont.getHeight() / 13.0F) + Math.abs(System.currentTimeMillis()) / 1000.0D).getRGB();
            break;
         case 6:
            color = customColorSetting.getValue().intValue();
            break;
         default:
            break;
      }

      return color;
   }

   public static void setStatus(String value) {
      status = value;
   }

   public static String getStatus() {
      return status;
   }
}
