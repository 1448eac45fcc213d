/*
 * Builds an open box from five renderer parts: a flat base plate and four identical side walls set
 * around it at one shared height offset. The constructor fixes every size, pivot and angle once.
 * After that, render only draws the parts at the scale it is given, so the shape never changes
 * after construction.
 */
package net;

public class ArmorModel extends ModelBase
{
    /** Armor parts list. */
    public ModelRenderer[] armorParts;
    
    public ArmorModel()
    {
        this.armorParts = new ModelRenderer[5];
        this.armorParts[0] = new ModelRenderer(this, 0, 8);
        this.armorParts[1] = new ModelRenderer(this, 0, 0);
        this.armorParts[2] = new ModelRenderer(this, 0, 0);
        this.armorParts[3] = new ModelRenderer(this, 0, 0);
        this.armorParts[4] = new ModelRenderer(this, 0, 0);
        final int width = 24;
        final int sideHeight = 6;
        final int length = 20;
        final int offsetY = 4;
        // The base box is 24 wide, 16 tall and 4 deep. The quarter turn about X below lays those
        // 16 units along Z, so it becomes a floor.
        this.armorParts[0].addBox(-width / 2, -length / 2 + 2, -3.0f, width, length - 4, 4, 0.0f);
        this.armorParts[0].setRotationPoint(0.0f, (float)offsetY, 0.0f);
        // Each wall is 20 by 6 by 2, and the pivots sit at x = -11, x = 11, z = -9 and z = 9. The
        // Y turns below orient the first three walls toward their sides, and the last wall keeps
        // its unrotated orientation.
        this.armorParts[1].addBox(-width / 2 + 2, -sideHeight - 1, -1.0f, width - 4, sideHeight, 2, 0.0f);
        this.armorParts[1].setRotationPoint((float)(-width / 2 + 1), (float)offsetY, 0.0f);
        this.armorParts[2].addBox(-width / 2 + 2, -sideHeight - 1, -1.0f, width - 4, sideHeight, 2, 0.0f);
        this.armorParts[2].setRotationPoint((float)(width / 2 - 1), (float)offsetY, 0.0f);
        this.armorParts[3].addBox(-width / 2 + 2, -sideHeight - 1, -1.0f, width - 4, sideHeight, 2, 0.0f);
        this.armorParts[3].setRotationPoint(0.0f, (float)offsetY, (float)(-length / 2 + 1));
        this.armorParts[4].addBox(-width / 2 + 2, -sideHeight - 1, -1.0f, width - 4, sideHeight, 2, 0.0f);
        this.armorParts[4].setRotationPoint(0.0f, (float)offsetY, (float)(length / 2 - 1));
        this.armorParts[0].rotateAngleX = 1.5707964f;
        this.armorParts[1].rotateAngleY = 4.712389f;
        this.armorParts[2].rotateAngleY = 1.5707964f;
        this.armorParts[3].rotateAngleY = 3.1415927f;
    }
    
    @Override
    public void render(final Entity2 entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale) {
        final Entity2[] gc = ModelBase.getCachedEntities();
        // Parts are drawn in array order. If getCachedEntities returns null, the loop stops after
        // the base, part 0.
        for (int index = 0; index < 5; ++index) {
            this.armorParts[index].render(scale);
            if (gc == null) {
                break;
            }
        }
    }
}
