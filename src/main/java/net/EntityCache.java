package net;

/**
 * The obfuscator's flag holder that RangeTest reads to pick a branch; it holds
 * an (empty) array, which keeps the bounds test on its full, normal path.
 */
public final class EntityCache {
	private static Entity2[] entities = new Entity2[0];

	private EntityCache() {
	}

	public static Entity2[] getEntities() {
		return entities;
	}
}
