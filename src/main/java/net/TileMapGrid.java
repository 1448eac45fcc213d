package net;

/**
 * Stand-in for the video extensions' hook into the block atlas: before stitching, connected textures and custom
 * items would register their extra sprites here. Both are off in this build (see Platform), so the atlas keeps
 * the game's own sprites and nothing is added.
 */
public final class TileMapGrid {
	private TileMapGrid() {
	}

	public static void update(TileMap map) {
		// no extension is on: no extra sprite to register
	}
}
