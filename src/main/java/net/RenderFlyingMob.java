/*
 * Renders a PoppyAnimal with a fixed texture and a HandRenderer layer, and adds a side-to-side
 * roll driven by the entity's limb swing on top of the base rotation.
 */
package net;

public class RenderFlyingMob extends MobRenderer2<PoppyAnimal> {
    private static final NamespacedId texture;

    static {
        // decode the texture path
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 4;
                    break;
                case 1:
                    mask = 47;
                    break;
                case 2:
                    mask = 71;
                    break;
                case 3:
                    mask = 5;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 113;
                    break;
                default:
                    mask = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (40 ^ mask));
        }
        texture = new NamespacedId(new String(chars).intern());
    }

    public RenderFlyingMob(EntityRenderDispatcher renderManager) {
        super(renderManager, new EntityPlayerSP(), 0.5F);
        this.addLayer(new HandRenderer(this));
    }

    @Override
    protected NamespacedId getEntityTexture(PoppyAnimal entity) {
        return texture;
    }

    @Override
    protected void rotateForEntity(PoppyAnimal entitylivingbaseIn, float x, float y, float partialTicks) {
        // When getCachedEntities() returns null, the roll period equals limbSwingAmount; otherwise
        // swings below 0.01 skip the roll and the period is fixed at 13.
        Entity2[] brownies = EntityRenderer2.getCachedEntities();
        super.rotateForEntity(entitylivingbaseIn, x, y, partialTicks);
        float period;
        if (brownies == null) {
            period = entitylivingbaseIn.limbSwingAmount;
        } else {
            if (!(entitylivingbaseIn.limbSwingAmount >= 0.01)) {
                return;
            }
            period = 13.0F;
        }

        float f = period;
        // This is a triangle wave: with period 13, the phase p = (limbSwing -
        // limbSwingAmount*(1-partialTicks) + 6) mod 13 maps to (|p - 6.5| - 3.25)/3.25, which runs
        // from -1 to 1 and is scaled to ±6.5 degrees about Z; for example, p = 0 gives +6.5
        // degrees.
        GlStateManager.rotate(6.5F * ((Math.abs(
                (entitylivingbaseIn.limbSwing - entitylivingbaseIn.limbSwingAmount * (1.0F - partialTicks) + 6.0F) % f - f * 0.5F) - f * 0.25F) / (
                f * 0.25F)), 0.0F, 0.0F, 1.0F);
    }
}
