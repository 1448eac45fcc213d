package net;

/** The four texture coordinates that GL can generate. */
public enum TexGenCoord {
	S,
	T,
	R,
	Q
}
