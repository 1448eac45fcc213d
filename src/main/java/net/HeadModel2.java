/*
 * Draws a single 8-unit head cube whose yaw and pitch are set from the given degrees each time
 * render runs, before it is drawn.
 */
package net;

public class HeadModel2 extends ModelBase {
    public ModelRenderer head;

    public HeadModel2() {
        // Defaults put the head at texture offset (0, 35) on a 64 by 64 texture.
        this(0, 35, 64, 64);
    }

    public HeadModel2(int textureOffsetX, int textureOffsetY, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;

        head = new ModelRenderer(this, textureOffsetX, textureOffsetY);
        head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
        head.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        head.render(scaleFactor);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity2 entity) {
        // The head angles are assigned after the base call, so they override anything it set on
        // these two fields.
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        head.rotateAngleY = netHeadYaw / 57.295776F;
        head.rotateAngleX = headPitch / 57.295776F;
    }
}
