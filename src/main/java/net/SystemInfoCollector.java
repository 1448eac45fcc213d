/*
 * Builds a one-line description of the running system by reading three system properties and
 * joining them with two separators. The property keys and separators all come from a six-entry
 * table. The static block decodes that table from two packed sources at class load.
 */
package net;

import java.util.concurrent.Callable;

class SystemInfoCollector implements Callable
{
    final CrashReport2 owner;
    private static final String[] strings;
    private static final String cachedString;
    
    SystemInfoCollector(final CrashReport2 owner) {
        this.owner = owner;
    }
    
    @Override
    public String call() {
        final StringBuilder sb = new StringBuilder();
        // The order is key 5, separator 0, key 4, separator 2, key 3. A missing property makes
        // System.getProperty return null, which StringBuilder appends as the text "null".
        sb.append(System.getProperty(SystemInfoCollector.strings[5]));
        sb.append(SystemInfoCollector.strings[0]);
        sb.append(System.getProperty(SystemInfoCollector.strings[4]));
        sb.append(SystemInfoCollector.strings[2]);
        sb.append(System.getProperty(SystemInfoCollector.strings[3]));
        return sb.toString();
    }
    
    static {
        // Decodes the packed string table in two passes, each with its own key.
        final String[] decoded = new String[6];
        // count is not reset between the two sources, so the second source's strings follow the
        // first's in decoded.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first source uses chunk length 2 and key 87; the second switches to 7 and 115.
        int chunkLength = 2;
        int key = 87;
        int offset = -1;
        boolean secondPass = false;
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; ++k) {
                final int mask;
                switch (k % 7) {
                    case 0: {
                        mask = 33;
                        break;
                    }
                    case 1: {
                        mask = 113;
                        break;
                    }
                    case 2: {
                        mask = 49;
                        break;
                    }
                    case 3: {
                        mask = 100;
                        break;
                    }
                    case 4: {
                        mask = 68;
                        break;
                    }
                    case 5: {
                        mask = 63;
                        break;
                    }
                    default: {
                        mask = 117;
                        break;
                    }
                }
                // key is the per-source value, combined with the mask for the character's position
                // modulo 7.
                chars[k] = (char)(chars[k] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            // When the first source runs out, the state is reset for the second; when the second
            // runs out, the loop ends.
            if (secondPass) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 7;
            key = 115;
            // Reset to -1 so the loop's pre-increment starts the new source at index 0.
            offset = -1;
            secondPass = true;
        }
        strings = decoded;
        // strings[1] is kept as cachedString and is not used by call.
        cachedString = strings[1];
    }
}
