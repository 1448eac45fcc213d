/*
 * Draws an extra HeadModel3 over a slime, copying the owner renderer's current model attributes
 * before each render so that its pose matches.
 */
package net;

public class LayerRenderer implements EntityUpdater2<SlimeEntity> {

   private final RenderScaledEntity owner;
   private final ModelBase delegate = new HeadModel3(0);


   public LayerRenderer(RenderScaledEntity owner) {
      this.owner = owner;
   }

   @Override
   public void onEntityUpdate(SlimeEntity entity, float swing, float swingAmount, float partialTicks, float age, float yaw, float pitch, float scale) {
      Entity2[] items = AbstractLayerRenderer.getCurrentItems();
      // sourceFactor first holds invisibility as 1 or 0.
      int sourceFactor = entity.isInvisible()?1:0;
      // When getCurrentItems() is null, invisible slimes are skipped, and visible ones get white
      // colour, normalize and blending, with source factor 770 replacing the flag; otherwise the
      // flag itself becomes the source factor.
      if(items == null) {
         if(sourceFactor != 0) {
            return;
         }

         GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         GlStateManager.enableNormalize();
         GlStateManager.enableBlend();
         sourceFactor = 770;
      }

      GlStateManager.setBlendFunc(sourceFactor, 771);
      this.delegate.setModelAttributes(this.owner.getModel());
      this.delegate.render(entity, swing, swingAmount, age, yaw, pitch, scale);
      GlStateManager.disableBlend();
      GlStateManager.disableNormalize();
   }

   @Override
   public boolean isDone() {
      return true;
   }
}
