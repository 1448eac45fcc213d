package net;

/** The creeper model: a head on a tall body over four short legs. */
public class CreeperModel extends ModelBase {
	public ModelRenderer head;
	public ModelRenderer body;
	public ModelRenderer leg1;
	public ModelRenderer leg2;
	public ModelRenderer leg3;
	public ModelRenderer leg4;

	public CreeperModel() {
		this(0.0F);
	}

	/** A larger scale gives the charge shell drawn around a powered creeper. */
	public CreeperModel(float scale) {
		int pivotY = 6;
		this.head = new ModelRenderer(this, 0, 0);
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
		this.head.setRotationPoint(0.0F, (float) pivotY, 0.0F);
		this.body = new ModelRenderer(this, 16, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, (float) pivotY, 0.0F);
		this.leg1 = new ModelRenderer(this, 0, 16);
		this.leg1.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.leg1.setRotationPoint(-2.0F, (float) (12 + pivotY), 4.0F);
		this.leg2 = new ModelRenderer(this, 0, 16);
		this.leg2.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.leg2.setRotationPoint(2.0F, (float) (12 + pivotY), 4.0F);
		this.leg3 = new ModelRenderer(this, 0, 16);
		this.leg3.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.leg3.setRotationPoint(-2.0F, (float) (12 + pivotY), -4.0F);
		this.leg4 = new ModelRenderer(this, 0, 16);
		this.leg4.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.leg4.setRotationPoint(2.0F, (float) (12 + pivotY), -4.0F);
	}

	@Override
	public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.render(scale);
		this.body.render(scale);
		this.leg1.render(scale);
		this.leg2.render(scale);
		this.leg3.render(scale);
		this.leg4.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
		this.head.rotateAngleY = netHeadYaw / 57.295776F;
		this.head.rotateAngleX = headPitch / 57.295776F;
		float swing = limbSwing * 0.6662F;
		this.leg1.rotateAngleX = MathHelper.cos(swing) * 1.4F * limbSwingAmount;
		this.leg2.rotateAngleX = MathHelper.cos(swing + (float) Math.PI) * 1.4F * limbSwingAmount;
		this.leg3.rotateAngleX = MathHelper.cos(swing + (float) Math.PI) * 1.4F * limbSwingAmount;
		this.leg4.rotateAngleX = MathHelper.cos(swing) * 1.4F * limbSwingAmount;
	}
}
