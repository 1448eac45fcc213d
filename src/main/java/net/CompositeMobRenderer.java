/*
 * Renders a ScreenHost2 mob with one of two model-and-layer setups, chosen again for each entity
 * just before it is drawn. The constructor builds two layer snapshots. savedLayers is taken after
 * the head and held-item layers are added. defaultLayers is taken after the armor layer may be
 * swapped and the held-item layer replaced, which happens only when guardTokens returns non-null.
 * renderEntity calls selectModel before super, so model, layerRenderers and bipedModel are shared
 * fields that every render overwrites. rotateForEntity adds a yaw wobble to shaking entities.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class CompositeMobRenderer extends LivingModelRenderer<ScreenHost2>
{
    private static final NamespacedId TEXTURE_DEFAULT;
    private static final NamespacedId TEXTURE_ALTERNATE;
    /**
     * The biped model the superclass set up, captured before any swap; selectModel restores it for
     * non-villager entities.
     */
    private final Canvas defaultModel;
    /**
     * Body model used for villagers; its head part also feeds the replacement PlayerHeadLayer.
     */
    private final FrameStyle bodyModel;
    /**
     * Layer list used for villagers when guardTokens is non-null; it is the final snapshot taken
     * by the constructor.
     */
    private final List<EntityUpdater2<ScreenHost2>> defaultLayers;
    /**
     * Layer list taken before the villager-specific swaps; used for every other case.
     */
    private final List<EntityUpdater2<ScreenHost2>> savedLayers;

    /**
     * Builds both texture IDs by splitting packed into chunks: the first chunk's length is the
     * starting value of chunkLength, and each later chunk is preceded by one char holding its
     * length, which start++ steps over. Chunks fill strings[0] and strings[1] in order.
     */
    static
    {
        // Decodes the packed string constants
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '*';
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
                        key = 83;
                        break;
                    case 1:
                        key = 16;
                        break;
                    case 2:
                        key = 10;
                        break;
                    case 3:
                        key = 39;
                        break;
                    case 4:
                        key = 71;
                        break;
                    case 5:
                        key = 38;
                        break;
                    default:
                        key = 102;
                        break;
                }

                // Each char is XORed with 3 ^ key, where key is picked by position mod 7; for
                // example index 9 gives 9 % 7 = 2, key 10, mask 3 ^ 10 = 9.
                chars[i] = (char)(chars[i] ^ (3 ^ key));
            }

            strings[count++] = new String(chars).intern();

            // Moves past the chunk; if chars remain, the char at start gives the next chunk's
            // length.
            if ((start += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(start);
                continue;
            }

            break;
        }

        // The second decoded string is the default texture and the first is the alternate texture.
        TEXTURE_DEFAULT = new NamespacedId(strings[1]);
        TEXTURE_ALTERNATE = new NamespacedId(strings[0]);
    }

    public CompositeMobRenderer(EntityRenderDispatcher renderManager)
    {
        super(renderManager, new ModelZombie(), 0.5F, 1.0F);
        Entity2[] arghWhatIsThisGarbage = EntityRenderer2.guardTokens();
        // Read before any layer is added, so this is whatever layer super registered first; it is
        // replaced below only if it is a PlayerHeadLayer.
        EntityUpdater2 layerbipedarmor = this.layerRenderers.get(0);
        this.defaultModel = this.bipedModel;
        this.bodyModel = new FrameStyle();
        this.addLayer(new LayerCustomHead(this));
        FramedButtonStyle layerheldbook = new FramedButtonStyle(this, this);
        this.addLayer(layerheldbook);
        // Copies the list so the removes and adds that follow do not change this snapshot.
        this.savedLayers = Lists.<EntityUpdater2<ScreenHost2>>newArrayList(this.layerRenderers);

        if (arghWhatIsThisGarbage != null)
        {
            if (layerbipedarmor instanceof PlayerHeadLayer)
            {
                this.removeLayer(layerbipedarmor);
                this.addLayer(new PlayerHeadLayer(this.bodyModel.head));
            }

            this.removeLayer(layerheldbook);
            this.addLayer(new SimpleButtonStyle(this));
        }

        this.defaultLayers = Lists.<EntityUpdater2<ScreenHost2>>newArrayList(this.layerRenderers);
    }

    @Override
    public void renderEntity(ScreenHost2 entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.selectModel(entity);
        super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected NamespacedId getEntityTexture(ScreenHost2 entity)
    {
        return entity.isVillager() ? TEXTURE_ALTERNATE : TEXTURE_DEFAULT;
    }

    /**
     * A villager with non-null guardTokens gets bodyModel and defaultLayers. Every other case gets
     * savedLayers, and model is reset to defaultModel only when guardTokens is non-null. The final
     * cast needs model to be a Canvas here.
     */
    private void selectModel(ScreenHost2 entity)
    {
        Entity2[] arghWhatIsThisGarbage = EntityRenderer2.guardTokens();

        if (arghWhatIsThisGarbage != null && entity.isVillager())
        {
            this.model = this.bodyModel;
            this.layerRenderers = this.defaultLayers;
        }
        else
        {
            if (arghWhatIsThisGarbage != null)
            {
                this.model = this.defaultModel;
            }

            this.layerRenderers = this.savedLayers;
        }

        this.bipedModel = (Canvas)this.model;
    }

    @Override
    protected void rotateForEntity(ScreenHost2 entityLiving, float ageInTicks, float rotationYaw, float partialTicks)
    {
        // With null guardTokens no rotation is applied at all, not even the superclass's.
        if (EntityRenderer2.guardTokens() == null)
        {
            return;
        }

        if (entityLiving.isShaking())
        {
            // Adds cos(ticksExisted * 3.25) * π / 4, an offset between about -0.785 and +0.785; at
            // ticksExisted 0 it is +0.785.
            rotationYaw += (float)(Math.cos((double)entityLiving.ticksExisted * 3.25D) * Math.PI * 0.25D);
        }

        super.rotateForEntity(entityLiving, ageInTicks, rotationYaw, partialTicks);
    }
}
