/*
 * A scaled renderer whose two models are elytra player models built with 0.5 and 1.0, holding a
 * reference to its owning humanoid renderer.
 */
package net;

class ScaledStyle extends ScaledRenderer {
   final HumanoidRenderer owner;

   ScaledStyle(HumanoidRenderer owner, LivingRenderer renderer) {
      super(renderer);
      this.owner = owner;
   }

   @Override
   protected void initRenderer() {
      this.primaryModel = new ModelElytraPlayer(0.5F);
      this.secondaryModel = new ModelElytraPlayer(1.0F);
   }
}
