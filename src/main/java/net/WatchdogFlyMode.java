package net;

/**
 * Speed mode that hops and then glides down slowly.
 */
public class WatchdogFlyMode extends Module3 {
    public WatchdogFlyMode() {
        super("WatchdogFly", ModuleCategory.WATCHDOG_FLY);
    }

    @Override
    public void update(final Event event) {
        if (!this.hop(event, 0.42D, 0.4D) && event.isVsync() && this.moving() && this.context.player.motionY < 0.0D) {
            this.context.player.motionY = -0.0784D;
        }
    }
}
