package net;

/** Base of the tile entity renderers: draws one kind of tile entity at a position relative to the view. */
public abstract class BaseRenderer<T extends TileEntityBase> {
	protected static final NamespacedId[] DESTROY_STAGES = new NamespacedId[10];
	private static Entity2[] activeEntities;
	protected EntityRenderer renderManager;

	static {
		for(int stage = 0; stage < DESTROY_STAGES.length; ++stage) {
			DESTROY_STAGES[stage] = new NamespacedId("textures/blocks/destroy_stages_" + stage + ".png");
		}
	}

	public static Entity2[] getActiveEntities() {
		return activeEntities;
	}

	public static Entity2[] getSharedEntities() {
		return activeEntities;
	}

	public static void setActiveEntities(Entity2[] entities) {
		activeEntities = entities;
	}

	public abstract void render(T tileEntity, double x, double y, double z, float partialTicks, int destroyStage);

	protected void bindTexture(NamespacedId location) {
		TextureManager textureManager = this.renderManager.renderEngine;
		if(textureManager != null) {
			textureManager.bindTexture(location);
		}
	}

	public void setRendererDispatcher(EntityRenderer renderManager) {
		this.renderManager = renderManager;
	}

	public FontRenderer2 getFontRenderer() {
		return this.renderManager.getFontRenderer();
	}

	/** Whether the tile entity is drawn even when its chunk is out of view (beams reaching far up). */
	public boolean shouldRenderSpecial() {
		return false;
	}
}
