package net;

/** The prismarine variants, by block metadata: the state name and the name part of the item. */
public enum ProfileLookup implements Named {
	ROUGH(0, "prismarine", "rough"),
	BRICKS(1, "prismarine_bricks", "bricks"),
	DARK(2, "dark_prismarine", "dark");

	private final int meta;
	private final String name;
	private final String identifier;

	ProfileLookup(int meta, String name, String identifier) {
		this.meta = meta;
		this.name = name;
		this.identifier = identifier;
	}

	public int getMeta() {
		return this.meta;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	@Override
	public String toString() {
		return this.name;
	}

	/** The variant of the given metadata; an unknown one gives the rough one. */
	public static ProfileLookup fromMeta(int meta) {
		ProfileLookup[] values = values();
		return meta >= 0 && meta < values.length ? values[meta] : ROUGH;
	}
}
