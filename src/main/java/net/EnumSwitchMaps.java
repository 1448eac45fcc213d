package net;

/** The case numbers of the minecart's switches: by minecart kind, and by the shape of the sloped rails. */
class EnumSwitchMaps {
	static final int[] chestTypeOrdinals = new int[Guard.values().length];
	static final int[] railShapeOrdinals = new int[RailDirection.values().length];

	static {
		chestTypeOrdinals[Guard.CHEST.ordinal()] = 1;
		chestTypeOrdinals[Guard.FURNACE.ordinal()] = 2;
		chestTypeOrdinals[Guard.SPAWNER.ordinal()] = 3;
		chestTypeOrdinals[Guard.HOPPER.ordinal()] = 4;
		chestTypeOrdinals[Guard.COMMAND_BLOCK.ordinal()] = 5;
		chestTypeOrdinals[Guard.TNT.ordinal()] = 6;
		railShapeOrdinals[RailDirection.ASCENDING_EAST.ordinal()] = 1;
		railShapeOrdinals[RailDirection.ASCENDING_WEST.ordinal()] = 2;
		railShapeOrdinals[RailDirection.ASCENDING_NORTH.ordinal()] = 3;
		railShapeOrdinals[RailDirection.ASCENDING_SOUTH.ordinal()] = 4;
	}
}
