package net;

/** The two-legged model: head with hat layer, body, two arms and two legs, posed for walking, holding, riding and sneaking. */
public class Canvas extends ModelBase {
	public ModelRenderer head;
	public ModelRenderer hat;
	public ModelRenderer body;
	public ModelRenderer rightArm;
	public ModelRenderer leftArm;
	public ModelRenderer rightLeg;
	public ModelRenderer leftLeg;
	/** What the left hand holds: 0 nothing, 1 an item. */
	public int heldItem;
	/** What the right hand holds: 0 nothing, 1 an item, 3 an item held up to block. */
	public int armPose;
	public boolean sneaking;
	public boolean aimedBow;

	public Canvas() {
		this(0.0F);
	}

	public Canvas(float scale) {
		this(scale, 0.0F, 64, 32);
	}

	public Canvas(float scale, float yOffset, int textureWidth, int textureHeight) {
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.head = new ModelRenderer(this, 0, 0);
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
		this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.hat = new ModelRenderer(this, 32, 0);
		this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
		this.hat.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.body = new ModelRenderer(this, 16, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.rightArm = new ModelRenderer(this, 40, 16);
		this.rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale);
		this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
		this.leftArm = new ModelRenderer(this, 40, 16);
		this.leftArm.mirror = true;
		this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
		this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
		this.rightLeg = new ModelRenderer(this, 0, 16);
		this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.rightLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
		this.leftLeg = new ModelRenderer(this, 0, 16);
		this.leftLeg.mirror = true;
		this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.leftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
	}

	@Override
	public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		GlStateManager.pushMatrix();
		if(this.isChild) {
			// a child has a bigger head on a half-size body
			GlStateManager.scale(0.75F, 0.75F, 0.75F);
			GlStateManager.translate(0.0F, 16.0F * scale, 0.0F);
			this.head.render(scale);
			this.hat.render(scale);
			GlStateManager.popMatrix();
			GlStateManager.pushMatrix();
			GlStateManager.scale(0.5F, 0.5F, 0.5F);
			GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
		} else {
			if(entity != null && entity.isSneaking()) {
				GlStateManager.translate(0.0F, 0.2F, 0.0F);
			}
			this.head.render(scale);
			this.hat.render(scale);
		}
		this.body.render(scale);
		this.rightArm.render(scale);
		this.leftArm.render(scale);
		this.rightLeg.render(scale);
		this.leftLeg.render(scale);
		GlStateManager.popMatrix();
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		float toRadians = (float) Math.PI / 180.0F;
		this.head.rotateAngleY = netHeadYaw * toRadians;
		this.head.rotateAngleX = headPitch * toRadians;

