/*
 * Renders Animal entities with a model supplied by the caller and one fixed texture, and adds a
 * held-item layer. The texture location is decoded once when the class loads.
 */
package net;

public class SimpleRenderer extends MobRenderer2<Animal> {
	private static final NamespacedId texture;
	static {
		// Each character is XOR-ed with 93 and with a key that cycles on index modulo 7; for
		// example, index 3 uses 43.
		char[] chars = "".toCharArray();
		int keysLen = chars.length;
		for (int keyIndex = 0; keyIndex < keysLen; keyIndex++) {
			char code = chars[keyIndex];
			int key;
			switch (keyIndex % 7) {
				case 0:
					key = 83;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 43;
					break;
				case 4:
					key = 62;
					break;
				case 5:
					key = 46;
					break;
				default:
					key = 67;
					break;
			}
			chars[keyIndex] = (char) (code ^ 93 ^ key);
		}
		String dec = new String(chars).intern();
		texture = new NamespacedId(dec);
	}

	/**
	 * The model and f go straight to MobRenderer2, and the held-item layer receives this renderer.
	 */
	public SimpleRenderer(EntityRenderDispatcher renderManager, ModelBase model, float f) {
		super(renderManager, model, f);
		this.addLayer(new HeldItemRenderer(this));
	}

	@Override
	protected NamespacedId getEntityTexture(Animal animalbase) {
		return SimpleRenderer.texture;
	}

}
