package net;

/**
 * The relay's news that a client user came online: the name is marked from now on.
 */
public class LoginCommand extends BaseRemoteCommand {
    public LoginCommand() {
        super("login ");
    }

    @Override
    public void handle(final String line) {
        relay().names.put(this.argument(line), relay().getTag());
    }
}
