package net;

class VariantStateMapper extends BaseStateMapper {

    VariantStateMapper(RenderRegistry renderregistry) {
        super();
        renderRegistry = renderregistry;
    }

    @Override
    protected VariantId createModel(PropertyHolder state) {
        return new VariantId(variantStrings[1], variantStrings[0]);
    }

    final RenderRegistry renderRegistry;
    private static final String[] variantStrings;

    // Decodes the variant strings.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char partLength = '\u0006';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            int key = 82;
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 83;
                        break;
                    case 1:
                        mask = 81;
                        break;
                    case 2:
                        mask = 2;
                        break;
                    case 3:
                        mask = 58;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 34;
                        break;
                    default:
                        mask = 84;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            }
            decoded[index++] = new String(chars).intern();
            if ((offset += partLength) < encodedLength) {
                partLength = encoded.charAt(offset);
                continue;
            }
            break;
        }
        variantStrings = decoded;
    }
}
