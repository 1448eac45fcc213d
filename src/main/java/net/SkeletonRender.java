package net;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class SkeletonRender extends Module2 {
   private static final Map<Player, float[][]> cachedPoses;
   private static final String[] strings;
   private final ConfigOption boolSetting = new ConfigOption(strings[1], false);
   private final NumberSetting<Float> lineWidth = new NumberSetting<Float>(strings[3], 1.0F, 0.5F, 10.0F, 0.1F);

   static {
      String[] decoded = new String[4];
      int count = unpack("", '\u000e', 46, decoded, 0);
      unpack("", '\u000b', 119, decoded, count);
      strings = decoded;
      cachedPoses = new HashMap<>();
   }

   public SkeletonRender() {
      super(strings[2], Category.VISUALS, 0);
      this.setDescription(strings[0]);
      this.setVisible(true);
   }

   // Splits a packed source into length-prefixed chunks and decodes each chunk into the next slot
   private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
      int length = packed.length();
      int chunkLength = firstLength;
      int index = -1;
      while (true) {
         index++;
         out[count++] = decode(packed.substring(index, index + chunkLength), key);
         index += chunkLength;
         if (index >= length) {
            return count;
         }
         chunkLength = packed.charAt(index);
      }
   }

   private static String decode(String chunk, int key) {
      char[] chars = chunk.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 125;
               break;
            case 1:
               mask = 118;
               break;
            case 2:
               mask = 64;
               break;
            case 3:
               mask = 11;
               break;
            case 4:
               mask = 13;
               break;
            case 5:
               mask = 104;
               break;
            default:
               mask = 106;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

   @Dispatch(HealthPacket.class)
   public void onRender2D(HealthPacket event) {
      this.setupLineState(true);
      GL11.glPushMatrix();
      GL11.glEnable(GL11.GL_COLOR_MATERIAL);
      GL11.glDisable(GL11.GL_LINE_SMOOTH);
      cachedPoses.keySet().removeIf(this::isNotTracked);
      Minecraft.getInstance().world.players.forEach(entity -> this.renderEntity(event, entity));
      this.setupLineState(false);
      GL11.glPopMatrix();
   }

   private void renderEntity(HealthPacket event, Player player) {
      if (player.isInvisible()) {
         if (!player.isInvisible() || !((Boolean) this.boolSetting.getValue()).booleanValue()) return;
      }

      float[][] poses = cachedPoses.get(player);
      if (poses == null || player.deathTime != 0) return;
      if (!RenderHelper2.isVisible(player)) return;
      if (player.dead) return;
      if (player == Minecraft.getInstance().player) return;
      if (player.isInvisible()) return;
      if (this.boolSetting.matchesDefault() && !Minecraft.getInstance().player.canEntityBeSeen(player)) return;

      GL11.glPushMatrix();
      GL11.glEnable(GL11.GL_LINE_SMOOTH);
      GL11.glLineWidth(this.lineWidth.getRawValue().floatValue());
      if (PlayerUtils.isDefaultMode()) {
         GL11.glLineWidth(3.0F);
      }
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);

      BlockBuilder renderPos = this.computeRenderPos(event, player);
      GL11.glTranslated(renderPos.x - Minecraft.getInstance().getRenderManager().camX, renderPos.y - Minecraft.getInstance().getRenderManager().camY, renderPos.z - Minecraft.getInstance().getRenderManager().camZ);
      float yaw = player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * event.getHealth();
      if (PlayerUtils.isDefaultMode()) {
         yaw = Minecraft.getInstance().getRenderManager().yaw;
      }
      GL11.glRotatef(-yaw, 0.0F, 1.0F, 0.0F);
      double offset = player.isSneaking() ? -0.235 : 0.0;
      GL11.glTranslated(0.0, 0.0, offset);
      float height = player.isSneaking() ? 0.6F : 0.75F;

      // Pose angles are stored in radians; glRotatef takes degrees
      GL11.glPushMatrix();
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glTranslated(-0.125, height, 0.0);
      if (!PlayerUtils.isDefaultMode()) {
         if (poses[3][0] != 0.0F) {
            GL11.glRotatef((float)(poses[3][0] * 180.0F / Math.PI), 1.0F, 0.0F, 0.0F);
         }

         if (poses[3][1] != 0.0F) {
            GL11.glRotatef((float)(poses[3][1] * 180.0F / Math.PI), 0.0F, 1.0F, 0.0F);
         }

         if (poses[3][2] != 0.0F) {
            GL11.glRotatef((float)(poses[3][2] * 180.0F / Math.PI), 0.0F, 0.0F, 1.0F);
         }
      }

      GL11.glBegin(3);
      GL11.glVertex3d(0.0, 0.0, 0.0);
      GL11.glVertex3d(0.0, -height, 0.0);
      GL11.glEnd();
      GL11.glPopMatrix();

      GL11.glPushMatrix();
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glTranslated(0.125, height, 0.0);
      if (!PlayerUtils.isDefaultMode()) {
         if (poses[4][0] != 0.0F) {
            GL11.glRotatef((float)(poses[4][0] * 180.0F / Math.PI), 1.0F, 0.0F, 0.0F);
         }

         if (poses[4][1] != 0.0F) {
            GL11.glRotatef((float)(poses[4][1] * 180.0F / Math.PI), 0.0F, 1.0F, 0.0F);
         }

         if (poses[4][2] != 0.0F) {
            GL11.glRotatef((float)(poses[4][2] * 180.0F / Math.PI), 0.0F, 0.0F, 1.0F);
         }
      }

      GL11.glBegin(3);
      GL11.glVertex3d(0.0, 0.0, 0.0);
      GL11.glVertex3d(0.0, -height, 0.0);
      GL11.glEnd();
      GL11.glPopMatrix();

      GL11.glTranslated(0.0, 0.0, player.isSneaking() ? 0.25 : 0.0);
      GL11.glPushMatrix();
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      double armOffsetY = player.isSneaking() ? -0.05 : 0.0;
      double armOffsetZ = player.isSneaking() ? -0.01725 : 0.0;
      GL11.glTranslated(0.0, armOffsetY, armOffsetZ);

      GL11.glPushMatrix();
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glTranslated(-0.375, height + 0.55, 0.0);
      if (!PlayerUtils.isDefaultMode()) {
         if (poses[1][0] != 0.0F) {
            GL11.glRotatef((float)(poses[1][0] * 180.0F / Math.PI), 1.0F, 0.0F, 0.0F);
         }

         if (poses[1][1] != 0.0F) {
            GL11.glRotatef((float)(poses[1][1] * 180.0F / Math.PI), 0.0F, 1.0F, 0.0F);
         }

         if (poses[1][2] != 0.0F) {
            GL11.glRotatef((float)(-poses[1][2] * 180.0F / Math.PI), 0.0F, 0.0F, 1.0F);
         }
      }

      GL11.glBegin(3);
      GL11.glVertex3d(0.0, 0.0, 0.0);
      GL11.glVertex3d(0.0, -0.5, 0.0);
      GL11.glEnd();
      GL11.glPopMatrix();

      GL11.glPushMatrix();
      GL11.glTranslated(0.375, height + 0.55, 0.0);
      if (!PlayerUtils.isDefaultMode()) {
         if (poses[2][0] != 0.0F) {
            GL11.glRotatef((float)(poses[2][0] * 180.0F / Math.PI), 1.0F, 0.0F, 0.0F);
         }

         if (poses[2][1] != 0.0F) {
            GL11.glRotatef((float)(poses[2][1] * 180.0F / Math.PI), 0.0F, 1.0F, 0.0F);
         }

         if (poses[2][2] != 0.0F) {
            GL11.glRotatef((float)(-poses[2][2] * 180.0F / Math.PI), 0.0F, 0.0F, 1.0F);
         }
      }

      GL11.glBegin(3);
      GL11.glVertex3d(0.0, 0.0, 0.0);
      GL11.glVertex3d(0.0, -0.5, 0.0);
      GL11.glEnd();
      GL11.glPopMatrix();

      GL11.glRotatef(yaw - player.rotationYawHead, 0.0F, 1.0F, 0.0F);
      GL11.glPushMatrix();
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glTranslated(0.0, height + 0.55, 0.0);
      if (!PlayerUtils.isDefaultMode()) {
         if (poses[0][0] != 0.0F) {
            GL11.glRotatef((float)(poses[0][0] * 180.0F / Math.PI), 1.0F, 0.0F, 0.0F);
         }
      }

      GL11.glBegin(3);
      GL11.glVertex3d(0.0, 0.0, 0.0);
      GL11.glVertex3d(0.0, 0.3, 0.0);
      GL11.glEnd();
      GL11.glPopMatrix();
      GL11.glPopMatrix();

      GL11.glRotatef((float)(player.isSneaking() ? 25 : 0), 1.0F, 0.0F, 0.0F);
      double offsetY = player.isSneaking() ? -0.16175 : 0.0;
      double offsetZ = player.isSneaking() ? -0.48025 : 0.0;
      GL11.glTranslated(0.0, offsetY, offsetZ);
      GL11.glPushMatrix();
      GL11.glTranslated(0.0, height, 0.0);
      GL11.glBegin(3);
      GL11.glVertex3d(-0.125, 0.0, 0.0);
      GL11.glVertex3d(0.125, 0.0, 0.0);
      GL11.glEnd();
      GL11.glPopMatrix();
      GL11.glPushMatrix();
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glTranslated(0.0, height, 0.0);
      GL11.glBegin(3);
      GL11.glVertex3d(0.0, 0.0, 0.0);
      GL11.glVertex3d(0.0, 0.55, 0.0);
      GL11.glEnd();
      GL11.glPopMatrix();
      GL11.glPushMatrix();
      GL11.glTranslated(0.0, height + 0.55, 0.0);
      GL11.glBegin(3);
      GL11.glVertex3d(-0.375, 0.0, 0.0);
      GL11.glVertex3d(0.375, 0.0, 0.0);
      GL11.glEnd();
      GL11.glPopMatrix();
      GL11.glPopMatrix();
   }

   private BlockBuilder computeRenderPos(HealthPacket event, Player player) {
      float partialTicks = event.getHealth();
      double x = player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks;
      double y = player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks;
      double z = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks;
      return new BlockBuilder(x, y, z);
   }

   public static void cachePose(Player player, Canvas pose) {
      cachedPoses.put(player, new float[][]{
         new float[]{pose.head.rotateAngleX, pose.head.rotateAngleY, pose.head.rotateAngleZ},
         new float[]{pose.rightArm.rotateAngleX, pose.rightArm.rotateAngleY, pose.rightArm.rotateAngleZ},
         new float[]{pose.leftArm.rotateAngleX, pose.leftArm.rotateAngleY, pose.leftArm.rotateAngleZ},
         new float[]{pose.rightLeg.rotateAngleX, pose.rightLeg.rotateAngleY, pose.rightLeg.rotateAngleZ},
         new float[]{pose.leftLeg.rotateAngleX, pose.leftLeg.rotateAngleY, pose.leftLeg.rotateAngleZ}
      });
   }

   private boolean isNotTracked(Player player) {
      return !Minecraft.getInstance().world.players.contains(player);
   }

   private void setupLineState(boolean enabled) {
      if (enabled) {
         GlStateManager.pushMatrix();
         GlStateManager.enableBlend();
         GL11.glEnable(GL11.GL_LINE_SMOOTH);
         GlStateManager.disableDepthTest();
         GlStateManager.disableTexture();
         GL11.glHint(3154, 4354);
      } else {
         GlStateManager.disableBlend();
         GlStateManager.enableTexture();
         GL11.glDisable(GL11.GL_LINE_SMOOTH);
         GlStateManager.enableDepthTest();
         GlStateManager.popMatrix();
      }

      GlStateManager.setDepthMask(!enabled);
   }
}
