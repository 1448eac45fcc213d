package net;

/** Renderer of the jumping cube of stacked slices (EntityBlaze). */
public class BlazeRenderer extends EntityLivingRenderer<EntityBlaze> {
	public BlazeRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new ModelBlaze(), 0.25F);
	}
}
