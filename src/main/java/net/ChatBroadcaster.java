/*
 * Registers the server's chat commands when constructed and then acts as the sink that relays
 * command feedback. The constructor adds a fixed list of command objects. On a dedicated server it
 * adds a further group; otherwise it adds one survival game-mode command instead. Finally it hands
 * itself to ArgumentParser.setSink. sendMessage builds one gray italic notice from the sender's
 * world name and the formatted text. It shows that notice to other eligible players and may pass
 * it to the server's settings. It can also echo the plain text back to the sender, depending on a
 * flag bit and game rules. The static string table supplies the notice template and the two game
 * rule names that sendMessage reads.
 */
package net;

public class ChatBroadcaster extends CommandRegistry implements ChatSender
{
    /**
     * Filled once by the static initializer below. Entries 0 and 1 are read as game rule names in
     * sendMessage, and entry 2 is the notice template key.
     */
    private static final String[] strings;

    static {
        // unpacks the length-prefixed, xor-encoded string table
        final String[] decoded = new String[3];
        // Counts decoded entries and is the next free slot in decoded, which has room for three.
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        // Length of the first chunk. Each later chunk takes its length from the char just before
        // it in packed.
        char chunkLength = '\u0010';
        int index = -1;
        while (true) {
            // Steps past the length char, or from -1 to 0 on the first pass, so the chunk starts
            // right after it. With a length of 16, the first chunk covers positions 0 to 15.
            ++index;
            final char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                // The key cycles with a period of seven over the chunk's positions and is combined
                // with a fixed constant before the xor.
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
            // Interned so equal decoded strings share one instance, and stored in order of
            // appearance.
            decoded[count++] = new String(chars).intern();
            // Moves to the char after the chunk. In the example that is position 16, which holds
            // the next length if it is still inside packed. Otherwise decoding ends.
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            break;
        }
        strings = decoded;
    }
    
    /**
     * Registration happens in the order listed. The server-dependent group is chosen once, at
     * construction time.
     */
    public ChatBroadcaster() {
        this.registerCommand(new CommandTime());
        this.registerCommand(new CommandGameMode());
        this.registerCommand(new DifficultyCommand());
        this.registerCommand(new ResetFallDistanceCommand());
        this.registerCommand(new KillCommand());
        this.registerCommand(new ToggleCommand());
        this.registerCommand(new CommandWeather());
        this.registerCommand(new ScoreAdjustCommand());
        this.registerCommand(new TeleportCommand());
        this.registerCommand(new GiveCommand());
        this.registerCommand(new CommandReplaceItem());
        this.registerCommand(new CommandTeam());
        this.registerCommand(new CommandEffect());
        this.registerCommand(new EnchantCommand());
        this.registerCommand(new CommandParticle());
        this.registerCommand(new KickCommand());
        this.registerCommand(new TimeCommand());
        this.registerCommand(new HelpCommand());
        this.registerCommand(new ProfileCommand());
        this.registerCommand(new TellCommand());
        this.registerCommand(new SendCommand());
        this.registerCommand(new TeleportCommand2());
        this.registerCommand(new CommandSetPosition());
        this.registerCommand(new GameRuleCommand());
        this.registerCommand(new FillCommand());
        this.registerCommand(new ConfigCommand());
        this.registerCommand(new CommandSpreadPlayers());
        this.registerCommand(new PlaySoundCommand());
        this.registerCommand(new CommandScoreboard());
        this.registerCommand(new FillCommand2());
        this.registerCommand(new CommandScore());
        this.registerCommand(new CommandScoreboardTeam());
        this.registerCommand(new CommandSpawnEntity());
        this.registerCommand(new CommandHandler());
        this.registerCommand(new RegionFillCommand());
        this.registerCommand(new CloneCommand());
        this.registerCommand(new BlockSetCommand());
        this.registerCommand(new BlockDataCommand());
        this.registerCommand(new BlockSetCommand2());
        this.registerCommand(new CommandMessageRaw());
        this.registerCommand(new CommandWorldBorder());
        this.registerCommand(new CommandTitle());
        this.registerCommand(new EntityDataCommand());
        this.registerCommand(new ViewDistanceCommand());
        // Only a dedicated server gets the whitelist, op, stop, save, ban and player-list
        // commands. Other servers get just the survival game-mode command.
        if (MinecraftServer.getServer().isDedicatedServer()) {
            this.registerCommand(new WhitelistAddCommand());
            this.registerCommand(new DeopCommand());
            this.registerCommand(new CommandStop());
            this.registerCommand(new CommandSaveAll());
            this.registerCommand(new CommandSaveOff());
            this.registerCommand(new ResetCommand());
            this.registerCommand(new PlayerNameCommand());
            this.registerCommand(new CommandDifficulty());
            this.registerCommand(new BanCommand());
            this.registerCommand(new PlayerSummaryCommand());
            this.registerCommand(new CommandPardonPlayer());
            this.registerCommand(new PrivateMessageCommand());
            this.registerCommand(new CommandListPlayers());
            this.registerCommand(new CommandWhitelist());
            this.registerCommand(new CommandWhitelist2());
        }
        else {
            this.registerCommand(new SurvivalGameModeCommand());
        }
        // Runs last, so the sink is installed only after every command has been registered.
        ArgumentParser.setSink(this);
    }
    
