/*
 * Renders endermen with an armor-stand model and two extra layers. Each frame it sets two model
 * flags from the enderman's state and shakes the render position while the enderman is screaming.
 */
package net;

import java.util.Random;

public class JitterRenderer extends MobRenderer2<EndermanEntity> {
	private static final NamespacedId texture;
	private ModelArmorStand model;
	private Random random = new Random();

	public JitterRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new ModelArmorStand(0.0F), 0.5F);
		// The cast relies on super receiving the ModelArmorStand built above. Keeping it in a
		// field lets renderEntity set flags without casting every frame.
		this.model = (ModelArmorStand) this.getModel();
		this.addLayer(new SpriteRenderer(this));
		this.addLayer(new CarriedBlockLayer(this));
	}

	@Override
	public void renderEntity(EndermanEntity enderman, double x, double y, double z, float entityYaw, float partialTicks) {
		Entity2[] entities = EntityRenderer2.getEntities();

		// isSmall is true whenever the carried block's material is anything other than INERT.
		this.model.isSmall = enderman.getCarriedState().getBlockType().getMaterial() != BlockBehavior.INERT;
		this.model.showBasePlate = enderman.isScreaming();
		if (enderman.isScreaming()) {
			double scale = 0.02D;
			// Gaussian jitter with a standard deviation of 0.02 is added only to x and z, so the
			// body shakes horizontally while y stays put.
			x += this.random.nextGaussian() * scale;
			z += this.random.nextGaussian() * scale;
		}

		super.renderEntity(enderman, x, y, z, entityYaw, partialTicks);
	}

	@Override
	protected NamespacedId getEntityTexture(EndermanEntity enderman) {
		return texture;
	}

	// decodes the texture location
	static {
		char[] buf = "".toCharArray();
		int key = 52;
		for (int off = 0; off < buf.length; ++off) {
			buf[off] ^= key ^ ("" + (char) 27 + (char) 60 + (char) 14 + (char) 53 + (char) 40 + (char) 60 + (char) 122).charAt(off % 7);
		}
		String text = new String(buf).intern();
		texture = new NamespacedId(text);
	}

}
