package net;

/** The enderman model: a two-legged model with long thin arms and legs; it holds its arms out while it carries a block, and opens its jaw while it screams. */
public class ModelArmorStand extends Canvas {
	/** Whether the enderman carries a block. */
	public boolean isSmall;
	/** Whether the enderman screams. */
	public boolean showBasePlate;

	public ModelArmorStand(float scale) {
		super(0.0F, -14.0F, 64, 32);
		float yOffset = -14.0F;
		this.hat = new ModelRenderer(this, 0, 16);
		this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale - 0.5F);
		this.hat.setRotationPoint(0.0F, yOffset, 0.0F);
		this.body = new ModelRenderer(this, 32, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, yOffset, 0.0F);
		this.rightArm = new ModelRenderer(this, 56, 0);
		this.rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, scale);
		this.rightArm.setRotationPoint(-3.0F, 2.0F + yOffset, 0.0F);
		this.leftArm = new ModelRenderer(this, 56, 0);
		this.leftArm.mirror = true;
		this.leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, scale);
		this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
		this.rightLeg = new ModelRenderer(this, 56, 0);
		this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, scale);
		this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
		this.leftLeg = new ModelRenderer(this, 56, 0);
		this.leftLeg.mirror = true;
		this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, scale);
		this.leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		float yOffset = -14.0F;
		this.head.visible = true;
		this.body.rotateAngleX = 0.0F;
		this.body.rotationPointY = yOffset;
		this.body.rotationPointZ = -0.0F;
		// the long limbs swing half as far, and never more than 0.4
		this.rightArm.rotateAngleX = MathHelper.clamp(this.rightArm.rotateAngleX * 0.5F, -0.4F, 0.4F);
		this.leftArm.rotateAngleX = MathHelper.clamp(this.leftArm.rotateAngleX * 0.5F, -0.4F, 0.4F);
		this.rightLeg.rotateAngleX = MathHelper.clamp(this.rightLeg.rotateAngleX * 0.5F, -0.4F, 0.4F);
		this.leftLeg.rotateAngleX = MathHelper.clamp(this.leftLeg.rotateAngleX * 0.5F, -0.4F, 0.4F);
		if(this.isSmall) {
			this.rightArm.rotateAngleX = -0.5F;
			this.leftArm.rotateAngleX = -0.5F;
			this.rightArm.rotateAngleZ = 0.05F;
			this.leftArm.rotateAngleZ = -0.05F;
		}
		this.rightArm.rotationPointZ = 0.0F;
		this.leftArm.rotationPointZ = 0.0F;
		this.rightLeg.rotationPointZ = 0.0F;
		this.leftLeg.rotationPointZ = 0.0F;
		this.rightLeg.rotationPointY = 9.0F + yOffset;
		this.leftLeg.rotationPointY = 9.0F + yOffset;
		this.head.rotationPointZ = 0.0F;
		this.head.rotationPointY = yOffset + 1.0F;
		this.hat.rotationPointX = this.head.rotationPointX;
		this.hat.rotationPointY = this.head.rotationPointY;
		this.hat.rotationPointZ = this.head.rotationPointZ;
		this.hat.rotateAngleX = this.head.rotateAngleX;
		this.hat.rotateAngleY = this.head.rotateAngleY;
		this.hat.rotateAngleZ = this.head.rotateAngleZ;
		if(this.showBasePlate) {
			this.head.rotationPointY -= 5.0F;
		}
	}
}
