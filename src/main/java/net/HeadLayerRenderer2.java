package net;

/** The wolf's collar layer: a tamed, visible wolf gets its model drawn again with the collar texture, tinted in the collar's dye colour. */
public class HeadLayerRenderer2 implements EntityUpdater2<Mob2> {
	/** No collar texture is named in the code: the layer uses textures/entity/<entity class name in lower case>_collar.png. */
	private static final NamespacedId COLLAR_TEXTURE = new NamespacedId("textures/entity/mob2_collar.png");
	private final TexturedMobRenderer renderer;

	public HeadLayerRenderer2(TexturedMobRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void onEntityUpdate(Mob2 wolf, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		if(!wolf.isTamed() || wolf.isInvisible()) {
			return;
		}
		this.renderer.bindTexture(COLLAR_TEXTURE);
		float[] color = Sheep.getColorRgb(wolf.getCollarColor());
		GlStateManager.setColor(color[0], color[1], color[2]);
		this.renderer.getModel().render(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
	}

	@Override
	public boolean isDone() {
		return true;
	}
}
