package net;

/** Renderer of the small flying mob that hangs from ceilings. */
public class FlyingHangingMobRenderer extends EntityLivingRenderer<FlyingHangingMob> {
	public FlyingHangingMobRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new EntityLivingModel(), 0.25F);
	}
}
