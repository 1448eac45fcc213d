/*
 * Renders a Zombie with a model and shadow size supplied by the caller, always using one texture
 * decoded at class load.
 */
package net;

public class SimpleMobRenderer extends MobRenderer2<Zombie>
{
    private static final NamespacedId TEXTURE;

    /**
     * Each char is XORed with 8 ^ key, key picked by position mod 7; index 6 uses key 20, so the
     * mask is 8 ^ 20 = 28.
     */
    static
    {
        // Decodes the string constant
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 7)
            {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 113;
                    break;
                case 4:
                    key = 21;
                    break;
                case 5:
                    key = 28;
                    break;
                default:
                    key = 20;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (8 ^ key));
        }

        TEXTURE = new NamespacedId(new String(chars).intern());
    }

    /**
     * The model and shadowSize are passed through unchanged, so one class serves any model the
     * caller picks.
     */
    public SimpleMobRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize)
    {
        super(renderManager, model, shadowSize);
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected NamespacedId getEntityTexture(Zombie entity)
    {
        return TEXTURE;
    }
}
