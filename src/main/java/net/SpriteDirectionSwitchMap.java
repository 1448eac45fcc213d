package net;

/** Switch map for {@link SpriteDirection}. */
class SpriteDirectionSwitchMap {
	/** Used for {@code switch(SpriteDirection)} */
	static final int[] ordinalMap = new int[SpriteDirection.values().length];

	static {
		ordinalMap[SpriteDirection.UP.ordinal()] = 1;
		ordinalMap[SpriteDirection.DOWN.ordinal()] = 2;
		ordinalMap[SpriteDirection.LEFT.ordinal()] = 3;
		ordinalMap[SpriteDirection.RIGHT.ordinal()] = 4;
	}
}
