package net;

/** The open book of the enchanting table: two covers, a spine, two page blocks and two pages that flip. */
public class ModelBook extends ModelBase {
	public ModelRenderer coverRight = new ModelRenderer(this).setTextureOffset(0, 0).addBox(-6.0F, -5.0F, 0.0F, 6, 10, 0);
	public ModelRenderer coverLeft = new ModelRenderer(this).setTextureOffset(16, 0).addBox(0.0F, -5.0F, 0.0F, 6, 10, 0);
	public ModelRenderer pagesRight = new ModelRenderer(this).setTextureOffset(0, 10).addBox(0.0F, -4.0F, -0.99F, 5, 8, 1);
	public ModelRenderer pagesLeft = new ModelRenderer(this).setTextureOffset(12, 10).addBox(0.0F, -4.0F, -0.01F, 5, 8, 1);
	public ModelRenderer flippingPageRight = new ModelRenderer(this).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
	public ModelRenderer flippingPageLeft = new ModelRenderer(this).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
	public ModelRenderer bookSpine = new ModelRenderer(this).setTextureOffset(12, 0).addBox(-1.0F, -5.0F, 0.0F, 2, 10, 0);

	public ModelBook() {
		this.coverRight.setRotationPoint(0.0F, 0.0F, -1.0F);
		this.coverLeft.setRotationPoint(0.0F, 0.0F, 1.0F);
		this.bookSpine.rotateAngleY = (float) Math.PI / 2.0F;
	}

	/** The arguments are the time, the two flipping pages' progress and how far the book is open. */
	@Override
	public void render(Entity2 entity, float time, float leftPageFlip, float rightPageFlip, float openness, float unused, float scale) {
		this.setRotationAngles(time, leftPageFlip, rightPageFlip, openness, unused, scale, entity);
		this.coverRight.render(scale);
		this.coverLeft.render(scale);
		this.bookSpine.render(scale);
		this.pagesRight.render(scale);
		this.pagesLeft.render(scale);
		this.flippingPageRight.render(scale);
		this.flippingPageLeft.render(scale);
	}

	@Override
	public void setRotationAngles(float time, float leftPageFlip, float rightPageFlip, float openness, float unused, float scale, Entity2 entity) {
		float angle = (MathHelper.sin(time * 0.02F) * 0.1F + 1.25F) * openness;
		this.coverRight.rotateAngleY = (float) Math.PI + angle;
		this.coverLeft.rotateAngleY = -angle;
		this.pagesRight.rotateAngleY = angle;
		this.pagesLeft.rotateAngleY = -angle;
		this.flippingPageRight.rotateAngleY = angle - angle * 2.0F * leftPageFlip;
		this.flippingPageLeft.rotateAngleY = angle - angle * 2.0F * rightPageFlip;
		this.pagesRight.rotationPointX = MathHelper.sin(angle);
		this.pagesLeft.rotationPointX = MathHelper.sin(angle);
		this.flippingPageRight.rotationPointX = MathHelper.sin(angle);
		this.flippingPageLeft.rotationPointX = MathHelper.sin(angle);
	}
}
