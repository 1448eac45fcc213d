/*
 * Builds a model of eight flat rods stacked in a column, with a small cube inside the stack. It
 * spreads the rods apart vertically by a squish value interpolated from the entity, then draws the
 * parts. setLivingAnimations has to run before render in a frame so that the rods' rotationPointY
 * values match the current squish. render itself only applies setRotationAngles and then draws the
 * head followed by the rods.
 */
package net;

public class ModelBlaze extends ModelBase
{
    ModelRenderer[] rods;
    ModelRenderer head;
    
    public ModelBlaze() {
        final Entity2[] cachedEntities = getCachedEntities();
        this.rods = new ModelRenderer[8];
        try {
            for (int i = 0; i < this.rods.length; ++i) {
                if (cachedEntities == null) {
                    return;
                }
                // Rod i starts from texture offset (0, i), so rods 0 and 1 read rows 0 and 1,
                // while rods 2 and 3 are moved to (24, 10) and (24, 19).
                int textureX = 0;
                int textureY = i;
                if (i == 2) {
                    textureX = 24;
                    textureY = 10;
                }
                else if (i == 3) {
                    textureX = 24;
                    textureY = 19;
                }
                this.rods[i] = new ModelRenderer(this, textureX, textureY);
                // Each rod is an 8x1x8 slab centred on X and Z, one unit lower than the rod before
                // it: rod 0 is at y 16 and rod 7 at y 23.
                this.rods[i].addBox(-4.0f, 16 + i, -4.0f, 8, 1, 8);
            }
        }
        catch (WrappedException ex) {
            throw rethrow(ex);
        }
        // The 4x4x4 head spans y 18 to 22, so it sits inside the stack of rods.
        this.head = new ModelRenderer(this, 0, 16);
        this.head.addBox(-2.0f, 18.0f, -2.0f, 4, 4, 4);
    }
    
    @Override
    public void setLivingAnimations(final Entity3 entity, final float limbSwing, final float limbSwingAmount, final float partialTicks) {
        final Entity2[] cachedEntities = getCachedEntities();
        final EntityBlaze blaze = (EntityBlaze)entity;
        // Linear interpolation between the last two ticks; for example, prevSquish 0.2, squish 0.6
        // and partialTicks 0.5 give 0.4.
        float squish = blaze.prevSquish + (blaze.squish - blaze.prevSquish) * partialTicks;
        int start;
        try {
            start = squish < 0.0f ? -1 : (squish == 0.0f ? 0 : 1);
            if (cachedEntities != null) {
                // A negative squish is clamped to zero before it is applied to the rods.
                if (start < 0) {
                    squish = 0.0f;
                }
                start = 0;
            }
        }
        catch (WrappedException ex) {
            throw rethrow(ex);
        }
        for (int i = start; i < this.rods.length; ++i) {
            // The offset grows with distance from rod 4, which never moves, so the stack stretches
            // around its middle; with squish 0.4, rod 0 moves by -2.72 and rod 7 by 2.04.
            this.rods[i].rotationPointY = -(4 - i) * squish * 1.7f;
            if (cachedEntities == null) {
                break;
            }
        }
    }
    
    @Override
    public void render(final Entity2 entity, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scale) {
        final Entity2[] cachedEntities = getCachedEntities();
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        this.head.render(scale);
        for (int i = 0; i < this.rods.length; ++i) {
            this.rods[i].render(scale);
            if (cachedEntities == null) {
                break;
            }
        }
    }
    
    /**
     * Returns its argument unchanged, so throw rethrow(ex) rethrows the caught exception as it is.
     */
    private static WrappedException rethrow(final WrappedException ex) {
        return ex;
    }
}
