package net;

import java.util.concurrent.Callable;

class DescribeTask implements Callable<String> {
    final Block target;
    final World world;
    private static final String[] strings;

    DescribeTask(World world, Block target) {
        this.world = world;
        this.target = target;
    }

    @Override
    public String call() throws Exception {
        try {
            return String.format(strings[1], Block.getId(this.target), this.target.getTranslationKey(), this.target.getClass().getCanonicalName());
        } catch (Throwable t) {
            return strings[0] + Block.getId(this.target);
        }
    }

    // Decodes the string table.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int pos = -1;
        outer:
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int charCount = chars.length;
            int key = 24;
            int index = 0;
            while (true) {
                if (charCount <= index) {
                    String value = new String(chars).intern();
                    decoded[count++] = value;
                    if ((pos += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(pos);
                        break;
                    }
                    break outer;
                }
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 44;
                        break;
                    case 1:
                        mask = 117;
                        break;
                    case 2:
                        mask = 81;
                        break;
                    case 3:
                        mask = 117;
                        break;
                    case 4:
                        mask = 26;
                        break;
                    case 5:
                        mask = 93;
                        break;
                    default:
                        mask = 116;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            }
        }
        strings = decoded;
    }
}
