package net;

public class ViewDistanceCommand extends ArgumentParser
{
    private static final String[] messages27;
    
    @Override
    public String getName() {
        return ViewDistanceCommand.messages27[0];
    }
    
    @Override
    public int getLevel() {
        return 3;
    }
    
    @Override
    public String getDisplayName(final HostContext sender) {
        return ViewDistanceCommand.messages27[3];
    }
    
    @Override
    public void execute(final HostContext sender, final String[] args) throws FormattedException {
        if (args.length != 1) {
            throw new CommandUsageException(ViewDistanceCommand.messages27[1]);
        }
        final int i = parseIntMin(args[0], 0);
        MinecraftServer.getServer().setViewDistance(i);
        sendMessage(sender, this, ViewDistanceCommand.messages27[2], i);
    }
    
    static {
        // Decodes the message table
        final String[] decoded = new String[4];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u000e';
        int pos = -1;
        outer:
        while (true) {
            int seed = 77;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int mode = -1;
            while (true) {
                final int currentMode = mode;
                final char[] chars = chunk.toCharArray();
                final int charCount = chars.length;
                final int currentSeed = seed;
                int j = 0;
                while (true) {
                    if (charCount <= j) {
                        final String value = new String(chars).intern();
                        switch (currentMode) {
                            case 0:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(pos);
                                    break;
                                }
                                messages27 = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(pos);
                                    continue outer;
                                }
                                encoded = "";
                                encodedLength = "".length();
                                chunkLength = '\u001f';
                                pos = -1;
                                break;
                        }
                        seed = 40;
                        pos++;
                        chunk = encoded.substring(pos, pos + chunkLength);
                        mode = 0;
                        break;
                    }
                    int key;
                    switch (j % 7) {
                        case 0:
                            key = 70;
                            break;
                        case 1:
                            key = 51;
                            break;
                        case 2:
                            key = 38;
                            break;
                        case 3:
                            key = 10;
                            break;
                        case 4:
                            key = 65;
                            break;
                        case 5:
                            key = 88;
                            break;
                        default:
                            key = 72;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (currentSeed ^ key));
                    j++;
                }
            }
        }
    }
}
