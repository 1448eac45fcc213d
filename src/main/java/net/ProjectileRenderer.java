/*
 * Renders Mob3 with a SegmentedBodyModel, a 0.3 shadow size and a single fixed texture. The
 * getDefaultHeight hook is overridden to return the constant 180 for every Mob3, whatever its
 * state. The texture is built once in the static initializer.
 */
package net;

public class ProjectileRenderer extends MobRenderer2<Mob3>
{
    private static final NamespacedId projectileTexture;

    public ProjectileRenderer(EntityRenderDispatcher manager)
    {
        super(manager, new SegmentedBodyModel(), 0.3F);
    }

    @Override
    protected float getDefaultHeight(Mob3 entity)
    {
        return 180.0F;
    }

    @Override
    protected NamespacedId getEntityTexture(Mob3 entity)
    {
        return projectileTexture;
    }

    // Decodes the obfuscated string.
    static
    {
        // Each character is XORed with 67 ^ key, where the key cycles through seven constants by
        // the character's index mod 7. The interned result becomes the texture's NamespacedId.
        char[] achar = "".toCharArray();

        for (int j = 0; j < achar.length; ++j)
        {
            int key;

            switch (j % 7)
            {
                case 0:
                    key = 31;
                    break;

                case 1:
                    key = 112;
                    break;

                case 2:
                    key = 98;
                    break;

                case 3:
                    key = 44;
                    break;

                case 4:
                    key = 16;
                    break;

                case 5:
                    key = 116;
                    break;

                default:
                    key = 111;
                    break;
            }

            achar[j] = (char)(achar[j] ^ (67 ^ key));
        }

        String s = (new String(achar)).intern();
        projectileTexture = new NamespacedId(s);
    }
}
