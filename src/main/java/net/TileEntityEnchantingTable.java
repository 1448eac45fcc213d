package net;

/**
 * The block entity of the enchanting table, registered under its save name.
 */
public class TileEntityEnchantingTable extends TileEntityBase {
}
