/*
 * Pairs a canvas slot index and a progress multiplier with a target ModelRenderer used during
 * update.
 */
package net;

public class EntityUpdater {
   private int index = 0;
   private float multiplier = 0.0F;
   private ModelRenderer target = null;

   public EntityUpdater(int index, float multiplier, ModelRenderer target) {
      this.index = index;
      this.multiplier = multiplier;
      this.target = target;
   }

   public ModelRenderer getTarget() {
      return this.target;
   }

   /**
    * With a non-zero mode code, the slot's renderer gets postRender at the raw progress, then the
    * target renders at the scaled progress. For example, progress 0.5 with multiplier 2 renders at
    * 1.0.
    */
   public void update(Canvas canvas, float progress) {
      int flag = CachedMethod.getModeCode();
      ModelRenderer renderer = SceneRenderer.getSlotObject(canvas, this.index);
      if (flag != 0) {
         if (renderer != null) {
            renderer.postRender(progress);
         }

         renderer = this.target;
      }

      renderer.render(progress * this.multiplier);
   }
}
