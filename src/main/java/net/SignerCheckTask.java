package net;

import java.util.concurrent.Callable;

class SignerCheckTask implements Callable<String>
{
    final Minecraft source;
    private static final String[] strings;
    
    // Decodes the packed string table in chunks, first with key 18, then a second table with key 68.
    static {
        final String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0007';
        int pos = -1;
        outer:
        while (true) {
            int key = 18;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int pass = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    final int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 84;
                            break;
                        case 1:
                            mask = 34;
                            break;
                        case 2:
                            mask = 41;
                            break;
                        case 3:
                            mask = 48;
                            break;
                        case 4:
                            mask = 42;
                            break;
                        case 5:
                            mask = 93;
                            break;
                        default:
                            mask = 92;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                final String value = new String(chars).intern();
                switch (pass) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '&';
                        pos = -1;
                        break;
                }
                key = 68;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                pass = 0;
            }
        }
    }
    
    SignerCheckTask(final Minecraft source) {
        this.source = source;
    }
    
    @Override
    public String call() throws Exception {
        final int flag = Minecraft.getFlag();
        final String value = StringHolder.getValue();
        if (flag != 0) {
            return value;
        }
        if (value.equals(SignerCheckTask.strings[0])) {
            if (Minecraft.class.getSigners() == null) {
                return SignerCheckTask.strings[2];
            }
            return SignerCheckTask.strings[1];
        }
        return SignerCheckTask.strings[3] + value + "";
    }
}
