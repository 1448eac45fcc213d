/*
 * Renders a Skeleton with an ArrowStyle model plus a custom head layer and a GlowButtonStyle
 * layer. Type 1 skeletons are scaled up by 1.2 before rendering and get the second texture; every
 * other type uses the default. Both textures are decoded once at class load from one packed string
 * and shared by every instance.
 */
package net;

public class ScaledMobRenderer extends LivingModelRenderer<Skeleton>
{
    private static final NamespacedId TEXTURE_DEFAULT;
    private static final NamespacedId TEXTURE_SCALED;

    /**
     * The packed string is split as in the other packed decoders: the first chunk length is the
     * starting chunkLength value, and each later chunk is preceded by one char holding its length.
     */
    static
    {
        // Decodes the packed string constants
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = ',';
        int start = -1;

        while (true)
        {
            start++;
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();

            for (int i = 0; i < chars.length; i++)
            {
                int key;

                switch (i % 7)
                {
                    case 0:
                        key = 117;
                        break;
                    case 1:
                        key = 104;
                        break;
                    case 2:
                        key = 82;
                        break;
                    case 3:
                        key = 79;
                        break;
                    case 4:
                        key = 98;
                        break;
                    case 5:
                        key = 5;
                        break;
                    default:
                        key = 81;
                        break;
                }

                // The XOR mask is 21 ^ key; index 7 wraps to position 0, key 117, giving a mask of
                // 96.
                chars[i] = (char)(chars[i] ^ (21 ^ key));
            }

            strings[count++] = new String(chars).intern();

            if ((start += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(start);
                continue;
            }

            break;
        }

        // The second decoded string is the default texture and the first is the scaled variant's
        // texture.
        TEXTURE_DEFAULT = new NamespacedId(strings[1]);
        TEXTURE_SCALED = new NamespacedId(strings[0]);
    }

    public ScaledMobRenderer(EntityRenderDispatcher renderManager)
    {
        super(renderManager, new ArrowStyle(), 0.5F);
        this.addLayer(new LayerCustomHead(this));
        this.addLayer(new GlowButtonStyle(this, this));
    }

    @Override
    protected void preRender(Skeleton entitylivingbaseIn, float partialTickTime)
    {
        // Only type 1 is enlarged; other types keep the model's own size.
        if (entitylivingbaseIn.getType() == 1)
        {
            GlStateManager.scale(1.2F, 1.2F, 1.2F);
        }
    }

    @Override
    public void applyTransform()
    {
        // A fixed shift of 1.5/16 on X and 3/16 on Y, the same for every entity.
        GlStateManager.translate(0.09375F, 0.1875F, 0.0F);
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected NamespacedId getEntityTexture(Skeleton entity)
    {
        return entity.getType() == 1 ? TEXTURE_SCALED : TEXTURE_DEFAULT;
    }
}
