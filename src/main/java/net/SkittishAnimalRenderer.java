package net;

/** Renderer of the skittish cat-like animal. */
public class SkittishAnimalRenderer extends EntityLivingRenderer<SkittishAnimal> {
	public SkittishAnimalRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
	}
}
