/*
 * Draws a painting-style entity as a box built from 16×16 tiles. doRender sets up a matrix with
 * the entity's position and yaw, binds the one texture decoded at class load, and scales by 1/16
 * so sizes count in texture pixels. drawBox then walks the tiles in turn: it samples world light
 * at the tile's centre through setLightmap, writes six quads into the shared Tessellator buffer,
 * and flushes. The push and pop calls must stay paired around all of this.
 */
package net;

public class BoxBlockRenderer extends EntityRenderer2<EntityPainting> {
    /**
     * Set once in the static block and returned for every entity, whatever its motive.
     */
    private static final NamespacedId boxTexture;

    // The texture location is stored XOR-encoded and decoded at class load.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 88;
                    break;
                case 4:
                    key = 123;
                    break;
                case 5:
                    key = 75;
                    break;
                default:
                    key = 42;
                    break;
            }
            // The mask for each position is 27 XORed with the cycle key picked by i % 7, so the
            // seven-entry table repeats along the string.
            chars[i] = (char) (chars[i] ^ (27 ^ key));
        }
        // Interning makes equal decoded strings share one instance.
        boxTexture = new NamespacedId(new String(chars).intern());
    }

    public BoxBlockRenderer(EntityRenderDispatcher renderManager) {
        super(renderManager);
    }

    @Override
    public void doRender(EntityPainting entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Paired with popMatrix below; leaving it unpopped would leak this translate, rotate and
        // scale into later rendering.
        GlStateManager.pushMatrix();
        GlStateManager.translate(x, y, z);
        GlStateManager.rotate(180.0F - entityYaw, 0.0F, 1.0F, 0.0F);
        // Needed because the scale below shrinks normals too, which would darken the lit faces.
        GlStateManager.enableRescaleNormal();

        this.bindEntityTexture(entity);

        BoxTexture motive = entity.motive;

        // One unit becomes 1/16 block, so a motive of 32×16 spans two blocks by one.
        GlStateManager.scale(0.0625F, 0.0625F, 0.0625F);
        this.drawBox(entity, motive.sizeX, motive.sizeY, motive.offsetX, motive.offsetY);

        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        // Runs after popMatrix, so the base class sees the caller's unscaled transform.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(EntityPainting entity) {
        return boxTexture;
    }

    private void drawBox(EntityPainting entity, int width, int height, int offsetX, int offsetY) {
        // Half extents centre the box on the origin; with width 32, f is -16 and the two columns
        // span -16..0 and 0..16.
        float f = (float) (-width) / 2.0F;
        float f1 = (float) (-height) / 2.0F;
        // Half depth: the front face sits at z = -0.5 and the back at +0.5, one pixel thick after
        // scaling.
        float f2 = 0.5F;
        // These fixed texture coordinates are shared by every tile for the back, top, bottom and
        // side faces, whatever the motive offset.
        float f4 = 0.75F;
        float f5 = 0.8125F;
        float f6 = 0.0F;
        float f7 = 0.0625F;
        float f8 = 0.75F;
        float f9 = 0.8125F;
        float f10 = 0.001953125F;
        float f11 = 0.001953125F;
        float f12 = 0.7519531F;
        float f13 = 0.7519531F;
        float f14 = 0.0F;
        float f15 = 0.0625F;

        // Integer division drops any remainder under 16, and a width or height below 16 draws
        // nothing.
        for (int i = 0; i < width / 16; ++i) {
            for (int j = 0; j < height / 16; ++j) {
                // f17..f16 are the tile's left and right x edges and f19..f18 its bottom and top;
                // for width 32 and i = 0 they give -16 and 0.
                float f16 = f + (float) ((i + 1) * 16);
                float f17 = f + (float) (i * 16);
                float f18 = f1 + (float) ((j + 1) * 16);
                float f19 = f1 + (float) (j * 16);
                // Light is sampled at the tile centre, for example x = -8 for that first tile.
                this.setLightmap(entity, (f16 + f17) / 2.0F, (f18 + f19) / 2.0F);
                // Front texture coordinates run from the right of the motive region on a 256-unit
                // grid; with offsetX 0, width 32 and i 0, f20 is 32/256 = 0.125 and f21 is 16/256
                // = 0.0625.
                float f20 = (float) (offsetX + width - i * 16) / 256.0F;
                float f21 = (float) (offsetX + width - (i + 1) * 16) / 256.0F;
                float f22 = (float) (offsetY + height - j * 16) / 256.0F;
                float f23 = (float) (offsetY + height - (j + 1) * 16) / 256.0F;
                Tessellator pool = Tessellator.getShared();
                VertexBuffer2 buffer = pool.getBuffer();

                // Mode 7 is GL_QUADS, so each four vertices form one face and the 24 below make
                // six faces.
                buffer.begin(7, BufferLayouts.terrainLayout);
                // Front face at z = -f2 with a -z normal, using this tile's own texture region.
                buffer.putPosition((double) f16, (double) f19, (double) (-f2)).put2d((double) f21, (double) f22).putFloatPosition(0.0F, 0.0F, -1.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f19, (double) (-f2)).put2d((double) f20, (double) f22).putFloatPosition(0.0F, 0.0F, -1.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f18, (double) (-f2)).put2d((double) f20, (double) f23).putFloatPosition(0.0F, 0.0F, -1.0F).nextVertex();
                buffer.putPosition((double) f16, (double) f18, (double) (-f2)).put2d((double) f21, (double) f23).putFloatPosition(0.0F, 0.0F, -1.0F).nextVertex();
                // Back face at z = +f2, using the fixed back coordinates.
                buffer.putPosition((double) f16, (double) f18, (double) f2).put2d((double) f4, (double) f6).putFloatPosition(0.0F, 0.0F, 1.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f18, (double) f2).put2d((double) f5, (double) f6).putFloatPosition(0.0F, 0.0F, 1.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f19, (double) f2).put2d((double) f5, (double) f7).putFloatPosition(0.0F, 0.0F, 1.0F).nextVertex();
                buffer.putPosition((double) f16, (double) f19, (double) f2).put2d((double) f4, (double) f7).putFloatPosition(0.0F, 0.0F, 1.0F).nextVertex();
                // Top face along y = f18, then the bottom along y = f19.
                buffer.putPosition((double) f16, (double) f18, (double) (-f2)).put2d((double) f8, (double) f10).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f18, (double) (-f2)).put2d((double) f9, (double) f10).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f18, (double) f2).put2d((double) f9, (double) f11).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f16, (double) f18, (double) f2).put2d((double) f8, (double) f11).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f16, (double) f19, (double) f2).put2d((double) f8, (double) f10).putFloatPosition(0.0F, -1.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f19, (double) f2).put2d((double) f9, (double) f10).putFloatPosition(0.0F, -1.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f19, (double) (-f2)).put2d((double) f9, (double) f11).putFloatPosition(0.0F, -1.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f16, (double) f19, (double) (-f2)).put2d((double) f8, (double) f11).putFloatPosition(0.0F, -1.0F, 0.0F).nextVertex();
                // End faces along x = f16 and x = f17, using the fixed edge coordinates.
                buffer.putPosition((double) f16, (double) f18, (double) f2).put2d((double) f12, (double) f14).putFloatPosition(-1.0F, 0.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f16, (double) f19, (double) f2).put2d((double) f12, (double) f15).putFloatPosition(-1.0F, 0.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f16, (double) f19, (double) (-f2)).put2d((double) f13, (double) f15).putFloatPosition(-1.0F, 0.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f16, (double) f18, (double) (-f2)).put2d((double) f13, (double) f14).putFloatPosition(-1.0F, 0.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f18, (double) (-f2)).put2d((double) f12, (double) f14).putFloatPosition(1.0F, 0.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f19, (double) (-f2)).put2d((double) f12, (double) f15).putFloatPosition(1.0F, 0.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f19, (double) f2).put2d((double) f13, (double) f15).putFloatPosition(1.0F, 0.0F, 0.0F).nextVertex();
                buffer.putPosition((double) f17, (double) f18, (double) f2).put2d((double) f13, (double) f14).putFloatPosition(1.0F, 0.0F, 0.0F).nextVertex();

                // Each tile is drawn now because the lightmap is set per tile, and the next
                // setLightmap call would otherwise change the light for these vertices.
                pool.flush();
            }

        }
    }

    /**
     * Offsets arrive in pixel units and are divided by 16 to get blocks, so the block hit depends
     * on where along the wall the tile sits.
     */
    private void setLightmap(EntityPainting painting, float horizontalOffset, float verticalOffset) {
        Direction enumfacing = painting.facing;
        int i = MathHelper.floor(painting.posX);
        int j = MathHelper.floor(painting.posY + (double) (verticalOffset / 16.0F));
        int k = MathHelper.floor(painting.posZ);

        // The facing picks the axis the painting lies along: NORTH adds to x, SOUTH subtracts from
        // x, WEST subtracts from z and EAST adds to z. Any other facing keeps the entity's own x
        // and z.
        if (enumfacing == Direction.NORTH) {
            i = MathHelper.floor(painting.posX + (double) (horizontalOffset / 16.0F));
        }

        if (enumfacing == Direction.WEST) {
            k = MathHelper.floor(painting.posZ - (double) (horizontalOffset / 16.0F));
        }

        if (enumfacing == Direction.SOUTH) {
            i = MathHelper.floor(painting.posX - (double) (horizontalOffset / 16.0F));
        }

        if (enumfacing == Direction.EAST) {
            k = MathHelper.floor(painting.posZ + (double) (horizontalOffset / 16.0F));
        }

        int l = this.renderManager.camera.getCombinedLight(new BlockPos(i, j, k), 0);
        // The packed value holds two 16-bit halves; 15728880 splits into 240 and 240.
        int i1 = l % 65536;
        int j1 = l / 65536;
        BlendState.setLightmapTextureCoords(BlendState.textureUnit1, (float) i1, (float) j1);
        // Resets the colour to white so no earlier tint carries into the tile.
        GlStateManager.setColor(1.0F, 1.0F, 1.0F);
    }
}
