/*
 * Builds a grid of ints by asking the parent layer for a grid one cell larger on every side, then
 * marking each cell by whether it differs from its four neighbours. Each neighbour value is first
 * collapsed by remapValue, and the shared SeedChain.isActive flag switches both methods to another
 * path.
 */
package net;

public class IntSmoothLayer extends SeedChain {
    public IntSmoothLayer(long seed, SeedChain parent) {
        super(seed);
        this.next = parent;
    }

    @Override
    public int[] buildIndices(int x, int z, int size, int biomes) {
        // The parent area starts one cell further left and up and is two cells wider and taller,
        // so cell (col,row) here sits at (col+1,row+1) there with a full ring of neighbours; for
        // example, size 4 reads a parent width of 6.
        int argCount = x - 1;
        int parentZ = z - 1;
        boolean active = SeedChain.isActive();
        int parentWidth = size + 2;
        int parentHeight = biomes + 2;
        int[] parentValues = this.next.buildIndices(argCount, parentZ, parentWidth, parentHeight);
        int[] result = IntArrayPool.obtain(size * biomes);
        for(int row = 0; row < biomes; ++row) {
            for(int col = 0; col < size; ++col) {
                int neighbour = this.remapValue(parentValues[col + 0 + (row + 1) * parentWidth]);
                int right = this.remapValue(parentValues[col + 2 + (row + 1) * parentWidth]);
                int up = this.remapValue(parentValues[col + 1 + (row + 0) * parentWidth]);
                int down = this.remapValue(parentValues[col + 1 + (row + 2) * parentWidth]);
                int center = this.remapValue(parentValues[col + 1 + (row + 1) * parentWidth]);
                if(!active) {
                    // the array is returned unfilled; a center below its left neighbour keeps re-checking the same cell
                    while(center < neighbour) {
                    }

                    return result;
                }

                if(center == neighbour) {
                    neighbour = right;
                }

                if(center == neighbour) {
                    neighbour = up;
                }

                if(center == neighbour) {
                    neighbour = down;
                }

                // Equality still holds here only when the center matches left, right, up and down
                // alike; any one differing neighbour gives the fixed biome id.
                if(center == neighbour) {
                    result[col + row * size] = -1;
                } else {
                    result[col + row * size] = Biome.BIOME_7.biomeId;
                }
            }
        }

        return result;
    }

    private int remapValue(int value) {
        if(!SeedChain.isActive()) {
            return value + 2;
        }

        if(value < 2) {
            return value;
        }

        // Values of 2 and above fold to 2 or 3 by parity, so 5 gives 3 and 4 gives 2.
        return 2 + (value & 1);
    }
}
