package net;

/** The skeleton model: the zombie pose on thin bony limbs; it draws its bow unless it is a wither skeleton. */
public class ArrowStyle extends ModelZombie {
	public ArrowStyle() {
		this(0.0F, false);
	}

	/** With armor, the limbs keep the plain two-legged size so the armor fits. */
	public ArrowStyle(float scale, boolean armor) {
		super(scale, 0.0F, 64, 32);
		if(!armor) {
			this.rightArm = new ModelRenderer(this, 40, 16);
			this.rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, scale);
			this.rightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
			this.leftArm = new ModelRenderer(this, 40, 16);
			this.leftArm.mirror = true;
			this.leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, scale);
			this.leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
			this.rightLeg = new ModelRenderer(this, 0, 16);
			this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, scale);
			this.rightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
			this.leftLeg = new ModelRenderer(this, 0, 16);
			this.leftLeg.mirror = true;
			this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, scale);
			this.leftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
		}
	}

	@Override
	public void setLivingAnimations(Entity3 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		this.aimedBow = ((Skeleton) entity).getType() == 1;
		super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
	}
}
