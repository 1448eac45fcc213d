/*
 * Variant of ScaledRenderer that keeps its owning MobRenderer and builds zombie models at scales
 * 0.5 and 1.0.
 */
package net;

class OuterScaledRenderer extends ScaledRenderer {
   final MobRenderer outer;

   OuterScaledRenderer(MobRenderer owner, LivingRenderer<?> parent) {
      super(parent);
      this.outer = owner;
   }

   @Override
   protected void initRenderer() {
      this.primaryModel = new ModelZombie(0.5F, true);
      this.secondaryModel = new ModelZombie(1.0F, true);
   }
}
