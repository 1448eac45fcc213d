package net;

/** Renderer of the segmented flying entity, with its glowing eyes. */
public class SegmentedEntityRenderer extends EntityLivingRenderer<SegmentedEntity> {
	public SegmentedEntityRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new SegmentedTailModel(0.0F), 0.5F);
		this.addLayer(new OverlayRenderer(this));
	}

	@Override
	public void renderEntity(SegmentedEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		DisplayState.apply(entity, false);
		super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
	}
}
