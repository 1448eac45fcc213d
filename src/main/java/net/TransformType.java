package net;

/** The views an item is drawn in, each with its own display transform of the item's model. */
public enum TransformType {
	NONE,
	RIGHT_HAND,
	LEFT_HAND,
	HEAD,
	GUI,
	GROUND,
	FIXED
}
