package net;

/**
 * Speed mode whose hops get faster, step by step, while the player keeps moving.
 */
public class MineplexMode extends Module3 {
    private double boost;

    public MineplexMode() {
        super("Mineplex", ModuleCategory.MINEPLEX);
    }

    @Override
    public void reset() {
        this.boost = 0.0D;
    }

    @Override
    public void update(final Event event) {
        if (!event.isVsync()) {
            return;
        }
        if (!this.moving()) {
            this.boost = 0.0D;
            return;
        }
        if (this.hop(event, 0.42D, 0.3D + this.boost)) {
            this.boost = Math.min(this.boost + 0.05D, 0.3D);
        }
    }
}
