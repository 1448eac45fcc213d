package net;

class TypeSwitchMap {
	static final int[] ordinalMap = new int[AssetType.values().length];

	static {
		try {
			ordinalMap[AssetType.FILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			ordinalMap[AssetType.SOUND_EVENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
