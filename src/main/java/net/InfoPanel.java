package net;

public class InfoPanel extends Attributes {
    private static final String[] labels;

    // Decodes the packed label strings in two passes with different seeds.
    static {
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer:
        while (true) {
            int seed = 42;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int phase = -1;
            while (true) {
                int currentPhase = phase;
                char[] chars = chunk.toCharArray();
                int currentSeed = seed;
                int pos = 0;
                while (true) {
                    if (chars.length <= pos) {
                        String value = new String(chars).intern();
                        switch (currentPhase) {
                            case 0:
                                decoded[count++] = value;
                                if ((offset += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(offset);
                                    break;
                                }
                                labels = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((offset += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(offset);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u000e';
                                offset = -1;
                                break;
                        }
                        seed = 40;
                        offset++;
                        chunk = packed.substring(offset, offset + chunkLength);
                        phase = 0;
                        break;
                    }
                    int key;
                    switch (pos % 7) {
                        case 0:
                            key = 2;
                            break;
                        case 1:
                            key = 120;
                            break;
                        case 2:
                            key = 73;
                            break;
                        case 3:
                            key = 115;
                            break;
                        case 4:
                            key = 84;
                            break;
                        case 5:
                            key = 19;
                            break;
                        default:
                            key = 21;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (currentSeed ^ key));
                    pos++;
                }
            }
        }
    }

    public InfoPanel(AchievementType achievement) {
        super(labels[0]);
        boolean disabled = Attributes.isDisabled();
        this.put(labels[4], achievement.id);
        this.put(labels[5], achievement.getCategory().getName());
        this.put(labels[1], achievement.getDescription());
        this.setValue(labels[3] + achievement.getCategory().getName() + labels[2]);
        if (disabled) {
            Entity2.setFlags(new String[5]);
        }

    }
}
