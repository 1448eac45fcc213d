package net;

/** Draws a player's cape, swinging behind the body as the player moves. */
public class CapeLayer implements EntityUpdater2<AbstractClientPlayer> {
	private final HumanoidRenderer2 renderer;

	public CapeLayer(HumanoidRenderer2 renderer) {
		this.renderer = renderer;
	}

	@Override
	public void onEntityUpdate(AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		NamespacedId cape = player.getCapeLocation();
		if(!player.hasPlayerInfo() || player.isInvisible() || !player.isWearing(PlayerModelPart.CAPE) || cape == null) {
			return;
		}
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		this.renderer.bindTexture(cape);
		GlStateManager.pushMatrix();
		GlStateManager.translate(0.0F, 0.0F, 0.125F);
		double dx = player.prevChasingPosX + (player.chasingPosX - player.prevChasingPosX) * (double) partialTicks - (player.prevPosX + (player.posX - player.prevPosX) * (double) partialTicks);
		double dy = player.prevChasingPosY + (player.chasingPosY - player.prevChasingPosY) * (double) partialTicks - (player.prevPosY + (player.posY - player.prevPosY) * (double) partialTicks);
		double dz = player.prevChasingPosZ + (player.chasingPosZ - player.prevChasingPosZ) * (double) partialTicks - (player.prevPosZ + (player.posZ - player.prevPosZ) * (double) partialTicks);
		float bodyYaw = player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks;
		double sin = (double) MathHelper.sin(bodyYaw * (float) Math.PI / 180.0F);
		double cos = (double) -MathHelper.cos(bodyYaw * (float) Math.PI / 180.0F);
		float lift = MathHelper.clamp((float) dy * 10.0F, -6.0F, 32.0F);
		float swing = (float) (dx * sin + dz * cos) * 100.0F;
		float sideways = (float) (dx * cos - dz * sin) * 100.0F;
		if(swing < 0.0F) {
			swing = 0.0F;
		}
		float bob = player.prevCameraYaw + (player.cameraYaw - player.prevCameraYaw) * partialTicks;
		lift += MathHelper.sin((player.prevDistanceWalkedModified + (player.distanceWalkedModified - player.prevDistanceWalkedModified) * partialTicks) * 6.0F) * 32.0F * bob;
		if(player.isSneaking()) {
			lift += 25.0F;
		}
		GlStateManager.rotate(6.0F + swing / 2.0F + lift, 1.0F, 0.0F, 0.0F);
		GlStateManager.rotate(sideways / 2.0F, 0.0F, 0.0F, 1.0F);
		GlStateManager.rotate(-sideways / 2.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
		this.renderer.getModel2().renderCape(0.0625F);
		GlStateManager.popMatrix();
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
