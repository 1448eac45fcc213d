/*
 * Renders ZombieEntity2 with a BipedHeadModel, a HeadLayerRenderer and a shadow size of 0.5. It
 * uses one static texture whatever the entity's state. getModel is overridden to return the same
 * model instance through the narrower getModel2.
 */
package net;

public class ModelledMobRenderer extends MobRenderer2<ZombieEntity2>
{
    private static final NamespacedId mobTexture;

    public ModelledMobRenderer(EntityRenderDispatcher renderManager)
    {
        super(renderManager, new BipedHeadModel(0.0F), 0.5F);
        HeadLayerRenderer headlayerrenderer = new HeadLayerRenderer(this);
        this.addLayer(headlayerrenderer);
    }

    @Override
    protected NamespacedId getEntityTexture(ZombieEntity2 entity)
    {
        return mobTexture;
    }

    public BipedHeadModel getModel2()
    {
        // The cast holds because the constructor always passes a BipedHeadModel to super.
        return (BipedHeadModel)super.getModel();
    }

    @Override
    public ModelBase getModel()
    {
        return this.getModel2();
    }

    // Decodes the obfuscated string.
    static
    {
        // Each character is XORed with 53 ^ key, where the key is picked from seven constants by
        // its index mod 7. The interned result is wrapped in a NamespacedId once, when the class
        // loads.
        char[] achar = "".toCharArray();

        for (int j = 0; j < achar.length; ++j)
        {
            int key;

            switch (j % 7)
            {
                case 0:
                    key = 65;
                    break;

                case 1:
                    key = 26;
                    break;

                case 2:
                    key = 97;
                    break;

                case 3:
                    key = 79;
                    break;

                case 4:
                    key = 93;
                    break;

                case 5:
                    key = 126;
                    break;

                default:
                    key = 28;
                    break;
            }

            achar[j] = (char)(achar[j] ^ (53 ^ key));
        }

        String s = (new String(achar)).intern();
        mobTexture = new NamespacedId(s);
    }
}
