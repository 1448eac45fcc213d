package net;

/** The two-legged model posed by an armor stand's part rotations; its armor layers and the stand's own model use it. */
public class ModelElytraPlayer extends Canvas {
	public ModelElytraPlayer() {
		this(0.0F);
	}

	public ModelElytraPlayer(float scale) {
		this(scale, 64, 32);
	}

	protected ModelElytraPlayer(float scale, int textureWidth, int textureHeight) {
		super(scale, 0.0F, textureWidth, textureHeight);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		if(!(entity instanceof EntityPlayer2)) {
			return;
		}
		EntityPlayer2 stand = (EntityPlayer2) entity;
		float toRadians = 0.017453292F;
		this.head.rotateAngleX = toRadians * stand.getHeadRotation().getX();
		this.head.rotateAngleY = toRadians * stand.getHeadRotation().getYaw();
		this.head.rotateAngleZ = toRadians * stand.getHeadRotation().getRoll();
		this.head.setRotationPoint(0.0F, 1.0F, 0.0F);
		this.body.rotateAngleX = toRadians * stand.getRotation().getX();
		this.body.rotateAngleY = toRadians * stand.getRotation().getYaw();
		this.body.rotateAngleZ = toRadians * stand.getRotation().getRoll();
		this.leftArm.rotateAngleX = toRadians * stand.getLeftArmRotation().getX();
		this.leftArm.rotateAngleY = toRadians * stand.getLeftArmRotation().getYaw();
		this.leftArm.rotateAngleZ = toRadians * stand.getLeftArmRotation().getRoll();
		this.rightArm.rotateAngleX = toRadians * stand.getRightArmRotation().getX();
		this.rightArm.rotateAngleY = toRadians * stand.getRightArmRotation().getYaw();
		this.rightArm.rotateAngleZ = toRadians * stand.getRightArmRotation().getRoll();
		this.leftLeg.rotateAngleX = toRadians * stand.getLeftLegRotation().getX();
		this.leftLeg.rotateAngleY = toRadians * stand.getLeftLegRotation().getYaw();
		this.leftLeg.rotateAngleZ = toRadians * stand.getLeftLegRotation().getRoll();
		this.leftLeg.setRotationPoint(1.9F, 11.0F, 0.0F);
		this.rightLeg.rotateAngleX = toRadians * stand.getRightLegRotation().getX();
		this.rightLeg.rotateAngleY = toRadians * stand.getRightLegRotation().getYaw();
		this.rightLeg.rotateAngleZ = toRadians * stand.getRightLegRotation().getRoll();
		this.rightLeg.setRotationPoint(-1.9F, 11.0F, 0.0F);
		ModelBase.copyModelAngles(this.head, this.hat);
	}
}
