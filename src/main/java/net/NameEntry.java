package net;

public class NameEntry {
    public String name;
    public ChangelogType status = ChangelogType.ADDED;
    private static final String[] prefixes;

    // Decodes the prefix table
    static {
        String[] decoded = new String[4];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0002';
        int position = -1;
        outer:
        while (true) {
            int key = 115;
            position++;
            String chunk = source.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[count++] = value;
                                if ((position += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(position);
                                    break;
                                }
                                prefixes = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((position += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(position);
                                    continue outer;
                                }
                                source = "";
                                sourceLength = "".length();
                                chunkLength = '\u0002';
                                position = -1;
                                break;
                        }
                        key = 20;
                        position++;
                        chunk = source.substring(position, position + chunkLength);
                        stage = 0;
                        break;
                    }
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 74;
                            break;
                        case 1:
                            mask = 115;
                            break;
                        case 2:
                            mask = 10;
                            break;
                        case 3:
                            mask = 38;
                            break;
                        case 4:
                            mask = 23;
                            break;
                        case 5:
                            mask = 114;
                            break;
                        default:
                            mask = 1;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setStatus(final ChangelogType status) {
        this.status = status;
    }

    public ChangelogType getStatus() {
        return this.status;
    }

    public String getName() {
        return this.name;
    }

    public String displayName() {
        switch (ChangeKindOrdinals.ordinals[this.status.ordinal()]) {
            case 1: {
                return prefixes[2] + this.name;
            }
            case 2: {
                return prefixes[1] + this.name;
            }
            case 4: {
                return prefixes[0] + this.name;
            }
            case 3: {
                return prefixes[3] + this.name;
            }
            default: {
                return this.name;
            }
        }
    }
}
