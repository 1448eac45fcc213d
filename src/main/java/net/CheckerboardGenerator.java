/*
 * Builds a width-by-height grid of 0/1 cells for an area starting at (x, z), reseeding from each
 * cell's own coordinates before drawing.
 */
package net;

public class CheckerboardGenerator extends SeedChain

{
    public CheckerboardGenerator(long seed) {super(seed);}
    
    @Override
    public int[] buildIndices(int x, int z, int width, int height)
    {
        int[] result = IntArrayPool.obtain(width * height);
        
        for (int i = 0; i < height; ++i)
        {
            for (int j = 0; j < width; ++j)
            {
                mixPhase((long)(x + j), (long)(z + i));
                // A cell is 1 only when nextBounded(10) returns 0.
                result[j + i * width] = this.nextBounded(10) == 0 ? 1 : 0;
            }
        }
        
        // the cell at the origin is always set when it lies inside the area
        if (x > -width && x <= 0 && z > -height && z <= 0)
            result[-x + -z * width] = 1;
        
        return result;
    }
}
