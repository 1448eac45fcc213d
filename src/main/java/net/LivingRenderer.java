package net;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public abstract class LivingRenderer<T extends Entity3> extends EntityRenderer2<T> {

   private static final Logger logger;
   private static final ImageTexture colorTable;
   protected ModelBase model;
   protected FloatBuffer envColorBuffer = GlListUtil.createFloatBuffer(4);
   protected List<EntityUpdater2<T>> layerRenderers = Lists.newArrayList();
   protected boolean outlineEnabled = false;
   private static final String lookupKey;
   public static float renderDistance;
   public static float sneakRenderDistance;
   public static boolean nameTagsEnabled;
   public static float cameraOffsetY;
   public static float prevCameraOffsetY;
   public static float playerYaw;
   public static float playerYawPrev;
   private static final String[] strings;

   static {
      String[] decoded = new String[8];
      int count = decodeStrings(decoded, 0, "", '\u000b', 98);
      decodeStrings(decoded, count, "", '\u0005', 100);
      strings = decoded;
      lookupKey = strings[0];
      logger = LogManager.getLogger();
      colorTable = new ImageTexture(16, 16);
      renderDistance = 64.0F;
      sneakRenderDistance = 32.0F;
      nameTagsEnabled = true;
      int[] textureData = colorTable.getPixels();

      for(int index = 0; index < 256; index++) {
         textureData[index] = -1;
      }

      colorTable.upload();
   }

   // Each packed entry is XOR-encoded; after the first, its length is stored in the char preceding it.
   private static int decodeStrings(String[] out, int index, String packed, int firstLength, int key) {
      int length = packed.length();
      int chunkLength = firstLength;
      int position = -1;

      while(true) {
         position++;
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();

         for(int charIndex = 0; charIndex < chars.length; charIndex++) {
            int mask;
            switch(charIndex % 7) {
            case 0:
               mask = 84;
               break;
            case 1:
               mask = 73;
               break;
            case 2:
               mask = 116;
               break;
            case 3:
               mask = 83;
               break;
            case 4:
               mask = 24;
               break;
            case 5:
               mask = 58;
               break;
            default:
               mask = 59;
               break;
            }

            chars[charIndex] = (char)(chars[charIndex] ^ (key ^ mask));
         }

         out[index++] = new String(chars).intern();
         position += chunkLength;
         if(position >= length) {
            return index;
         }

         chunkLength = packed.charAt(position);
      }
   }

   public LivingRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize) {
      super(renderManager);
      this.model = model;
      this.shadowSize = shadowSize;
   }

   public <V extends Entity3, U extends EntityUpdater2<V>> boolean addLayer(U layer) {
      return this.layerRenderers.add((EntityUpdater2)layer);
   }

   protected <V extends Entity3, U extends EntityUpdater2<V>> boolean removeLayer(U layer) {
      return this.layerRenderers.remove(layer);
   }

   public ModelBase getModel() {
      return this.model;
   }

   protected float interpolateRotation(float prevRotation, float rotation, float partialTicks) {
      float delta = rotation - prevRotation;

      while(delta < -180.0F) {
         delta += 360.0F;
      }

      while(delta >= 180.0F) {
         delta -= 360.0F;
      }

      return prevRotation + partialTicks * delta;
   }

   public void reset() {}

   public void renderEntity(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
      OutlineModule outline = (OutlineModule)ModClient.INSTANCE.getModuleManager().getModule(strings[4]);
      if(outline.isEnabled() && !outline.outlineEnabled.getValue() && outline.renderMode.getValue() == LightMode.TEXTURE && outline.isTarget(entity)) {
         GL11.glEnable(32823);
         GL11.glPolygonOffset(1.0F, -1000000.0F);
      }

      if(ReflectionUtil.renderPre.hasMethod() && ReflectionUtil.invokeStatic(ReflectionUtil.renderPre, entity, this, x, y, z)) {
         return;
      }

      GlStateManager.pushMatrix();
      GlStateManager.disableCull();
      this.model.swingProgress = this.getSwingProgress(entity, partialTicks);
      this.model.isRiding = entity.isRiding();
      if(ReflectionUtil.shouldRiderSit.hasMethod()) {
         this.model.isRiding = entity.isRiding() && entity.ridingEntity != null && ReflectionUtil.invokeBoolean(entity.ridingEntity, ReflectionUtil.shouldRiderSit);
      }

      this.model.isChild = entity.isChild();

      try {
         float bodyYaw = this.interpolateRotation(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
         float headYaw = this.interpolateRotation(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);
         if(entity == Minecraft.getInstance().player) {
            headYaw = getPlayerYawPrev() + (getPlayerYaw() - getPlayerYawPrev()) * partialTicks;
         }

         float netHeadYaw = headYaw - bodyYaw;
         if(this.model.isRiding && entity.ridingEntity instanceof Entity3) {
            Entity3 mount = (Entity3)entity.ridingEntity;
            bodyYaw = this.interpolateRotation(mount.prevRenderYawOffset, mount.renderYawOffset, partialTicks);
            netHeadYaw = headYaw - bodyYaw;
            float wrappedYaw = MathHelper.wrapDegrees(netHeadYaw);
            if(wrappedYaw < -85.0F) {
               wrappedYaw = -85.0F;
            }

            if(wrappedYaw >= 85.0F) {
               wrappedYaw = 85.0F;
            }

            bodyYaw = headYaw - wrappedYaw;
            if(wrappedYaw * wrappedYaw > 2500.0F) {
               bodyYaw += wrappedYaw * 0.2F;
            }
         }

         float headPitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
         if(entity == Minecraft.getInstance().player) {
            headPitch = getPrevCameraOffsetY() + (getCameraOffsetY() - getPrevCameraOffsetY()) * partialTicks;
         }

         this.translateToEntity(entity, x, y, z);
         float ageInTicks = this.getInterpolatedAge(entity, partialTicks);
         this.rotateForEntity(entity, ageInTicks, bodyYaw, partialTicks);
         GlStateManager.enableRescaleNormal();
         GlStateManager.scale(-1.0F, -1.0F, 1.0F);
         this.preRender(entity, partialTicks);
         float scale = 0.0625F;
         GlStateManager.translate(0.0F, -24.125F * scale, 0.0F);
         float limbSwingAmount = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
         float limbSwing = entity.limbSwing - entity.limbSwingAmount * (1.0F - partialTicks);
         if(entity.isChild()) {
            limbSwing *= 3.0F;
         }

         if(limbSwingAmount > 1.0F) {
            limbSwingAmount = 1.0F;
         }

         GlStateManager.disableAlphaTest();
         this.model.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
         this.model.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 0.0625F, entity);
         if(this.outlineEnabled) {
            boolean teamColored = this.setTeamColor(entity);
            this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 0.0625F);
            if(teamColored) {
               this.restoreRenderState();
            }
         } else {
            boolean brightnessSet = this.shouldRenderModel(entity, partialTicks);
            this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, 0.0625F);
            if(brightnessSet) {
               this.resetTextureEnv();
            }

            GlStateManager.setDepthMask(true);
            if(!(entity instanceof Player) || !((Player)entity).isSpectator()) {
               EntityOutline entityOutline = (EntityOutline)ModClient.INSTANCE.getModuleManager().getModule(strings[7]);
               if(EntityRenderDispatcher.renderEnabled) {
                  this.renderLayers(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, 0.0625F);
               }
            }
         }

         GlStateManager.popAttributes();
      } catch (Exception exception) {
         logger.error(strings[3], exception);
      }

      GlStateManager.setActiveTexture(BlendState.textureUnit1);
      GlStateManager.enableTexture();
      GlStateManager.setActiveTexture(BlendState.textureUnit0);
      GlStateManager.enableCull();
      GlStateManager.popMatrix();
      if(outline.isEnabled() && !outline.outlineEnabled.getValue() && outline.renderMode.getValue() == LightMode.TEXTURE && outline.isTarget(entity)) {
         GL11.glEnable(32823);
         GL11.glPolygonOffset(1.0F, 1.0F);
      }

      if(!this.outlineEnabled) {
         super.doRender(entity, x, y, z, entityYaw, partialTicks);
      }

      if(ReflectionUtil.renderPost.hasMethod()) {
         ReflectionUtil.invokeStatic(ReflectionUtil.renderPost, entity, this, x, y, z);
      }
   }

   protected boolean setTeamColor(Entity3 entity) {
      int color = 16777215;
      if(entity instanceof Player) {
         Team team = (Team)entity.getTeam();
         if(team != null) {
            String format = FontRenderer2.getFormatCodes(team.getPrefix());
            if(format.length() >= 2) {
               color = this.getFontRenderer().getColorCode(format.charAt(1));
            }
         }
      }

      float red = (float)(color >> 16 & 255) / 255.0F;
      float green = (float)(color >> 8 & 255) / 255.0F;
      float blue = (float)(color & 255) / 255.0F;
      GlStateManager.disableLighting();
      GlStateManager.setActiveTexture(BlendState.textureUnit0);
      GlStateManager.setColor(red, green, blue, 1.0F);
      GlStateManager.disableTexture();
      GlStateManager.setActiveTexture(BlendState.textureUnit1);
      GlStateManager.disableTexture();
      GlStateManager.setActiveTexture(BlendState.textureUnit0);
      return true;
   }

   protected void restoreRenderState() {
      GlStateManager.enableLighting();
      GlStateManager.setActiveTexture(BlendState.textureUnit0);
      GlStateManager.enableTexture();
      GlStateManager.setActiveTexture(BlendState.textureUnit1);
      GlStateManager.enableTexture();
      GlStateManager.setActiveTexture(BlendState.textureUnit0);
   }

   protected void renderModel(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      ModuleManager moduleManager = ModClient.INSTANCE.getModuleManager();
      String[] keys = strings;
      OutlineModule outline = (OutlineModule)moduleManager.getModule(keys[2]);
      PlayerEsp playerEsp = (PlayerEsp)ModClient.INSTANCE.getModuleManager().getModule(keys[1]);
      boolean visible = !entity.isInvisible();
      boolean translucent = !visible && !entity.isInvisibleToPlayer(Minecraft.getInstance().player);
      if(!visible && !translucent) {
         return;
      }

      if(!this.bindEntityTexture(entity)) {
         return;
      }

      if(translucent) {
         GlStateManager.pushMatrix();
         GlStateManager.setColor(1.0F, 1.0F, 1.0F, 0.15F);
         GlStateManager.setDepthMask(false);
         GlStateManager.enableBlend();
         GlStateManager.setBlendFunc(770, 771);
         GlStateManager.setAlphaFunc(516, 0.003921569F);
      }

      // Highlight pass: filled, wireframe and plain passes over the model.
      if(playerEsp.isEnabled() && playerEsp.mode.getValue() == EspMode.XTASY && playerEsp.shouldHighlight(entity)) {
         GL11.glPushMatrix();
         GL11.glPushAttrib(1048575);
         GL11.glDisable(2929);
         GL11.glDisable(3553);
         GL11.glEnable(3042);
         GL11.glBlendFunc(770, 771);
         float red = 255.0F;
         float green = 0.0F;
         float blue = 0.0F;
         this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
         GL11.glColor3d((double)red, (double)green, (double)blue);
         GL11.glEnable(2848);
         GL11.glLineWidth(3.0F);
         GL11.glPolygonMode(1032, 6913);
         this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
         GL11.glPolygonMode(1032, 6914);
         RenderHelper.setColor(Color.BLACK);
         this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
         GL11.glEnable(2896);
         GL11.glEnable(3553);
         GL11.glEnable(2929);
         RenderHelper.setColor(Color.WHITE);
         this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
         GL11.glPopAttrib();
         GL11.glPopMatrix();
      }

      PlayerState preEvent = new PlayerState(true, entity, this.model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      ModClient.INSTANCE.getEventBus().onEvent(preEvent);
      this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      PlayerState postEvent = new PlayerState(false, entity, this.model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      ModClient.INSTANCE.getEventBus().onEvent(postEvent);
      if(translucent) {
         GlStateManager.disableBlend();
         GlStateManager.setAlphaFunc(516, 0.1F);
         GlStateManager.popMatrix();
         GlStateManager.setDepthMask(true);
      }
   }

   protected boolean shouldRenderModel(T entity, float partialTicks) {
      return this.renderTexturedModel(entity, partialTicks, true);
   }

   protected boolean renderTexturedModel(T entity, float partialTicks, boolean combineTextures) {
      float brightness = entity.getBrightness(partialTicks);
      int overlayColor = this.getOverlayColor(entity, brightness, partialTicks);
      boolean hasColor = (overlayColor >> 24 & 255) > 0;
      boolean hurt = (entity.hurtTime > 0 || entity.deathTime > 0) && EntityRenderDispatcher.renderEnabled;
      if(!hasColor && !hurt) {
         return false;
      }

      if(!hasColor && !combineTextures) {
         return false;
      }

      GlStateManager.setActiveTexture(BlendState.textureUnit0);
      GlStateManager.enableTexture();
      GL11.glTexEnvi(8960, 8704, BlendState.combine);
      GL11.glTexEnvi(8960, BlendState.combineRgb, 8448);
      GL11.glTexEnvi(8960, BlendState.source0Rgb, BlendState.textureUnit0);
      GL11.glTexEnvi(8960, BlendState.source1Rgb, BlendState.primaryColor);
      GL11.glTexEnvi(8960, BlendState.operand0Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.operand1Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.combineAlpha, 7681);
      GL11.glTexEnvi(8960, BlendState.source0Alpha, BlendState.textureUnit0);
      GL11.glTexEnvi(8960, BlendState.operand0Alpha, 770);
      GlStateManager.setActiveTexture(BlendState.textureUnit1);
      GlStateManager.enableTexture();
      GL11.glTexEnvi(8960, 8704, BlendState.combine);
      GL11.glTexEnvi(8960, BlendState.combineRgb, BlendState.interpolate);
      GL11.glTexEnvi(8960, BlendState.source0Rgb, BlendState.previous);
      GL11.glTexEnvi(8960, BlendState.source1Rgb, BlendState.constant);
      GL11.glTexEnvi(8960, BlendState.source2Rgb, BlendState.previous);
      GL11.glTexEnvi(8960, BlendState.operand0Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.operand1Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.operand2Rgb, 770);
      GL11.glTexEnvi(8960, BlendState.combineAlpha, 7681);
      GL11.glTexEnvi(8960, BlendState.source0Alpha, BlendState.constant);
      GL11.glTexEnvi(8960, BlendState.operand0Alpha, 770);
      this.envColorBuffer.position(0);
      if(hurt) {
         this.envColorBuffer.put(1.0F);
         this.envColorBuffer.put(0.0F);
         this.envColorBuffer.put(0.0F);
         this.envColorBuffer.put(0.3F);
         if(Platform.isShaders()) {
            RenderOptions.setEntityColor(1.0F, 0.0F, 0.0F, 0.3F);
         }
      } else {
         float alpha = (float)(overlayColor >> 24 & 255) / 255.0F;
         float red = (float)(overlayColor >> 16 & 255) / 255.0F;
         float green = (float)(overlayColor >> 8 & 255) / 255.0F;
         float blue = (float)(overlayColor & 255) / 255.0F;
         this.envColorBuffer.put(red);
         this.envColorBuffer.put(green);
         this.envColorBuffer.put(blue);
         this.envColorBuffer.put(1.0F - alpha);
         if(Platform.isShaders()) {
            RenderOptions.setEntityColor(red, green, blue, 1.0F - alpha);
         }
      }

      this.envColorBuffer.flip();
      GL11.glTexEnv(8960, 8705, this.envColorBuffer);
      GlStateManager.setActiveTexture(BlendState.textureUnit2);
      GlStateManager.enableTexture();
      GlStateManager.bindTexture(colorTable.getPacketId());
      GL11.glTexEnvi(8960, 8704, BlendState.combine);
      GL11.glTexEnvi(8960, BlendState.combineRgb, 8448);
      GL11.glTexEnvi(8960, BlendState.source0Rgb, BlendState.constant);
      GL11.glTexEnvi(8960, BlendState.source1Rgb, BlendState.textureUnit1);
      GL11.glTexEnvi(8960, BlendState.operand0Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.operand1Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.combineAlpha, 7681);
      GL11.glTexEnvi(8960, BlendState.source0Alpha, BlendState.constant);
      GL11.glTexEnvi(8960, BlendState.operand0Alpha, 770);
      GlStateManager.setActiveTexture(BlendState.textureUnit0);
      return true;
   }

   protected void resetTextureEnv() {
      GlStateManager.setActiveTexture(BlendState.textureUnit0);
      GlStateManager.enableTexture();
      GL11.glTexEnvi(8960, 8704, BlendState.combine);
      GL11.glTexEnvi(8960, BlendState.combineRgb, 8448);
      GL11.glTexEnvi(8960, BlendState.source0Rgb, BlendState.textureUnit0);
      GL11.glTexEnvi(8960, BlendState.source1Rgb, BlendState.primaryColor);
      GL11.glTexEnvi(8960, BlendState.operand0Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.operand1Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.combineAlpha, 8448);
      GL11.glTexEnvi(8960, BlendState.source0Alpha, BlendState.textureUnit0);
      GL11.glTexEnvi(8960, BlendState.source1Alpha, BlendState.primaryColor);
      GL11.glTexEnvi(8960, BlendState.operand0Alpha, 770);
      GL11.glTexEnvi(8960, BlendState.operand1Alpha, 770);
      GlStateManager.setActiveTexture(BlendState.textureUnit1);
      GL11.glTexEnvi(8960, 8704, BlendState.combine);
      GL11.glTexEnvi(8960, BlendState.combineRgb, 8448);
      GL11.glTexEnvi(8960, BlendState.operand0Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.operand1Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.source0Rgb, 5890);
      GL11.glTexEnvi(8960, BlendState.source1Rgb, BlendState.constant);
      GL11.glTexEnvi(8960, BlendState.combineAlpha, 8448);
      GL11.glTexEnvi(8960, BlendState.operand0Alpha, 770);
      GL11.glTexEnvi(8960, BlendState.source0Alpha, 5890);
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.setActiveTexture(BlendState.textureUnit2);
      GlStateManager.disableTexture();
      GlStateManager.bindTexture(0);
      GL11.glTexEnvi(8960, 8704, BlendState.combine);
      GL11.glTexEnvi(8960, BlendState.combineRgb, 8448);
      GL11.glTexEnvi(8960, BlendState.operand0Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.operand1Rgb, 768);
      GL11.glTexEnvi(8960, BlendState.source0Rgb, 5890);
      GL11.glTexEnvi(8960, BlendState.source1Rgb, BlendState.constant);
      GL11.glTexEnvi(8960, BlendState.combineAlpha, 8448);
      GL11.glTexEnvi(8960, BlendState.operand0Alpha, 770);
      GL11.glTexEnvi(8960, BlendState.source0Alpha, 5890);
      GlStateManager.setActiveTexture(BlendState.textureUnit0);
      if(Platform.isShaders()) {
         RenderOptions.setEntityColor(0.0F, 0.0F, 0.0F, 0.0F);
      }
   }

   protected void translateToEntity(T entity, double x, double y, double z) {
      GlStateManager.translate((float)x, (float)y, (float)z);
   }

   protected void rotateForEntity(T entity, float ageInTicks, float entityYaw, float partialTicks) {
      GlStateManager.rotate(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
      if(entity.deathTime > 0) {
         float progress = ((float)entity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
         progress = MathHelper.sqrt(progress);
         if(progress > 1.0F) {
            progress = 1.0F;
         }

         float angle = progress * this.getDefaultHeight(entity);
         GlStateManager.rotate(angle, 0.0F, 0.0F, 1.0F);
      } else {
         String name = TextFormatting.stripFormatting(entity.getName());
         if(name != null && (name.equals(strings[5]) || name.equals(strings[6]))) {
            if(!(entity instanceof Player) || ((Player)entity).isWearing(PlayerModelPart.CAPE)) {
               GlStateManager.translate(0.0F, entity.height + 0.1F, 0.0F);
               GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
            }
         }
      }

   }

   protected float getSwingProgress(T entity, float partialTicks) {
      return entity.getSwingProgress(partialTicks);
   }

   protected float getInterpolatedAge(T entity, float partialTicks) {
      return (float)entity.ticksExisted + partialTicks;
   }

   protected void renderLayers(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      Iterator iterator = this.layerRenderers.iterator();

      while(iterator.hasNext()) {
         EntityUpdater2 layer = (EntityUpdater2)iterator.next();
         boolean brightnessSet = this.renderTexturedModel(entity, partialTicks, layer.isDone());
         layer.onEntityUpdate(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
         if(brightnessSet) {
            this.resetTextureEnv();
         }
      }

   }

   protected float getDefaultHeight(T entity) {
      return 90.0F;
   }

   protected int getOverlayColor(T entity, float brightness, float partialTicks) {
      return 0;
   }

   protected void preRender(T entity, float partialTicks) {}

   public void renderNameTag(T entity, double x, double y, double z) {
      WorldHolder event = new WorldHolder(entity);
      ModClient.INSTANCE.getEventBus().onEvent(event);
      if(event.isEnabled()) {
         return;
      }

      if(ReflectionUtil.renderNamePre.hasMethod() && ReflectionUtil.invokeStatic(ReflectionUtil.renderNamePre, entity, this, x, y, z)) {
         return;
      }

      if(this.shouldRenderNameTag(entity) && nameTagsEnabled) {
         double distanceSq = entity.getDistanceSqToEntity(this.renderManager.entity);
         float maxDistance = entity.isSneaking()?sneakRenderDistance:renderDistance;
         if(distanceSq < (double)(maxDistance * maxDistance)) {
            String name = NameHider.replaceNames(entity.getDisplayName().getFormattedText());
            float scale = 0.02666667F;
            GlStateManager.setAlphaFunc(516, 0.1F);
            if(entity.isSneaking()) {
               FontRenderer2 fontRenderer = this.getFontRenderer();
               GlStateManager.pushMatrix();
               GlStateManager.translate((float)x, (float)y + entity.height + 0.5F - (entity.isChild()?entity.height / 2.0F:0.0F), (float)z);
               GL11.glNormal3f(0.0F, 1.0F, 0.0F);
               GlStateManager.rotate(-this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
               GlStateManager.rotate(this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
               GlStateManager.scale(-scale, -scale, scale);
               GlStateManager.translate(0.0F, 9.374999F, 0.0F);
               GlStateManager.disableLighting();
               GlStateManager.setDepthMask(false);
               GlStateManager.enableBlend();
               GlStateManager.disableTexture();
               GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
               int halfWidth = fontRenderer.getStringWidth(name) / 2;
               Tessellator tessellator = Tessellator.getInstance();
               VertexBuffer2 buffer = tessellator.getBuffer();
               buffer.begin(7, BufferLayouts.guiLayout);
               buffer.putPosition((double)(-halfWidth - 1), -1.0D, 0.0D).putColor4f(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
               buffer.putPosition((double)(-halfWidth - 1), 8.0D, 0.0D).putColor4f(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
               buffer.putPosition((double)(halfWidth + 1), 8.0D, 0.0D).putColor4f(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
               buffer.putPosition((double)(halfWidth + 1), -1.0D, 0.0D).putColor4f(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
               tessellator.draw();
               GlStateManager.enableTexture();
               GlStateManager.setDepthMask(true);
               fontRenderer.drawString(name, (float)(-fontRenderer.getStringWidth(name) / 2), 0.0F, 553648127);
               GlStateManager.enableLighting();
               GlStateManager.disableBlend();
               GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
               GlStateManager.popMatrix();
            } else {
               this.renderLivingLabel(entity, x, y - (entity.isChild()?(double)(entity.height / 2.0F):0.0D), z, name, scale, distanceSq);
            }
         }
      }

      if(ReflectionUtil.renderNamePost.hasMethod()) {
         ReflectionUtil.invokeStatic(ReflectionUtil.renderNamePost, entity, this, x, y, z);
      }
   }

   protected boolean shouldRenderNameTag(T entity) {
      ClientPlayer player = Minecraft.getInstance().player;
      if(entity instanceof Player && entity != player) {
         Team team = entity.getTeam();
         Team playerTeam = player.getTeam();
         if(team != null) {
            Visibility visibility = team.getNameTagVisibility();
            switch(VisibilitySwitchMap.ordinals[visibility.ordinal()]) {
            case 1:
               return true;
            case 2:
               return false;
            case 3:
               return playerTeam == null || team.isSameTeam(playerTeam);
            case 4:
               return playerTeam == null || !team.isSameTeam(playerTeam);
            default:
               return true;
            }
         }
      }

      return Minecraft.isGuiEnabled() && entity != this.renderManager.entity && !entity.isInvisibleToPlayer(player) && entity.riddenByEntity == null;
   }

   public void setOutlineEnabled(boolean outlineEnabled) {
      this.outlineEnabled = outlineEnabled;
   }

   public static float getPrevCameraOffsetY() {
      return prevCameraOffsetY;
   }

   public static float getCameraOffsetY() {
      return cameraOffsetY;
   }

   public static void setPlayerYawPrev(float prevYawOffset) {
      playerYawPrev = prevYawOffset;
   }

   public static void setPlayerYaw(float yaw) {
      playerYaw = yaw;
   }

   public static float getPlayerYaw() {
      return playerYaw;
   }

   public static float getPlayerYawPrev() {
      return playerYawPrev;
   }

   public static void setCameraOffsetY(float offset) {
      cameraOffsetY = offset;
   }

   public static void setPrevCameraOffsetY(float offset) {
      prevCameraOffsetY = offset;
   }

   @Override
   protected boolean canRenderName(T entity) {
      return this.shouldRenderNameTag((T)(Entity3)entity);
   }

   @Override
   public void renderName(T entity, double x, double y, double z) {
      this.renderNameTag((T)(Entity3)entity, x, y, z);
   }

   @Override
   public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.renderEntity((T)(Entity3)entity, x, y, z, entityYaw, partialTicks);
   }
}
