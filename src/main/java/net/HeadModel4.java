/*
 * Reshapes the inherited player model into a thin stick figure and adds four parts of its own: two
 * short rods, a belt and a flat square cape. setRotationAngles first lets the parent pose the
 * inherited limbs. It then sets visibility and angles from the player's own rotation values.
 * render draws the parent's parts and then the four extra parts inside one pushed matrix,
 * shrinking them for children or lowering them for sneaking.
 */
package net;

public class HeadModel4 extends ModelElytraPlayer
{
    /**
     * These fields hide the parent's leftArm and rightArm. super.leftArm and super.rightArm are
     * the inherited limbs, while plain leftArm and rightArm are the extra rods.
     */
    public ModelRenderer leftArm;
    public ModelRenderer rightArm;
    public ModelRenderer belt;
    public ModelRenderer cape;
    
    public HeadModel4() {
        this(0.0F);
    }
    
    public HeadModel4(final float modelSize) {
        super(modelSize, 64, 64);
        // Each inherited part is replaced with a thinner box on the same sheet. The left limbs
        // turn on mirror before their boxes are added.
        super.head = new ModelRenderer(this, 0, 0);
        super.head.addBox(-1.0F, -7.0F, -1.0F, 2, 7, 2, modelSize);
        super.head.setRotationPoint(0.0f, 0.0f, 0.0f);
        super.body = new ModelRenderer(this, 0, 26);
        super.body.addBox(-6.0F, 0.0f, -1.5f, 12, 3, 3, modelSize);
        super.body.setRotationPoint(0.0f, 0.0f, 0.0f);
        super.rightArm = new ModelRenderer(this, 24, 0);
        super.rightArm.addBox(-2.0F, -2.0F, -1.0F, 2, 12, 2, modelSize);
        super.rightArm.setRotationPoint(-5.0f, 2.0f, 0.0f);
        super.leftArm = new ModelRenderer(this, 32, 16);
        super.leftArm.mirror = true;
        super.leftArm.addBox(0.0F, -2.0F, -1.0F, 2, 12, 2, modelSize);
        super.leftArm.setRotationPoint(5.0f, 2.0f, 0.0f);
        super.rightLeg = new ModelRenderer(this, 8, 0);
        super.rightLeg.addBox(-1.0F, 0.0f, -1.0F, 2, 11, 2, modelSize);
        super.rightLeg.setRotationPoint(-1.9f, 12.0f, 0.0f);
        super.leftLeg = new ModelRenderer(this, 40, 16);
        super.leftLeg.mirror = true;
        super.leftLeg.addBox(-1.0F, 0.0f, -1.0F, 2, 11, 2, modelSize);
        super.leftLeg.setRotationPoint(1.9f, 12.0f, 0.0f);
        this.leftArm = new ModelRenderer(this, 16, 0);
        this.leftArm.addBox(-3.0f, 3.0f, -1.0f, 2, 7, 2, modelSize);
        this.leftArm.setRotationPoint(0.0f, 0.0f, 0.0f);
        // This rod starts hidden, and setRotationAngles only toggles the inherited arms, not this
        // one.
        this.leftArm.hidden = true;
        this.rightArm = new ModelRenderer(this, 48, 16);
        this.rightArm.addBox(1.0f, 3.0f, -1.0f, 2, 7, 2, modelSize);
        this.rightArm.setRotationPoint(0.0f, 0.0f, 0.0f);
        this.belt = new ModelRenderer(this, 0, 48);
        this.belt.addBox(-4.0f, 10.0f, -1.0f, 8, 2, 2, modelSize);
        this.belt.setRotationPoint(0.0f, 0.0f, 0.0f);
        this.cape = new ModelRenderer(this, 0, 32);
        // A 12 by 1 by 12 square pivoting 12 units down, so it lies flat at the figure's feet.
        this.cape.addBox(-6.0F, 11.0F, -6.0F, 12, 1, 12, modelSize);
        this.cape.setRotationPoint(0.0f, 12.0f, 0.0f);
    }
    
