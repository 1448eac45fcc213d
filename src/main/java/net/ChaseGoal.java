package net;

/**
 * Speed mode that turns the player's motion fully to where the player moves, in the air too.
 */
public class ChaseGoal extends Module3 {
    public ChaseGoal() {
        super("Chase", ModuleCategory.CHASE);
    }

    @Override
    public void update(final Event event) {
        if (event.isVsync() && this.moving()) {
            MotionUtil.setSpeed(Math.max(MotionUtil.getSpeed(), 0.28D));
        }
    }
}
