/*
 * Callback interface that is handed a TileMap through its single accept method.
 */
package net;

public interface RenderListener {
	void accept(TileMap mcWorld);
}
