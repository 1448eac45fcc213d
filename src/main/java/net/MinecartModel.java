package net;

/** The minecart model: a floor, four sides and the surface of what it carries, which sinks by the given amount. */
public class MinecartModel extends ModelBase {
	public ModelRenderer[] sides = new ModelRenderer[7];

	public MinecartModel() {
		this.sides[0] = new ModelRenderer(this, 0, 10);
		this.sides[1] = new ModelRenderer(this, 0, 0);
		this.sides[2] = new ModelRenderer(this, 0, 0);
		this.sides[3] = new ModelRenderer(this, 0, 0);
		this.sides[4] = new ModelRenderer(this, 0, 0);
		this.sides[5] = new ModelRenderer(this, 44, 10);
		this.sides[0].addBox(-10.0F, -8.0F, -1.0F, 20, 16, 2, 0.0F);
		this.sides[0].setRotationPoint(0.0F, 4.0F, 0.0F);
		this.sides[5].addBox(-9.0F, -7.0F, -1.0F, 18, 14, 1, 0.0F);
		this.sides[5].setRotationPoint(0.0F, 4.0F, 0.0F);
		this.sides[1].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
		this.sides[1].setRotationPoint(-9.0F, 4.0F, 0.0F);
		this.sides[2].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
		this.sides[2].setRotationPoint(9.0F, 4.0F, 0.0F);
		this.sides[3].addBox(-10.0F, -9.0F, -1.0F, 20, 8, 2, 0.0F);
		this.sides[3].setRotationPoint(0.0F, 4.0F, -7.0F);
		this.sides[4].addBox(-10.0F, -9.0F, -1.0F, 20, 8, 2, 0.0F);
		this.sides[4].setRotationPoint(0.0F, 4.0F, 7.0F);
		this.sides[0].rotateAngleX = (float) Math.PI / 2.0F;
		this.sides[1].rotateAngleY = (float) Math.PI * 3.0F / 2.0F;
		this.sides[2].rotateAngleY = (float) Math.PI / 2.0F;
		this.sides[3].rotateAngleY = (float) Math.PI;
		this.sides[5].rotateAngleX = -(float) Math.PI / 2.0F;
	}

	/** The third argument lowers the surface of the load. */
	@Override
	public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.sides[5].rotationPointY = 4.0F - ageInTicks;
		for(int i = 0; i < 6; ++i) {
			this.sides[i].render(scale);
		}
	}
}
