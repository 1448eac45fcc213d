package net;

public class SpawnEntry extends Ranked {
    public Class<? extends Entity4> entityClass;
    public int minGroupCount;
    public int maxGroupCount;

    public SpawnEntry(Class<? extends Entity4> entityClass, int rank, int minGroupCount, int maxGroupCount) {
        super(rank);
        this.entityClass = entityClass;
        this.minGroupCount = minGroupCount;
        this.maxGroupCount = maxGroupCount;
    }

    @Override
    public String toString() {
        return this.entityClass.getSimpleName() + strings[1] + this.minGroupCount + "" + this.maxGroupCount + strings[0] + this.rank;
    }

    private static final String[] strings;

    // Decodes the packed string table: each chunk is XOR-masked with a rotating key.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0002';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 82;
                        break;
                    case 1:
                        mask = 90;
                        break;
                    case 2:
                        mask = 34;
                        break;
                    case 3:
                        mask = 30;
                        break;
                    case 4:
                        mask = 101;
                        break;
                    case 5:
                        mask = 96;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (64 ^ mask));
            }
            decoded[index++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        strings = decoded;
    }
}
