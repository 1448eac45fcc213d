/*
 * Builds a crash-report entry from the JVM's input arguments. call() keeps those starting with a
 * prefix from the class's string table, joins them with single spaces, and formats the count and
 * the joined text with a format string from the same table. The static initializer fills that
 * table once, before any call().
 */
package net;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.concurrent.Callable;

class JvmArgumentsReader implements Callable
{
    /**
     * Crash report this reader was built for.
     */
    final CrashReport2 owner;
    
    JvmArgumentsReader(final CrashReport2 crashreport) {
        super();
        this.owner = crashreport;
    }

    @Override
    public String call() {
        final List<String> list = ManagementFactory.getRuntimeMXBean().getInputArguments();
        int i = 0;
        final StringBuilder builder = new StringBuilder();
        for (final String argument : list) {
            if (argument.startsWith(strings[2])) {
                // The post-increment counts each match and adds a space before all but the first,
                // so three matches give "a b c" with i = 3.
                if (i++ > 0) {
                    builder.append(" ");
                }
                builder.append(argument);
            }
        }
        return String.format(strings[0], i, builder.toString());
    }

    private static final String[] strings;
    private static final String label;

    // Decodes the class's string table: chunks prefixed by their length, XOR-masked by position.
    static {
        final String[] decoded = new String[3];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\f';
        int offset = -1;
        while (true) {
            // Steps past the length char that comes before each chunk; because offset starts at
            // -1, the first chunk begins at 0.
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 10;
                        break;
                    case 1:
                        key = 116;
                        break;
                    case 2:
                        key = 21;
                        break;
                    case 3:
                        key = 47;
                        break;
                    case 4:
                        key = 22;
                        break;
                    case 5:
                        key = 8;
                        break;
                    default:
                        key = 122;
                        break;
                }
                // Each char is XOR-ed with 69 combined with a key picked by its position modulo 7,
                // so the key pattern restarts every seven chars within a chunk.
                chars[i] = (char) (chars[i] ^ (69 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset >= packedLength) {
                break;
            }
            // The char right after a chunk gives the length of the next chunk.
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
        label = JvmArgumentsReader.strings[1];
    }
}
