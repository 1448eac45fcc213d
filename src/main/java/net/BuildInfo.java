package net;

/** The client's build name, as VersionChecker reports it. */
public final class BuildInfo {
	private static final String BRAND = "client";

	private BuildInfo() {
	}

	public static String getId() {
		return BRAND;
	}
}
