/*
 * Builds a head cube whose texture row comes from the constructor argument and, for a positive
 * row, replaces it with a smaller head that carries two eyes and a nose. render poses the model
 * and draws the head, then draws the features when they exist.
 */
package net;

public class HeadModel3 extends ModelBase
{
    ModelRenderer head;
    ModelRenderer leftEye;
    ModelRenderer rightEye;
    ModelRenderer nose;
    
    public HeadModel3(final int textureOffsetY) {
        super();
        final Entity2[] cachedEntities = ModelBase.getCachedEntities();
        (this.head = new ModelRenderer(this, 0, textureOffsetY)).addBox(-4.0f, 16.0f, -4.0f, 8, 8, 8);
        if (cachedEntities != null) {
            // A non-positive texture row keeps only the 8-unit cube and leaves the eyes and nose
            // null.
            if (textureOffsetY <= 0) {
                return;
            }
            (this.head = new ModelRenderer(this, 0, textureOffsetY)).addBox(-3.0f, 17.0f, -3.0f, 6, 6, 6);
            this.leftEye = new ModelRenderer(this, 32, 0);
            this.leftEye.addBox(-3.25f, 18.0f, -3.5f, 2, 2, 2);
            (this.rightEye = new ModelRenderer(this, 32, 4)).addBox(1.25f, 18.0f, -3.5f, 2, 2, 2);
            this.nose = new ModelRenderer(this, 32, 8);
        }
        this.nose.addBox(0.0f, 21.0f, -3.5f, 1, 1, 1);
    }
    
    @Override
    public void render(final Entity2 entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        final Entity2[] cachedEntities = ModelBase.getCachedEntities();
        this.head.render(scale);
        if (cachedEntities == null) {
            this.leftEye.render(scale);
        }
        else if (this.leftEye != null) {
            this.leftEye.render(scale);
            this.rightEye.render(scale);
            this.nose.render(scale);
        }
    }
}
