package net;

import java.util.List;

public class GameRuleCommand extends ArgumentParser
{
    private static final String[] messages28;
    
    @Override
    public String getName() {
        return GameRuleCommand.messages28[2];
    }
    
    @Override
    public int getLevel() {
        return 2;
    }
    
    @Override
    public String getDisplayName(final HostContext sender) {
        return GameRuleCommand.messages28[10];
    }
    
    @Override
    public void execute(final HostContext sender, final String[] args) throws FormattedException {
        final OptionStore gamerules = this.getGameRules();
        final String ruleName = (args.length > 0) ? args[0] : "";
        final String value = (args.length > 1) ? joinArgs(args, 1) : "";
        switch (args.length) {
            case 0: {
                sender.setSettings(new NamedTag(joinObjects(gamerules.getKeys())));
                break;
            }
            case 1: {
                if (!gamerules.hasKey(ruleName)) {
                    throw new FormattedException(GameRuleCommand.messages28[6], ruleName);
                }
                final String currentValue = gamerules.getString(ruleName);
                sender.setSettings(new NamedTag(ruleName).append2(GameRuleCommand.messages28[5]).append2(currentValue));
                sender.applyState(CommandOutputType.QUERY_RESULT, gamerules.getInt(ruleName));
                break;
            }
            default: {
                if (gamerules.hasType(ruleName, ValueType.BOOLEAN_VALUE) && !GameRuleCommand.messages28[4].equals(value) && !GameRuleCommand.messages28[0].equals(value)) {
                    throw new FormattedException(GameRuleCommand.messages28[8], value);
                }
                gamerules.setValue(ruleName, value);
                broadcastGameRule(gamerules, ruleName);
                sendMessage(sender, this, GameRuleCommand.messages28[7]);
                break;
            }
        }
    }
    
    public static void broadcastGameRule(final OptionStore serverGamerules, final String gameRule) {
        if (!GameRuleCommand.messages28[1].equals(gameRule)) {
            return;
        }
        final byte tag = (byte)(serverGamerules.getBoolean(gameRule) ? 22 : 23);
        for (final Player2 player : MinecraftServer.getServer().getPlayerList().getPlayers()) {
            player.connection.sendPacket(new SlotRefPacket(player, tag));
        }
    }
    
    @Override
    public List<String> tabComplete(final HostContext sender, final String[] args, final BlockPos pos) {
        if (args.length == 1) {
            return matchOptions(args, this.getGameRules().getKeys());
        }
        if (args.length == 2) {
            final OptionStore serverGamerules = this.getGameRules();
            if (serverGamerules.hasType(args[0], ValueType.BOOLEAN_VALUE)) {
                return matchOptions(args, new String[] { GameRuleCommand.messages28[9], GameRuleCommand.messages28[3] });
            }
        }
        return null;
    }
    
    private OptionStore getGameRules() {
        return MinecraftServer.getServer().getWorld(0).getGameRules();
    }
    
    static {
        // Decodes the message table
        final String[] decoded = new String[11];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0005';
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
                                messages28 = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((pos += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(pos);
                                    continue outer;
                                }
                                encoded = "";
                                encodedLength = "".length();
                                chunkLength = '\u0004';
                                pos = -1;
                                break;
                        }
                        seed = 63;
                        pos++;
                        chunk = encoded.substring(pos, pos + chunkLength);
                        mode = 0;
                        break;
                    }
                    int key;
                    switch (j % 7) {
                        case 0:
                            key = 94;
                            break;
                        case 1:
                            key = 93;
                            break;
                        case 2:
                            key = 70;
                            break;
                        case 3:
                            key = 101;
                            break;
                        case 4:
                            key = 30;
                            break;
                        case 5:
                            key = 81;
                            break;
                        default:
                            key = 102;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (currentSeed ^ key));
                    j++;
                }
            }
        }
    }
}
