package net;

/**
 * A mode of the speed module: it moves the player its own way while the speed module is on and its mode is chosen.
 * ModuleManager2 hands it the motion event (update), the move event (render) and the packet event.
 */
public abstract class Module3 {
    private static String sentinelTag;
    protected final Minecraft context = Minecraft.getInstance();
    public final String name;
    public final ModuleCategory mode;

    public Module3(final String name, final ModuleCategory mode) {
        this.name = name;
        this.mode = mode;
    }

    /**
     * Called before and after the player's position is sent.
     */
    public void update(final Event event) {
    }

    /**
     * Called when the player moves by the given amounts.
     */
    public void render(final PositionState positionState) {
    }

    public void onPacketEvent(final FlagHolder event) {
    }

    /**
     * Called when the speed module is switched on in this mode.
     */
    public void onEnter() {
    }

    /**
     * Called when the speed module is switched off.
     */
    public void reset() {
    }

    /**
     * @return whether the player presses a movement key
     */
    protected boolean moving() {
        return this.context.player != null && this.context.player.isMoving();
    }

    /**
     * Jumps from the ground with the given upward speed and the given speed along the ground.
     */
    protected boolean hop(final Event event, final double up, final double speed) {
        if (event.isVsync() && this.moving() && this.context.player.onGround) {
            this.context.player.motionY = up;
            MotionUtil.setSpeed(speed);
            return true;
        }
        return false;
    }

    public static String getSentinelTag() {
        return sentinelTag;
    }

    public static void setSentinelTag(final String tag) {
        sentinelTag = tag;
    }
}
