/*
 * Callbacks for painting a 3D grid region: clearing single cells, drawing quads, and testing or
 * filling boxes.
 */
package net;

public interface RegionPainter
{
    void clearCell(int x, int y, int z);

    void drawQuad(int x, int y, int z, int width, int height, int quadX, int quadY, boolean depth);

    boolean isRegionFree(int x, int y, int z, int width, int height, int depth);

    void fillBox(int x, int y, int z, int width, int height, int depth);
}
