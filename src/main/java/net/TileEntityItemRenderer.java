/*
 * Draws an extra layer over a zombie, but only while the zombie is aggressive. It uses a texture
 * built once in the static initializer and a model of scale 0.5. Before each render, that model
 * takes its attributes from the wrapped renderer's model. isDone always returns false, so the
 * updater never reports itself finished.
 */
package net;

public class TileEntityItemRenderer implements EntityUpdater2<ZombieEntity> {
	private static final NamespacedId TEXTURE;
	private final ZombieEntityRenderer wrapped;
	private final ZombieEntityModel itemRenderer = new ZombieEntityModel(0.5F);

	static {
		char[] chars = ""
				.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			int key;

			switch (i % 7) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 43;
					break;
				case 2:
					key = 68;
					break;
				case 3:
					key = 51;
					break;
				case 4:
					key = 59;
					break;
				case 5:
					key = 54;
					break;
				default:
					key = 111;
					break;
			}

			// Each char is XORed with 77 ^ key, and key cycles through seven values by position.
			chars[i] = (char) (chars[i] ^ (77 ^ key));
		}

		TEXTURE = new NamespacedId(new String(chars).intern());
	}

	public TileEntityItemRenderer(ZombieEntityRenderer wrapped) {
		this.wrapped = wrapped;
	}

	@Override
	public void onEntityUpdate(ZombieEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, float partialTicks) {
		if (!entity.isAggressive()) {
			return;
		}

		wrapped.bindTexture(TEXTURE);
		// Attributes are copied before rendering so the overlay follows the base model's current
		// state.
		itemRenderer.setModelAttributes(wrapped.getModel());
		itemRenderer.render(entity, limbSwing, limbSwingAmount, netHeadYaw, headPitch, scale, partialTicks);
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
