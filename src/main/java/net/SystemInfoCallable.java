package net;

import java.util.concurrent.Callable;

class SystemInfoCallable implements Callable<String>
{
    final CrashReport2 context;
    private static final String[] stringTable;
    
    // Decodes the string table: length-prefixed chunks, each character XOR-ed with a key cycling every seven characters
    static {
        final String[] decoded = new String[3];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\u0002';
        int offset = -1;
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                final int key;
                switch (i % 7) {
                    case 0: {
                        key = 90;
                        break;
                    }
                    case 1: {
                        key = 61;
                        break;
                    }
                    case 2: {
                        key = 19;
                        break;
                    }
                    case 3: {
                        key = 7;
                        break;
                    }
                    case 4: {
                        key = 107;
                        break;
                    }
                    case 5: {
                        key = 93;
                        break;
                    }
                    default: {
                        key = 81;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ (8 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        stringTable = decoded;
    }
    
    SystemInfoCallable(final CrashReport2 report) {
        this.context = report;
    }
    
    @Override
    public String call() {
        return new StringBuilder().append(System.getProperty(SystemInfoCallable.stringTable[2])).append(SystemInfoCallable.stringTable[0]).append(System.getProperty(SystemInfoCallable.stringTable[1])).toString();
    }
}
