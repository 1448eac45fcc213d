package net;

/** The sandstone variants, by block metadata. */
public enum NameRegistry implements Named {
	DEFAULT(0),
	CHISELED(1),
	SMOOTH(2);

	private final int meta;

	NameRegistry(int meta) {
		this.meta = meta;
	}

	public int getMeta() {
		return this.meta;
	}

	@Override
	public String getName() {
		return this.name().toLowerCase();
	}

	@Override
	public String toString() {
		return this.getName();
	}

	/** The variant of the given metadata; an unknown one gives the default. */
	public static NameRegistry fromMeta(int meta) {
		NameRegistry[] values = values();
		return meta >= 0 && meta < values.length ? values[meta] : DEFAULT;
	}
}
