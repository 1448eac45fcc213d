/*
 * Four-legged entity model built from a head, a body and four legs. legHeight moves every pivot so
 * that the feet stay at y 24. render first sets joint angles. Children are drawn with a full-size
 * head shifted by yOffset and zOffset and a half-scale body and legs.
 */
package net;

public class ModelQuadruped extends ModelBase {
   public ModelRenderer head = new ModelRenderer(this, 0, 0);
   public ModelRenderer body;
   public ModelRenderer frontLeftLeg;
   public ModelRenderer frontRightLeg;
   public ModelRenderer backLeftLeg;
   public ModelRenderer backRightLeg;
   protected float yOffset = 8.0F;
   protected float zOffset = 4.0F;

   public ModelQuadruped(int legHeight, float inflate) {
      this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, inflate);
      // Pivots drop by legHeight: for legHeight 6 the head pivot is at y 12, the body at 11 and
      // the legs at 18.
      this.head.setRotationPoint(0.0F, 18 - legHeight, -6.0F);
      this.body = new ModelRenderer(this, 28, 8);
      this.body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, inflate);
      this.body.setRotationPoint(0.0F, 17 - legHeight, 2.0F);
      this.frontLeftLeg = new ModelRenderer(this, 0, 16);
      this.frontLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, inflate);
      this.frontLeftLeg.setRotationPoint(-3.0F, 24 - legHeight, 7.0F);
      this.frontRightLeg = new ModelRenderer(this, 0, 16);
      this.frontRightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, inflate);
      this.frontRightLeg.setRotationPoint(3.0F, 24 - legHeight, 7.0F);
      this.backLeftLeg = new ModelRenderer(this, 0, 16);
      this.backLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, inflate);
      this.backLeftLeg.setRotationPoint(-3.0F, 24 - legHeight, -5.0F);
      this.backRightLeg = new ModelRenderer(this, 0, 16);
      this.backRightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, inflate);
      this.backRightLeg.setRotationPoint(3.0F, 24 - legHeight, -5.0F);
   }

   @Override
   public void render(Entity2 entity, float swing, float swingAmount, float ticks, float yaw, float pitch, float scale) {
      setRotationAngles(swing, swingAmount, ticks, yaw, pitch, scale, entity);
      // The child head is drawn at full size and is only translated, by yOffset and zOffset times
      // scale.
      if (isChild) {
         float shrink = 2.0F;
         GlStateManager.pushMatrix();
         GlStateManager.translate(0.0F, this.yOffset * scale, this.zOffset * scale);
         this.head.render(scale);
         GlStateManager.popMatrix();
         GlStateManager.pushMatrix();
         // Body and legs are halved, then shifted down by 24 scale units, for example 1.5 at a
         // scale of 0.0625.
         GlStateManager.scale(1.0F / shrink, 1.0F / shrink, 1.0F / shrink);
         GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
         this.body.render(scale);
         this.frontLeftLeg.render(scale);
         this.frontRightLeg.render(scale);
         this.backLeftLeg.render(scale);
         this.backRightLeg.render(scale);
         GlStateManager.popMatrix();
      } else {
         this.head.render(scale);
         this.body.render(scale);
         this.frontLeftLeg.render(scale);
         this.frontRightLeg.render(scale);
         this.backLeftLeg.render(scale);
         this.backRightLeg.render(scale);
      }

   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float ticks, float yaw, float pitch, float scale, Entity2 entity) {
      float degreesPerRadian = 57.295776F;
      // Yaw and pitch arrive in degrees and are divided by 180/π to get radians.
      this.head.rotateAngleX = pitch / 57.295776F;
      this.head.rotateAngleY = yaw / 57.295776F;
      // A quarter turn about X lays the box, built tall along Y, out horizontally.
      this.body.rotateAngleX = 1.5707964F;
      // Diagonal legs swing together: front-left with back-right, and front-right with back-left
      // half a cycle (π) later. Each swings up to 1.4 times swingAmount radians.
      this.frontLeftLeg.rotateAngleX = MathHelper.cos(swing * 0.6662F) * 1.4F * swingAmount;
      this.frontRightLeg.rotateAngleX = MathHelper.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.backLeftLeg.rotateAngleX = MathHelper.cos(swing * 0.6662F + 3.1415927F) * 1.4F * swingAmount;
      this.backRightLeg.rotateAngleX = MathHelper.cos(swing * 0.6662F) * 1.4F * swingAmount;
   }
}
