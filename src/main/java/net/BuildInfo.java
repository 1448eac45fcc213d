package net;

/** The client's brand, as VersionChecker reports it: the same brand that the client sends to a server when it joins. */
public final class BuildInfo {
	private static final String BRAND = "vanilla";

	private BuildInfo() {
	}

	public static String getId() {
		return BRAND;
	}
}
