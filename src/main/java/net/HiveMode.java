package net;

/**
 * Speed mode with low hops and a steady speed.
 */
public class HiveMode extends Module3 {
    public HiveMode() {
        super("Hive", ModuleCategory.HIVE);
    }

    @Override
    public void update(final Event event) {
        if (!this.hop(event, 0.35D, 0.38D) && event.isVsync() && this.moving()) {
            MotionUtil.setSpeed(0.3D);
        }
    }
}
