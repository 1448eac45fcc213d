package net;

/**
 * What fills a doorway of a stronghold piece: nothing, a wooden door, bars or an iron door.
 */
public enum DoorType {
   OPENING,
   WOOD_DOOR,
   GRATES,
   IRON_DOOR;
}
