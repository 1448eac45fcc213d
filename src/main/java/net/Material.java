/*
 * Defines material kinds as objects that carry boolean traits and a resistance value, set through
 * chainable setters that return the same instance. A static initializer decodes a string table
 * into lookup and then builds the shared static materials from entries of it. The factory methods
 * and makeAction also index into lookup, so the initializer must finish before any of them run.
 * The factory methods wrap entities or players in RequestHandler or DualStateFeature instances,
 * and makeAction turns a material's name into an AchievementNotification.
 */
package net;

public class Material {
	public static Material stone;
	public static Material air;
	public static Material water;
	public static Material lava;
	public static Material ice;
	public static Material sand;
	public static Material glass;
	public static Material plant;
	public static Material wool;
	public static Material leaves;
	public static Material grass;
	public static Material clay;
	public static Material web;
	public static Material fire;
	public static Material portal;
	private boolean flammable;
	private boolean translucent;
	private boolean liquid;
	/**
	 * Default resistance; setFlammable and setLiquid lower it to 0.
	 */
	private float resistance = 0.3F;
	private boolean solid;
	private boolean pushable;
	private boolean replaceable;
	private boolean requiresTool;
	private boolean blocksLight;
	public String name;
	
	/**
	 * Decoded strings, indexed by position; the static materials and factories depend on the exact
	 * order in which they are filled.
	 */
	private static final String[] lookup;

	static {
		// Holds 27 entries; both decoding passes together must not produce more strings than that.
		String[] decoded = new String[27];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		// The first chunk has a fixed length of 7; each later chunk length is read from the
		// character just before that chunk.
		char chunkLength = 7;
		int offset = -1;

		outer:
		while (true) {
			// The XOR seed for the first pass; the second pass switches to 70.
			int seed = 89;
			++offset;
			String chunk = data.substring(offset, offset + chunkLength);
			// Marks which pass is running: -1 for the first data string and 0 for the second.
			int stage = -1;

			while (true) {
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;

				while (true) {
					if (charCount <= index) {
						String value = new String(chars).intern();
						if (stage == 0) {
							decoded[count++] = value;
							offset += chunkLength;
							if (offset >= dataLength) {
								// Reached only once the second pass has consumed all its data, so
								// every static material is built after lookup is complete.
								lookup = decoded;
								String[] lookup = Material.lookup;

								stone = new Material(lookup[8]).setSolid();
								air = new Material(lookup[5]);
								water = new Material(lookup[1]).setFlammable().setSolid();
								lava = new Material(lookup[17]).setSolid();
								ice = new Material(lookup[7]).setFlammable();
								sand = new Material(lookup[6]).setFlammable();
								glass = new Material(lookup[2]).setFlammable().setLiquid();
								plant = new Material(lookup[23]);
								wool = new Material(lookup[13]).setFlammable();
								leaves = new Material(lookup[16]).setFlammable().setTranslucent();
								grass = new Material(lookup[0]).setFlammable();
								clay = new Material(lookup[12]).setFlammable().setRequiresTool();
								web = new Material(lookup[15]).setFlammable();
								fire = new Material(lookup[9]);
								portal = new Material(lookup[25]);
								break outer;
							}
							chunkLength = data.charAt(offset);
						} else {
							decoded[count++] = value;
							offset += chunkLength;
							if (offset < dataLength) {
								chunkLength = data.charAt(offset);
								continue outer;
							}

							// The first pass is exhausted, so state resets for the second pass
							// with chunk length 12 before falling through to read its first chunk.
							data = "";
							dataLength = "".length();
							chunkLength = 12;
							offset = -1;
						}

						seed = 70;
						++offset;
						chunk = data.substring(offset, offset + chunkLength);
						stage = 0;
						break;
					}

					int key;
					// The key cycles through seven values by character position; XOR with seed ^
					// key is its own inverse, so both passes decode with the same code.
					switch (index % 7) {
						case 0:
							key = 106;
							break;
						case 1:
							key = 107;
							break;
						case 2:
							key = 124;
							break;
						case 3:
							key = 75;
							break;
						case 4:
							key = 62;
							break;
						case 5:
							key = 96;
							break;
						default:
							key = 37;
					}

					chars[index] = (char)(chars[index] ^ (seed ^ key));
					index++;
				}
			}
		}
	}

	public static Material createFromEntity(Entity3 entity) {
		return new RequestHandler(lookup[19], entity);
	}

