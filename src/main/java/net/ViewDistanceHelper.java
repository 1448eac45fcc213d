package net;

/** The server's view distance, in chunks, kept within the range the chunk map serves. */
public class ViewDistanceHelper {
	private ViewDistanceHelper() {
	}

	public static int clampViewDistance(int distance) {
		return MathHelper.clamp(distance, 3, 32);
	}
}
