package net;

/** Draws the item a two-legged mob or player holds, in its right hand. */
public class LayerCustomHead implements EntityUpdater2<Entity3> {
	private final LivingRenderer renderer;

	public LayerCustomHead(LivingRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void onEntityUpdate(Entity3 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		ItemStack stack = entity.getHeldItem();
		if(stack == null) {
			return;
		}
		GlStateManager.pushMatrix();
		if(this.renderer.getModel().isChild) {
			GlStateManager.translate(0.0F, 0.625F, 0.0F);
			GlStateManager.rotate(-20.0F, -1.0F, 0.0F, 0.0F);
			GlStateManager.scale(0.5F, 0.5F, 0.5F);
		}
		((Canvas) this.renderer.getModel()).postRenderArm(0.0625F);
		GlStateManager.translate(-0.0625F, 0.4375F, 0.0625F);
		if(entity instanceof Player && ((Player) entity).fishEntity != null) {
			stack = new ItemStack(Items.FISHING_ROD, 0);
		}
		Item item = stack.getItem();
		if(item instanceof ItemBlock && Block.getBlockFromItem(item).getRenderType() == 2) {
			GlStateManager.translate(0.0F, 0.1875F, -0.3125F);
			GlStateManager.rotate(20.0F, 1.0F, 0.0F, 0.0F);
			GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
			float blockScale = 0.375F;
			GlStateManager.scale(-blockScale, -blockScale, blockScale);
		}
		if(entity.isSneaking()) {
			GlStateManager.translate(0.0F, 0.203125F, 0.0F);
		}
		Minecraft.getInstance().getItemRenderer().renderItem(entity, stack, TransformType.RIGHT_HAND);
		GlStateManager.popMatrix();
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
