/*
 * Holds one textured cuboid of a model and draws it through the tessellator. The constructor
 * stores the texture offset, position and size and turns the texture rectangle into (u,v) corners
 * relative to the owner's texture size. render translates to the scaled position, picks flipped or
 * unflipped corners from the owner's flags, calls drawBox, then translates back. drawBox emits
 * front and back quads, then each side as a row of slices, and its sizing and flushing depend on
 * the mode code from CachedMethod.
 */
package net;

import org.lwjgl.opengl.GL11;

/**
 * A textured cuboid of a model, with its texture offset, position, size and scale.
 */
public class ModelBox
{
    /** The {@link ModelRenderer} that this box belongs to. It supplies the texture size and the flip flags */
    private ModelRenderer texture = null;

    /** The offset of this box within the texture's (u,v) coordinates, in pixels */
    private int textureU = 0;
    private int textureV = 0;

    /** The position of this box in model coordinates */
    private float posX = 0f;
    private float posY = 0f;
    private float posZ = 0f;

    /** The size of the box in model coordinates */
    private int sizeX = 0;
    private int sizeY = 0;
    private int sizeZ = 0;

    /** The scale given at construction */
    private float scale = 0f;

    /** The (u,v) corresponding to the corners of the box's texture area */
    private float minU = 0f;
    private float minV = 0f;
    private float maxU = 0f;
    private float maxV = 0f;

    public ModelBox(ModelRenderer texture, int textureU, int textureV, float posX, float posY, float posZ, int sizeX, int sizeY, int sizeZ, float scale)
    {
        this.texture = texture;
        this.textureU = textureU;
        this.textureV = textureV;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.scale = scale;
        // The corners span sizeX texels across and sizeY texels down from the offset; sizeZ does
        // not enter the texture rectangle.
        this.minU = textureU / texture.textureWidth;
        this.minV = textureV / texture.textureHeight;
        this.maxU = (textureU + sizeX) / texture.textureWidth;
        this.maxV = (textureV + sizeY) / texture.textureHeight;
    }

    public void render(Tessellator pool, float factor)
    {
        // The opposite translation at the end undoes this one, so the caller's transform is
        // unchanged after render returns; dropping either call would shift every later box.
        GlStateManager.translate(posX * factor, posY * factor, posZ * factor);

        int mode = CachedMethod.getModeCode();

        float minU = this.minU, maxU = this.maxU;
        float minV = this.minV, maxV = this.maxV;
        try {
            boolean flip = texture.mirror;
            // With a non-zero mode, mirror swaps the U corners and flipVertical alone decides the
            // V swap.
            if(mode != 0)
            {
                if(flip)
                {
                    minU = this.maxU;
                    maxU = this.minU;
                }
                flip = texture.flipVertical;
            }
            // In mode 0 the vertical flip follows the mirror flag
            if(flip)
            {
                minV = this.maxV;
                maxV = this.minV;
            }
            // sizeX and sizeY go in as slice counts for the side faces, while only the depth is
            // multiplied by factor.
            drawBox(pool, minU, minV, maxU, maxV, sizeX, sizeY, factor * sizeZ, texture.textureWidth, texture.textureHeight);
        } catch (WrappedException e) {
            throw rethrow(e);
        }

        GlStateManager.translate(-posX * factor, -posY * factor, -posZ * factor);
    }

