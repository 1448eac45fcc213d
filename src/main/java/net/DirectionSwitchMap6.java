/*
 * Maps Direction ordinals to switch case numbers: NORTH 1, SOUTH 2, WEST 3, EAST 4; every other
 * ordinal stays 0.
 */
package net;

/* synthetic */ class DirectionSwitchMap6 {
	static final int[] directionOrdinals = new int[Direction.values().length];

	static {
		try {
			// A constant absent at run time raises NoSuchFieldError, which is swallowed so its
			// slot stays 0.
			directionOrdinals[Direction.NORTH.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
			/* empty */
		}
		try {
			directionOrdinals[Direction.SOUTH.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
			/* empty */
		}
		try {
			directionOrdinals[Direction.WEST.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
			/* empty */
		}
		try {
			directionOrdinals[Direction.EAST.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			/* empty */
		}
	}
}
