package net;

/** The player model: the two-legged model with a 64x64 skin, overlay layers on body, arms and legs, and thin or wide arms. */
public class HumanoidModel extends Canvas {
	public ModelRenderer leftArmOverlay;
	public ModelRenderer rightArmOverlay;
	public ModelRenderer leftLegOverlay;
	public ModelRenderer rightLegOverlay;
	public ModelRenderer jacket;
	public ModelRenderer cape;
	public ModelRenderer ears;
	private final boolean smallArms;

	public HumanoidModel(float scale, boolean smallArms) {
		super(scale, 0.0F, 64, 64);
		this.smallArms = smallArms;
		int armWidth = smallArms ? 3 : 4;
		float armPivotY = smallArms ? 2.5F : 2.0F;
		this.leftArm = new ModelRenderer(this, 32, 48);
		this.leftArm.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, scale);
		this.leftArm.setRotationPoint(5.0F, armPivotY, 0.0F);
		this.rightArm = new ModelRenderer(this, 40, 16);
		this.rightArm.addBox(-armWidth + 1.0F, -2.0F, -2.0F, armWidth, 12, 4, scale);
		this.rightArm.setRotationPoint(-5.0F, armPivotY, 0.0F);
		this.leftArmOverlay = new ModelRenderer(this, 48, 48);
		this.leftArmOverlay.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, scale + 0.25F);
		this.leftArmOverlay.setRotationPoint(5.0F, armPivotY, 0.0F);
		this.rightArmOverlay = new ModelRenderer(this, 40, 32);
		this.rightArmOverlay.addBox(-armWidth + 1.0F, -2.0F, -2.0F, armWidth, 12, 4, scale + 0.25F);
		this.rightArmOverlay.setRotationPoint(-5.0F, armPivotY, 0.0F);
		this.leftLeg = new ModelRenderer(this, 16, 48);
		this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.leftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
		this.leftLegOverlay = new ModelRenderer(this, 0, 48);
		this.leftLegOverlay.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.25F);
		this.leftLegOverlay.setRotationPoint(1.9F, 12.0F, 0.0F);
		this.rightLegOverlay = new ModelRenderer(this, 0, 32);
		this.rightLegOverlay.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.25F);
		this.rightLegOverlay.setRotationPoint(-1.9F, 12.0F, 0.0F);
		this.jacket = new ModelRenderer(this, 16, 32);
		this.jacket.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale + 0.25F);
		this.jacket.setRotationPoint(0.0F, 0.0F, 0.0F);
		this.cape = new ModelRenderer(this, 0, 0);
		this.cape.setTextureSize(64, 32);
		this.cape.addBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, scale);
		this.ears = new ModelRenderer(this, 24, 0);
		this.ears.addBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, scale);
	}

	@Override
	public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		GlStateManager.pushMatrix();
		if(this.isChild) {
			GlStateManager.scale(0.5F, 0.5F, 0.5F);
			GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
		} else if(entity != null && entity.isSneaking()) {
			GlStateManager.translate(0.0F, 0.2F, 0.0F);
		}
		this.leftLegOverlay.render(scale);
		this.rightLegOverlay.render(scale);
		this.leftArmOverlay.render(scale);
		this.rightArmOverlay.render(scale);
		this.jacket.render(scale);
		GlStateManager.popMatrix();
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		ModelBase.copyModelAngles(this.leftLeg, this.leftLegOverlay);
		ModelBase.copyModelAngles(this.rightLeg, this.rightLegOverlay);
		ModelBase.copyModelAngles(this.leftArm, this.leftArmOverlay);
		ModelBase.copyModelAngles(this.rightArm, this.rightArmOverlay);
		ModelBase.copyModelAngles(this.body, this.jacket);
		this.cape.rotationPointY = entity != null && entity.isSneaking() ? 2.0F : 0.0F;
	}

	/** Draws the ears (EntityLayerRenderer), turned and placed with the head. */
	public void renderEars(float scale) {
		this.ears.rotateAngleX = this.head.rotateAngleX;
		this.ears.rotateAngleY = this.head.rotateAngleY;
		this.ears.rotationPointX = 0.0F;
		this.ears.rotationPointY = 0.0F;
		this.ears.render(scale);
	}

	/** Draws the cape, with the cape texture bound. */
	public void renderCape(float scale) {
		this.cape.render(scale);
	}

	/** Draws the right arm alone, as seen in first person. */
	public void renderHand() {
		this.rightArm.render(0.0625F);
		this.rightArmOverlay.render(0.0625F);
	}

	/** Draws the left arm alone, as seen in first person. */
	public void renderHandAlternate() {
		this.leftArm.render(0.0625F);
		this.leftArmOverlay.render(0.0625F);
	}

	public void setOverlayVisible(boolean visible) {
		super.setVisible(visible);
		this.leftArmOverlay.visible = visible;
		this.rightArmOverlay.visible = visible;
		this.leftLegOverlay.visible = visible;
		this.rightLegOverlay.visible = visible;
		this.jacket.visible = visible;
	}

	@Override
	public void postRenderArm(float scale) {
		if(this.smallArms) {
			this.rightArm.rotationPointX += 0.5F;
			this.rightArm.postRender(scale);
			this.rightArm.rotationPointX -= 0.5F;
		} else {
			this.rightArm.postRender(scale);
		}
	}
}
