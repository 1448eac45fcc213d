/*
 * Draws a seeded, jagged vertical bolt for a Bomb entity as untextured, translucent square tubes.
 * A first pass builds eight cumulative sideways offsets from a Random seeded with the entity's
 * seed. Each of four nested shells then reseeds and walks one main trunk and two shorter branches,
 * one 16-unit segment per begin/flush pair. Because the seed is fixed, every frame redraws the
 * same shape for the same entity.
 */
package net;

import java.util.Random;

public class CloudRenderer extends EntityRenderer2<Bomb>
{
    public CloudRenderer(EntityRenderDispatcher manager)
    {
        super(manager);
    }

    @Override
    public void doRender(Bomb entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        Tessellator tessellator = Tessellator.getShared();
        VertexBuffer2 vertexbuffer = tessellator.getBuffer();
        GlStateManager.disableTexture();
        GlStateManager.disableLighting();
        Entity2[] flags = EntityRenderer2.getEntities();
        GlStateManager.enableBlend();
        GlStateManager.setBlendFunc(770, 1);
        Random random = new Random(entity.seed);
        double[] adouble = new double[8];
        double[] adouble1 = new double[8];
        double d0 = 0.0D;
        double d1 = 0.0D;

        // Fills the offsets from index 7 down to 0, so adouble[7] is 0 and lower indices
        // accumulate more ±5 steps. After the loop d0 and d1 hold the total drift, which later
        // offsets are measured against.
        for (int i = 7; i >= 0; --i)
        {
            adouble[i] = d0;
            adouble1[i] = d1;
            d0 += (double)(random.nextInt(11) - 5);
            d1 += (double)(random.nextInt(11) - 5);

            // When getEntities() returns null, only index 7 is filled and the drawing loop below
            // is skipped entirely.
            if (flags == null)
            {
                break;
            }
        }

        for (int l1 = 0; flags != null && l1 < 4; ++l1)
        {
            // Reseeding per shell makes all four shells follow the same path and differ only in
            // width.
            random = new Random(entity.seed);

            for (int l = 0; l < 3; ++l)
            {
                int j = 7;
                int k = 0;

                // Branch l=1 covers segments 6 down to 4 and branch l=2 covers 5 down to 3. The
                // main trunk (l=0) runs from 7 down to 0.
                if (l > 0)
                {
                    j = 7 - l;
                }

                if (l > 0)
                {
                    k = j - 2;
                }

                double d2 = adouble[j] - d0;
                double d3 = adouble1[j] - d1;

                for (int j1 = j; j1 >= k; --j1)
                {
                    // d4 and d5 keep this segment's top offset, and d2 and d3 become its bottom
                    // offset. Each step jitters by ±5 on the trunk and ±15 on a branch.
                    double d4 = d2;
                    double d5 = d3;

                    if (l == 0)
                    {
                        d2 += (double)(random.nextInt(11) - 5);
                        d3 += (double)(random.nextInt(11) - 5);
                    }
                    else
                    {
                        d2 += (double)(random.nextInt(31) - 15);
                        d3 += (double)(random.nextInt(31) - 15);
                    }

                    vertexbuffer.begin(5, BufferLayouts.guiLayout);
                    float f2 = 0.5F;
                    float f3 = 0.45F;
                    float f4 = 0.45F;
                    float f5 = 0.5F;
                    // Half-width grows by shell: 0.1, 0.3, 0.5, 0.7. On the trunk it is scaled by
                    // j1*0.1+1, so shell 0 at j1=7 gives 0.1*1.7=0.17 at the top.
                    double d6 = 0.1D + (double)l1 * 0.2D;

                    if (l == 0)
                    {
                        d6 *= (double)j1 * 0.1D + 1.0D;
                    }

                    // The bottom half-width uses j1-1, so each trunk segment is slightly narrower
                    // at its lower end.
                    double d7 = 0.1D + (double)l1 * 0.2D;

                    if (l == 0)
                    {
                        d7 *= (double)(j1 - 1) * 0.1D + 1.0D;
                    }

                    // k1 visits corners (-,-), (+,-), (+,+), (-,+) and then (-,-) again, closing
                    // the square. Each corner emits a bottom and a top vertex.
                    for (int k1 = 0; k1 < 5; ++k1)
                    {
                        double d8 = x + 0.5D - d6;
                        double d9 = z + 0.5D - d6;

                        if (k1 == 1 || k1 == 2)
                        {
                            d8 += d6 * 2.0D;
                        }

                        if (k1 == 2 || k1 == 3)
                        {
                            d9 += d6 * 2.0D;
                        }

                        double d10 = x + 0.5D - d7;
                        double d11 = z + 0.5D - d7;

                        if (k1 == 1 || k1 == 2)
                        {
                            d10 += d7 * 2.0D;
                        }

                        if (k1 == 2 || k1 == 3)
                        {
                            d11 += d7 * 2.0D;
                        }

                        vertexbuffer.putPosition(d10 + d2, y + (double)(j1 * 16), d11 + d3).putColor4f(0.45F, 0.45F, 0.5F, 0.3F).nextVertex();
                        vertexbuffer.putPosition(d8 + d4, y + (double)((j1 + 1) * 16), d9 + d5).putColor4f(0.45F, 0.45F, 0.5F, 0.3F).nextVertex();
                    }

                    tessellator.flush();
                }
            }
        }

        GlStateManager.disableBlend();
        GlStateManager.enableLighting();
        GlStateManager.enableTexture();
    }

    @Override
    protected NamespacedId getEntityTexture(Bomb entity)
    {
        // doRender disables texturing and never binds a texture, so no texture is supplied.
        return null;
    }
}
