package net;

/** Draws the ender chest: the chest model with its own texture, turned to the block's facing, its lid swung open by the players using it. */
public class EnderChestRenderer extends BaseRenderer<TileEntityEnderChest> {
	private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/tileentityenderchest.png");
	private final ModelChest model = new ModelChest();

	@Override
	public void render(TileEntityEnderChest chest, double x, double y, double z, float partialTicks, int destroyStage) {
		int metadata = chest.hasWorld() ? chest.getBlockMetadata() : 0;

		if (destroyStage >= 0) {
			this.bindTexture(DESTROY_STAGES[destroyStage]);
			GlStateManager.setMatrixMode(5890);
			GlStateManager.pushMatrix();
			GlStateManager.scale(4.0F, 4.0F, 1.0F);
			GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
			GlStateManager.setMatrixMode(5888);
		} else {
			this.bindTexture(TEXTURE);
		}

		GlStateManager.pushMatrix();
		GlStateManager.enableRescaleNormal();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.translate((float) x, (float) y + 1.0F, (float) z + 1.0F);
		GlStateManager.scale(1.0F, -1.0F, -1.0F);
		GlStateManager.translate(0.5F, 0.5F, 0.5F);
		int angle = metadata == 2 ? 180 : metadata == 4 ? 90 : metadata == 5 ? -90 : 0;
		GlStateManager.rotate(angle, 0.0F, 1.0F, 0.0F);
		GlStateManager.translate(-0.5F, -0.5F, -0.5F);
		float lid = 1.0F - (chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partialTicks);
		lid = 1.0F - lid * lid * lid;
		this.model.lid.rotateAngleX = -(lid * (float) Math.PI / 2.0F);
		this.model.renderModel();
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);

		if (destroyStage >= 0) {
			GlStateManager.setMatrixMode(5890);
			GlStateManager.popMatrix();
			GlStateManager.setMatrixMode(5888);
		}
	}
}
