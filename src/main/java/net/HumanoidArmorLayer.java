/*
 * Holds an owning HumanoidRenderer and, in initRenderer, sets the inherited primary and secondary
 * models to HumanoidModels built with 0.5F and 1.0F.
 */
package net;

class HumanoidArmorLayer extends ScaledRenderer {

   final HumanoidRenderer owner;


   HumanoidArmorLayer(HumanoidRenderer owner, LivingRenderer renderer) {
      super(renderer);
      this.owner = owner;
   }

   @Override
   protected void initRenderer() {
      this.primaryModel = new HumanoidModel(0.5F, true);
      this.secondaryModel = new HumanoidModel(1.0F, true);
   }
}
