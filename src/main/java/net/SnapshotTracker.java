/*
 * Plays one sound at a time for the current screen type, with a cooldown counted in onClick calls.
 * While overrides are null, onClick stops a tracked sound whose texture no longer matches the
 * screen's key and clears it once it stops playing, then sets a new cooldown from the screen's
 * delays. With nothing tracked, the cooldown counts down and saveSnapshot then starts a new sound.
 * When overrides are present, a sound starts whenever none is tracked.
 */
package net;

import java.util.Random;

public class SnapshotTracker implements ClickListener
{
    private final Random random;
    private final Minecraft server;
    private FrameInfo tracked;
    private int cooldown;
    
    public SnapshotTracker(final Minecraft server) {
        this.random = new Random();
        this.cooldown = 100;
        this.server = server;
    }
    
    @Override
    public void onClick() {
        final Entity2[] overrides = SoundHandler.getOverrides();
        final ScreenType current = this.server.getCurrentScreen();
        if (overrides == null && this.tracked != null) {
            if (!current.getKey().equals(this.tracked.getTexture())) {
                this.server.getSoundHandler().stopSound(this.tracked);
                this.cooldown = MathHelper.randomRange(this.random, 0, current.getMinDelay() / 2);
            }
            if (!this.server.getSoundHandler().isSoundPlaying(this.tracked)) {
                this.tracked = null;
                // Taking the minimum keeps the shorter cooldown set just above after a screen
                // change.
                this.cooldown = Math.min(MathHelper.randomRange(this.random, current.getMinDelay(), current.getMaxDelay()), this.cooldown);
            }
        }
        if (this.tracked != null) {
            return;
        }
        // Because of the post-decrement, a cooldown of 100 skips 100 calls, and the sound starts
        // on the 101st with cooldown left at -1.
        if (overrides == null && this.cooldown-- > 0) {
            return;
        }
        this.saveSnapshot(current);
    }
    
    public void saveSnapshot(final ScreenType info) {
        this.tracked = FloatAnimation.create(info.getKey());
        this.server.getSoundHandler().playSound(this.tracked);
        this.cooldown = Integer.MAX_VALUE;
    }
    
    public void reset() {
        if (SoundHandler.getOverrides() == null) {
            if (this.tracked == null) {
                return;
            }
            this.server.getSoundHandler().stopSound(this.tracked);
            this.tracked = null;
        }
        this.cooldown = 0;
    }
}