    /**
     * Draws a box with the specified bounds, size and texture
     */
    public static void drawBox(Tessellator pool, float minU, float minV, float maxU, float maxV, int dim1, int dim2, float dim3, float textureWidth, float textureHeight)
    {
        int mode = CachedMethod.getModeCode();

        float texU;
        if(mode != 0)
        {
            // Clamping keeps the back face at least 0.000625 units behind the front, so the two
            // faces never fall on the same plane.
            if(dim3 < 0.000625F)
            {
                dim3 = 0.000625F;
            }
            texU = maxU - minU;
        }
        else
        {
            // In mode 0 the U span is taken from the depth instead of the texture corners.
            texU = dim3 - 0.000625F;
        }
        float texV = maxV - minV;
        // The span is turned back into pixels and divided by 16; for example a span of 0.25 on a
        // 64 pixel wide texture gives 0.25 * 4 = 1.0 units.
        double sizeU = MathHelper.abs(texU) * (textureWidth / 16F);
        double sizeV = MathHelper.abs(texV) * (textureHeight / 16F);
        VertexBuffer2 buf = pool.getBuffer();

        //Front
        GL11.glNormal3f(0F, 0F, -1F);
        // Each face sets its normal, opens a quad batch, emits four vertices per quad and flushes;
        // begin must follow the previous flush or the vertices would join the wrong batch.
        buf.begin(GL11.GL_QUADS, BufferLayouts.shadowLayout);
        buf.putPosition(0, sizeV, 0).put2d(minU, maxV).nextVertex();
        buf.putPosition(sizeU, sizeV, 0).put2d(maxU, maxV).nextVertex();
        buf.putPosition(sizeU, 0, 0).put2d(maxU, minV).nextVertex();
        buf.putPosition(0, 0, 0).put2d(minU, minV).nextVertex();
        pool.flush();

        //Back
        GL11.glNormal3f(0F, 0F, 1F);
        buf.begin(GL11.GL_QUADS, BufferLayouts.shadowLayout);
        buf.putPosition(0, 0, dim3).put2d(minU, minV).nextVertex();
        buf.putPosition(sizeU, 0, dim3).put2d(maxU, minV).nextVertex();
        buf.putPosition(sizeU, sizeV, dim3).put2d(maxU, maxV).nextVertex();
        buf.putPosition(0, sizeV, dim3).put2d(minU, maxV).nextVertex();
        pool.flush();

        //Left side (evaluates U)
        float texUDelta = 0.5F * texU / dim1;
        float texVDelta = 0.5F * texV / dim2;
        GL11.glNormal3f(-1F, 0F, 0F);
        buf.begin(GL11.GL_QUADS, BufferLayouts.shadowLayout);
        // In mode 0 each side draws only its first slice and skips the flush and the next face setup
        leftSide:
        {
            // With dim1 zero this loop emits nothing and the empty batch is still flushed.
            for (int step = 0; step < dim1; ++step)
            {
                // For 4 slices, step 1 gives scalar 0.25, placing the quad a quarter of the way
                // along sizeU and sampling minU + 0.0625 + 0.03125.
                float scalar = (float)step / dim1;
                float texPos = minU + texU * scalar + texUDelta;
                buf.putPosition(scalar * sizeU, sizeV, dim3).put2d(texPos, maxV).nextVertex();
                buf.putPosition(scalar * sizeU, sizeV, 0).put2d(texPos, maxV).nextVertex();
                buf.putPosition(scalar * sizeU, 0, 0).put2d(texPos, minV).nextVertex();
                buf.putPosition(scalar * sizeU, 0, dim3).put2d(texPos, minV).nextVertex();
                if (mode == 0) {
                    break leftSide;
                }
            }
            pool.flush();

            //Right side (evaluates U)
            GL11.glNormal3f(1F, 0F, 0F);
            buf.begin(GL11.GL_QUADS, BufferLayouts.shadowLayout);
        }
        rightSide:
        {
            for (int step = 0; step < dim1; ++step)
            {
                float scalar = (float)step / dim1;
                float texPos = minU + texU * scalar + texUDelta;
                // scalar1 moves each right-side quad to the far edge of its slice, so with 4
                // slices they sit at 0.25, 0.5, 0.75 and 1.0 of sizeU instead of 0 to 0.75 as on
                // the left.
                float scalar1 = scalar + 1F / dim1;
                buf.putPosition(scalar1 * sizeU, 0, dim3).put2d(texPos, minV).nextVertex();
                buf.putPosition(scalar1 * sizeU, 0, 0).put2d(texPos, minV).nextVertex();
                buf.putPosition(scalar1 * sizeU, sizeV, 0).put2d(texPos, maxV).nextVertex();
                buf.putPosition(scalar1 * sizeU, sizeV, dim3).put2d(texPos, maxV).nextVertex();
                if (mode == 0) {
                    break rightSide;
                }
            }
            pool.flush();

            //Top (evaluates V)
            GL11.glNormal3f(0F, 1F, 0F);
            buf.begin(GL11.GL_QUADS, BufferLayouts.shadowLayout);
        }
        topSide:
        {
            for (int step = 0; step < dim2; ++step)
            {
                float scalar = (float)step / dim2;
                float texPos = minV + texV * scalar + texVDelta;
                // Top quads sit at the upper edge of each V slice, matching how the right side is
                // offset from the left.
                float scalar1 = scalar + 1F / dim2;

                buf.putPosition(0, scalar1 * sizeV, dim3).put2d(minU, texPos).nextVertex();
                buf.putPosition(sizeU, scalar1 * sizeV, dim3).put2d(maxU, texPos).nextVertex();
                buf.putPosition(sizeU, scalar1 * sizeV, 0).put2d(maxU, texPos).nextVertex();
                buf.putPosition(0, scalar1 * sizeV, 0).put2d(minU, texPos).nextVertex();
                if (mode == 0) {
                    break topSide;
                }
            }
            pool.flush();

            //Bottom (evaluates V)
            GL11.glNormal3f(0F, -1F, 0F);
            buf.begin(GL11.GL_QUADS, BufferLayouts.shadowLayout);
        }
        // Bottom quads use the lower edge of each slice, as the left side does along U.
        for (int step = 0; step < dim2; ++step)
        {
            float scalar = (float)step / dim2;
            float texPos = minV + texV * scalar + texVDelta;
            buf.putPosition(sizeU, scalar * sizeV, dim3).put2d(maxU, texPos).nextVertex();
            buf.putPosition(0, scalar * sizeV, dim3).put2d(minU, texPos).nextVertex();
            buf.putPosition(0, scalar * sizeV, 0).put2d(minU, texPos).nextVertex();
            buf.putPosition(sizeU, scalar * sizeV, 0).put2d(maxU, texPos).nextVertex();
            // In mode 0 the method returns after the first bottom slice without the final flush.
            if (mode == 0) {
                return;
            }
        }
        pool.flush();
    }

    private static WrappedException rethrow(WrappedException e)
    {
        return e;
    }
}
