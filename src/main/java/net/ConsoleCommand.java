package net;

/**
 * Sends the rest of the line to the server as it is, past the client's command prefix.
 */
public class ConsoleCommand extends BaseCommand {
    public ConsoleCommand() {
        super("say", new String[]{"say", "console"});
    }

    @Override
    public void execute(final String[] parameters) {
        if (parameters.length > 1 && DEFAULT_REGISTRY.player != null) {
            final String[] words = java.util.Arrays.copyOfRange(parameters, 1, parameters.length);
            DEFAULT_REGISTRY.player.connection.sendPacket(new ChatMessage(String.join(" ", words)));
        }
    }
}
