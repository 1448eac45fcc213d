package net;

/**
 * The relay's names to add to the online list, separated by commas.
 */
public class PlayerListAddCommand extends BaseRemoteCommand {
    public PlayerListAddCommand() {
        super("add ");
    }

    @Override
    public void handle(final String line) {
        for (final String name : this.argument(line).split(",")) {
            if (!name.trim().isEmpty()) {
                relay().names.put(name.trim(), relay().getTag());
            }
        }
    }
}
