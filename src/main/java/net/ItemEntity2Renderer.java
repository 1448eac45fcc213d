package net;

import java.util.Random;

/** Draws a dropped item: its model bobbing and turning over the ground, with one copy more for bigger stacks (fancy dropped items). */
public class ItemEntity2Renderer extends EntityRenderer2<ItemEntity2> {
	private final EntityLabelRenderer itemRenderer;
	private final Random random = new Random();

	public ItemEntity2Renderer(EntityRenderDispatcher renderManager, EntityLabelRenderer itemRenderer) {
		super(renderManager);
		this.itemRenderer = itemRenderer;
		this.shadowSize = 0.15F;
		this.shadowOpaque = 0.75F;
	}

	/** Moves to the item's bobbing place, turns it, and gives how many copies of the model to draw. */
	private int transformModelCount(ItemEntity2 item, double x, double y, double z, float partialTicks, EntityQuery model) {
		ItemStack stack = item.getItemStack();
		if(stack.getItem() == null) {
			return 0;
		}
		boolean gui3d = model.isEnabled();
		// fast dropped items: one copy, turned to the viewer as the thrown items are
		boolean fancy = this.renderManager.options == null || this.renderManager.options.isFancy(GameOption.DROPPED_ITEMS);
		int copies = fancy ? this.getModelCount(stack) : 1;
		float bob = MathHelper.sin(((float) item.getAge() + partialTicks) / 10.0F + item.hoverStart) * 0.1F + 0.1F;
		float scaleY = model.getPathfinder().getTransform(TransformType.GROUND).scale.y;
		GlStateManager.translate((float) x, (float) y + bob + 0.25F * scaleY, (float) z);
		if(!fancy) {
			GlStateManager.rotate(-this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
		} else if(gui3d || this.renderManager.options != null) {
			float angle = (((float) item.getAge() + partialTicks) / 20.0F + item.hoverStart) * (180.0F / (float) Math.PI);
			GlStateManager.rotate(angle, 0.0F, 1.0F, 0.0F);
		}
		if(!gui3d) {
			float offsetX = -0.0F * (float) (copies - 1) * 0.5F;
			float offsetY = -0.0F * (float) (copies - 1) * 0.5F;
			float offsetZ = -0.046875F * (float) (copies - 1) * 0.5F;
			GlStateManager.translate(offsetX, offsetY, offsetZ);
		}
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		return copies;
	}

	private int getModelCount(ItemStack stack) {
		if(stack.stackSize > 48) {
			return 5;
		}
		if(stack.stackSize > 32) {
			return 4;
		}
		if(stack.stackSize > 16) {
			return 3;
		}
		return stack.stackSize > 1 ? 2 : 1;
	}

	@Override
	public void doRender(ItemEntity2 item, double x, double y, double z, float entityYaw, float partialTicks) {
		ItemStack stack = item.getItemStack();
		this.random.setSeed(stack == null || stack.getItem() == null ? 187L : (long) (Item.getId(stack.getItem()) + stack.getMetadata()));
		boolean bound = false;
		if(this.bindEntityTexture(item)) {
			this.renderManager.renderEngine.getTexture(this.getEntityTexture(item)).configure(false, false);
			bound = true;
		}
		GlStateManager.enableRescaleNormal();
		GlStateManager.setAlphaFunc(516, 0.1F);
		GlStateManager.enableBlend();
		GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
		GlStateManager.pushMatrix();
		EntityQuery model = this.itemRenderer.getModelRenderer().resolve(stack);
		int copies = this.transformModelCount(item, x, y, z, partialTicks, model);
		for(int i = 0; i < copies; ++i) {
			GlStateManager.pushMatrix();
			if(model.isEnabled()) {
				if(i > 0) {
					float offsetX = (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F;
					float offsetY = (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F;
					float offsetZ = (this.random.nextFloat() * 2.0F - 1.0F) * 0.15F;
					GlStateManager.translate(offsetX, offsetY, offsetZ);
				}
				GlStateManager.scale(0.5F, 0.5F, 0.5F);
			}
			model.getPathfinder().applyTransform(TransformType.GROUND);
			this.itemRenderer.renderEntityModel(stack, model);
			GlStateManager.popMatrix();
			if(!model.isEnabled()) {
				GlStateManager.translate(0.0F, 0.0F, 0.046875F);
			}
		}
		GlStateManager.popMatrix();
		GlStateManager.disableRescaleNormal();
		GlStateManager.disableBlend();
		this.bindEntityTexture(item);
		if(bound) {
			this.renderManager.renderEngine.getTexture(this.getEntityTexture(item)).reset();
		}
		super.doRender(item, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected NamespacedId getEntityTexture(ItemEntity2 item) {
		return TileMap.ATLAS_LOCATION;
	}
}
