package net;

/**
 * The relay's legend: the mark that names of client users get from now on.
 */
public class LegendParser extends BaseRemoteCommand {
    public LegendParser() {
        super("legend ");
    }

    @Override
    public void handle(final String line) {
        relay().setTag(this.argument(line));
    }
}
