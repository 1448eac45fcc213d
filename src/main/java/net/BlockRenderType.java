package net;

/** How a block's model is shifted at random by its position: not at all, across the ground, or also up and down. */
public enum BlockRenderType {
	NONE,
	XZ,
	XYZ
}
