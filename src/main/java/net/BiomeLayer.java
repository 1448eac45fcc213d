/*
 * Maps each cell of a parent layer's grid to a concrete biome id. buildIndices asks the next layer
 * for the same rectangle and splits each value into a base category and a flag held in bits 8-11.
 * It then keeps the value, picks a fixed biome, or draws from a weighted table. The constructor
 * picks the tables: the fallback option swaps the first one, and the quaternary option loads
 * settings that can override every cell.
 */
package net;

public class BiomeLayer extends SeedChain
{
    public static final int SPECIAL_BIT = 3840;
    /**
     * Duplicates act as weights: BIOME_2 fills three of the six slots, so an unflagged base of 1
     * yields it for three of the six possible draws.
     */
    private Biome[] fallbackBiomes = new Biome[]{Biome.BIOME_2, Biome.BIOME_2, Biome.BIOME_2, Biome.BIOME_35, Biome.BIOME_35, Biome.BIOME_1};
    private Biome[] mainBiomes = new Biome[]{Biome.BIOME_4, Biome.BIOME_29, Biome.BIOME_3, Biome.BIOME_1, Biome.BIOME_27, Biome.BIOME_6};
    private Biome[] secondaryBiomes = new Biome[]{Biome.BIOME_4, Biome.BIOME_3, Biome.BIOME_5, Biome.BIOME_1};
    /**
     * BIOME_12 fills three of four slots; category 4 never consults the flag.
     */
    private Biome[] edgeBiomes = new Biome[]{Biome.BIOME_12, Biome.BIOME_12, Biome.BIOME_12, Biome.BIOME_30};
    private final SettingsSnapshot biome;

    public BiomeLayer(long seed, SeedChain next, OptionKind option, String settingsJson)
    {
        super(seed);
        boolean debug = isDebug();
        // buildIndices reads from this layer on every call, so it must be set before that.
        this.next = next;

        if (option == OptionKind.fallback)
        {
            this.fallbackBiomes = new Biome[] {Biome.BIOME_2, Biome.BIOME_4, Biome.BIOME_3, Biome.BIOME_6, Biome.BIOME_1, Biome.BIOME_5};
            this.biome = null;
        }
        else if (option == OptionKind.quaternary)
        {
            this.biome = ViewSettings2.fromJson(settingsJson).builder();
        }
        else
        {
            this.biome = null;
        }

        // When Entity2.current() is non-null, the debug state is set to the opposite of the value
        // read at the start.
        if (Entity2.current() != null)
        {
            setDebug(!debug);
        }
    }

    @Override
    public int[] buildIndices(int x, int z, int width, int height)
    {
        int[] parent = this.next.buildIndices(x, z, width, height);
        // Sized width * height and indexed col + row * width, matching the parent's row-major
        // layout.
        int[] result = IntArrayPool.obtain(width * height);

        for (int row = 0; row < height; ++row)
        {
            for (int col = 0; col < width; ++col)
            {
                // Runs for every cell before that cell's draws, even for cells that take none,
                // using world coordinates rather than array offsets.
                this.mixPhase((long)(col + x), (long)(row + z));
                int value = parent[col + row * width];
                // bits 8-11 carry the special-variant flag, the rest is the biome id
                int special = (value & SPECIAL_BIT) >> 8;
                // Example: a parent value of 258 (0x102) gives special 1 and base 2, which selects
                // BIOME_21.
                int base = value & ~SPECIAL_BIT;

                // A non-negative texture unit from the quaternary settings replaces the parent
                // value in every cell.
                if (this.biome != null && this.biome.textureUnit >= 0)
                {
                    result[col + row * width] = this.biome.textureUnit;
                }
                else if (isSpecialFlag(base))
                {
                    result[col + row * width] = base;
                }
                else if (base == Biome.BIOME_24.biomeId)
                {
                    result[col + row * width] = base;
                }
                else if (base == 1)
                {
                    if (special > 0)
                    {
                        // One of nextBounded(3)'s three results gives BIOME_38; the other two give
                        // BIOME_39.
                        if (this.nextBounded(3) == 0)
                        {
                            result[col + row * width] = Biome.BIOME_38.biomeId;
                        }
                        else
                        {
                            result[col + row * width] = Biome.BIOME_39.biomeId;
                        }
                    }
                    else
                    {
                        result[col + row * width] = this.fallbackBiomes[this.nextBounded(this.fallbackBiomes.length)].biomeId;
                    }
                }
                else if (base == 2)
                {
                    if (special > 0)
                    {
                        result[col + row * width] = Biome.BIOME_21.biomeId;
                    }
                    else
                    {
                        result[col + row * width] = this.mainBiomes[this.nextBounded(this.mainBiomes.length)].biomeId;
                    }
                }
                else if (base == 3)
                {
                    if (special > 0)
                    {
                        result[col + row * width] = Biome.BIOME_32.biomeId;
                    }
                    else
                    {
                        result[col + row * width] = this.secondaryBiomes[this.nextBounded(this.secondaryBiomes.length)].biomeId;
                    }
                }
                else if (base == 4)
                {
                    result[col + row * width] = this.edgeBiomes[this.nextBounded(this.edgeBiomes.length)].biomeId;
                }
                else
                {
                    // Any other base that was not passed through above becomes BIOME_24.
                    result[col + row * width] = Biome.BIOME_24.biomeId;
                }
            }
        }

        return result;
    }
}
