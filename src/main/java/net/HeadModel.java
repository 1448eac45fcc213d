/*
 * Adds one extra cube layer to the inherited head model; it is drawn after the base model and
 * turned with the inherited head, so the two move together.
 */
package net;

public class HeadModel extends HeadModel2
{
  private final ModelRenderer head3 = new ModelRenderer(this, 32, 0);

  public HeadModel() {
    super(0, 0, 64, 64);
    // An 8-unit cube spanning -4..4, -8..0 and -4..4, inflated by 0.25 on every side.
    this.head3.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.25F);
    this.head3.setRotationPoint(0.0F, 0.0F, 0.0F);
  }

  @Override
  public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
  {
    super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    this.head3.render(scale);
  }

  @Override
  public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
    super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
    // These lines must follow the super call, because they read head's yaw and pitch as that call
    // leaves them; roll is not copied.
    this.head3.rotateAngleY = this.head.rotateAngleY;
    this.head3.rotateAngleX = this.head.rotateAngleX;
  }
}
