package net;

/** Draws an item frame: the frame's block model on the wall, and the item or map it holds, turned by its rotation. */
public class ItemEntityRenderer extends EntityRenderer2<ItemEntity> {
	private static final NamespacedId MAP_BACKGROUND = new NamespacedId("textures/map/itementityrenderer.png");
	private final Minecraft mc = Minecraft.getInstance();
	private final VariantId frameModel = new VariantId("item_frame", "normal");
	private final VariantId mapModel = new VariantId("item_frame", "map");
	private final EntityLabelRenderer itemRenderer;

	public ItemEntityRenderer(EntityRenderDispatcher renderManager, EntityLabelRenderer itemRenderer) {
		super(renderManager);
		this.itemRenderer = itemRenderer;
	}

	@Override
	public void doRender(ItemEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		GlStateManager.pushMatrix();
		BlockPos pos = entity.getPosition();
		double dx = (double) pos.getX() - entity.posX + x;
		double dy = (double) pos.getY() - entity.posY + y;
		double dz = (double) pos.getZ() - entity.posZ + z;
		GlStateManager.translate(dx + 0.5D, dy + 0.5D, dz + 0.5D);
		GlStateManager.rotate(180.0F - entity.rotationYaw, 0.0F, 1.0F, 0.0F);
		this.renderManager.renderEngine.bindTexture(TileMap.ATLAS_LOCATION);
		ActionDispatcher dispatcher = this.mc.getBlockRendererDispatcher();
		ChunkLoader models = dispatcher.getOwner().getContext();
		ItemStack stack = entity.getItem();
		EntityQuery model = stack != null && stack.getItem() == Items.FILLED_MAP ? models.getChunk(this.mapModel) : models.getChunk(this.frameModel);
		GlStateManager.pushMatrix();
		GlStateManager.translate(-0.5F, -0.5F, -0.5F);
		dispatcher.getSink().renderModelBrightnessColor(model, 1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.popMatrix();
		GlStateManager.translate(0.0F, 0.0F, 0.4375F);
		this.renderItem(entity, stack);
		GlStateManager.popMatrix();
		this.renderName(entity, x + (double) ((float) entity.facing.getOffsetX() * 0.3F), y - 0.25D, z + (double) ((float) entity.facing.getOffsetZ() * 0.3F));
	}

	private void renderItem(ItemEntity entity, ItemStack stack) {
		if(stack == null) {
			return;
		}
		GlStateManager.pushMatrix();
		GlStateManager.disableLighting();
		boolean map = stack.getItem() == Items.FILLED_MAP;
		int rotation = map ? entity.getVariant() % 4 * 2 : entity.getVariant();
		GlStateManager.rotate((float) rotation * 360.0F / 8.0F, 0.0F, 0.0F, 1.0F);
		if(map) {
			this.renderManager.renderEngine.bindTexture(MAP_BACKGROUND);
			GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
			float scale = 0.0078125F;
			GlStateManager.scale(scale, scale, scale);
			GlStateManager.translate(-64.0F, -64.0F, 0.0F);
			MapData data = Items.FILLED_MAP.getOrCreate(stack, entity.world);
			GlStateManager.translate(0.0F, 0.0F, -1.0F);
			if(data != null) {
				this.mc.gameRenderer.getMapRenderer().flushTracker(data, true);
			}
		} else {
			GlStateManager.scale(0.5F, 0.5F, 0.5F);
			GlStateManager.pushAttributes();
			RenderHelper.enableStandardItemLighting();
			this.itemRenderer.renderEntityWithType(stack, TransformType.FIXED);
			RenderHelper.disableStandardItemLighting();
			GlStateManager.popAttributes();
		}
		GlStateManager.enableLighting();
		GlStateManager.popMatrix();
	}

	@Override
	protected boolean canRenderName(ItemEntity entity) {
		return Minecraft.isGuiEnabled() && entity.getItem() != null && entity.getItem().hasDisplayName() && this.renderManager.viewer == entity;
	}

	@Override
	protected NamespacedId getEntityTexture(ItemEntity entity) {
		return null;
	}
}
