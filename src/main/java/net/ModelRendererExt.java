package net;

/** The double chest: the single chest's lid, latch and base two blocks wide, on a 128x64 texture; the latch in the middle. */
public class ModelRendererExt extends ModelChest {
    public ModelRendererExt() {
        this.lid = new ModelRenderer(this, 0, 0).setTextureSize(128, 64);
        this.lid.addBox(0.0f, -5.0f, -14.0f, 30, 5, 14, 0.0f);
        this.lid.rotationPointX = 1.0f;
        this.lid.rotationPointY = 7.0f;
        this.lid.rotationPointZ = 15.0f;
        (this.latch = new ModelRenderer(this, 0, 0).setTextureSize(128, 64)).addBox(-1.0f, -2.0f, -15.0f, 2, 4, 1, 0.0f);
        this.latch.rotationPointX = 16.0f;
        this.latch.rotationPointY = 7.0f;
        this.latch.rotationPointZ = 15.0f;
        (this.base = new ModelRenderer(this, 0, 19).setTextureSize(128, 64)).addBox(0.0f, 0.0f, 0.0f, 30, 10, 14, 0.0f);
        this.base.rotationPointX = 1.0f;
        this.base.rotationPointY = 6.0f;
        this.base.rotationPointZ = 1.0f;
    }
}
