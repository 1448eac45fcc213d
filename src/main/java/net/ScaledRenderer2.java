/*
 * Renders creepers with a shadow layer. As swelling rises it grows and wobbles the model and
 * blinks a white overlay. Both effects are driven by creeper.getSwelling for the current partial
 * tick.
 */
package net;

public class ScaledRenderer2 extends MobRenderer2<Creeper> {
	private static final NamespacedId texture;

	public ScaledRenderer2(EntityRenderDispatcher renderManager) {
		super(renderManager, new CreeperModel(), 0.5F);
		addLayer(new ShadowLayer(this));
	}

	@Override
	protected void preRender(Creeper creeper, float partialTicks) {
		float swelling = creeper.getSwelling(partialTicks);
		// The wobble uses the unclamped swelling; at swelling 1 it varies the scale by up to 1%
		// either way.
		float squashFactor = 1.0F + MathHelper.sin(swelling * 100.0F) * swelling * 0.01F;
		swelling = MathHelper.clamp(swelling, 0.0F, 1.0F);
		swelling *= swelling;
		swelling *= swelling;
		// At full swelling the width grows by 40% and the height by 10%. Multiplying width by
		// squashFactor while dividing height by it makes the wobble run in opposite directions on
		// the two axes.
		float xScale = (1.0F + swelling * 0.4F) * squashFactor;
		float yScale = (1.0F + swelling * 0.1F) / squashFactor;
		GlStateManager.scale(xScale, yScale, xScale);
	}

	@Override
	protected int getOverlayColor(Creeper creeper, float brightness, float partialTicks) {
		float swellingFactor = creeper.getSwelling(partialTicks);
		// The flash alternates with each tenth of swelling: 0.35 gives 3 % 2 = 1, so the overlay
		// shows, while 0.45 gives 0 and no overlay.
		int flashing = (int) (swellingFactor * 10.0F) % 2;
		int colorValue = (int) ((swellingFactor *= 0.2F) * 255.0F);
		colorValue = MathHelper.clamp(colorValue, 0, 255);
		// The alpha goes into the top byte over white (16777215 = 0xFFFFFF); swelling 0.5 gives
		// 0.1 * 255, truncated to an alpha of 25.
		int overlay = colorValue << 24 | 16777215;
		return flashing == 0 ? 0 : overlay;
	}

	@Override
	protected NamespacedId getEntityTexture(Creeper creeper) {
		return texture;
	}

	// decodes the texture location
	static {
		char[] buf = "".toCharArray();
		int key = 103;
		for (int off = 0; off < buf.length; ++off) {
			buf[off] ^= key ^ ("" + (char) 67 + (char) 92 + (char) 92 + (char) 32 + (char) 100 + (char) 99 + (char) 37).charAt(off % 7);
		}
		String text = new String(buf).intern();
		texture = new NamespacedId(text);
	}
}
