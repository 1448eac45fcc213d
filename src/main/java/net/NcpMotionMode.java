package net;

/**
 * Speed mode that hops and lets the speed fall off in the air.
 */
public class NcpMotionMode extends Module3 {
    public NcpMotionMode() {
        super("NCP", ModuleCategory.NCP);
    }

    @Override
    public void update(final Event event) {
        if (!this.hop(event, 0.42D, 0.35D) && event.isVsync() && this.moving()) {
            MotionUtil.setSpeed(MotionUtil.getSpeed() * 0.98D);
        }
    }
}
