/*
 * Renders a boat entity with a fixed model and texture. It raises the model slightly, turns it by
 * yaw, and rocks it about the x axis while the entity's countdown runs. The amount of rocking
 * grows with the countdown and with the clamped boost timer.
 */
package net;

public class MobModelRenderer extends EntityRenderer2<BoatEntity> {
    private static final NamespacedId modelTexture;
    /**
     * Each renderer instance creates its own model.
     */
    protected ModelBase model = new ArmorModel();

    // The texture location is stored XOR-encoded and decoded at class load.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 108;
                    break;
                case 4:
                    key = 93;
                    break;
                case 5:
                    key = 3;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (17 ^ key));
        }
        modelTexture = new NamespacedId(new String(chars).intern());
    }

    public MobModelRenderer(EntityRenderDispatcher renderManagerIn) {
        super(renderManagerIn);
        this.shadowSize = 0.5F;
    }

    @Override
    public void doRender(BoatEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x, (float) y + 0.25F, (float) z);
        GlStateManager.rotate(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
        // Subtracting partialTicks smooths both timers between ticks.
        float f = (float) entity.getCountdown() - partialTicks;
        float f1 = (float) entity.getBoostTimer() - partialTicks;

        // Clamped so a spent boost timer adds no rocking.
        if (f1 < 0.0F) {
            f1 = 0.0F;
        }

        if (f > 0.0F) {
            // With f = 2, f1 = 5 and a direction of 1, the angle is sin(2) × 2 × 5 / 10, which is
            // just sin(2). When f is 0 or less, nothing is rotated.
            GlStateManager.rotate(MathHelper.sin(f) * f * f1 / 10.0F * (float) entity.getForwardDirection(), 1.0F, 0.0F, 0.0F);
        }

        float f2 = 0.75F;
        GlStateManager.scale(f2, f2, f2);
        GlStateManager.scale(1.0F / f2, 1.0F / f2, 1.0F / f2);
        this.bindEntityTexture(entity);
        // Negating both x and y is the same as a half turn about the z axis.
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        // The last argument scales each model unit to 1/16.
        this.model.render(entity, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
        GlStateManager.popMatrix();
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected NamespacedId getEntityTexture(BoatEntity entity) {
        return modelTexture;
    }
}
