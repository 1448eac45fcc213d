package net;

/**
 * A command that the relay server sends: a line that starts with the command's prefix, handled by the command.
 * Part of the relay stand-in (see WebSocketRelayClient): the server's own prefixes are not in the code.
 */
public abstract class BaseRemoteCommand {
    private static int[] guard;
    public final String description;

    protected BaseRemoteCommand(final String description) {
        this.description = description;
    }

    /**
     * Handles a line that starts with this command's prefix.
     */
    public abstract void handle(String line);

    /**
     * @return the line without the command's prefix
     */
    protected String argument(final String line) {
        return line.substring(this.description.length()).trim();
    }

    protected static WebSocketRelayClient relay() {
        return ModClient.INSTANCE.getRelay();
    }

    public static int[] getGuard() {
        return guard;
    }

    public static void setGuard(final int[] value) {
        guard = value;
    }
}
