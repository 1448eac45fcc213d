/*
 * Builds a chest from a lid, a latch and a base on a 64x64 texture and draws them at 1/16 scale;
 * the latch follows whatever X angle the caller has set on the lid.
 */
package net;

public class ModelChest extends ModelBase
{
    public ModelRenderer lid;
    public ModelRenderer base;
    public ModelRenderer latch;
    
    public ModelChest() {
        this.lid = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
        this.lid.addBox(0.0f, -5.0f, -14.0f, 14, 5, 14, 0.0f);
        // The lid box spans z -14 to 0 and y -5 to 0 from a pivot at (1, 7, 15), so the pivot lies
        // on its back bottom edge and rotating it about X swings the lid open on that hinge.
        this.lid.rotationPointX = 1.0f;
        this.lid.rotationPointY = 7.0f;
        this.lid.rotationPointZ = 15.0f;
        (this.latch = new ModelRenderer(this, 0, 0).setTextureSize(64, 64)).addBox(-1.0f, -2.0f, -15.0f, 2, 4, 1, 0.0f);
        this.latch.rotationPointX = 8.0f;
        this.latch.rotationPointY = 7.0f;
        this.latch.rotationPointZ = 15.0f;
        (this.base = new ModelRenderer(this, 0, 19).setTextureSize(64, 64)).addBox(0.0f, 0.0f, 0.0f, 14, 10, 14, 0.0f);
        this.base.rotationPointX = 1.0f;
        this.base.rotationPointY = 6.0f;
        this.base.rotationPointZ = 1.0f;
    }
    
    public void renderModel() {
        // The latch shares the lid's pivot height and depth, so copying the lid angle makes it
        // move with the lid.
        this.latch.rotateAngleX = this.lid.rotateAngleX;
        this.lid.render(0.0625f);
        this.latch.render(0.0625f);
        this.base.render(0.0625f);
    }
}
