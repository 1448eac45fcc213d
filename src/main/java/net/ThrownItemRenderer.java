package net;

/** Draws a thrown item (snowball, ender pearl, egg, bottle...) as its item sprite, turned to face the viewer. */
public class ThrownItemRenderer<T extends Entity2> extends EntityRenderer2<T> {
	protected final Item model;
	private final EntityLabelRenderer itemRenderer;

	public ThrownItemRenderer(EntityRenderDispatcher renderManager, Item item, EntityLabelRenderer itemRenderer) {
		super(renderManager);
		this.model = item;
		this.itemRenderer = itemRenderer;
	}

	@Override
	public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
		GlStateManager.pushMatrix();
		GlStateManager.translate((float)x, (float)y, (float)z);
		GlStateManager.enableRescaleNormal();
		GlStateManager.scale(0.5F, 0.5F, 0.5F);
		GlStateManager.rotate(-this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
		this.bindTexture(TileMap.ATLAS_LOCATION);
		this.itemRenderer.renderEntityWithType(this.createSprite(entity), TransformType.GROUND);
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		super.doRender(entity, x, y, z, entityYaw, partialTicks);
	}

	/** The stack whose item model is drawn for the entity. */
	public ItemStack createSprite(T entity) {
		return new ItemStack(this.model, 1, 0);
	}

	@Override
	protected NamespacedId getEntityTexture(T entity) {
		return TileMap.ATLAS_LOCATION;
	}
}
