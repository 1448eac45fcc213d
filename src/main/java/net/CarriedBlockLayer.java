package net;

/** Draws the block an enderman carries, held out in front of it. */
public class CarriedBlockLayer implements EntityUpdater2<EndermanEntity> {
	private final JitterRenderer renderer;

	public CarriedBlockLayer(JitterRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void onEntityUpdate(EndermanEntity enderman, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		PropertyHolder state = enderman.getCarriedState();
		if(state.getBlockType().getMaterial() == BlockBehavior.INERT) {
			return;
		}
		ActionDispatcher dispatcher = Minecraft.getInstance().getBlockRendererDispatcher();
		GlStateManager.enableRescaleNormal();
		GlStateManager.pushMatrix();
		GlStateManager.translate(0.0F, 0.6875F, -0.75F);
		GlStateManager.rotate(20.0F, 1.0F, 0.0F, 0.0F);
		GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.translate(0.25F, 0.1875F, 0.25F);
		float blockScale = 0.5F;
		GlStateManager.scale(-blockScale, -blockScale, blockScale);
		int light = enderman.getBrightnessForRender(partialTicks);
		BlendState.setLightmapTextureCoords(BlendState.textureUnit1, (float) (light % 65536), (float) (light / 65536));
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		this.renderer.bindTexture(TileMap.ATLAS_LOCATION);
		dispatcher.applyScale(state, 1.0F);
		GlStateManager.popMatrix();
		GlStateManager.disableRescaleNormal();
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
