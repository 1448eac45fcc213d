package net;

/** The zombie villager model: the zombie model with a villager's long head and nose. */
public class FrameStyle extends ModelZombie {
	public FrameStyle() {
		this(0.0F, 0.0F, false);
	}

	/** With armor, the head is a plain box on the 64x32 armor texture layout. */
	public FrameStyle(float scale, float yOffset, boolean armor) {
		super(scale, 0.0F, 64, armor ? 32 : 64);
		if(armor) {
			this.head = new ModelRenderer(this, 0, 0);
			this.head.addBox(-4.0F, -10.0F, -4.0F, 8, 8, 8, scale);
			this.head.setRotationPoint(0.0F, yOffset, 0.0F);
		} else {
			this.head = new ModelRenderer(this);
			this.head.setRotationPoint(0.0F, yOffset, 0.0F);
			this.head.setTextureOffset(0, 32).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale);
			this.head.setTextureOffset(24, 32).addBox(-1.0F, -3.0F, -6.0F, 2, 4, 2, scale);
		}
	}
}
