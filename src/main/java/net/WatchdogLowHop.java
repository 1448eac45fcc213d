package net;

/**
 * Speed mode with low hops.
 */
public class WatchdogLowHop extends Module3 {
    public WatchdogLowHop() {
        super("WatchdogLowHop", ModuleCategory.WATCHDOG_LOWHOP);
    }

    @Override
    public void update(final Event event) {
        this.hop(event, 0.3D, 0.4D);
    }
}
