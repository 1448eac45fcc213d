/*
 * Renders a SlimeEntity whose shadow and model size follow the entity's size, squashing and
 * stretching the model by its interpolated squish.
 */
package net;

public class RenderScaledEntity extends MobRenderer2<SlimeEntity> {
	private static final NamespacedId texture;

	static {
		// decode the texture path
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 5;
					break;
				case 1:
					mask = 120;
					break;
				case 2:
					mask = 65;
					break;
				case 3:
					mask = 61;
					break;
				case 4:
					mask = 63;
					break;
				case 5:
					mask = 30;
					break;
				default:
					mask = 31;
					break;
			}
			chars[i] = (char) (chars[i] ^ (104 ^ mask));
		}
		texture = new NamespacedId(new String(chars).intern());
	}

	public RenderScaledEntity(EntityRenderDispatcher renderManager, ModelBase modelBase, float shadowSize) {
		super(renderManager, modelBase, shadowSize);
		this.addLayer(new LayerRenderer(this));
	}

	@Override
	public void renderEntity(SlimeEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
		// The shadow radius grows linearly with size; size 4 gives 1.0.
		this.shadowSize = 0.25F * (float) entity.getSize();
		super.renderEntity(entity, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected void preRender(SlimeEntity entLiving, float ageInTicks) {
		float f = (float) entLiving.getSize();
		// Squish is interpolated, then divided by size/2 + 1, so larger entities deform less; f2 =
		// 1/(f1+1) narrows X and Z while 1/f2 stretches Y, all multiplied by size; with size 2 and
		// no squish, f1 = 0, f2 = 1 and the scale is (2, 2, 2).
		float f1 = (entLiving.prevSquish + (entLiving.squish - entLiving.prevSquish) * ageInTicks) / (f * 0.5F + 1.0F);
		float f2 = 1.0F / (f1 + 1.0F);
		GlStateManager.scale(f2 * f, 1.0F / f2 * f, f2 * f);
	}

	@Override
	protected NamespacedId getEntityTexture(SlimeEntity entity) {
		return texture;
	}
}
