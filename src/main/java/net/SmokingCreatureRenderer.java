package net;

/** Renderer of the smoking creature, on the model of a head ringed by rods. */
public class SmokingCreatureRenderer extends EntityLivingRenderer<SmokingCreature> {
	public SmokingCreatureRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new ModelSpiderLegs(), 0.5F);
	}
}
