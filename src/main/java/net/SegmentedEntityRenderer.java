package net;

/** Renderer of the segmented flying entity, with its glowing eyes. */
public class SegmentedEntityRenderer extends EntityLivingRenderer<SegmentedEntity> {
	public SegmentedEntityRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new SegmentedTailModel(0.0F), 0.5F);
		this.addLayer(new OverlayRenderer(this));
	}
}
