package net;

/**
 * The relay's news that a client user went offline: the name is no longer marked.
 */
public class LogoutCommand extends BaseRemoteCommand {
    public LogoutCommand() {
        super("logout ");
    }

    @Override
    public void handle(final String line) {
        relay().names.remove(this.argument(line));
    }
}
