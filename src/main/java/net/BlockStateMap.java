/*
 * Keeps one block state per cell of a 16 by 256 by 16 column in a flat array of state ids, packing
 * x, z and y into a single index. Reads turn the stored id back into a state through
 * Block.STATE_ID_MAP, and writes store the id that map assigns to the given state.
 */
package net;

public class BlockStateMap
{
    /**
     * Sized 65536 for 4 bits of x, 4 of z and 8 of y. Every slot starts at id 0.
     */
    private final short[] blockIds = new short[65536];
    /**
     * Returned by getState when the stored id maps to no state.
     */
    private final PropertyHolder defaultState = Blocks.AIR.getDefaultState();
    /**
     * Entries 1 and 0 supply the exception messages in getState and setState.
     */
    private static final String[] decodedStrings;

    // Decodes the obfuscated string table.
    static {
        String[] dictionary = new String[2];
        int decodedCount = 0;
        String encoded = "";
        int length = encoded.length();
        char nextSplitLength = '\u001e';
        int offset = -1;

        while (true) {
            offset += 1;
            char[] chars = encoded.substring(offset, offset + nextSplitLength).toCharArray();

            for (int index = 0; index < chars.length; index++) {
                char key;
                switch (index % 7) {
                    case 0:
                        key = 'I';
                        break;
                    case 1:
                        key = 'b';
                        break;
                    case 2:
                        key = '\b';
                        break;
                    case 3:
                        key = '4';
                        break;
                    case 4:
                        key = 'B';
                        break;
                    case 5:
                        key = '{';
                        break;
                    default:
                        key = '1';
                        break;
                }
                chars[index] = (char) (chars[index] ^ (28 ^ key));
            }

            dictionary[decodedCount++] = (new String(chars)).intern();
            offset += nextSplitLength;

            if (offset >= length) {
                break;
            }

            nextSplitLength = encoded.charAt(offset);
        }

        decodedStrings = dictionary;
    }

	public PropertyHolder getStateAt(int x, int y, int z)
    {
        // Packs x into bits 12 to 15, z into 8 to 11 and y into 0 to 7, so x=1, z=2, y=3 gives
        // 4096+512+3=4611. The parts are ORed without masking, so x and z must stay in 0..15 and y
        // in 0..255, or cells collide.
        return this.getState(x << 12 | z << 8 | y);
    }

    public PropertyHolder getState(int index)
    {
        // A negative x, or any packed value above 65535, lands here and throws.
        if (index >= 0 && index < this.blockIds.length)
        {
            PropertyHolder iblockstate = (PropertyHolder)Block.STATE_ID_MAP.getByValue(this.blockIds[index]);
            return iblockstate != null ? iblockstate : this.defaultState;
        }
        else
        {
            throw new IndexOutOfBoundsException(decodedStrings[1]);
        }
    }

    public void setStateAt(int x, int y, int z, PropertyHolder state)
    {
        this.setState(x << 12 | z << 8 | y, state);
    }

    public void setState(int index, PropertyHolder state)
    {
        if (index >= 0 && index < this.blockIds.length)
        {
            // The id is narrowed to a short before it is stored, and getState reads it back from
            // that short.
            this.blockIds[index] = (short)Block.STATE_ID_MAP.getId(state);
        }
        else
        {
            throw new IndexOutOfBoundsException(decodedStrings[0]);
        }
    }
}
