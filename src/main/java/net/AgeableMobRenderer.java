/*
 * Draws an ageable creature with a CreatureModel and an OverlayLayer, choosing an adult or baby
 * texture and scaling the model from entity.getAge(). renderEntity applies DisplayState to the
 * entity before handing off to the parent render. getEntityTexture and preRender both read the
 * age, and both take their age-based paths only when EntityRenderer2.getEntities() is non-null.
 * The two textures are static and are built once, when the class loads.
 */
package net;

public class AgeableMobRenderer extends MobRenderer2<AgeableEntity>
{
    private static final NamespacedId adultTexture;
    private static final NamespacedId babyTexture;

    public AgeableMobRenderer(EntityRenderDispatcher renderManager)
    {
        super(renderManager, new CreatureModel(0.0F), 1.0F);
        this.addLayer(new OverlayLayer(this));
    }

    @Override
    public void renderEntity(AgeableEntity entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        DisplayState.apply(entity, true);
        super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(AgeableEntity entity)
    {
        // Reaching the end of this block returns the baby texture. Every other exit returns the
        // adult one. With entities present, age 0 or below gives the baby texture and age above 80
        // gives the adult texture. Ages 1 to 80 compare age / 5 % 2 with 1: age 7 gives 1, so
        // baby, and age 12 gives 0, so adult. With entities null, i stays equal to age and limit
        // stays 80, so only an age of exactly 80 gives the baby texture.
        label29:
        {
            Entity2[] entities = EntityRenderer2.getEntities();
            int age = entity.getAge();
            int i = age;
            int limit = 80;

            if (entities != null)
            {
                if (age <= 0)
                {
                    break label29;
                }

                if (age > limit)
                {
                    return adultTexture;
                }

                // Alternates every five ticks.
                i = age / 5 % 2;
                limit = 1;
            }

            if (i == limit)
            {
                break label29;
            }

            return adultTexture;
        }

        return babyTexture;
    }

    @Override
    protected void preRender(AgeableEntity entity, float partialTickTime)
    {
        Entity2[] entities = EntityRenderer2.getEntities();
        float f = 2.0F;
        int i = entity.getAge();

        // With no entity array, the method returns before scaling, so no scale is applied at all.
        if (entities == null)
        {
            return;
        }

        // A positive age shrinks the scale from 2 by half of (age - partialTickTime) / 220. For
        // example, age 110 with no partial tick gives 2 - 0.25 = 1.75, and age 220 gives 1.5.
        if (i > 0)
        {
            f -= (i - partialTickTime) / 220.0F * 0.5F;
        }

        GlStateManager.scale(f, f, f);
    }

    // Decodes the obfuscated string table, one length-prefixed part at a time.
    static
    {
        // Splits s into parts and XORs each character with 71 ^ key, where the key cycles through
        // seven values by the character's position in its part. The first part is 46 characters
        // long. After each part, j points at one character that holds the next part's length, and
        // the ++j at the loop top skips past it. The loop stops once j reaches the string's
        // length. Part 0 becomes the adult texture and part 1 the baby texture.
        String[] astring = new String[2];
        int index = 0;
        String s = "";
        int i = "".length();
        char partLength = 46;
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
                        key = 33;
                        break;

                    case 1:
                        key = 112;
                        break;

                    case 2:
                        key = 6;
                        break;

                    case 3:
                        key = 127;
                        break;

                    case 4:
                        key = 7;
                        break;

                    case 5:
                        key = 99;
                        break;

                    default:
                        key = 119;
                        break;
                }

                achar[k] = (char)(achar[k] ^ (71 ^ key));
            }

            astring[index++] = (new String(achar)).intern();

            if ((j += partLength) >= i)
            {
                break;
            }

            partLength = s.charAt(j);
        }

        adultTexture = new NamespacedId(astring[0]);
        babyTexture = new NamespacedId(astring[1]);
    }
}
