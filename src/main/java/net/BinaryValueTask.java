/*
 * Builds a text description of the metadata value of the block at the owning tile entity's
 * position, packaged as a Callable so the work can be run later or by an executor. The block state
 * is read and turned into a metadata number. That number is rendered through format strings from
 * the class's string table, which the static initializer builds once; negative values skip the
 * binary rendering.
 */
package net;

import java.util.concurrent.Callable;

class BinaryValueTask implements Callable<String> {
    final TileEntityBase owner;

    BinaryValueTask(TileEntityBase owner) {
        this.owner = owner;
    }

    @Override
    public String call() throws Exception {
        // The state is looked up on every call, so the text reflects the block when call runs, not
        // when the task was created.
        PropertyHolder state = owner.world.getBlockState(owner.pos);
        int meta = state.getBlockType().getMetaFromState(state);
        try {
            if (meta < 0) {
                return strings[0] + meta + "";
            } else {
                // Integer.toBinaryString gives the bits without leading zeros, so 5 becomes "101".
                // Any spaces the first format inserts are stripped before the second format
                // combines the number and its bits.
                String binary = String.format(strings[1], Integer.toBinaryString(meta)).replace(" ", "");
                return String.format(strings[2], meta, binary);
            }
        } catch (Exception e) {
            // passThrough returns the same exception object, so callers see the original type and
            // stack trace.
            throw passThrough(e);
        }
    }

    static private Exception passThrough(Exception e) {
        return e;
    }

    private static final String[] strings;

    // decodes the string table
    static {
        String[] s = new String[3];
        int idx1 = 0;
        String str = ""; int len = "".length(), offset = 14, key1 = 127;
        int idx2 = -1;
        while (true) {
            idx2++;
            char[] values = str.substring(idx2, idx2 + offset).toCharArray();
            int i = 0;
            while (i < values.length) {
                char c = values[i];
                int key2;
                switch (i % 7) {
                    case 0:
                        key2 = 126;
                        break;
                    case 1:
                        key2 = 88;
                        break;
                    case 2:
                        key2 = 97;
                        break;
                    case 3:
                        key2 = 116;
                        break;
                    case 4:
                        key2 = 124;
                        break;
                    case 5:
                        key2 = 9;
                        break;
                    default:
                        key2 = 6;
                        break;
                }

                // Each char is XORed with key1 ^ key2, where key2 cycles with the char's position
                // mod 7; at position 0 the mask is 127 ^ 126 = 1.
                values[i] = (char) (c ^ (key1 ^ key2));
                ++i;
            }

            String next = new String(values);
            String old = next.intern();
            s[idx1++] = old;
            if ((idx2 += offset) >= len) break;
            offset = str.charAt(idx2);
        }
        strings = s;
    }
}
