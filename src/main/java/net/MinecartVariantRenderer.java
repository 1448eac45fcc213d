package net;

/** Renderer of the minecart variant, drawn as a minecart. */
public class MinecartVariantRenderer extends HeldItemRenderer2<MinecartSpawner> {
	public MinecartVariantRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager);
	}
}
