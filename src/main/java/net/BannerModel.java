/*
 * Builds a banner model from a 24x12x2 flag box and a 2x14x2 pole, and renders both parts at 1/16
 * scale.
 */
package net;

public class BannerModel extends ModelBase {
   public ModelRenderer head = new ModelRenderer(this, 0, 0);
   public ModelRenderer stick;

   public BannerModel() {
      this.head.addBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
      this.stick = new ModelRenderer(this, 0, 14);
      this.stick.addBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
   }

   public void render() {
      this.head.render(0.0625F);
      this.stick.render(0.0625F);
   }
}
