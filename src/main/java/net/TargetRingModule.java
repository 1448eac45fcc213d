package net;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class TargetRingModule extends Module2 {
   public Entity3 target;
   private List<Entity3> trackedEntities = new ArrayList<>();
   public static NumberSetting<Float> radius;
   public static NumberSetting<Float> angle;
   private final ConfigOption throughWalls = new ConfigOption(strings[7], strings[13], Boolean.valueOf(true));
   private final ConfigOption ignoreFriends = new ConfigOption(strings[8], strings[1], Boolean.valueOf(false));
   private final ConfigOption playersOnly = new ConfigOption(strings[11], strings[10], Boolean.valueOf(false));
   private final ConfigOption ignoreInvisible = new ConfigOption(strings[4], strings[2], Boolean.valueOf(false));
   public static ConfigOption showDistance;
   public static ConfigOption drawOutline;
   private static final String[] strings;

   static {
      // Decodes the string table: length-prefixed chunks, each XOR-ed with a per-part key and a 7-step mask
      String[] decoded = new String[15];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\b';
      int pos = -1;
      int key = 105;
      boolean lastPart = false;
      while (true) {
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
               case 0:
                  mask = 59;
                  break;
               case 1:
                  mask = 83;
                  break;
               case 2:
                  mask = 67;
                  break;
               case 3:
                  mask = 77;
                  break;
               case 4:
                  mask = 35;
                  break;
               case 5:
                  mask = 27;
                  break;
               default:
                  mask = 28;
                  break;
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
         }
         decoded[count++] = new String(chars).intern();
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         if (lastPart) {
            break;
         }
         data = "";
         dataLength = "".length();
         chunkLength = '\u000e';
         pos = -1;
         key = 108;
         lastPart = true;
      }
      strings = decoded;
      radius = new NumberSetting<>(
         strings[0], Float.valueOf(3.0F), Float.valueOf(0.1F), Float.valueOf(5.0F), Float.valueOf(0.1F)
      );
      angle = new NumberSetting<>(
         strings[6], Float.valueOf(20.0F), Float.valueOf(10.0F), Float.valueOf(90.0F), Float.valueOf(5.0F)
      );
      showDistance = new ConfigOption(strings[14], strings[3], Boolean.valueOf(false));
      drawOutline = new ConfigOption(strings[9], strings[12], Boolean.valueOf(false));
   }

   public TargetRingModule() {
      super(strings[5], Category.MOVEMENT, -5370194);
   }

   @Override
   public void onEnable() {
      if (this.client.player == null) {
         return;
      }
   }

   @Override
   public void onDisable() {
      int loopFlag = ConfigHolder.getLoopFlag();
      if (loopFlag != 0 && this.client.player == null) {
         return;
      }
      this.client.timer.timerSpeed = 1.0F;
   }

   @Dispatch(HealthPacket.class)
   public void onRender(HealthPacket event) {
      int branchFlag = ConfigHolder.getBranchFlag();
      if (branchFlag == 0) {
         if (this.client.world == null) {
            return;
         }
         if (this.client.player == null) {
            return;
         }
      }

      for (Entity2 entity : this.client.world.getLoadedEntityList()) {
         if (branchFlag == 0 && entity != ModuleStore.target) {
            continue;
         }

         Entity3 living = (Entity3)entity;
         if (branchFlag == 0 && living.isDead) {
            continue;
         }

         if (living == this.client.player) {
            continue;
         }

         int result = this.isValidTarget(living, this.client.player) ? 1 : 0;
         if (branchFlag == 0) {
            if (result == 0) {
               continue;
            }

            float distance = entity.getDistanceToEntity((Entity2)this.client.player);
            // NaN distances count as out of range
            if (!(distance < 5.0F)) {
               continue;
            }

            result = drawOutline.getValue().booleanValue() ? 1 : 0;
         }

         if (result != 0) {
            Color targetColor;
            if (branchFlag != 0 || this.target != null && entity == this.target) {
               targetColor = new Color(255, 72, 67);
            } else {
               targetColor = new Color(255, 255, 255);
            }

            this.drawRing(entity, 3.0F, targetColor, event.getHealth());
         }

         if (branchFlag != 0) {
            break;
         }
      }
   }

   private void drawRing(Entity2 entity, float distance, Color color, float partialTicks) {
      GL11.glPushMatrix();
      int loopFlag = ConfigHolder.getLoopFlag();
      GL11.glEnable(3042);
      GL11.glBlendFunc(770, 771);
      GL11.glDisable(3553);
      GL11.glDisable(2929);
      GL11.glDepthMask(false);
      GL11.glEnable(2848);
      double x = RenderHelper2.lerp(entity.prevPosX, entity.posX, partialTicks) - this.client.getRenderManager().camX;
      double y = RenderHelper2.lerp(entity.prevPosY, entity.posY, partialTicks) - this.client.getRenderManager().camY;
      double z = RenderHelper2.lerp(entity.prevPosZ, entity.posZ, partialTicks) - this.client.getRenderManager().camZ;
      GL11.glLineWidth(4.0F);
      float r = 0.003921569F * color.getRed();
      float g = 0.003921569F * color.getGreen();
      float b = 0.003921569F * color.getBlue();
      GL11.glColor3f(0.0F, 0.0F, 0.0F);
      GL11.glBegin(2);

      int i = 0;
      while (i <= 360) {
         GL11.glVertex3d(
            x + radius.getRawValue().floatValue() * Math.cos(i * Math.PI / 180.0),
            y,
            z + radius.getRawValue().floatValue() * Math.sin(i * Math.PI / 180.0)
         );
         i++;
         if (loopFlag == 0) {
            break;
         }
      }

      if (loopFlag != 0) {
         GL11.glEnd();
         GL11.glLineWidth(2.0F);
         GL11.glColor3f(r, g, b);
         GL11.glBegin(2);
      }

      for (int j = 0; j <= 360; ++j) {
         GL11.glVertex3d(
            x + radius.getRawValue().floatValue() * Math.cos(j * Math.PI / 180.0),
            y,
            z + radius.getRawValue().floatValue() * Math.sin(j * Math.PI / 180.0)
         );
         if (loopFlag == 0) {
            return;
         }
      }

      GL11.glEnd();
      GL11.glDepthMask(true);
      GL11.glDisable(2848);
      GL11.glEnable(3553);
      GL11.glEnable(2929);
      GL11.glDisable(3042);
      GL11.glPopMatrix();
   }

   private boolean isValidTarget(Entity3 entity, ClientPlayer player) {
      int branchFlag = ConfigHolder.getBranchFlag();
      if (branchFlag != 0) {
         return entity.isEntityAlive();
      }

      if (entity.getTeam() != null && entity.getTeam() == player.getTeam()) {
         return false;
      }

      if (!entity.isEntityAlive()) {
         return false;
      }

      if (ItemTracker.getTrackedItems().contains(entity)) {
         return false;
      }

      if (ModClient.INSTANCE.getFriendManager().hasEntry(entity.getName())) {
         return false;
      }

      if (entity.isInvisible() && !this.ignoreInvisible.matchesDefault()) {
         return false;
      }

      if (entity instanceof Player && this.throughWalls.matchesDefault()) {
         return true;
      }

      if ((entity instanceof AbstractHostileEntity || entity instanceof SlimeEntity) && this.playersOnly.matchesDefault()) {
         return true;
      }

      if (entity instanceof LoveableMob && this.ignoreFriends.matchesDefault()) {
         return true;
      }

      return false;
   }
}
