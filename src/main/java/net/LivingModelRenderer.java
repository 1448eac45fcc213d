/*
 * Renders a mob with a fixed texture and lifts the model slightly before drawing. The
 * four-argument constructor adds a layer on the model's head part, and the three-argument one
 * delegates to it with scale 1.0 and then adds a second layer.
 */
package net;

public class LivingModelRenderer<T extends Entity4> extends MobRenderer2<T> {
    private static final NamespacedId modelTexture;
    protected Canvas bipedModel;
    /**
     * Holds the scale given to the constructor; the three-argument constructor gives 1.0.
     */
    protected float scale;

    // The texture location is stored XOR-encoded and decoded at class load.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 33;
                    break;
                case 4:
                    key = 35;
                    break;
                case 5:
                    key = 49;
                    break;
                default:
                    key = 90;
                    break;
            }
            // The mask for each position is 23 XORed with the cycle key chosen by i % 7.
            chars[i] = (char) (chars[i] ^ (23 ^ key));
        }
        modelTexture = new NamespacedId(new String(chars).intern());
    }

    public LivingModelRenderer(EntityRenderDispatcher renderManagerIn, Canvas modelBaseIn, float shadowSizeIn, float scaleIn) {
        super(renderManagerIn, modelBaseIn, shadowSizeIn);
        this.bipedModel = modelBaseIn;
        this.scale = scaleIn;
        // Attached to the model's head part and added whichever constructor runs.
        this.addLayer(new PlayerHeadLayer(modelBaseIn.head));
    }

    public LivingModelRenderer(EntityRenderDispatcher manager, Canvas model, float size) {
        this(manager, model, size, 1.0F);
        // Added after the head layer, so this path has both layers, in that order.
        this.addLayer(new LayerCustomHead(this));
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected NamespacedId getEntityTexture(T entity) {
        // The same location is used for every entity, whatever its state.
        return modelTexture;
    }

    @Override
    public void applyTransform() {
        // Lifts the model 0.1875, three sixteenths of a unit, along y.
        GlStateManager.translate(0.0F, 0.1875F, 0.0F);
    }
}
