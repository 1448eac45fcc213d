package net;

/**
 * The relay's list of the client users online, separated by commas: it replaces the known names.
 */
public class ListCommand extends BaseRemoteCommand {
    public ListCommand() {
        super("list ");
    }

    @Override
    public void handle(final String line) {
        relay().names.clear();
        for (final String name : this.argument(line).split(",")) {
            if (!name.trim().isEmpty()) {
                relay().names.put(name.trim(), relay().getTag());
            }
        }
    }
}
