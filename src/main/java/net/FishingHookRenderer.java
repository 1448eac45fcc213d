/*
 * Draws a fishing hook as a camera-facing textured quad, then a sagging black line from the hook
 * to its angler's rod end. The rod end comes from the angler's interpolated position plus an
 * offset. That offset is rotated by the angler's pitch, yaw and swing, or placed beside the body
 * in third-person view or for other players. Every position is interpolated between the previous
 * and current tick by partialTicks.
 */
package net;

public class FishingHookRenderer extends EntityRenderer2<FishHook>
{
    private static final NamespacedId texture = new NamespacedId("".intern());

    public FishingHookRenderer(EntityRenderDispatcher manager)
    {
        super(manager);
    }

    @Override
    public void doRender(FishHook entityIn, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)x, (float)y, (float)z);
        GlStateManager.enableRescaleNormal();
        float f = 0.5F;
        // The quad spans ±0.5 before scaling, so after this half scale it covers a quarter unit on
        // each side.
        GlStateManager.scale(f, f, f);
        this.bindEntityTexture(entityIn);
        Tessellator tessellator = Tessellator.getShared();
        VertexBuffer2 vertexbuffer = tessellator.getBuffer();
        float f1 = 0.0625F;
        Entity2[] flags = EntityRenderer2.getEntities();
        float f2 = 0.125F;
        float f3 = 0.125F;
        float f4 = 0.1875F;
        float f5 = 0.5F;
        float f6 = 0.5F;
        // Undoing the view yaw and pitch turns the quad to face the camera.
        GlStateManager.rotate(180.0F - this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
        vertexbuffer.begin(7, BufferLayouts.terrainLayout);
        // Texture coordinates take u from 0.0625 to 0.125 and v from 0.125 to 0.1875.
        vertexbuffer.putPosition(-f5, -f6, 0.0D).put2d(f1, f4).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
        vertexbuffer.putPosition(f5, -f6, 0.0D).put2d(f2, f4).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
        vertexbuffer.putPosition(f5, f6, 0.0D).put2d(f2, f3).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
        vertexbuffer.putPosition(-f5, f6, 0.0D).put2d(f1, f3).putFloatPosition(0.0F, 1.0F, 0.0F).nextVertex();
        tessellator.flush();
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        Player player = entityIn.angler;

        // The early return for a missing angler applies only when getEntities() is non-null.
        if (flags != null)
        {
            if (player == null)
            {
                return;
            }

            player = entityIn.angler;
        }

        // f7 rises from 0 to 1 and back over a swing. For example, a swing progress of 0.25 gives
        // sqrt 0.5, and sin(π/2)=1.
        float f7 = MathHelper.sin(MathHelper.sqrt(player.getSwingProgress(partialTicks)) * (float)Math.PI);
        GameSettings gamesettings = this.renderManager.options;
        double d0;
        double d1;
        double d2;

        // The held-item offset (-0.36, 0.03, 0.35) is rotated by pitch, then yaw, both in radians.
        // The swing then tilts it further.
        BlockBuilder radvec = (new BlockBuilder(-0.36D, 0.03D, 0.35D)).rotateX(-(entityIn.angler.prevRotationPitch + (entityIn.angler.rotationPitch - entityIn.angler.prevRotationPitch) * partialTicks) * (float)Math.PI / 180.0F).rotateY(-(entityIn.angler.prevRotationYaw + (entityIn.angler.rotationYaw - entityIn.angler.prevRotationYaw) * partialTicks) * (float)Math.PI / 180.0F).rotateY(f7 * 0.5F).rotateX(-f7 * 0.7F);
        d0 = entityIn.angler.prevPosX + (entityIn.angler.posX - entityIn.angler.prevPosX) * (double)partialTicks + radvec.x;
        d1 = entityIn.angler.prevPosY + (entityIn.angler.posY - entityIn.angler.prevPosY) * (double)partialTicks + radvec.y;
        d2 = entityIn.angler.prevPosZ + (entityIn.angler.posZ - entityIn.angler.prevPosZ) * (double)partialTicks + radvec.z;
        // Eye height is added later to the vertical difference, lifting the line's start to eye
        // level.
        double d3 = entityIn.angler.getEyeHeight();

        // third-person view or another player's line: start from the body instead of the held item
        if (((flags == null || gamesettings != null) && gamesettings.thirdPersonView > 0) || (flags != null && entityIn.angler != Minecraft.getInstance().player))
        {
            // Body yaw offset is used in radians to place the start 0.35 to the side and 0.8
            // forward of the body.
            float f8 = (entityIn.angler.prevRenderYawOffset + (entityIn.angler.renderYawOffset - entityIn.angler.prevRenderYawOffset) * partialTicks) * (float)Math.PI / 180.0F;
            double d4 = (double)MathHelper.sin(f8);
            double d6 = (double)MathHelper.cos(f8);
            double d8 = 0.35D;
            double d10 = 0.8D;
            d0 = entityIn.angler.prevPosX + (entityIn.angler.posX - entityIn.angler.prevPosX) * (double)partialTicks - d6 * 0.35D - d4 * 0.8D;
            // In this branch d1 already includes eye height minus 0.45.
            d1 = entityIn.angler.prevPosY + d3 + (entityIn.angler.posY - entityIn.angler.prevPosY) * (double)partialTicks - 0.45D;
            double d13 = entityIn.angler.prevPosZ + (entityIn.angler.posZ - entityIn.angler.prevPosZ) * (double)partialTicks - d4 * 0.35D + d6 * 0.8D;

            if (flags != null)
            {
                d2 = d13;
                d13 = entityIn.angler.isSneaking() ? -0.1875D : 0.0D;
            }

            d3 = d13;
        }

        double d11 = entityIn.prevPosX + (entityIn.posX - entityIn.prevPosX) * (double)partialTicks;
        // The 0.25 lift matches the +0.25 added to each line vertex, so the differences start at
        // the hook's drawn point.
        double d5 = entityIn.prevPosY + (entityIn.posY - entityIn.prevPosY) * (double)partialTicks + 0.25D;
        double d7 = entityIn.prevPosZ + (entityIn.posZ - entityIn.prevPosZ) * (double)partialTicks;
        double d9 = (double)((float)(d0 - d11));
        double d10 = (double)((float)(d1 - d5)) + d3;
        double d12 = (double)((float)(d2 - d7));
        GlStateManager.disableTexture();
        GlStateManager.disableLighting();
        vertexbuffer.begin(3, BufferLayouts.guiLayout);
        // 16 segments need 17 vertices, hence j <= i below.
        int i = 16;

        line:
        {
            for (int j = 0; j <= i; ++j)
            {
                float f9 = (float)j / (float)i;
                // The vertical term uses (f9²+f9)/2. It reaches d10 at f9=1 but only 0.375·d10 at
                // f9=0.5, so the line sags below a straight chord.
                vertexbuffer.putPosition(x + d9 * (double)f9, y + d10 * (double)(f9 * f9 + f9) * 0.5D + 0.25D, z + d12 * (double)f9).putColor4i(0, 0, 0, 255).nextVertex();

                // Leaving the labeled block here also skips the flush and the re-enabling of
                // lighting and texture.
                if (flags == null)
                {
                    break line;
                }
            }

            tessellator.flush();
            GlStateManager.enableLighting();
            GlStateManager.enableTexture();
        }

        super.doRender(entityIn, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(FishHook entity)
    {
        return texture;
    }
}
