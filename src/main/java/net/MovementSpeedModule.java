package net;

/**
 * Speed mode that keeps the player at a steady ground speed while a movement key is held.
 */
public class MovementSpeedModule extends Module3 {
    public MovementSpeedModule() {
        super("Movement", ModuleCategory.MOVEMENT);
    }

    @Override
    public void update(final Event event) {
        if (event.isVsync() && this.moving() && this.context.player.onGround) {
            MotionUtil.setSpeed(0.32D);
        }
    }
}
