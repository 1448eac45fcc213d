package net;

import java.awt.Color;
import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;

public class GlowModule extends Module2 {
   private static final String[] STRINGS;
   public final EnumSetting<FadeMode> mode = new EnumSetting(STRINGS[26], FadeMode.FADING);
   public final NumberSetting<Float> radius;
   public final NumberSetting<Float> shadowOffset;
   public final NumberSetting<Float> strength;
   public final NumberSetting<Integer> sampleCount;
   public final ConfigOption glowEnabled;
   public final ConfigOption shadowEnabled;
   public final ConfigOption outlineEnabled;
   public final ColorSetting fillColor;
   private FramebufferTexture sourceTexture;
   private FramebufferTexture maskTexture;
   private FramebufferTexture tempTexture;
   private Float lastRadius;
   private int lastSampleCount;
   private static int cachedWidth;
   private static int cachedHeight;
   private static int cachedScale;
   private ShaderProgram primaryBuffer;
   private ShaderProgram blurBuffer;
   private ShaderProgram compositeBuffer;

   // Decodes the packed string table.
   static {
      String[] table = new String[42];
      int index = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0006';
      int offset = -1;
      outer:
      while (true) {
         int key = 81;
         offset++;
         String part = packed.substring(offset, offset + partLength);
         int phase = -1;
         while (true) {
            char[] chars = part.toCharArray();
            for (int j = 0; j < chars.length; j++) {
               int mask;
               switch (j % 7) {
                  case 0:
                     mask = 80;
                     break;
                  case 1:
                     mask = 44;
                     break;
                  case 2:
                     mask = 81;
                     break;
                  case 3:
                     mask = 52;
                     break;
                  case 4:
                     mask = 25;
                     break;
                  case 5:
                     mask = 31;
                     break;
                  default:
                     mask = 57;
                     break;
               }
               chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            String value = new String(chars).intern();
            switch (phase) {
               case 0:
                  table[index++] = value;
                  if ((offset += partLength) < packedLength) {
                     partLength = packed.charAt(offset);
                     break;
                  }
                  STRINGS = table;
                  break outer;
               default:
                  table[index++] = value;
                  if ((offset += partLength) < packedLength) {
                     partLength = packed.charAt(offset);
                     continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  partLength = '\n';
                  offset = -1;
                  break;
            }
            key = 122;
            offset++;
            part = packed.substring(offset, offset + partLength);
            phase = 0;
         }
      }
   }

   public GlowModule() {
      super(STRINGS[34], Category.VISUALS, -1);
      this.radius = new NumberSetting(STRINGS[35], 5.5F, 1.0F, 50.0F, 1.0F);
      this.shadowOffset = new NumberSetting(STRINGS[7], 180.0F, 1.0F, 1000.0F, 1.0F, this.mode, STRINGS[0]);
      this.strength = new NumberSetting(STRINGS[20], 0.0F, 0.0F, 3.0F, 0.1F, this.mode, STRINGS[6]);
      this.sampleCount = new NumberSetting(STRINGS[38], 4, 1, 60, 1, this.mode, STRINGS[3]);
      this.glowEnabled = new ConfigOption(STRINGS[25], true, this.mode, STRINGS[3]);
      this.shadowEnabled = new ConfigOption(STRINGS[1], false, this.mode, STRINGS[3]);
      this.outlineEnabled = new ConfigOption(STRINGS[5], false, this.mode, STRINGS[3]);
      this.fillColor = new ColorSetting(STRINGS[40], -9109467);
      this.primaryBuffer = new ShaderProgram(STRINGS[37], STRINGS[39]);
      this.blurBuffer = new ShaderProgram(STRINGS[23], STRINGS[39]);
      this.compositeBuffer = new ShaderProgram(STRINGS[33], STRINGS[39]);
   }

   @Dispatch(ParticleEffect.class)
   public void onRender(ParticleEffect event) {
      mc.gameSettings.fancy = false;
      this.setTag(((FadeMode)this.mode.getValue()).getName());
      PlayerEsp playerEspModule = (PlayerEsp)ModClient.INSTANCE.getModuleManager().getModule(STRINGS[14]);
      event.getType();
      switch(FilterSwitchMap.ordinals[((FadeMode)this.mode.getValue()).ordinal()]) {
      case 1:
         Minecraft.getInstance().gameRenderer.enableLightmap();
         RenderHelper.enableStandardItemLighting();
         GL11.glEnable(3042);
         GL11.glBlendFunc(770, 771);
         GL11.glAlphaFunc(516, 0.0F);
         Minecraft.getInstance().gameRenderer.disableLightmap();
         mc.getFramebuffer().begin(true);
         this.primaryBuffer.bind();
         this.setGlowUniforms(this.primaryBuffer.getProgramId(), this.fillColor.toColor());
         this.primaryBuffer.drawTexture(this.sourceTexture);
         this.primaryBuffer.unbind();
         GL11.glAlphaFunc(516, 0.1F);
         return;
      case 2:
         if (this.maskTexture != null && this.tempTexture != null) {
            this.maskTexture.clear();
            this.tempTexture.clear();
         }

         Color glowColor = this.fillColor.toColor();
         GlStateManager.enableBlend();
         GlStateManager.setAlphaFunc(516, 0.0F);
         this.tempTexture.begin(true);
         this.blurBuffer.bind();
         this.setBlurUniforms(this.blurBuffer.getProgramId(), glowColor, 1.0F, 0.0F);
         this.blurBuffer.drawTexture(this.sourceTexture);
         this.setBlurUniforms(this.blurBuffer.getProgramId(), glowColor, 0.0F, 1.0F);
         this.blurBuffer.drawTexture(this.sourceTexture);
         this.blurBuffer.unbind();
         this.tempTexture.end();
         GlStateManager.enableBlend();
         GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
         GlStateManager.disableAlphaTest();
         if (!this.shadowEnabled.getValue()) {
            this.maskTexture.begin(true);
            this.compositeBuffer.bind();
            this.setShadowUniforms(this.compositeBuffer.getProgramId(), glowColor, 1.0F, 0.0F);
            this.compositeBuffer.drawTexture(this.tempTexture);
            this.compositeBuffer.unbind();
            this.maskTexture.end();
            this.compositeBuffer.bind();
            mc.getFramebuffer().begin(true);
            this.setShadowUniforms(this.compositeBuffer.getProgramId(), glowColor, 0.0F, 1.0F);
            GL13.glActiveTexture(34004);
            GL11.glBindTexture(3553, this.sourceTexture.textureId);
            GL13.glActiveTexture(33984);
            this.compositeBuffer.drawTexture(this.maskTexture);
            this.compositeBuffer.unbind();
         } else {
            this.maskTexture.begin(true);
            this.compositeBuffer.bind();
            this.setShadowUniforms(this.compositeBuffer.getProgramId(), glowColor, 1.0F, 0.0F);
            this.compositeBuffer.drawTexture(this.tempTexture);
            this.compositeBuffer.unbind();
            this.maskTexture.end();
            this.maskTexture.begin(true);
            this.compositeBuffer.bind();
            this.setShadowUniforms(this.compositeBuffer.getProgramId(), glowColor, 0.0F, 1.0F);
            this.compositeBuffer.drawTexture(this.maskTexture);
            this.compositeBuffer.unbind();
            this.maskTexture.end();
            this.maskTexture.begin(true);
            this.compositeBuffer.bind();
            this.setShadowUniforms(this.compositeBuffer.getProgramId(), glowColor, 1.0F, 0.0F);
            this.compositeBuffer.drawTexture(this.maskTexture);
            this.compositeBuffer.unbind();
            this.maskTexture.end();
            this.compositeBuffer.bind();
            mc.getFramebuffer().begin(true);
            this.setShadowUniforms(this.compositeBuffer.getProgramId(), glowColor, 0.0F, 1.0F);
            GL13.glActiveTexture(34004);
            GL11.glBindTexture(3553, this.sourceTexture.textureId);
            GL13.glActiveTexture(33984);
            this.compositeBuffer.drawTexture(this.maskTexture);
            this.compositeBuffer.unbind();
         }

         if (ModClient.INSTANCE.getModuleManager().getModule(STRINGS[9]).isEnabled()) {
            BlurRenderer.resizeFramebuffers();
         }

         GlStateManager.enableAlphaTest();
         GlStateManager.setAlphaFunc(516, 0.1F);
         return;
      default:
         return;
      }
   }

   @Dispatch(FloatStat.class)
   public void onResize(FloatStat event) {
      ScaleCalculator sr2 = new ScaleCalculator(mc);
      int currentScale = sr2.getScale();
      int width = sr2.getWidth();
      int height = sr2.getHeight();
      switch(FilterSwitchMap.ordinals[((FadeMode)this.mode.getValue()).ordinal()]) {
      case 1:
      case 2:
         Minecraft.getInstance().gameRenderer.setupCameraTransform(event.getValue(), 0);
         if (this.sourceTexture != null) {
            this.sourceTexture.clear();
         }

         if (cachedWidth != currentScale || cachedHeight != width || cachedScale != height || this.sourceTexture == null || this.maskTexture == null || this.tempTexture == null) {
            this.maskTexture = this.blurBuffer.getOrCreateFramebuffer(this.maskTexture);
            this.tempTexture = this.blurBuffer.getOrCreateFramebuffer(this.tempTexture);
            this.sourceTexture = this.blurBuffer.getOrCreateFramebuffer(this.sourceTexture);
            cachedWidth = currentScale;
            cachedHeight = width;
            cachedScale = height;
         }

         this.sourceTexture.clear();
         this.sourceTexture.begin(true);
         this.renderEntities();
         this.sourceTexture.end();
         RenderHelper.enableStandardItemLighting();
         Minecraft.getInstance().gameRenderer.enableLightmap();
         Minecraft.getInstance().gameRenderer.setupCameraTransform(event.getValue(), 0);
      default:
      }

      cachedWidth = currentScale;
      cachedHeight = width;
      cachedScale = height;
   }

   @Override
   public void onEnable() {
      super.onEnable();
      this.blurBuffer = new ShaderProgram(STRINGS[41], STRINGS[8]);
      this.primaryBuffer = new ShaderProgram(STRINGS[11], STRINGS[39]);
      this.compositeBuffer = new ShaderProgram(STRINGS[18], STRINGS[39]);
      this.lastRadius = 0.0F;
      this.lastSampleCount = 0;
   }

   // Deletes the given framebuffer, if any, and returns a new one sized to the display.
   public FramebufferTexture getOrCreateBuffer(FramebufferTexture buffer) {
      if (buffer != null) {
         buffer.delete();
      }

      return new FramebufferTexture(Minecraft.getInstance().displayWidth, Minecraft.getInstance().displayHeight, true);
   }

   public void setGlowUniforms(int programId, Color color) {
      GL20.glUniform1i(GL20.glGetUniformLocation(programId, STRINGS[15]), 0);
      GL20.glUniform2f(GL20.glGetUniformLocation(programId, STRINGS[17]), 1.0F / (float)Minecraft.getInstance().displayWidth, 1.0F / (float)Minecraft.getInstance().displayHeight);
      GL20.glUniform3f(GL20.glGetUniformLocation(programId, STRINGS[16]), (float)color.getRed() / 255.0F, (float)color.getGreen() / 255.0F, (float)color.getBlue() / 255.0F);
      GL20.glUniform1f(GL20.glGetUniformLocation(programId, STRINGS[27]), ((Float)this.radius.getRawValue()).floatValue());
      GL20.glUniform1f(GL20.glGetUniformLocation(programId, STRINGS[2]), ((Float)this.shadowOffset.getRawValue()).floatValue());
   }

   public void renderEntities() {
      PlayerEsp chamsModule = (PlayerEsp)ModClient.INSTANCE.getModuleManager().getModule(STRINGS[32]);
      ChestEsp storageEspModule = (ChestEsp)ModClient.INSTANCE.getModuleManager().getModule(STRINGS[24]);
      RenderState4.enabled = false;
      if (((Boolean)chamsModule.enabledSetting.getValue()).booleanValue()) {
         boolean previousShadows = mc.gameSettings.entityShadows;
         mc.gameSettings.entityShadows = false;
         mc.world.getEntityList().forEach((entity) -> {
            if (entity instanceof Entity3 && entity != mc.player) {
               boolean shouldRender = chamsModule.shouldRender((Entity3)entity);
               if (shouldRender && RenderHelper2.isVisible(entity)) {
                  mc.getRenderManager().renderEntity(entity, mc.timer.renderPartialTicks);
               }
            }

         });
         mc.gameSettings.entityShadows = previousShadows;
      }

      if (storageEspModule.renderMode.getValue() == RenderMode.SHADER) {
         mc.world.tileEntities.stream().filter((tileEntity) -> {
            return tileEntity instanceof Creature;
         }).forEach((tileEntity) -> {
            GlStateManager.pushMatrix();
            GlStateManager.disableDepthTest();
            EntityRenderer.instance.renderTileEntity(tileEntity, mc.timer.renderPartialTicks, -1);
            GlStateManager.enableDepthTest();
            GlStateManager.popMatrix();
         });
      }

      RenderState4.enabled = true;
   }

   public void setBlurUniforms(int programId, Color color, float offsetX, float offsetY) {
      GL20.glUniform1i(GL20.glGetUniformLocation(programId, STRINGS[31]), 0);
      GL20.glUniform2f(GL20.glGetUniformLocation(programId, STRINGS[29]), 1.0F / (float)mc.displayWidth, 1.0F / (float)mc.displayHeight);
      GL20.glUniform3f(GL20.glGetUniformLocation(programId, STRINGS[13]), (float)color.getRed() / 255.0F, (float)color.getGreen() / 255.0F, (float)color.getBlue() / 255.0F);
      GL20.glUniform1f(GL20.glGetUniformLocation(programId, STRINGS[36]), ((Float)this.radius.getRawValue()).floatValue());
      GL20.glUniform2f(GL20.glGetUniformLocation(programId, STRINGS[10]), offsetX, offsetY);
   }

   public void setShadowUniforms(int programId, Color color, float offsetX, float offsetY) {
      GL20.glUniform1i(GL20.glGetUniformLocation(programId, STRINGS[31]), 0);
      GL20.glUniform1i(GL20.glGetUniformLocation(programId, STRINGS[22]), 20);
      GL20.glUniform2f(GL20.glGetUniformLocation(programId, STRINGS[29]), 1.0F / (float)Minecraft.getInstance().displayWidth, 1.0F / (float)Minecraft.getInstance().displayHeight);
      GL20.glUniform2f(GL20.glGetUniformLocation(programId, STRINGS[28]), offsetX, offsetY);
      GL20.glUniform3f(GL20.glGetUniformLocation(programId, STRINGS[13]), (float)color.getRed() / 255.0F, (float)color.getGreen() / 255.0F, (float)color.getBlue() / 255.0F);
      GL20.glUniform1f(GL20.glGetUniformLocation(programId, STRINGS[19]), ((Float)this.strength.getRawValue()).floatValue());
      GL20.glUniform1i(GL20.glGetUniformLocation(programId, STRINGS[30]), ((Integer)this.sampleCount.getRawValue()).intValue() * 2);
      GL20.glUniform1i(GL20.glGetUniformLocation(programId, STRINGS[21]), ((Boolean)this.glowEnabled.getValue()).booleanValue() ? 1 : 0);
      GL20.glUniform1i(GL20.glGetUniformLocation(programId, STRINGS[12]), ((Boolean)this.outlineEnabled.getValue()).booleanValue() ? 1 : 0);
      // The kernel is only rebuilt when the radius or sample count changed.
      if (this.lastRadius != this.radius.getRawValue() || this.lastSampleCount != ((Integer)this.sampleCount.getRawValue()).intValue()) {
         FloatBuffer kernelBuffer = BufferUtils.createFloatBuffer(256);
         float size = (float)(((Integer)this.sampleCount.getRawValue()).intValue() * 2);

         for(int i = 0; (float)i <= size; ++i) {
            kernelBuffer.put(this.gaussian((float)i, ((Integer)this.sampleCount.getRawValue()).intValue()));
         }

         kernelBuffer.rewind();
         GL20.glUniform1(GL20.glGetUniformLocation(programId, STRINGS[4]), kernelBuffer);
         this.lastRadius = (Float)this.radius.getRawValue();
         this.lastSampleCount = ((Integer)this.sampleCount.getRawValue()).intValue();
      }

   }

   private float gaussian(float x, float sigma) {
      float fraction = x / sigma;
      return (float)(1.0D / ((double)Math.abs(sigma) * 2.50662827463D) * Math.exp(-0.5D * (double)fraction * (double)fraction));
   }
}