    /**
     * Context is the command sender and namedResource is the command checked with canUse. Bit 0 of
     * n controls the echo back to the sender, and s with array is the feedback text and its
     * arguments.
     */
    @Override
    public void sendMessage(final HostContext Context, final NamedResource namedResource, final int n, final String s, final Object... array) {
        // A sender that is not ready skips the relay to players, but the settings and echo steps
        // below still run.
        boolean b = true;
        final MinecraftServer server = MinecraftServer.getServer();
        if (!Context.isReady()) {
            b = false;
        }
        // The notice nests the feedback text inside the template together with the sender's world
        // name.
        final ChatComponent message = new AchievementNotification(strings[2], Context.getWorldName(), new AchievementNotification(s, array));
        message.getStyle().setColor(TextFormatting.GRAY);
        message.getStyle().setItalic(Boolean.valueOf(true));
        if (b) {
            for (final Object entry : server.getPlayerList().getPlayers()) {
                final Player target = (Player)entry;
                // The sender never receives its own relayed notice; it is handled by the echo step
                // instead.
                if (target == Context) {
                    continue;
                }
                if (!server.getPlayerList().canSendCommands(target.getGameProfile())) {
                    continue;
                }
                // This check depends only on the sender, so if it fails, no player gets the
                // notice.
                if (!namedResource.canUse(Context)) {
                    continue;
                }
                final boolean fromServer = Context instanceof MinecraftServer && MinecraftServer.getServer().broadcastsConsoleToOps();
                final boolean fromLogger = Context instanceof ChatLogger && MinecraftServer.getServer().broadcastsRconToOps();
                // Console senders relay only when broadcastsConsoleToOps is on, and ChatLogger
                // senders only when broadcastsRconToOps is on; other senders always relay. For
                // example, a ChatLogger sender with that flag off makes all three clauses false,
                // so nothing is sent.
                if (fromServer || fromLogger || (!(Context instanceof ChatLogger) && !(Context instanceof MinecraftServer))) {
                    target.addChatComponentMessage(message);
                }
            }
        }
        // Uses the game rule from the first world only. The server itself is excluded as a sender.
        if (Context != server && server.worlds[0].getGameRules().getBoolean(strings[0])) {
            server.setSettings(message);
        }
        boolean b2 = server.worlds[0].getGameRules().getBoolean(strings[1]);
        // A Module sender overrides the game rule with its own ready state.
        if (Context instanceof Module) {
            b2 = ((Module)Context).isReady();
        }
        // If n is 1, a sender other than the server gets no echo even with b2 true. If n is 2, bit
        // 0 is clear, so it is echoed when b2 holds. The server always gets the echo.
        if (((n & 0x1) != 1 && b2) || Context instanceof MinecraftServer) {
            Context.setSettings(new AchievementNotification(s, array));
        }
    }
}
