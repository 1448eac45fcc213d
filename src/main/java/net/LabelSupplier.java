package net;

import java.util.concurrent.Callable;

class LabelSupplier implements Callable {
    final int index;
    final ParticleManager source;
    private static final String label;
    private static final String[] labels;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\n';
        int position = -1;
        outer: while (true) {
            int key = 14;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int charIndex = 0;
                while (true) {
                    if (length <= charIndex) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[count++] = value;
                                if ((position += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(position);
                                    break;
                                }
                                labels = decoded;
                                label = LabelSupplier.labels[1];
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((position += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(position);
                                    continue outer;
                                }
                                data = "";
                                dataLength = "".length();
                                chunkLength = '\u000f';
                                position = -1;
                                break;
                        }
                        key = 103;
                        position++;
                        chunk = data.substring(position, position + chunkLength);
                        stage = 0;
                        break;
                    }
                    char current = chars[charIndex];
                    int mask;
                    switch (charIndex % 7) {
                        case 0:
                            mask = 79;
                            break;
                        case 1:
                            mask = 19;
                            break;
                        case 2:
                            mask = 50;
                            break;
                        case 3:
                            mask = 36;
                            break;
                        case 4:
                            mask = 7;
                            break;
                        case 5:
                            mask = 17;
                            break;
                        default:
                            mask = 91;
                            break;
                    }
                    chars[charIndex] = (char) (current ^ (key ^ mask));
                    charIndex++;
                }
            }
        }
    }

    LabelSupplier(ParticleManager source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public String call() throws Exception {
        boolean enabled = ParticleManager.isEnabled();
        int expected = 1;
        if (enabled) {
            if (this.index == 0) {
                return labels[4];
            }

            if (this.index == 1) {
                return labels[3];
            }

            expected = 3;
        }

        if (this.index == expected) {
            return labels[2];
        }

        return labels[0] + this.index;
    }
}
