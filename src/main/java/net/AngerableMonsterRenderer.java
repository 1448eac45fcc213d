package net;

/** Renderer of the large floating angerable monster, a cube scaled up. */
public class AngerableMonsterRenderer extends EntityLivingRenderer<AngerableMonster> {
	public AngerableMonsterRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new HeadModel3(0), 0.5F, 4.5F);
	}
}
