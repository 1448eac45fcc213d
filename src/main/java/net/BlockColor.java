package net;

/** The kinds of sand: plain and red, each with its metadata, its name in block states and items, and its map colour. */
public enum BlockColor implements Named {
	SAND(0, "sand", "default", MapColor.COLOR_2),
	RED_SAND(1, "red_sand", "red", MapColor.COLOR_15);

	private static final BlockColor[] BY_METADATA = new BlockColor[values().length];
	private final int metadata;
	private final String name;
	private final String tag;
	private final MapColor mapColor;

	private BlockColor(int metadata, String name, String tag, MapColor mapColor) {
		this.metadata = metadata;
		this.name = name;
		this.tag = tag;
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
		return this.name;
	}

	/** The name in the item's translation key. */
	public String getTag() {
		return this.tag;
	}

	@Override
	public String toString() {
		return this.name;
	}

	public static BlockColor byMetadata(int metadata) {
		if(metadata < 0 || metadata >= BY_METADATA.length) {
			metadata = 0;
		}
		return BY_METADATA[metadata];
	}

	static {
		for(BlockColor color : values()) {
			BY_METADATA[color.getMetadata()] = color;
		}
	}
}
