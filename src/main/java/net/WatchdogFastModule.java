package net;

/**
 * Speed mode with full hops and a small push in the air.
 */
public class WatchdogFastModule extends Module3 {
    public WatchdogFastModule() {
        super("WatchdogFast", ModuleCategory.WATCHDOG_FAST);
    }

    @Override
    public void update(final Event event) {
        if (!this.hop(event, 0.42D, 0.45D) && event.isVsync() && this.moving()) {
            MotionUtil.setSpeed(MotionUtil.getSpeed() * 1.02D);
        }
    }
}
