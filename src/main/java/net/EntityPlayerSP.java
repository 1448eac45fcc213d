package net;

/**
 * The model of the village guard mob (PoppyAnimal, drawn by RenderFlyingMob; the files name the model so): a big head
 * with a nose, a broad chest over a narrow waist, long arms and short legs, on a 128x128 texture. The arms swing with
 * the walk, both rise in an attack, and the right arm reaches out while it offers a flower (HandRenderer reads arm).
 */
public class EntityPlayerSP extends ModelBase {
	public ModelRenderer head;
	public ModelRenderer body;
	/** The right arm, which holds the flower. */
	public ModelRenderer arm;
	public ModelRenderer leftArm;
	public ModelRenderer rightLeg;
	public ModelRenderer leftLeg;

	public EntityPlayerSP() {
		this.textureWidth = 128;
		this.textureHeight = 128;
		this.head = new ModelRenderer(this).setTextureSize(128, 128);
		this.head.setRotationPoint(0.0F, -7.0F, -2.0F);
		this.head.setTextureOffset(0, 0).addBox(-4.0F, -12.0F, -5.5F, 8, 10, 8, 0.0F);
		this.head.setTextureOffset(24, 0).addBox(-1.0F, -5.0F, -7.5F, 2, 4, 2, 0.0F);
		this.body = new ModelRenderer(this).setTextureSize(128, 128);
		this.body.setRotationPoint(0.0F, -7.0F, 0.0F);
		this.body.setTextureOffset(0, 40).addBox(-9.0F, -2.0F, -6.0F, 18, 12, 11, 0.0F);
		this.body.setTextureOffset(0, 70).addBox(-4.5F, 10.0F, -3.0F, 9, 5, 6, 0.5F);
		this.arm = new ModelRenderer(this).setTextureSize(128, 128);
		this.arm.setRotationPoint(0.0F, -7.0F, 0.0F);
		this.arm.setTextureOffset(60, 21).addBox(-13.0F, -2.5F, -3.0F, 4, 30, 6, 0.0F);
		this.leftArm = new ModelRenderer(this).setTextureSize(128, 128);
		this.leftArm.setRotationPoint(0.0F, -7.0F, 0.0F);
		this.leftArm.setTextureOffset(60, 58).addBox(9.0F, -2.5F, -3.0F, 4, 30, 6, 0.0F);
		this.rightLeg = new ModelRenderer(this, 0, 22).setTextureSize(128, 128);
		this.rightLeg.setRotationPoint(-4.0F, 11.0F, 0.0F);
		this.rightLeg.setTextureOffset(37, 0).addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, 0.0F);
		this.leftLeg = new ModelRenderer(this, 0, 22).setTextureSize(128, 128);
		this.leftLeg.mirror = true;
		this.leftLeg.setRotationPoint(5.0F, 11.0F, 0.0F);
		this.leftLeg.setTextureOffset(60, 0).addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, 0.0F);
	}

	@Override
	public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.render(scale);
		this.body.render(scale);
		this.leftLeg.render(scale);
		this.rightLeg.render(scale);
		this.arm.render(scale);
		this.leftArm.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		this.head.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
		this.head.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
		this.leftLeg.rotateAngleX = -1.5F * this.wave(limbSwing, 13.0F) * limbSwingAmount;
		this.rightLeg.rotateAngleX = 1.5F * this.wave(limbSwing, 13.0F) * limbSwingAmount;
		this.leftLeg.rotateAngleY = 0.0F;
		this.rightLeg.rotateAngleY = 0.0F;
	}

	@Override
	public void setLivingAnimations(Entity3 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		PoppyAnimal mob = (PoppyAnimal) entity;
		int attack = mob.getPollinateTicks();
		if (attack > 0) {
			this.arm.rotateAngleX = -2.0F + 1.5F * this.wave((float) attack - partialTicks, 10.0F);
			this.leftArm.rotateAngleX = -2.0F + 1.5F * this.wave((float) attack - partialTicks, 10.0F);
		} else if (mob.getBloomTicks() > 0) {
			this.arm.rotateAngleX = -0.8F + 0.025F * this.wave((float) mob.getBloomTicks(), 70.0F);
			this.leftArm.rotateAngleX = 0.0F;
		} else {
			this.arm.rotateAngleX = (-0.2F + 1.5F * this.wave(limbSwing, 13.0F)) * limbSwingAmount;
			this.leftArm.rotateAngleX = (-0.2F - 1.5F * this.wave(limbSwing, 13.0F)) * limbSwingAmount;
		}
	}

	/** A triangle wave between -period/4 and period/4, scaled to -1..1 over the period. */
	private float wave(float value, float period) {
		return (Math.abs(value % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
	}
}
