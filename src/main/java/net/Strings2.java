package net;

/**
 * The six wood types of planks, logs, saplings and leaves, by their metadata
 * value, with the map colour of their wood. It also holds the obfuscator's
 * flag marker, which its callers read only to pick a branch; it is non-null,
 * which keeps each of them on its normal path.
 */
public enum Strings2 implements Named {
	OAK(0, MapColor.COLOR_13),
	SPRUCE(1, MapColor.COLOR_34),
	BIRCH(2, MapColor.COLOR_2),
	JUNGLE(3, MapColor.COLOR_10),
	ACACIA(4, MapColor.COLOR_15),
	DARK_OAK(5, MapColor.COLOR_26);

	private static final Strings2[] BY_METADATA = new Strings2[values().length];
	private static String marker = "";
	private final int metadata;
	private final MapColor mapColor;

	Strings2(int metadata, MapColor mapColor) {
		this.metadata = metadata;
		this.mapColor = mapColor;
	}

	public int getMetadata() {
		return this.metadata;
	}

	public MapColor getMapColor() {
		return this.mapColor;
	}

	@Override
	public String getName() {
		return this.name().toLowerCase();
	}

	@Override
	public String toString() {
		return this.getName();
	}

	public static Strings2 byMetadata(int metadata) {
		if (metadata < 0 || metadata >= BY_METADATA.length) {
			metadata = 0;
		}
		return BY_METADATA[metadata];
	}

	public static String getMarker() {
		return marker;
	}

	public static String marker() {
		return marker;
	}

	public static String getValue() {
		return marker;
	}

	public static String getText() {
		return marker;
	}

	public static String getEmptyString() {
		return marker;
	}

	public static String getTag() {
		return marker;
	}

	public static String getString() {
		return marker;
	}

	public static String getKey() {
		return marker;
	}

	public static String getDebugTag() {
		return marker;
	}

	static {
		for (Strings2 type : values()) {
			BY_METADATA[type.getMetadata()] = type;
		}
	}
}
