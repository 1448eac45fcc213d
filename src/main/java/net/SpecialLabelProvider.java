package net;

class SpecialLabelProvider extends BaseStateMapper
{
    final RenderRegistry context;
    private static final String[] labels;

    SpecialLabelProvider(RenderRegistry pack)
    {
        context = pack;
    }

    protected VariantId createModel(PropertyHolder state)
    {
        BlockVariant variant = state.getValue(ChiselBlock.VARIANT);
        // Mapped values other than 2 to 5, including 0 and 1, fall to the default pair.
        switch (BlockVariantMap.ordinalMap[variant.ordinal()])
        {
            case 2:
                return new VariantId(labels[5], labels[0]);
            case 3:
                return new VariantId(labels[1], labels[8]);
            case 4:
                // Cases 4 and 5 share the first label and differ only in the second.
                return new VariantId(labels[7], labels[3]);
            case 5:
                return new VariantId(labels[7], labels[6]);
            default:
                return new VariantId(labels[2], labels[4]);
        }
    }

    // Decodes the label table from two encoded chunked sources.
    static
    {
        // Chunks from both sources go into one array in order; stage -1 marks the first source,
        // stage 0 the second.
        String[] decoded = new String[9];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 6;
        int pos = -1;
        int key = 73;
        int stage = -1;

        while (true)
        {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();

            for (int j = 0; j < chars.length; ++j)
            {
                int mask;

                switch (j % 7)
                {
                    case 0:
                        mask = 110;
                        break;
                    case 1:
                        mask = 125;
                        break;
                    case 2:
                        mask = 14;
                        break;
                    case 3:
                        mask = 103;
                        break;
                    case 4:
                        mask = 85;
                        break;
                    case 5:
                        mask = 61;
                        break;
                    default:
                        mask = 72;
                        break;
                }

                // The key changes between sources, while the seven-step mask cycle stays the same.
                chars[j] = (char)(chars[j] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();

            // The char just past a chunk holds the next chunk's length, and the pos++ at the loop
            // head steps over it.
            if ((pos += chunkLength) < dataLength)
            {
                chunkLength = data.charAt(pos);
            }
            else if (stage == 0)
            {
                labels = decoded;
                break;
            }
            else
            {
                // When the first source is exhausted, decoding restarts on the second with a new
                // key and starting chunk length, and the decoded array and count carry over.
                data = "";
                dataLength = "".length();
                chunkLength = 13;
                pos = -1;
                stage = 0;
                key = 43;
            }
        }
    }
}
