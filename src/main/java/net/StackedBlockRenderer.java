/*
 * Draws a DroppedItem as a full block model at the entity's position. It takes the block state
 * from getItemStack and skips drawing when the world already holds that same state object at the
 * entity's block position.
 */
package net;

public class StackedBlockRenderer extends EntityRenderer2<DroppedItem>
{
    public StackedBlockRenderer(EntityRenderDispatcher renderManager)
    {
        super(renderManager);
        this.shadowSize = 0.5F;
    }

    @Override
    public void doRender(DroppedItem entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        Entity2[] arghWhatIsThisGarbage = EntityRenderer2.guardTokens();
        PropertyHolder iblockstate = entity.getItemStack();

        if (arghWhatIsThisGarbage != null)
        {
            // With non-null guardTokens, a null state means nothing is drawn.
            if (iblockstate == null)
            {
                return;
            }

            this.bindTexture(TileMap.ATLAS_LOCATION);
            iblockstate = entity.getItemStack();
        }

        Block block = iblockstate.getBlockType();
        BlockPos blockpos = new BlockPos(entity);
        World world = entity.getNetwork();

        // Draws only when the world's state at blockpos is a different object. With guardTokens
        // the render type must be 3; without guardTokens it must be -1.
        if (iblockstate != world.getBlockState(blockpos) && (arghWhatIsThisGarbage != null ? block.getRenderType() != -1 && block.getRenderType() == 3 : block.getRenderType() == -1))
        {
            GlStateManager.pushMatrix();
            GlStateManager.translate((float)x, (float)y, (float)z);
            GlStateManager.disableLighting();
            Tessellator tessellator = Tessellator.getShared();
            VertexBuffer2 vertexbuffer = tessellator.getBuffer();
            // Mode 7 is GL_QUADS.
            vertexbuffer.begin(7, BufferLayouts.vertexBuffers);
            // The block model is built in world coordinates, so the offset cancels the block
            // position and centres X and Z; for example blockpos (10, 64, -3) gives an offset of
            // (-10.5, -64, 2.5).
            vertexbuffer.setOffset((double)((float)(-blockpos.getX()) - 0.5F), (double)(-blockpos.getY()), (double)((float)(-blockpos.getZ()) - 0.5F));
            ActionDispatcher blockrendererdispatcher = Minecraft.getInstance().getBlockRendererDispatcher();
            EntityQuery ibakedmodel = blockrendererdispatcher.resolveItem(iblockstate, world, (BlockPos)null);
            blockrendererdispatcher.getSink().renderModel(world, ibakedmodel, iblockstate, blockpos, vertexbuffer, false);
            // Resets the shared buffer's offset before flushing, so later users of the tessellator
            // start from zero.
            vertexbuffer.setOffset(0.0D, 0.0D, 0.0D);
            tessellator.flush();
            GlStateManager.enableLighting();
            GlStateManager.popMatrix();
            // Reached only when the block was drawn, so the superclass pass, such as the shadow,
            // is skipped otherwise.
            super.doRender(entity, x, y, z, entityYaw, partialTicks);
        }
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Override
    protected NamespacedId getEntityTexture(DroppedItem entity)
    {
        return TileMap.ATLAS_LOCATION;
    }
}
