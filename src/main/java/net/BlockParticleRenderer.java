/*
 * Draws the arrows stuck in an entity. For each arrow counted on the entity, it picks a random
 * model part and one of that part's boxes, moves to a random point inside the box, and turns one
 * shared projectile entity to face along the reversed offset of that point. It then renders the
 * projectile through the dispatcher's render manager. isDone always returns false, so this updater
 * never reports itself finished.
 */
package net;

import java.util.Random;

public class BlockParticleRenderer implements EntityUpdater2<Entity3> {
   private final LivingRenderer dispatcher;

   public BlockParticleRenderer(LivingRenderer dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public void onEntityUpdate(Entity3 entity, float swing, float swingAmount, float partialTicks, float ageTicks, float yaw, float pitch, float scale) {
      Entity2[] items = AbstractLayerRenderer.getCurrentItems();
      int count = entity.getArrowCountInEntity();
      if (count > 0) {
         Entity2 projectile = new Projectile(entity.world, entity.posX, entity.posY, entity.posZ);
         // Seeding with the entity id gives the same random sequence every frame, so each arrow
         // keeps its part, box and spot instead of jumping between frames.
         Random random = new Random((long)entity.getEntityId());
         RenderHelper.disableStandardItemLighting();

         for(int i = 0; i < count; ++i) {
            // Each arrow gets its own pushed matrix, so the part and box transforms never add up
            // across iterations.
            GlStateManager.pushMatrix();
            ModelRenderer part = this.dispatcher.getModel().getRandomPart(random);
            CuboidModel box = (CuboidModel) part.boxes.get(random.nextInt(part.boxes.size()));
            // 0.0625 is 1/16; like the division by 16 below, it converts model units into block
            // units.
            part.postRender(0.0625F);
            float fx = random.nextFloat();
            float fy = random.nextFloat();
            float fz = random.nextFloat();
            // Example: box minX 0, maxX 4, fx 0.5 gives (0 + 4 * 0.5) / 16 = 0.125 on X.
            GlStateManager.translate((box.minX + (box.maxX - box.minX) * fx) / 16.0F, (box.minY + (box.maxY - box.minY) * fy) / 16.0F, (box.minZ + (box.maxZ - box.minZ) * fz) / 16.0F);
            // Maps each fraction from [0,1) onto [-1,1), centred on the box middle; the negation
            // that follows reverses that direction.
            float dx = fx * 2.0F - 1.0F;
            float dy = fy * 2.0F - 1.0F;
            float dz = fz * 2.0F - 1.0F;
            dx = dx * -1.0F;
            dy = dy * -1.0F;
            dz = dz * -1.0F;
            float horizontal = MathHelper.sqrt(dx * dx + dz * dz);
            // atan2 gives radians, converted here to degrees. Setting prev equal to the current
            // value leaves nothing for interpolation to blend between.
            projectile.rotationYaw = projectile.prevRotationYaw = (float)(Math.atan2((double)dx, (double)dz) * 180.0D / 3.141592653589793D);
            projectile.rotationPitch = projectile.prevRotationPitch = (float)(Math.atan2((double)dy, (double)horizontal) * 180.0D / 3.141592653589793D);
            double offsetX = 0.0D;
            double offsetY = 0.0D;
            double offsetZ = 0.0D;
            this.dispatcher.getRenderManager().renderEntityAt(projectile, offsetX, offsetY, offsetZ, 0.0F, partialTicks);
            GlStateManager.popMatrix();
            if (items != null) {
               return;
            }
         }

         RenderHelper.enableStandardItemLighting();
      }

   }

   @Override
   public boolean isDone() {
      return false;
   }
}
