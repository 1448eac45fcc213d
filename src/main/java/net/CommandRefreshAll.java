package net;

public class CommandRefreshAll extends ArgumentParser
{
    private static final String[] stringTable;
    
    @Override
    public String getName() {
        return CommandRefreshAll.stringTable[2];
    }
    
    @Override
    public String getDisplayName(final HostContext sender) {
        return CommandRefreshAll.stringTable[4];
    }
    
    @Override
    public void execute(final HostContext sender, final String[] args) throws FormattedException {
        final MinecraftServer server = MinecraftServer.getServer();
        sender.setSettings(new AchievementNotification(CommandRefreshAll.stringTable[3]));
        if (server.getPlayerList() != null) {
            server.getPlayerList().saveAllPlayerData();
        }
        try {
            for (int i = 0; i < server.worlds.length; ++i) {
                if (server.worlds[i] != null) {
                    final World2 world = server.worlds[i];
                    final boolean suppressed = world.saveDisabled;
                    world.saveDisabled = false;
                    world.update(true, null);
                    world.saveDisabled = suppressed;
                }
            }
            if (args.length > 0 && CommandRefreshAll.stringTable[0].equals(args[0])) {
                sender.setSettings(new AchievementNotification(CommandRefreshAll.stringTable[7]));
                for (int i = 0; i < server.worlds.length; ++i) {
                    if (server.worlds[i] != null) {
                        final World2 world = server.worlds[i];
                        final boolean suppressed = world.saveDisabled;
                        world.saveDisabled = false;
                        world.refresh();
                        world.saveDisabled = suppressed;
                    }
                }
                sender.setSettings(new AchievementNotification(CommandRefreshAll.stringTable[5]));
            }
        }
        catch (ResourceException e) {
            sendMessage(sender, this, CommandRefreshAll.stringTable[1], e.getMessage());
            return;
        }
        sendMessage(sender, this, CommandRefreshAll.stringTable[6]);
    }
    
    // Decodes the obfuscated string table
    static {
        final String[] decoded = new String[8];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0005';
        int pos = -1;
    outer:
        while (true) {
            int key = 75;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int j = 0; j < chars.length; ++j) {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 47;
                            break;
                        case 1:
                            mask = 69;
                            break;
                        case 2:
                            mask = 116;
                            break;
                        case 3:
                            mask = 4;
                            break;
                        case 4:
                            mask = 9;
                            break;
                        case 5:
                            mask = 19;
                            break;
                        default:
                            mask = 50;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                }
                final String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0015';
                        pos = -1;
                        break;
                }
                key = 60;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
        stringTable = decoded;
    }
}
