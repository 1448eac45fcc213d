/*
 * Renders Mob2 with a model and shadow size supplied by the caller, plus a HeadLayerRenderer2
 * layer. The texture is picked from three static textures by whether the entity is tamed or angry.
 * The age used for animation is replaced by the entity's animation progress. renderEntity darkens
 * the entity when isWolfWet holds, then delegates to the parent.
 */
package net;

public class TexturedMobRenderer extends MobRenderer2<Mob2>
{
    private static final NamespacedId defaultTexture;
    private static final NamespacedId alternateTexture;
    private static final NamespacedId thirdTexture;

    public TexturedMobRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize)
    {
        super(renderManager, model, shadowSize);
        this.addLayer(new HeadLayerRenderer2(this));
    }

    @Override
    protected float getInterpolatedAge(Mob2 entity, float partialTicks)
    {
        // Returns getAnimationProgress() and ignores partialTicks entirely.
        return entity.getAnimationProgress();
    }

    @Override
    public void renderEntity(Mob2 entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        float f;

        label24:
        {
            Entity2[] entities = EntityRenderer2.getEntities();

            // With no entity array, the method returns and nothing is drawn.
            if (entities == null)
            {
                return;
            }

            if (!entity.isWolfWet())
            {
                break label24;
            }

            // The tint is brightness times scale factor: 0.8 * 0.75 gives a 0.6 grey. It is set
            // before super.renderEntity so the color is in effect when the parent draws.
            f = entity.getBrightness(partialTicks) * entity.getScaleFactor(partialTicks);
            GlStateManager.setColor(f, f, f);
        }

        super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(Mob2 entity)
    {
        // With entities present, tamed is checked first, so a tamed angry entity still gets the
        // alternate texture. An untamed angry one gets the third, and any other gets the default.
        // With entities null, flag stays as isTamed, so a tamed entity gets the third texture.
        label20:
        {
            Entity2[] entities = EntityRenderer2.getEntities();
            boolean flag = entity.isTamed();

            if (entities != null)
            {
                if (flag)
                {
                    return alternateTexture;
                }

                flag = entity.isAngry();

                if (entities == null)
                {
                    break label20;
                }
            }

            if (flag)
            {
                return thirdTexture;
            }
        }

        return defaultTexture;
    }

    // Decodes the obfuscated string table, one length-prefixed part at a time.
    static
    {
        // Splits s into three parts, the first 34 characters long, and reads each later part's
        // length from the character after the previous part. Each character is XORed with 95 ^
        // key, with the key cycling through seven values. The parts map out of order: part 2 is
        // the default texture, part 0 the alternate and part 1 the third.
        String[] astring = new String[3];
        int index = 0;
        String s = "";
        int i = "".length();
        char partLength = 34;
        int j = -1;

        while (true)
        {
            ++j;
            char[] achar = s.substring(j, j + partLength).toCharArray();

            for (int k = 0; k < achar.length; ++k)
            {
                int key;

                switch (k % 7)
                {
                    case 0:
                        key = 45;
                        break;

                    case 1:
                        key = 106;
                        break;

                    case 2:
                        key = 111;
                        break;

                    case 3:
                        key = 9;
                        break;

                    case 4:
                        key = 78;
                        break;

                    case 5:
                        key = 79;
                        break;

                    default:
                        key = 30;
                        break;
                }

                achar[k] = (char)(achar[k] ^ (95 ^ key));
            }

            astring[index++] = (new String(achar)).intern();

            if ((j += partLength) >= i)
            {
                break;
            }

            partLength = s.charAt(j);
        }

        defaultTexture = new NamespacedId(astring[2]);
        alternateTexture = new NamespacedId(astring[0]);
        thirdTexture = new NamespacedId(astring[1]);
    }
}
