package net;

/** The sheep's wool: a thick coat over the sheep's head, body and upper legs, drawn in the fleece colour. */
public class OverlayModel extends ModelQuadruped {
	private float headRotationAngleX;

	public OverlayModel() {
		super(12, 0.0F);
		this.head = new ModelRenderer(this, 0, 0);
		this.head.addBox(-3.0F, -4.0F, -4.0F, 6, 6, 6, 0.6F);
		this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
		this.body = new ModelRenderer(this, 28, 8);
		this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 1.75F);
		this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
		float legInflate = 0.5F;
		this.frontLeftLeg = new ModelRenderer(this, 0, 16);
		this.frontLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legInflate);
		this.frontLeftLeg.setRotationPoint(-3.0F, 12.0F, 7.0F);
		this.frontRightLeg = new ModelRenderer(this, 0, 16);
		this.frontRightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legInflate);
		this.frontRightLeg.setRotationPoint(3.0F, 12.0F, 7.0F);
		this.backLeftLeg = new ModelRenderer(this, 0, 16);
		this.backLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legInflate);
		this.backLeftLeg.setRotationPoint(-3.0F, 12.0F, -5.0F);
		this.backRightLeg = new ModelRenderer(this, 0, 16);
		this.backRightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legInflate);
		this.backRightLeg.setRotationPoint(3.0F, 12.0F, -5.0F);
	}

	/** Lowers the head while the sheep eats grass. */
	@Override
	public void setLivingAnimations(Entity3 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
		Sheep sheep = (Sheep) entity;
		this.head.rotationPointY = 6.0F + sheep.getHeadRotationAngle(partialTicks) * 9.0F;
		this.headRotationAngleX = sheep.getNeckAngle(partialTicks);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.rotateAngleX = this.headRotationAngleX;
	}
}
