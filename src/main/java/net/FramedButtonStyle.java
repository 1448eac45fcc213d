/*
 * Renderer layer that keeps a reference to its owning composite renderer and builds two zombie
 * models, with first arguments 0.5 and 1.0.
 */
package net;

class FramedButtonStyle extends ScaledRenderer {
   final CompositeMobRenderer owner;

   FramedButtonStyle(CompositeMobRenderer owner, LivingRenderer state) {
      super(state);
      this.owner = owner;
   }

   @Override
   protected void initRenderer() {
      this.primaryModel = new ModelZombie(0.5F, true);
      this.secondaryModel = new ModelZombie(1.0F, true);
   }
}
