/*
 * Holds a flat int array with a VertexFormat that gives its row size, an owning VertexBuffer2, and
 * an optional AnimatedSprite array reachable only through a static package-level accessor. The
 * static initializer builds an interned label by XORing characters with a per-position key.
 */
package net;

public class ChunkSection
{
    private final int[] ids;
    private final VertexFormat palette;
    private static final String cachedLabel;
    private AnimatedSprite[] slots;
    final VertexBuffer2 owner;

    public ChunkSection(VertexBuffer2 quadRendererIn, int[] quadDataIn, VertexFormat transformIn, AnimatedSprite[] spritesIn)
    {
        this.owner = quadRendererIn;
        this.ids = quadDataIn;
        this.palette = transformIn;
        this.slots = spritesIn;
    }

    /**
     * Leaves slots null, so getSlots returns null for sections made this way.
     */
    public ChunkSection(VertexBuffer2 quadRendererIn, int[] quadDataIn, VertexFormat transformIn)
    {
        this.owner = quadRendererIn;
        this.ids = quadDataIn;
        this.palette = transformIn;
    }

    public int[] getIds()
    {
        return this.ids;
    }

    public int getCount()
    {
        // Counts whole rows: 28 ints with a row count of 7 give 4. Integer division drops a
        // partial row, and a row count of zero throws ArithmeticException.
        return this.ids.length / this.palette.getRowCount();
    }

    public VertexFormat getPalette()
    {
        return this.palette;
    }

    static AnimatedSprite[] getSlots(ChunkSection quad)
    {
        return quad.slots;
    }

    static
    {
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 7)
            {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 51;
                    break;
                case 4:
                    key = 55;
                    break;
                case 5:
                    key = 7;
                    break;
                default:
                    key = 23;
                    break;
            }

            // The key is chosen by index modulo 7 and XORed with a fixed constant before it is
            // applied.
            chars[i] = (char)(chars[i] ^ (17 ^ key));
        }

        cachedLabel = new String(chars).intern();
    }
}
