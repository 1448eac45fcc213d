package net;

/**
 * Speed mode that keeps the current speed but turns it to where the player moves.
 */
public class StrafeModule extends Module3 {
    public StrafeModule() {
        super("Strafe", ModuleCategory.STRAFE);
    }

    @Override
    public void update(final Event event) {
        if (event.isVsync() && this.moving()) {
            MotionUtil.setSpeed(MotionUtil.getSpeed());
        }
    }
}
