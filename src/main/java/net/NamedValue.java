package net;

/**
 * A settings profile of the mod layer, known by its name: the file name (without extension) of its saved module
 * settings in the profiles folder.
 */
public class NamedValue {
	private final String name;

	public NamedValue(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
