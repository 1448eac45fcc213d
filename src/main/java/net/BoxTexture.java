package net;

/** The pictures a painting can show: the name saved with it, its size in pixels and its place in the paintings texture. */
public enum BoxTexture {
	KEBAB("Kebab", 16, 16, 0, 0);

	/** The longest name, the limit of a name read from a packet. */
	public static final int field_180001_A;
	public final String title;
	public final int sizeX;
	public final int sizeY;
	public final int offsetX;
	public final int offsetY;

	BoxTexture(String title, int sizeX, int sizeY, int offsetX, int offsetY) {
		this.title = title;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	static {
		int longest = 0;
		for(BoxTexture texture : values()) {
			longest = Math.max(longest, texture.title.length());
		}
		field_180001_A = longest;
	}
}
