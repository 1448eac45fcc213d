/*
 * Builds and animates a 64 by 64 textured model made of three body pieces (a 20-wide crossbar, a 3
 * by 10 column carrying three 11-wide crosspieces, and a short lower segment) and three heads (a
 * central 8-unit cube and two 6-unit cubes pivoted to either side). render first calls
 * setRotationAngles, which sways the column and segment with ageInTicks and aims the central head,
 * and then draws the heads followed by the body. setLivingAnimations separately aims the two side
 * heads from the entity's per-head yaw and pitch.
 */
package net;

public class CreatureModel extends ModelBase
{
    private ModelRenderer[] bodyParts;
    private ModelRenderer[] headParts;
    
    public CreatureModel(final float scale) {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.bodyParts = new ModelRenderer[3];
        (this.bodyParts[0] = new ModelRenderer(this, 0, 16)).addBox(-10.0f, 3.9f, -0.5f, 20, 3, 3, scale);
        (this.bodyParts[1] = new ModelRenderer(this).setTextureSize(this.textureWidth, this.textureHeight)).setRotationPoint(-2.0f, 6.9f, -0.5f);
        this.bodyParts[1].setTextureOffset(0, 22).addBox(0.0f, 0.0f, 0.0f, 3, 10, 3, scale);
        // The crosspieces share one texture region and sit 2.5 units apart down the column, at y
        // 1.5, 4.0 and 6.5.
        this.bodyParts[1].setTextureOffset(24, 22).addBox(-4.0f, 1.5f, 0.5f, 11, 2, 2, scale);
        this.bodyParts[1].setTextureOffset(24, 22).addBox(-4.0f, 4.0f, 0.5f, 11, 2, 2, scale);
        this.bodyParts[1].setTextureOffset(24, 22).addBox(-4.0f, 6.5f, 0.5f, 11, 2, 2, scale);
        (this.bodyParts[2] = new ModelRenderer(this, 12, 22)).addBox(0.0f, 0.0f, 0.0f, 3, 6, 3, scale);
        this.headParts = new ModelRenderer[3];
        (this.headParts[0] = new ModelRenderer(this, 0, 0)).addBox(-4.0f, -4.0f, -4.0f, 8, 8, 8, scale);
        (this.headParts[1] = new ModelRenderer(this, 32, 0)).addBox(-4.0f, -4.0f, -4.0f, 6, 6, 6, scale);
        // The side heads pivot 8 units left and 10 units right of centre, 4 units lower than the
        // central head.
        this.headParts[1].rotationPointX = -8.0f;
        this.headParts[1].rotationPointY = 4.0f;
        (this.headParts[2] = new ModelRenderer(this, 32, 0)).addBox(-4.0f, -4.0f, -4.0f, 6, 6, 6, scale);
        this.headParts[2].rotationPointX = 10.0f;
        this.headParts[2].rotationPointY = 4.0f;
    }
    
    @Override
    public void render(final Entity2 entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale) {
        // Poses are applied before any part is drawn, so every part renders with this frame's
        // angles.
        final Entity2[] cachedEntities = ModelBase.getCachedEntities();
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        ModelRenderer[] parts = this.headParts;
        int length = parts.length;
        int i = 0;
        for (; i < length; ++i) {
            parts[i].render(scale);
            if (cachedEntities == null) {
                break;
            }
        }
        // Only a finished head pass moves on to the body parts
        if (i >= length) {
            parts = this.bodyParts;
            length = parts.length;
        }
        // Iterates over whichever array the head loop left in parts, together with the matching
        // length.
        for (int j = 0; j < length; ++j) {
            parts[j].render(scale);
            if (cachedEntities == null) {
                break;
            }
        }
    }
    
    @Override
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale, final Entity2 entity) {
        final float cos = MathHelper.cos(ageInTicks * 0.1f);
        // Sways between 0.015π and 0.115π radians (about 2.7° to 20.7°); because the phase is
        // ageInTicks times 0.1, one full sway takes about 63 ticks.
        this.bodyParts[1].rotateAngleX = 3.1415927f * (0.065f + 0.05f * cos);
        // Places the segment at the column's far end, 10 units (the column's height) along its
        // angle; at angle 0 this gives y 16.9 and z -0.5.
        this.bodyParts[2].setRotationPoint(-2.0f, 6.9f + MathHelper.cos(this.bodyParts[1].rotateAngleX) * 10.0f, -0.5f + MathHelper.sin(this.bodyParts[1].rotateAngleX) * 10.0f);
        this.bodyParts[2].rotateAngleX = 3.1415927f * (0.265f + 0.1f * cos);
        // Dividing by 57.295776, the number of degrees per radian, converts degrees to radians; a
        // yaw of 90 gives about 1.5708.
        this.headParts[0].rotateAngleY = headYaw / 57.295776f;
        this.headParts[0].rotateAngleX = headPitch / 57.295776f;
    }
    
    @Override
    public void setLivingAnimations(final Entity3 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks) {
        // The cast requires an AgeableEntity, and any other entity throws ClassCastException here.
        final AgeableEntity ageableEntity = (AgeableEntity)entity;
        final Entity2[] cachedEntities = ModelBase.getCachedEntities();
        int i = 1;
        while (i < 3) {
            // Heads 1 and 2 read the entity's head slots 0 and 1, with yaw taken relative to
            // renderYawOffset; for example, a head yaw of 100 with an offset of 70 gives 30°,
            // about 0.524 rad.
            this.headParts[i].rotateAngleY = (ageableEntity.getHeadYaw(i - 1) - entity.renderYawOffset) / 57.295776f;
            this.headParts[i].rotateAngleX = ageableEntity.getHeadPitch(i - 1) / 57.295776f;
            ++i;
            if (cachedEntities == null) {
                break;
            }
        }
    }
}
