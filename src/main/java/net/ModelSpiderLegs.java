/*
 * Builds a cube with twelve legs in three rings of four. Each ring circles the body over time
 * while its legs bob on Y, and the body turns to follow the look angles. render runs
 * setRotationAngles before drawing, so leg positions are recomputed from ageInTicks every frame.
 * Only the legs' pivots move; their rotation is never set.
 */
package net;

public class ModelSpiderLegs extends ModelBase
{
    private ModelRenderer[] legs;
    private ModelRenderer body;
    
    public ModelSpiderLegs() {
        final Entity2[] cachedEntities = getCachedEntities();
        // All twelve legs share the same 2x8x2 box and the texture area at (0, 16); only the
        // pivots set each frame tell them apart.
        this.legs = new ModelRenderer[12];
        for (int i = 0; i < this.legs.length; ++i) {
            try {
                this.legs[i] = new ModelRenderer(this, 0, 16);
                this.legs[i].addBox(0.0f, 0.0f, 0.0f, 2, 8, 2);
                if (cachedEntities == null) {
                    return;
                }
            }
            catch (WrappedException ex) {
                throw rethrow(ex);
            }
        }
        this.body = new ModelRenderer(this, 0, 0);
        // The 8x8x8 body is centred on its pivot.
        this.body.addBox(-4.0f, -4.0f, -4.0f, 8, 8, 8);
    }
    
    @Override
    public void render(final Entity2 entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        this.body.render(scale);
        final Entity2[] cachedEntities = getCachedEntities();
        for (int i = 0; i < this.legs.length; ++i) {
            this.legs[i].render(scale);
            if (cachedEntities == null) {
                break;
            }
        }
    }
    
    @Override
    public void setRotationAngles(final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale, final Entity2 entity) {
        final Entity2[] cachedEntities = getCachedEntities();
        // Starting angle of the outer ring, which turns by -0.1 * pi rad per tick of ageInTicks.
        float angle = ageInTicks * 3.1415927f * -0.1f;
        try {
            int i = 0;
            while (i < 4) {
                // The outer ring has radius 9 and bobs around y -2; at ageInTicks 0, leg 0 sits at
                // (9, -1, 0) and leg 1 at about (4.86, -1.12, 7.57).
                this.legs[i].rotationPointY = -2.0f + MathHelper.cos((i * 2 + ageInTicks) * 0.25f);
                this.legs[i].rotationPointX = MathHelper.cos(angle) * 9.0f;
                this.legs[i].rotationPointZ = MathHelper.sin(angle) * 9.0f;
                // Legs in a ring are spaced one radian apart rather than a quarter turn, so the
                // four legs of a ring span about 172 degrees.
                ++angle;
                ++i;
                if (cachedEntities == null) {
                    break;
                }
            }
            if (cachedEntities != null) {
                // The middle ring starts at pi/4 and turns the other way at 0.03 * pi per tick,
                // with radius 7 and a bob around y 2.
                angle = 0.7853982f + ageInTicks * 3.1415927f * 0.03f;
            }
            int j = 4;
            while (j < 8) {
                this.legs[j].rotationPointY = 2.0f + MathHelper.cos((j * 2 + ageInTicks) * 0.25f);
                this.legs[j].rotationPointX = MathHelper.cos(angle) * 7.0f;
                this.legs[j].rotationPointZ = MathHelper.sin(angle) * 7.0f;
                ++angle;
                ++j;
                if (cachedEntities == null) {
                    break;
                }
            }
            if (cachedEntities != null) {
                // The inner ring starts at 3 * pi/20 and turns at -0.05 * pi per tick with radius
                // 5; its bob around y 11 uses factor 0.5 instead of 0.25, so it moves twice as
                // fast.
                angle = 0.47123894f + ageInTicks * 3.1415927f * -0.05f;
            }
            int k = 8;
            while (k < 12) {
                this.legs[k].rotationPointY = 11.0f + MathHelper.cos((k * 1.5f + ageInTicks) * 0.5f);
                this.legs[k].rotationPointX = MathHelper.cos(angle) * 5.0f;
                this.legs[k].rotationPointZ = MathHelper.sin(angle) * 5.0f;
                ++angle;
                ++k;
                if (cachedEntities == null) {
                    return;
                }
            }
            // Dividing by 57.295776 (180/pi) turns the degree angles into radians.
            this.body.rotateAngleY = headYaw / 57.295776f;
            this.body.rotateAngleX = headPitch / 57.295776f;
        }
        catch (WrappedException ex) {
            throw rethrow(ex);
        }
    }
    
    /**
     * Returns its argument unchanged, so the catch block rethrows the same exception.
     */
    private static WrappedException rethrow(final WrappedException ex) {
        return ex;
    }
}
