package net;

public class ChatBroadcaster extends CommandHandler implements ChatSender
{
    private static final String[] strings;

    static {
        // unpacks the length-prefixed, xor-encoded string table
        final String[] decoded = new String[3];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\u0010';
        int index = -1;
        while (true) {
            ++index;
            final char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                switch (i % 7) {
                    case 0: {
                        key = 73;
                        break;
                    }
                    case 1: {
                        key = 106;
                        break;
                    }
                    case 2: {
                        key = 98;
                        break;
                    }
                    case 3: {
                        key = 74;
                        break;
                    }
                    case 4: {
                        key = 55;
                        break;
                    }
                    case 5: {
                        key = 19;
                        break;
                    }
                    default: {
                        key = 52;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ (120 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            break;
        }
        strings = decoded;
    }
    
    public ChatBroadcaster() {
        this.registerCommand(new CommandTime());
        this.registerCommand(new CommandGameMode());
        this.registerCommand(new CommandDifficulty());
        this.registerCommand(new CommandDefaultGameMode());
        this.registerCommand(new CommandKill());
        this.registerCommand(new CommandToggleDownfall());
        this.registerCommand(new CommandWeather());
        this.registerCommand(new CommandXP());
        this.registerCommand(new CommandTeleport());
        this.registerCommand(new CommandGive());
        this.registerCommand(new CommandReplaceItem());
        this.registerCommand(new CommandStats());
        this.registerCommand(new CommandEffect());
        this.registerCommand(new CommandEnchant());
        this.registerCommand(new CommandParticle());
        this.registerCommand(new CommandEmote());
        this.registerCommand(new CommandShowSeed());
        this.registerCommand(new CommandHelp());
        this.registerCommand(new CommandDebug());
        this.registerCommand(new CommandMessage());
        this.registerCommand(new CommandBroadcast());
        this.registerCommand(new CommandSetSpawnpoint());
        this.registerCommand(new CommandSetDefaultSpawnpoint());
        this.registerCommand(new CommandGameRule());
        this.registerCommand(new CommandClearInventory());
        this.registerCommand(new CommandTestFor());
        this.registerCommand(new CommandSpreadPlayers());
        this.registerCommand(new CommandPlaySound());
        this.registerCommand(new CommandScoreboard());
        this.registerCommand(new CommandExecuteAt());
        this.registerCommand(new CommandTrigger());
        this.registerCommand(new CommandAchievement());
        this.registerCommand(new CommandSummon());
        this.registerCommand(new CommandSetBlock());
        this.registerCommand(new CommandFill());
        this.registerCommand(new CommandClone());
        this.registerCommand(new CommandCompare());
        this.registerCommand(new CommandBlockData());
        this.registerCommand(new CommandTestForBlock());
        this.registerCommand(new CommandMessageRaw());
        this.registerCommand(new CommandWorldBorder());
        this.registerCommand(new CommandTitle());
        this.registerCommand(new CommandEntityData());
        if (MinecraftServer.getServer().isDedicatedServer()) {
            this.registerCommand(new CommandOp());
            this.registerCommand(new CommandDeOp());
            this.registerCommand(new CommandStop());
            this.registerCommand(new CommandSaveAll());
            this.registerCommand(new CommandSaveOff());
            this.registerCommand(new CommandSaveOn());
            this.registerCommand(new CommandBanIp());
            this.registerCommand(new CommandPardonIp());
            this.registerCommand(new CommandBanPlayer());
            this.registerCommand(new CommandListBans());
            this.registerCommand(new CommandPardonPlayer());
            this.registerCommand(new CommandServerKick());
            this.registerCommand(new CommandListPlayers());
            this.registerCommand(new CommandWhitelist());
            this.registerCommand(new CommandSetPlayerTimeout());
        }
        else {
            this.registerCommand(new CommandPublishLocalServer());
        }
        CommandBase.setAdminCommander(this);
    }
    
    @Override
    public void sendMessage(final HostContext Context, final NamedResource namedResource, final int n, final String s, final Object... array) {
        boolean b = true;
        final MinecraftServer server = MinecraftServer.getServer();
        if (!Context.isFeedbackEnabled()) {
            b = false;
        }
        final ChatComponent message = new AchievementNotification(strings[2], Context.getWorldName(), new AchievementNotification(s, array));
        message.getStyle().setColor(EnumTypeWriter.GRAY);
        message.getStyle().setItalic(Boolean.valueOf(true));
        if (b) {
            for (final Object entry : server.getPlayerList().getPlayers()) {
                final Player target = (Player)entry;
                if (target == Context) {
                    continue;
                }
                if (!server.getPlayerList().canSendCommands(target.getGameProfile())) {
                    continue;
                }
                if (!namedResource.canUse(Context)) {
                    continue;
                }
                final boolean fromServer = Context instanceof MinecraftServer && MinecraftServer.getServer().broadcastsConsoleToOps();
                final boolean fromLogger = Context instanceof ChatLogger && MinecraftServer.getServer().broadcastsRconToOps();
                if (fromServer || fromLogger || (!(Context instanceof ChatLogger) && !(Context instanceof MinecraftServer))) {
                    target.addChatMessage(message);
                }
            }
        }
        if (Context != server && server.worldServers[0].getGameRules().getBoolean(strings[0])) {
            server.addChatMessage(message);
        }
        boolean b2 = server.worldServers[0].getGameRules().getBoolean(strings[1]);
        if (Context instanceof Module) {
            b2 = ((Module)Context).shouldTrackOutput();
        }
        if (((n & 0x1) != 1 && b2) || Context instanceof MinecraftServer) {
            Context.addChatMessage(new AchievementNotification(s, array));
        }
    }
}
