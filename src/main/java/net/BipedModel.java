/*
 * Builds a humanoid model from five top-level boxes plus a nose under the head, then poses it
 * every frame. render always calls setRotationAngles before drawing, so the head follows the given
 * yaw and pitch, the arms take a fixed pose and the legs swing in opposite phase. yOffset shifts
 * each part's pivot vertically at construction.
 */
package net;

public class BipedModel extends ModelBase {
    public ModelRenderer head;
    public ModelRenderer body;
    public ModelRenderer arms;
    public ModelRenderer leftLeg;
    public ModelRenderer rightLeg;
    public ModelRenderer nose;

    public BipedModel(float scale) {
        // Defaults to no vertical offset and a 64 by 64 texture.
        this(scale, 0.0F, 64, 64);
    }

    public BipedModel(float scale, float yOffset, int textureWidth, int textureHeight) {
        head = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
        head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        head.setTextureOffset(0, 0).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale);
        nose = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
        nose.setRotationPoint(0.0F, yOffset - 2.0F, 0.0F);
        nose.setTextureOffset(24, 0).addBox(-1.0F, -1.0F, -6.0F, 2, 4, 2, scale);
        // The nose becomes a child of the head rather than a separate part, so render never draws
        // it directly; its pivot y is 2 less than the head's.
        head.addChild(nose);
        body = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
        body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        body.setTextureOffset(16, 20).addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, scale);
        body.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, scale + 0.5F);
        arms = new ModelRenderer(this).setTextureSize(textureWidth, textureHeight);
        // This pivot lasts only until the first setRotationAngles call, which sets the arms' pivot
        // y to 3 and z to -1 without yOffset.
        arms.setRotationPoint(0.0F, 0.0F + yOffset + 2.0F, 0.0F);
        arms.setTextureOffset(44, 22).addBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, scale);
        arms.setTextureOffset(44, 22).addBox(4.0F, -2.0F, -2.0F, 4, 8, 4, scale);
        arms.setTextureOffset(40, 38).addBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, scale);
        leftLeg = new ModelRenderer(this, 0, 22).setTextureSize(textureWidth, textureHeight);
        leftLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
        leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        rightLeg = new ModelRenderer(this, 0, 22).setTextureSize(textureWidth, textureHeight);
        rightLeg.mirror = true;
        rightLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
        rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
    }

    @Override
    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        head.render(scaleFactor);
        body.render(scaleFactor);
        leftLeg.render(scaleFactor);
        rightLeg.render(scaleFactor);
        arms.render(scaleFactor);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity2 entity) {
        // Dividing by 57.295776 (180 over pi) turns the degree inputs into radians.
        head.rotateAngleY = netHeadYaw / 57.295776F;
        head.rotateAngleX = headPitch / 57.295776F;
        arms.rotationPointY = 3.0F;
        arms.rotationPointZ = -1.0F;
        arms.rotateAngleX = -0.75F;
        // Both legs use amplitude 1.4 * 0.5 = 0.7 times limbSwingAmount, and the right leg adds pi
        // to the phase; with limbSwing 0 and limbSwingAmount 1 the left leg gets 0.7 and the right
        // -0.7 radians.
        leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount * 0.5F;
        leftLeg.rotateAngleY = 0.0F;
        rightLeg.rotateAngleY = 0.0F;
    }
}
