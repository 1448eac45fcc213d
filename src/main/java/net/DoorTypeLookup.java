package net;

/**
 * The switch tables of the stronghold pieces: the case of each door type and of each facing.
 */
final class DoorTypeLookup {
   static final int[] doorTypeIndices = new int[DoorType.values().length];
   static final int[] facingIndices = new int[Direction.values().length];

   static {
      doorTypeIndices[DoorType.OPENING.ordinal()] = 1;
      doorTypeIndices[DoorType.WOOD_DOOR.ordinal()] = 2;
      doorTypeIndices[DoorType.GRATES.ordinal()] = 3;
      doorTypeIndices[DoorType.IRON_DOOR.ordinal()] = 4;
      facingIndices[Direction.SOUTH.ordinal()] = 1;
      facingIndices[Direction.WEST.ordinal()] = 2;
      facingIndices[Direction.EAST.ordinal()] = 3;
      facingIndices[Direction.NORTH.ordinal()] = 4;
   }
}