		// arms and legs swing in opposite phase as the entity walks
		float swing = limbSwing * 0.6662F;
		this.rightArm.rotateAngleX = MathHelper.cos(swing + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
		this.leftArm.rotateAngleX = MathHelper.cos(swing) * 2.0F * limbSwingAmount * 0.5F;
		this.rightArm.rotateAngleY = 0.0F;
		this.leftArm.rotateAngleY = 0.0F;
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightLeg.rotateAngleX = MathHelper.cos(swing) * 1.4F * limbSwingAmount;
		this.leftLeg.rotateAngleX = MathHelper.cos(swing + (float) Math.PI) * 1.4F * limbSwingAmount;
		this.rightLeg.rotateAngleY = 0.0F;
		this.leftLeg.rotateAngleY = 0.0F;

		if(this.isRiding) {
			this.rightArm.rotateAngleX -= (float) Math.PI / 5.0F;
			this.leftArm.rotateAngleX -= (float) Math.PI / 5.0F;
			this.rightLeg.rotateAngleX = -(float) Math.PI * 2.0F / 5.0F;
			this.leftLeg.rotateAngleX = -(float) Math.PI * 2.0F / 5.0F;
			this.rightLeg.rotateAngleY = (float) Math.PI / 10.0F;
			this.leftLeg.rotateAngleY = -(float) Math.PI / 10.0F;
		}

		// a held item lowers the arm's swing and lifts it a little
		if(this.heldItem != 0) {
			this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - (float) Math.PI / 10.0F * (float) this.heldItem;
		}
		if(this.armPose != 0) {
			this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - (float) Math.PI / 10.0F * (float) this.armPose;
		}

		this.body.rotateAngleY = 0.0F;
		this.rightArm.rotationPointZ = 0.0F;
		this.rightArm.rotationPointX = -5.0F;
		this.leftArm.rotationPointZ = 0.0F;
		this.leftArm.rotationPointX = 5.0F;
		if(this.swingProgress > 0.0F) {
			// the body turns with the attack and the right arm strikes down
			float progress = this.swingProgress;
			this.body.rotateAngleY = MathHelper.sin(MathHelper.sqrt(progress) * (float) Math.PI * 2.0F) * 0.2F;
			this.rightArm.rotationPointZ = MathHelper.sin(this.body.rotateAngleY) * 5.0F;
			this.rightArm.rotationPointX = -MathHelper.cos(this.body.rotateAngleY) * 5.0F;
			this.leftArm.rotationPointZ = -MathHelper.sin(this.body.rotateAngleY) * 5.0F;
			this.leftArm.rotationPointX = MathHelper.cos(this.body.rotateAngleY) * 5.0F;
			this.rightArm.rotateAngleY += this.body.rotateAngleY;
			this.leftArm.rotateAngleY += this.body.rotateAngleY;
			this.leftArm.rotateAngleX += this.body.rotateAngleY;
			float eased = 1.0F - progress;
			eased = 1.0F - eased * eased * eased * eased;
			float strike = MathHelper.sin(eased * (float) Math.PI);
			float lift = MathHelper.sin(progress * (float) Math.PI) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
			this.rightArm.rotateAngleX -= strike * 1.2F + lift;
			this.rightArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
			this.rightArm.rotateAngleZ += MathHelper.sin(progress * (float) Math.PI) * -0.4F;
		}

		if(this.sneaking) {
			this.body.rotateAngleX = 0.5F;
			this.rightArm.rotateAngleX += 0.4F;
			this.leftArm.rotateAngleX += 0.4F;
			this.rightLeg.rotationPointZ = 4.0F;
			this.leftLeg.rotationPointZ = 4.0F;
			this.rightLeg.rotationPointY = 9.0F;
			this.leftLeg.rotationPointY = 9.0F;
			this.head.rotationPointY = 1.0F;
		} else {
			this.body.rotateAngleX = 0.0F;
			this.rightLeg.rotationPointZ = 0.1F;
			this.leftLeg.rotationPointZ = 0.1F;
			this.rightLeg.rotationPointY = 12.0F;
			this.leftLeg.rotationPointY = 12.0F;
			this.head.rotationPointY = 0.0F;
		}

		// arms sway slowly while standing
		this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		this.leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;

		if(this.aimedBow) {
			this.rightArm.rotateAngleZ = 0.0F;
			this.leftArm.rotateAngleZ = 0.0F;
			this.rightArm.rotateAngleY = -0.1F + this.head.rotateAngleY;
			this.leftArm.rotateAngleY = 0.1F + this.head.rotateAngleY + 0.4F;
			this.rightArm.rotateAngleX = -(float) Math.PI / 2.0F + this.head.rotateAngleX;
			this.leftArm.rotateAngleX = -(float) Math.PI / 2.0F + this.head.rotateAngleX;
		}

		ModelBase.copyModelAngles(this.head, this.hat);
		if(entity instanceof Player) {
			SkeletonRender.cachePose((Player) entity, this);
		}
	}

	@Override
	public void setModelAttributes(ModelBase model) {
		super.setModelAttributes(model);
		if(model instanceof Canvas) {
			Canvas biped = (Canvas) model;
			this.heldItem = biped.heldItem;
			this.armPose = biped.armPose;
			this.sneaking = biped.sneaking;
			this.aimedBow = biped.aimedBow;
		}
	}

	public void setVisible(boolean visible) {
		this.head.visible = visible;
		this.hat.visible = visible;
		this.body.visible = visible;
		this.rightArm.visible = visible;
		this.leftArm.visible = visible;
		this.rightLeg.visible = visible;
		this.leftLeg.visible = visible;
	}

	/** Moves the matrix to the right hand, for drawing what it holds. */
	public void postRenderArm(float scale) {
		this.rightArm.postRender(scale);
	}
}
