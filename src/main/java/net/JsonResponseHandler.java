package net;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonResponseHandler implements LogSink
{
    private String key;
    
    public JsonResponseHandler(final String key) {
        this.key = null;
        this.key = key;
    }
    
    @Override
    public void log(final String s, final byte[] array, final Throwable t) {
        if (array != null) {
            try {
                final JsonElement element = new JsonParser().parse(new String(array, JsonResponseHandler.stringTable[2]));
                final ComponentGroup group = new ProfileParser(this.key).parse2(element);
                if (group == null) {
                    return;
                }
                group.setVisible(true);
                AsyncCache.putTexture(this.key, group);
            }
            catch (Exception ex) {
                Platform.log(JsonResponseHandler.stringTable[0] + s + JsonResponseHandler.stringTable[1] + ex.getClass().getName() + JsonResponseHandler.stringTable[3] + ex.getMessage());
            }
        }
    }
    
    private static final String[] stringTable;

    // Decodes two packed string blocks, each with its own XOR key.
    static {
        String[] decoded = new String[4];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u001d';
        int offset = -1;
        int key = 40;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 45;
                        break;
                    case 1:
                        mask = 68;
                        break;
                    case 2:
                        mask = 85;
                        break;
                    case 3:
                        mask = 6;
                        break;
                    case 4:
                        mask = 85;
                        break;
                    case 5:
                        mask = 43;
                        break;
                    default:
                        mask = 80;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            decoded[index++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0005';
            offset = -1;
            key = 107;
            secondBlock = true;
        }
        stringTable = decoded;
    }
}
