package net;

/** What a vertex element holds. */
public enum VertexAttribute {
	POSITION,
	NORMAL,
	COLOR,
	UV,
	PADDING
}
