/*
 * Models a banner from a 64 by 64 texture sheet: a 20 by 40 cloth panel hung from a vertical pole
 * with a crossbar on top.
 */
package net;

public class CapeModel extends ModelBase
{
    public ModelRenderer body;
    public ModelRenderer pole;
    public ModelRenderer topBar;
    
    public CapeModel() {
        super.textureWidth = 64;
        super.textureHeight = 64;
        this.body = new ModelRenderer(this, 0, 0);
        this.body.addBox(-10.0F, 0.0F, -2.0F, 20, 40, 1, 0.0f);
        this.pole = new ModelRenderer(this, 44, 0);
        this.pole.addBox(-1.0F, -30.0F, -1.0F, 2, 42, 2, 0.0f);
        this.topBar = new ModelRenderer(this, 0, 42);
        this.topBar.addBox(-10.0F, -32.0F, -1.0F, 20, 2, 2, 0.0f);
    }
    
    public void renderPanel() {
        // The panel pivot is set back to -32 on each call. All three parts draw at 0.0625, one
        // sixteenth per unit.
        this.body.rotationPointY = -32.0f;
        this.body.render(0.0625f);
        this.pole.render(0.0625f);
        this.topBar.render(0.0625f);
    }
}
