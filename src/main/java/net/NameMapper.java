package net;

/**
 * Maps the name of a class that the reflection handles look for to the name it
 * has at run time. This build runs under the names its classes are written
 * with, so a name maps to itself.
 */
public final class NameMapper {
	private NameMapper() {
	}

	public static String map(String name) {
		return name;
	}
}
