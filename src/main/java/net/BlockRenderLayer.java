package net;

/** The passes in which chunk geometry is drawn: opaque, cut out with and without mipmaps, and translucent. */
public enum BlockRenderLayer {
	SOLID,
	CUTOUT_MIPPED,
	CUTOUT,
	TRANSLUCENT
}