	public static Material createFromBlockEntity(Player player) {
		return new RequestHandler(lookup[14], player);
	}

	public static Material createFromToolStack(Projectile projectile, Entity2 item) {
		return (new DualStateFeature(lookup[22], projectile, item)).setBlocksLight();
	}

	public static Material createFromPlayer(Player3 player, Entity2 item) {
		// A null item gives the lookup[20] variant with the player in both roles; otherwise the
		// item becomes the second party under lookup[3].
		return item == null ? (new DualStateFeature(lookup[20], player, player)).setSolid().setBlocksLight() : (new DualStateFeature(lookup[3], player, item)).setSolid().setBlocksLight();
	}

	public static Material createBetween(Entity2 first, Entity2 second) {
		return (new DualStateFeature(lookup[18], first, second)).setBlocksLight();
	}

	public static Material createStacked(Entity2 first, Entity2 second) {
		return (new DualStateFeature(lookup[21], first, second)).setFlammable().setRequiresTool();
	}

	public static Material createFromState(Entity2 item) {
		return (new RequestHandler(lookup[11], item)).mark().setRequiresTool();
	}

	public static Material createFromContainer(Explosion source) {
		int mode = BlockPos2.getModeValue();
		// The RequestHandler variant is chosen only when the source's cause is non-null; otherwise
		// a plain Material named lookup[24] is built. Both variants are replaceable and pushable.
		return (mode != 0 || source != null) && source.getCause() != null ? (new RequestHandler(lookup[4], source.getCause())).setReplaceable().setPushable() : (new Material(lookup[24])).setReplaceable().setPushable();
	}

	public boolean isPushable() {
		return this.pushable;
	}

	public Material setPushable() {
		this.pushable = true;
		return this;
	}

	public boolean isBlocksLight() {
		return this.blocksLight;
	}

	public Material setBlocksLight() {
		this.blocksLight = true;
		return this;
	}

	public boolean isFlammable() {
		return this.flammable;
	}

	public float getResistance() {
		return this.resistance;
	}

	public boolean isTranslucent() {
		return this.translucent;
	}

	public boolean isLiquid() {
		return this.liquid;
	}

	protected Material(String name) {
		this.name = name;
	}

	public Entity2 getItem() {
		return this.getItemOrNull();
	}

	/**
	 * Returns null in this class, so getItem is null and checkLockFlag is false for plain
	 * materials.
	 */
	public Entity2 getItemOrNull() {
		return null;
	}

	/**
	 * Marking a material flammable also drops its resistance from 0.3 to 0.
	 */
	protected Material setFlammable() {
		this.flammable = true;
		this.resistance = 0.0F;
		return this;
	}

	protected Material setTranslucent() {
		this.translucent = true;
		return this;
	}

	protected Material setLiquid() {
		this.liquid = true;
		this.resistance = 0.0F;
		return this;
	}

	protected Material setSolid() {
		this.solid = true;
		return this;
	}

	public ChatComponent makeAction(Entity3 target) {
		Entity3 owner = target.getAttackingEntity();
		// The message key is lookup[10] followed by this material's name. A longer key with
		// lookup[26] appended is used only when the target has an attacking entity and that key
		// has a translation; that variant also passes the attacker's display name.
		String key = lookup[10] + this.name;
		String ownerKey = key + lookup[26];
		return owner != null && Localization.hasTranslation(ownerKey) ? new AchievementNotification(ownerKey, target.getDisplayName(), owner.getDisplayName()) : new AchievementNotification(key, target.getDisplayName());
	}

	public boolean isSolid() {
		return this.solid;
	}

	public String getName() {
		return this.name;
	}

	public Material setReplaceable() {
		this.replaceable = true;
		return this;
	}

	public boolean isReplaceable() {
		return this.replaceable;
	}

	public boolean isRequiresTool() {
		return this.requiresTool;
	}

	public Material setRequiresTool() {
		this.requiresTool = true;
		return this;
	}

	public boolean checkLockFlag() {
		// When the global mode is 0, any Player item qualifies; any other mode also requires
		// creativeMode.
		int mode = BlockPos2.getGlobalValue();
		Entity2 item = this.getItemOrNull();
		if (mode == 0) {
			return item instanceof Player;
		}
		return item instanceof Player && ((Player)item).abilities.creativeMode;
	}
}