    @Override
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale, final Entity2 entity) {
        final Entity2[] gc = ModelBase.getCachedEntities();
        // The parent runs first, so the assignments below override its leg pivots and arm
        // visibility.
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        if (gc != null) {
            if (!(entity instanceof EntityPlayer2)) {
                return;
            }
        }
        final EntityPlayer2 abstractclientplayer = (EntityPlayer2)entity;
        super.leftArm.hidden = abstractclientplayer.isUsingItem();
        super.rightArm.hidden = abstractclientplayer.isUsingItem();
        boolean capeHidden = abstractclientplayer.isWearingCape();
        // With the entity cache present the flag flips, so the cape is hidden exactly when the
        // player is not wearing one.
        if (gc != null) {
            capeHidden = !capeHidden;
        }
        this.cape.hidden = capeHidden;
        // The leg pivots are put back to their constructor values on every call.
        super.leftLeg.setRotationPoint(1.9f, 12.0f, 0.0f);
        super.rightLeg.setRotationPoint(-1.9f, 12.0f, 0.0f);
        // Player rotations are in degrees, and 0.017453292 is pi over 180, so 90 becomes about
        // 1.5708 radians. The belt and both rods take the same three angles and turn together.
        this.belt.rotateAngleX = 0.017453292f * abstractclientplayer.getRotation().getX();
        this.belt.rotateAngleY = 0.017453292f * abstractclientplayer.getRotation().getYaw();
        this.belt.rotateAngleZ = 0.017453292f * abstractclientplayer.getRotation().getRoll();
        this.rightArm.rotateAngleX = 0.017453292f * abstractclientplayer.getRotation().getX();
        this.rightArm.rotateAngleY = 0.017453292f * abstractclientplayer.getRotation().getYaw();
        this.rightArm.rotateAngleZ = 0.017453292f * abstractclientplayer.getRotation().getRoll();
        this.leftArm.rotateAngleX = 0.017453292f * abstractclientplayer.getRotation().getX();
        this.leftArm.rotateAngleY = 0.017453292f * abstractclientplayer.getRotation().getYaw();
        this.leftArm.rotateAngleZ = 0.017453292f * abstractclientplayer.getRotation().getRoll();
        final float f = (abstractclientplayer.getLeftArmRotation().getX() + abstractclientplayer.getRightArmRotation().getX()) / 2.0f;
        final float f2 = (abstractclientplayer.getLeftArmRotation().getYaw() + abstractclientplayer.getRightArmRotation().getYaw()) / 2.0f;
        final float f3 = (abstractclientplayer.getLeftArmRotation().getRoll() + abstractclientplayer.getRightArmRotation().getRoll()) / 2.0f;
        this.cape.rotateAngleX = 0.0f;
        // The cape yaw is the negated body yaw: a renderYawOffset of 90 gives about -1.5708. Its X
        // and Z tilt are cleared.
        this.cape.rotateAngleY = 0.017453292f * -abstractclientplayer.renderYawOffset;
        this.cape.rotateAngleZ = 0.0f;
    }
    
    @Override
    public void render(final Entity2 entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale) {
        final Entity2[] gc = ModelBase.getCachedEntities();
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
        // This push is matched by the pop after the block, so the scale and translate calls affect
        // only the four extra parts.
        GlStateManager.pushMatrix();
        renderParts: {
            boolean flag = this.isChild;
            if (gc != null) {
                if (flag) {
                    // Children get the extra parts at half size, shifted by 24 times scale (1.5 at
                    // 0.0625). The block then exits, which skips the sneaking offset.
                    GlStateManager.scale(0.5f, 0.5f, 0.5f);
                    GlStateManager.translate(0.0f, 24.0f * scale, 0.0f);
                    this.leftArm.render(scale);
                    this.rightArm.render(scale);
                    this.belt.render(scale);
                    this.cape.render(scale);
                    if (gc != null) {
                        break renderParts;
                    }
                }
                flag = entity.isSneaking();
            }
            // Sneaking lowers the extra parts by 0.2 units.
            if (flag) {
                GlStateManager.translate(0.0f, 0.2f, 0.0f);
            }
            this.leftArm.render(scale);
            this.rightArm.render(scale);
            this.belt.render(scale);
            this.cape.render(scale);
        }
        GlStateManager.popMatrix();
    }
    
    @Override
    public void postRenderArm(final float scale) {
        // The inherited right arm is hidden only during the parent's postRenderArm call. Its
        // previous flag is then restored, so the visibility chosen in setRotationAngles still
        // holds.
        final boolean flag = super.rightArm.hidden;
        super.rightArm.hidden = true;
        super.postRenderArm(scale);
        super.rightArm.hidden = flag;
    }
}
