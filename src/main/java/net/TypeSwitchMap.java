/*
 * Maps SourceMode ordinals to switch case numbers 1 and 2; other constants stay 0.
 */
package net;

class TypeSwitchMap {
	static final int[] ordinalMap = new int[SourceMode.values().length];

	static {
		try {
			ordinalMap[SourceMode.FILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalMap[SourceMode.SOUND_EVENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
