/*
 * Extends the biped model with a 64x128 texture, adds one small box to the nose part and a chain
 * of four boxes to the head, then animates the nose part each frame. Each box in the chain is a
 * child of the one before, so the small tilts of the chain add up as it rises. Each frame starts
 * from the base pose, then sways the nose part and may lower it or pitch it forward, depending on
 * the static entity list and the sneaking flag.
 */
package net;

public class BipedHeadModel extends BipedModel {
   private ModelRenderer head2;
   private ModelRenderer body2;
   public boolean sneaking;

   public BipedHeadModel(float scale) {
      super(scale, 0.0F, 64, 128);
      head2 = new ModelRenderer(this).setTextureSize(64, 128);
      head2.setRotationPoint(0.0F, -2.0F, 0.0F);
      head2.setTextureOffset(0, 0).addBox(0.0F, 3.0F, -6.75F, 1, 1, 1, -0.25F);
      this.nose.addChild(head2);
      body2 = new ModelRenderer(this).setTextureSize(64, 128);
      // With a rotation point of -5 on x and z, the 10x10 base box spans -5..5 and so is centred
      // on the head's axis.
      this.body2.setRotationPoint(-5.0F, -10.03125F, -5.0F);
      this.body2.setTextureOffset(0, 64).addBox(0.0F, 0.0F, 0.0F, 10, 2, 10);
      this.head.addChild(this.body2);
      ModelRenderer lower = new ModelRenderer(this).setTextureSize(64, 128);
      lower.setRotationPoint(1.75F, -4.0F, 2.0F);
      lower.setTextureOffset(0, 76).addBox(0.0F, 0.0F, 0.0F, 7, 4, 7);
      // The tilts are 3 and 1.5 degrees in radians, and the value doubles at each level up the
      // chain; as nested children, the levels tilt further than their own angle alone.
      lower.rotateAngleX = -0.05235988F;
      lower.rotateAngleZ = 0.02617994F;
      body2.addChild(lower);
      ModelRenderer upper = new ModelRenderer(this).setTextureSize(64, 128);
      upper.setRotationPoint(1.75F, -4.0F, 2.0F);
      upper.setTextureOffset(0, 87).addBox(0.0F, 0.0F, 0.0F, 4, 4, 4);
      upper.rotateAngleX = -0.10471976F;
      upper.rotateAngleZ = 0.05235988F;
      lower.addChild(upper);
      ModelRenderer tip = new ModelRenderer(this).setTextureSize(64, 128);
      tip.setRotationPoint(1.75F, -2.0F, 2.0F);
      tip.setTextureOffset(0, 95).addBox(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.25F);
      tip.rotateAngleX = -0.20943952F;
      tip.rotateAngleZ = 0.10471976F;
      upper.addChild(tip);
   }

   @Override
   public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
      super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      // Offsets are reset on every call so values from the previous frame don't persist when a
      // branch below leaves them untouched.
      this.nose.offsetX = this.nose.offsetY = this.nose.offsetZ = 0.0F;
      Entity2[] entities = ModelBase.getEntities();
      // The sway rate is 0.01 times the last digit of the entity id; for example, id 37 gives 0.07
      // per tick, an id ending in 0 gives no sway, and a negative id gives a negative rate because
      // Java's % keeps the sign.
      float speed = 0.01F * (float)(entity.getEntityId() % 10);
      // The amplitudes are 4.5 degrees of pitch and 2.5 degrees of roll, converted to radians with
      // pi/180; cosine drives roll so the two motions are a quarter cycle apart.
      this.nose.rotateAngleX = MathHelper.sin(entity.ticksExisted * speed) * 4.5F * 3.1415927F / 180.0F;
      this.nose.rotateAngleY = 0.0F;
      this.nose.rotateAngleZ = MathHelper.cos(entity.ticksExisted * speed) * 2.5F * 3.1415927F / 180.0F;
      // With the list present and sneaking false, the method returns with zero offsets; with
      // sneaking true, the part is pitched -0.9 rad and moved forward before the shared downward
      // offset.
      if(entities != null) {
         if(!this.sneaking) {
            return;
         }

         this.nose.rotateAngleX = -0.9F;
         this.nose.offsetZ = -0.09375F;
      }

      this.nose.offsetY = 0.1875F;
   }
}
