package net;

import com.google.common.base.Function;

import java.util.Map;

final class EntryFormatter implements Function {
    private static final String labelText;
    private static final String[] fallbackTexts;

    public String format(Map.Entry entry) {
        Object property = entry;
        if (WorldVariants.modeCode() != 0) {
            if (entry == null)
                return fallbackTexts[0];
            property = entry.getKey();
        }
        Registry registry = (Registry) property;
        return registry.getName() + "" + registry.format((Comparable) entry.getValue());
    }

    @Override
    public Object apply(Object o)
    {
        return this.format((java.util.Map.Entry)o);
    }

    // Decodes the packed string table
    static
    {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 60;
                        break;
                    case 1:
                        key = 52;
                        break;
                    case 2:
                        key = 1;
                        break;
                    case 3:
                        key = 60;
                        break;
                    case 4:
                        key = 97;
                        break;
                    case 5:
                        key = 126;
                        break;
                    default:
                        key = 122;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (11 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            fallbackTexts = decoded;
            labelText = fallbackTexts[1];
            break;
        }
    }

    EntryFormatter()
    {
    }
}
