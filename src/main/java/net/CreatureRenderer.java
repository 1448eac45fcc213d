/*
 * Renders villager entities with a biped model and a head layer, and picks a texture by the
 * entity's variant. The static initializer decodes six texture locations from two encoded tables
 * in turn and assigns them to fields in a fixed, permuted order. preRender scales the model and
 * sets the shadow size before drawing.
 */
package net;

public class CreatureRenderer extends MobRenderer2<VillagerEntity> {

	private static final NamespacedId defaultTexture;
	private static final NamespacedId plainTexture;
	private static final NamespacedId typeOneTexture;
	private static final NamespacedId typeTwoTexture;
	private static final NamespacedId typeThreeTexture;
	private static final NamespacedId typeFourTexture;
	// Decodes the texture locations in two passes over the encoded tables.
	static {
		String[] strings = new String[6];
		int index = 0;
		String enc = "";
		int len = enc.length();
		char div = 35;
		// Each segment follows a length character: pos is pre-incremented past that character,
		// then div characters are read as the segment.
		int pos = -1;
		decode:
		while (true) {
			int key = 14;
			pos++;
			String sub = enc.substring(pos, pos + div);
			// Mode -1 marks the first table. Once that table runs out, the code switches to the
			// second table with key 119 and mode 0, and reaching the end of the second table
			// triggers the field assignments.
			int mode = -1;
			while (true) {
				char[] chars = sub.toCharArray();
				int keysLen = chars.length;
				for (int keyIndex = 0; keyIndex < keysLen; keyIndex++) {
					char code = chars[keyIndex];
					int keyCode;
					switch (keyIndex % 7) {
						case 0:
							keyCode = 78;
							break;
						case 1:
							keyCode = 76;
							break;
						case 2:
							keyCode = 5;
							break;
						case 3:
							keyCode = 32;
							break;
						case 4:
							keyCode = 57;
							break;
						case 5:
							keyCode = 122;
							break;
						default:
							keyCode = 23;
							break;
					}
					// Each character is XOR-ed with the pass key (14 for the first table, 119 for
					// the second) and with a key that cycles on index modulo 7; for index 9 that
					// key is 5.
					chars[keyIndex] = (char) (code ^ key ^ keyCode);
				}
				String dec = new String(chars).intern();
				switch (mode) {
					case 0:
						strings[index++] = dec;
						pos += div;
						if (pos < len) {
							div = enc.charAt(pos);
							break;
						}
						// Strings are stored in decode order but mapped to fields out of order;
						// for example, the default texture is the second decoded string and
						// typeTwo is the first.
						defaultTexture = new NamespacedId(strings[1]);
						plainTexture = new NamespacedId(strings[3]);
						typeOneTexture = new NamespacedId(strings[5]);
						typeTwoTexture = new NamespacedId(strings[0]);
						typeThreeTexture = new NamespacedId(strings[2]);
						typeFourTexture = new NamespacedId(strings[4]);
						break decode;
					default:
						strings[index++] = dec;
						pos += div;
						if (pos < len) {
							div = enc.charAt(pos);
							continue decode;
						}
						enc = "";
						len = enc.length();
						pos = -1;
						div = 36;
						break;
				}
				key = 119;
				pos++;
				sub = enc.substring(pos, pos + div);
				mode = 0;
			}
		}
	}

	public CreatureRenderer(EntityRenderDispatcher renderManager) {
		super(renderManager, new BipedModel(0.0F), 0.5F);
		// The head layer takes the model's head part, so it can only be added after the super
		// constructor has set the model.
		this.addLayer(new PlayerHeadLayer(this.getBipedModel().head));
	}

	public BipedModel getBipedModel() {
		return (BipedModel) super.getModel();
	}

	@Override
	protected NamespacedId getEntityTexture(VillagerEntity villagerEntity) {
		switch (villagerEntity.getVariant()) {
			case 0:
				return plainTexture;
			case 1:
				return typeOneTexture;
			case 2:
				return typeTwoTexture;
			case 3:
				return typeThreeTexture;
			case 4:
				return typeFourTexture;
		}
		return defaultTexture;
	}

	@Override
	protected void preRender(VillagerEntity villagerEntity, float f) {
		// The base scale is 0.9375. With a negative growing age it is halved to 0.46875 and the
		// shadow becomes 0.25; otherwise the shadow is 0.5.
		float scale = 0.9375F;
		// When getEntities returns null, the growing age is not checked, so the entity keeps the
		// full scale and a 0.5 shadow.
		if (EntityRenderer2.getEntities() != null) {
			if (villagerEntity.getGrowingAge() < 0) {
				scale = (float) (scale * 0.5);
				this.shadowSize = 0.25F;
			}
			else {
				this.shadowSize = 0.5F;
			}
		}
		else {
			this.shadowSize = 0.5F;
		}
		GlStateManager.scale(scale, scale, scale);
	}

	@Override
	public ModelBase getModel() {
		return this.getBipedModel();
	}

}
