package net;

class HumanoidArmorLayer extends ArmorLayer {

   final HumanoidRenderer owner;


   HumanoidArmorLayer(HumanoidRenderer owner, LivingRenderer renderer) {
      super(renderer);
      this.owner = owner;
   }

   @Override
   protected void initArmorModels() {
      this.innerArmorModel = new HumanoidModel(0.5F, true);
      this.outerArmorModel = new HumanoidModel(1.0F, true);
   }
}
