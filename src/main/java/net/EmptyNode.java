/*
 * Tile entity type that adds no state or behaviour to TileEntityBase.
 */
package net;

public class EmptyNode extends TileEntityBase {
}
