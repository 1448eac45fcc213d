package net;

/**
 * Speed mode that simply sets a high speed while a movement key is held.
 */
public class VanillaMode extends Module3 {
    public VanillaMode() {
        super("Vanilla", ModuleCategory.VANILLA);
    }

    @Override
    public void update(final Event event) {
        if (event.isVsync() && this.moving()) {
            MotionUtil.setSpeed(0.6D);
        }
    }
}
