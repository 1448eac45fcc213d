package net;

/** The zombie model: the two-legged model with both arms held out in front. */
public class ModelZombie extends Canvas {
	public ModelZombie() {
		this(0.0F, false);
	}

	/** With armor, the model takes the 64x32 armor texture layout. */
	public ModelZombie(float scale, boolean armor) {
		this(scale, 0.0F, 64, armor ? 32 : 64);
	}

	protected ModelZombie(float scale, float yOffset, int textureWidth, int textureHeight) {
		super(scale, yOffset, textureWidth, textureHeight);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		float swing = MathHelper.sin(this.swingProgress * (float) Math.PI);
		float eased = MathHelper.sin((1.0F - (1.0F - this.swingProgress) * (1.0F - this.swingProgress)) * (float) Math.PI);
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightArm.rotateAngleY = -(0.1F - swing * 0.6F);
		this.leftArm.rotateAngleY = 0.1F - swing * 0.6F;
		this.rightArm.rotateAngleX = -((float) Math.PI / 2.0F);
		this.leftArm.rotateAngleX = -((float) Math.PI / 2.0F);
		this.rightArm.rotateAngleX -= swing * 1.2F - eased * 0.4F;
		this.leftArm.rotateAngleX -= swing * 1.2F - eased * 0.4F;
		this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		this.leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
	}
}
