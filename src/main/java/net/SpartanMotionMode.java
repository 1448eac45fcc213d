package net;

/**
 * Speed mode that only speeds the player up on the ground.
 */
public class SpartanMotionMode extends Module3 {
    public SpartanMotionMode() {
        super("Spartan", ModuleCategory.SPARTAN);
    }

    @Override
    public void update(final Event event) {
        if (event.isVsync() && this.moving() && this.context.player.onGround) {
            MotionUtil.setSpeed(0.36D);
        }
    }
}
