/*
 * Exposes the X, Y and Z coordinates redeclared from Extent, plus a block size, a width and a
 * conversion to a caller-chosen tile entity type.
 */
package net;

public interface Bounded extends Extent {
    @Override
    double getX();

    @Override
    double getY();

    @Override
    double getZ();

    BlockPos getSize();

    int getWidth();

    <T extends TileEntityBase> T convertTo();
}
