/*
 * Produces a label string on demand for a ParticleManager slot. call picks one of five strings
 * that decode builds once at class load, based on the slot index and on
 * ParticleManager.isDisabled(). For cases with no fixed match it appends the index to entry 0.
 * decode unpacks two packed blocks, one after the other, each with its own XOR key.
 */
package net;

import java.util.concurrent.Callable;

class LabelResolver implements Callable<String>
{
    final ParticleManager source;
    final int index;
    private static final String[] DECODED_STRINGS = decode();
    private static final String DECODED = DECODED_STRINGS[1];

    LabelResolver(ParticleManager sourceIn, int indexIn)
    {
        this.source = sourceIn;
        this.index = indexIn;
    }

    @Override
    public String call() throws Exception
    {
        // Worked cases: when disabled, index 1 gives entry 3 and index 5 gives entry 0 followed by
        // "5". When enabled, 0 gives entry 4, 1 gives entry 2, 3 gives entry 3, and 2 gives entry
        // 0 followed by "2".
        return ParticleManager.isDisabled() ? (this.index == 1 ? DECODED_STRINGS[3] : DECODED_STRINGS[0] + this.index) : (this.index == 0 ? DECODED_STRINGS[4] : (this.index == 1 ? DECODED_STRINGS[2] : (this.index == 3 ? DECODED_STRINGS[3] : DECODED_STRINGS[0] + this.index)));
    }

    private static String[] decode()
    {
        String[] astring = new String[5];
        int index = 0;
        String s = "";
        int length = "".length();
        char chunkLength = 10;
        int pos = -1;
        int key = 121;
        boolean secondPart = false;

        while (true)
        {
            // pos starts at -1 and is advanced here, which skips the length character that
            // precedes each chunk; the first chunk's length is the preset chunkLength instead.
            ++pos;
            char[] achar = s.substring(pos, pos + chunkLength).toCharArray();

            for (int i = 0; i < achar.length; ++i)
            {
                int mask;

                switch (i % 7)
                {
                    case 0:
                        mask = 31;
                        break;

                    case 1:
                        mask = 108;
                        break;

                    case 2:
                        mask = 66;
                        break;

                    case 3:
                        mask = 27;
                        break;

                    case 4:
                        mask = 39;
                        break;

                    case 5:
                        mask = 113;
                        break;

                    default:
                        mask = 41;
                        break;
                }

                // The mask is chosen by the character's index within its chunk modulo 7 and
                // combined with the current block key, 121 for the first block and 103 for the
                // second.
                achar[i] = (char)(achar[i] ^ (key ^ mask));
            }

            // index keeps counting across both blocks, so the first block's chunks fill the lower
            // slots of the five-element array and the second block's chunks follow them.
            astring[index++] = new String(achar).intern();

            if ((pos += chunkLength) < length)
            {
                // When more text remains, the character just past the chunk gives the next chunk's
                // length as its char value.
                chunkLength = s.charAt(pos);
            }
            else if (secondPart)
            {
                return astring;
            }
            else
            {
                // the second packed block is decoded with another key
                s = "";
                length = "".length();
                chunkLength = 23;
                pos = -1;
                key = 103;
                secondPart = true;
            }
        }
    }
}
