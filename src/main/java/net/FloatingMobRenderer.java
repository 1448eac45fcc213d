/*
 * Renders an EndermiteEntity with a ModelDragon2 model and a 0.3 shadow. It uses one fixed texture
 * decoded at class load, and getDefaultHeight returns 180 for every entity.
 */
package net;

public class FloatingMobRenderer extends MobRenderer2<EndermiteEntity>
{
    private static final NamespacedId TEXTURE;

    /**
     * Each char is XORed with 28 ^ key, where key cycles by position mod 7; index 0 uses key 125,
     * so the mask is 28 ^ 125 = 97.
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
                    key = 125;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 79;
                    break;
                case 4:
                    key = 74;
                    break;
                case 5:
                    key = 127;
                    break;
                default:
                    key = 118;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (28 ^ key));
        }

        TEXTURE = new NamespacedId(new String(chars).intern());
    }

    public FloatingMobRenderer(EntityRenderDispatcher renderManager)
    {
        super(renderManager, new ModelDragon2(), 0.3F);
    }

    @Override
    protected float getDefaultHeight(EndermiteEntity entitylivingbaseIn)
    {
        // Constant; the entity argument is ignored.
        return 180.0F;
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected NamespacedId getEntityTexture(EndermiteEntity entity)
    {
        return TEXTURE;
    }
}
