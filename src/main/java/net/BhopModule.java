package net;

/**
 * Speed mode that hops from the ground with a high speed and keeps it in the air.
 */
public class BhopModule extends Module3 {
    public BhopModule() {
        super("Bhop", ModuleCategory.BHOP);
    }

    @Override
    public void update(final Event event) {
        if (!this.hop(event, 0.42D, 0.48D) && event.isVsync() && this.moving()) {
            MotionUtil.setSpeed(MotionUtil.getSpeed());
        }
    }
}
