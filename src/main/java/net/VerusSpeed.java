package net;

/**
 * Speed mode with low hops; also holds the flag that TickingScene reads to pick a branch (null on the normal path).
 */
public class VerusSpeed extends Module3 {
    private static State[] states;

    public VerusSpeed() {
        super("Verus", ModuleCategory.VERUS);
    }

    @Override
    public void update(final Event event) {
        if (!this.hop(event, 0.32D, 0.35D) && event.isVsync() && this.moving()) {
            MotionUtil.setSpeed(0.3D);
        }
    }

    public static State[] getStates() {
        return states;
    }

    public static void setStates(final State[] value) {
        states = value;
    }
}
