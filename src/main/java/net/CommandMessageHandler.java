package net;

/**
 * A chat message from the relay: shown in the game's chat.
 */
public class CommandMessageHandler extends BaseRemoteCommand {
    public CommandMessageHandler() {
        super("msg ");
    }

    @Override
    public void handle(final String line) {
        ChatUtil.sendMessage(this.argument(line));
    }
}
