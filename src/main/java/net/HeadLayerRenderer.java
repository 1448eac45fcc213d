package net;

public class HeadLayerRenderer implements EntityUpdater2<ZombieEntity2>
{
    private final ModelledMobRenderer renderer;

    public HeadLayerRenderer(ModelledMobRenderer mobRendererIn)
    {
        this.renderer = mobRendererIn;
    }

    public void onEntityUpdate(ZombieEntity2 livingEntity, float limbPhase, float limbAmount, float partialTicks, float tickAge, float yaw, float pitch, float scale)
    {
        if (livingEntity.isInvisible())
        {
            return;
        }

        GlStateManager.pushMatrix();
        // Moves into the head part's space first, so the item follows the head's position and
        // rotation.
        this.renderer.getModel2().head.postRender(0.0625F);
        float size = 0.625F;
        // Shift, then a half turn about Y, then a scale with negated Y and Z; order matters
        // because each step applies to everything drawn after it.
        GlStateManager.translate(0.0F, -0.34375F, 0.0F);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(size, -size, -size);
        Minecraft.getInstance().getItemRenderer().renderItem(livingEntity, new ItemStack(Blocks.PUMPKIN, 1), TransformType.HEAD);
        GlStateManager.popMatrix();
    }

    /**
     * Always reports done.
     */
    public boolean isDone()
    {
        return true;
    }
}
