/*
 * Renderer layer that keeps its owning scaled renderer and builds two ArrowStyle models, with
 * first arguments 0.5 and 1.0.
 */
package net;

class GlowButtonStyle extends ScaledRenderer {
   final ScaledMobRenderer owner;

   GlowButtonStyle(ScaledMobRenderer owner, LivingRenderer state) {
      super(state);
      this.owner = owner;
   }

   @Override
   protected void initRenderer() {
      this.primaryModel = new ArrowStyle(0.5F, true);
      this.secondaryModel = new ArrowStyle(1.0F, true);
   }
}
