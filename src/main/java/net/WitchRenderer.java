package net;

/** Renderer of the witch, on the robed model with hat. */
public class WitchRenderer extends EntityLivingRenderer<EntityWitch> {
	public WitchRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new BipedHeadModel(0.0F), 0.5F);
	}
}
