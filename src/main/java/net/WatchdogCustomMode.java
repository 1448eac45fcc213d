package net;

/**
 * Speed mode with slightly lower hops and speed.
 */
public class WatchdogCustomMode extends Module3 {
    public WatchdogCustomMode() {
        super("WatchdogCustom", ModuleCategory.WATCHDOG_CUSTOM);
    }

    @Override
    public void update(final Event event) {
        this.hop(event, 0.4D, 0.42D);
    }
}
