package net;

/** The obfuscator's flag holder that RenderRotatingEntity branches on: a plain static value, null on its normal path. */
public final class EntityArrays {
	private static Entity2[] cachedEntities;

	private EntityArrays() {
	}

	public static Entity2[] getCachedEntities() {
		return cachedEntities;
	}
}
