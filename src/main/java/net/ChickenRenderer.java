/*
 * Renders chickens with one texture shared by every instance, and supplies the model an animation
 * value built from the chicken's wing flapping, interpolated between the previous and current
 * tick.
 */
package net;

public class ChickenRenderer extends MobRenderer2<Chicken> {
	private static final NamespacedId texture;

	public ChickenRenderer(EntityRenderDispatcher renderManager, ModelBase model, float shadowSize) {
		super(renderManager, model, shadowSize);
	}

	@Override
	protected NamespacedId getEntityTexture(Chicken chicken) {
		return texture;
	}

	@Override
	protected float getInterpolatedAge(Chicken chicken, float partialTicks) {
		// Both the wing angle and the flap amount are blended linearly by partialTicks; for
		// example, previous 0, current 1 and partialTicks 0.5 give 0.5.
		float f1 = chicken.prevWingRotation + (chicken.wingRotation - chicken.prevWingRotation) * partialTicks;
		float f2 = chicken.prevDestPos + (chicken.destPos - chicken.prevDestPos) * partialTicks;
		// sin + 1 lies in 0..2, so the result stays between 0 and twice the flap amount; with f1 =
		// 0 and f2 = 0.5 it returns 0.5.
		return (MathHelper.sin(f1) + 1.0F) * f2;
	}

	// decodes the texture location
	static {
		char[] buf = "".toCharArray();
		int key = 89;
		for (int off = 0; off < buf.length; ++off) {
			buf[off] ^= key ^ ("" + (char) 125 + (char) 95 + (char) 61 + (char) 96 + (char) 37 + (char) 81 + (char) 86).charAt(off % 7);
		}
		String text = new String(buf).intern();
		texture = new NamespacedId(text);
	}

}
