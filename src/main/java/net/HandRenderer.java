/*
 * While the poppy's bloom ticks are nonzero, draws a red flower block in the model's arm space,
 * tilted by the arm's pitch and lit with the poppy's own brightness, pushing and popping the
 * matrix so other rendering keeps its transform.
 */
package net;

public class HandRenderer implements EntityUpdater2<PoppyAnimal> {
    private final LivingRenderer renderer;
    
    public HandRenderer(LivingRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onEntityUpdate(PoppyAnimal poppy, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if(poppy.getBloomTicks() != 0) {
            ActionDispatcher selectedItemRenderer = Minecraft.getInstance().getBlockRendererDispatcher();
            GlStateManager.enableRescaleNormal();
            GlStateManager.pushMatrix();
            // The arm's rotateAngleX is in radians, and 180/PI turns it into degrees; for example,
            // an angle of PI/2 gives 90, plus the 5 degree offset, for 95.
            float f4 = 5.0F + 180.0F * ((EntityPlayerSP) renderer.getModel()).arm.rotateAngleX / (float) Math.PI;
            GlStateManager.rotate(f4, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.translate(-0.9375F, -0.625F, -0.9375F);
            float f6 = 0.5F;
            GlStateManager.scale(f6, -f6, f6);
            int br = poppy.getBrightnessForRender(partialTicks);
            // The packed brightness holds one lightmap coordinate in the low 16 bits and one in
            // the high bits; for example, 15728880 splits into j = 240 and k = 240.
            int j = br % 65536;
            int k = br / 65536;
            BlendState.setLightmapTextureCoords(BlendState.textureUnit1, j / 1.0F, k / 1.0F);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            renderer.bindTexture(TileMap.ATLAS_LOCATION);
            selectedItemRenderer.applyScale(Blocks.RED_FLOWER.getDefaultState(), 1.0F);
            GlStateManager.popMatrix();
            GlStateManager.disableRescaleNormal();
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
