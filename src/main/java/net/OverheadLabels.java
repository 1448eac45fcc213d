/*
 * Projects every entity in the client world to screen space for labels drawn above it. Each frame
 * projectEntities clears its maps and fills them again through getRenderPosition. For each entity
 * it records one point just above the head and a second point two blocks lower. updateLabels is
 * the static entry that starts the rebuild. Only farPoints is exposed.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Map;

public class OverheadLabels {
   private final Map<Entity2, BlockBuilder> nearPoints = Maps.<Entity2, BlockBuilder>newHashMap();
   private final Map<Entity2, BlockBuilder> farPoints = Maps.<Entity2, BlockBuilder>newHashMap();
   final OffscreenArrows game;

   public OverheadLabels(OffscreenArrows game) {
      this.game = game;
   }

   private void projectEntities(HealthPacket packet) {
      String status = Compass.getStatus();
      boolean empty = this.nearPoints.isEmpty();
      if(status == null) {
         if(!empty) {
            this.nearPoints.clear();
         }

         empty = this.farPoints.isEmpty();
      }

      if(!empty) {
         this.farPoints.clear();
      }

      // With status null, an entity is stored only when both projections succeed. An off-screen
      // entity, for which worldToScreen returns null, is left out of both maps.
      for(Entity2 entity : this.game.client.world.getEntityList()) {
         BlockBuilder position = this.getRenderPosition(entity);
         // Raises the point 0.2 above the entity's height, so a 1.8-tall entity is labelled at 2.0
         // above its feet.
         position = position.add(new BlockBuilder(0.0D, entity.height + 0.2D, 0.0D));
         BlockBuilder near = RenderHelper2.worldToScreen(position.x, position.y, position.z);
         BlockBuilder far = RenderHelper2.worldToScreen(position.x, position.y - 2.0D, position.z);
         if(status == null && near != null && far != null) {
            this.nearPoints.put(entity, near);
            this.farPoints.put(entity, far);
         }

         if(status != null) {
            break;
         }
      }

   }

   /**
    * Interpolates between last and current tick by partialTicks and subtracts the camera position.
    * Example: prevPosX 10, posX 12 and partialTicks 0.25 give 10.5, and with camX 10 the result is
    * 0.5.
    */
   private BlockBuilder getRenderPosition(Entity2 entity) {
      double partialTicks = this.game.client.timer.renderPartialTicks;
      double x = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks - this.game.client.getRenderManager().camX;
      double y = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks - this.game.client.getRenderManager().camY;
      double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks - this.game.client.getRenderManager().camZ;
      return new BlockBuilder(x, y, z);
   }

   public Map<Entity2, BlockBuilder> getFarPoints() {
      return this.farPoints;
   }

   static void updateLabels(OverheadLabels labels, HealthPacket packet) {
      labels.projectEntities(packet);
   }
}
