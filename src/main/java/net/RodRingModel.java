/*
 * Builds a model of one tall block with eight thin rods placed on a circle around it. Each frame
 * it spins every rod about its X axis by the age in ticks, then draws the block and after it the
 * rods.
 */
package net;

public class RodRingModel extends ModelBase
{
  ModelRenderer[] rods;
  ModelRenderer head;

  public RodRingModel()
  {
    this.rods = new ModelRenderer[8];

    int i = -16;
    this.head = new ModelRenderer(this, 0, 0);
    net.Entity2[] entities = ModelBase.getEntities();
    this.head.addBox(-6.0F, -8.0F, -6.0F, 12, 16, 12);
    // i is -16, so the block's pivot Y rises by 8.
    this.head.rotationPointY += (24 + i);

    for (int ii = 0; ii < this.rods.length; ii++) {
      this.rods[ii] = new ModelRenderer(this, 48, 0);
      // Evenly spaced angle: rod ii sits at ii * 45 degrees, e.g. rod 2 at π/2 gets position (cos,
      // sin) * 5 ≈ (0, 5).
      double r = ii * 3.141592653589793D * 2.0D / this.rods.length;

      float h2 = (float)Math.cos(r) * 5.0F;
      float h3 = (float)Math.sin(r) * 5.0F;

      this.rods[ii].addBox(-1.0F, 0.0F, -1.0F, 2, 18, 2);
      this.rods[ii].rotationPointX = h2;
      this.rods[ii].rotationPointZ = h3;
      this.rods[ii].rotationPointY = (31 + i);

      // The Y rotation -r + π/2 turns each rod with its place on the ring: rod 0 at (5, 0) gets
      // π/2, and rod 2 at (0, 5) gets 0.
      r = ii * 3.141592653589793D * -2.0D / this.rods.length + 1.5707963267948966D;
      this.rods[ii].rotateAngleY = ((float)r);
      if (entities == null)
        break;
    }
  }

  @Override
  public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, net.Entity2 entity)
  {
    net.Entity2[] entities = ModelBase.getEntities();

    ModelRenderer[] rodArray = this.rods;int count = rodArray.length;int j = 0; for (; j < count; j++) { ModelRenderer pd = rodArray[j];
      // The raw tick count is used as the angle in radians.
      pd.rotateAngleX = ageInTicks;
      if (entities == null) break;
    }
  }

  @Override
  public void render(net.Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
  {
    net.Entity2[] entities = ModelBase.getEntities();

    setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
    this.head.render(scale);
    for (int j = 0; j < this.rods.length; j++) { ModelRenderer p = this.rods[j];
      p.render(scale);
      if (entities == null) break;
    }
  }
}
