/*
 * Draws an ArmoredEntity with a HeadModel2, choosing one of two textures by the entity's flag and
 * orienting the model by interpolated yaw and pitch. doRender wraps its translate and scale
 * between pushMatrix and popMatrix, then calls the base renderer, so those matrix changes do not
 * reach that call.
 */
package net;

public class RenderRotatingEntity extends EntityRenderer2<ArmoredEntity> {
    private static final NamespacedId altTexture;
    private static final NamespacedId defaultTexture;
    private final HeadModel2 model = new HeadModel2();

    static {
        // decode the packed texture paths
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int partLength = 33;
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + partLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 63;
                        break;
                    case 1:
                        mask = 103;
                        break;
                    case 2:
                        mask = 77;
                        break;
                    case 3:
                        mask = 125;
                        break;
                    case 4:
                        mask = 119;
                        break;
                    case 5:
                        mask = 43;
                        break;
                    default:
                        mask = 64;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (69 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += partLength) >= packedLength) {
                break;
            }
            partLength = packed.charAt(index);
        }
        // Index 1 is returned when the entity's flag is set and index 0 otherwise.
        altTexture = new NamespacedId(decoded[1]);
        defaultTexture = new NamespacedId(decoded[0]);
    }

    public RenderRotatingEntity(final EntityRenderDispatcher renderManager) {
        super(renderManager);
    }

    /**
     * Interpolates between two angles the short way round by first wrapping the difference into
     * [-180, 180). For example, prev 170 and current -170 give a difference of -340, which wraps
     * to 20, so partialTicks 0.5 yields 180. When getCachedEntities() is non-null, wrapping stops
     * after one adjustment, and at the upper bound the wrapped difference is returned without
     * adding prev.
     */
    private float lerpAngle(final float prev, final float current, final float partialTicks) {
        Entity2[] carcasses = EntityArrays.getCachedEntities();
        float v = current - prev;
        while (true) {
            if (v < -180.0f) {
                v += 360.0f;
                if (carcasses != null) {
                    break;
                }
                continue;
            }
            while (v >= 180.0f) {
                final float wrapped = v - 360.0f;
                if (carcasses != null) {
                    return wrapped;
                }
                v = wrapped;
            }
            break;
        }
        return prev + partialTicks * v;
    }

    @Override
    public void doRender(final ArmoredEntity entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        GlStateManager.pushMatrix();
        GlStateManager.disableCull();
        final float yaw = this.lerpAngle(entity.prevRotationYaw, entity.rotationYaw, partialTicks);
        // Pitch is interpolated linearly, without wrapping.
        final float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
        GlStateManager.translate((float) x, (float) y, (float) z);
        // One model unit maps to 1/16 of a block.
        final float scale = 0.0625f;
        GlStateManager.enableRescaleNormal();
        // Negating X and Y turns the model 180 degrees about Z; the normal rescaling enabled above
        // keeps lighting normals at unit length after scaling.
        GlStateManager.scale(-1.0f, -1.0f, 1.0f);
        GlStateManager.enableAlphaTest();
        this.bindEntityTexture(entity);
        this.model.render(entity, 0.0f, 0.0f, 0.0f, yaw, pitch, scale);
        GlStateManager.popMatrix();
        // This runs after popMatrix, so the base renderer starts from the matrix as it was before
        // this method.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(final ArmoredEntity entity) {
        if (entity.getFlag()) {
            return altTexture;
        }
        return defaultTexture;
    }
}
