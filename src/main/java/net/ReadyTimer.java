/*
 * Clears a pending flag inherited from FlagFlusher on flush, first playing a step movement action
 * on the sound entity unless the static ready switch is on. That switch is shared by every
 * instance, while armed is a separate per-instance flag that flush never reads.
 */
package net;

public class ReadyTimer extends FlagFlusher {
	private EntityLiving soundPlayer;
	private boolean armed = false;
	final EntityLiving owner;
	private static boolean ready = false;

	public ReadyTimer(EntityLiving owner, EntityLiving soundPlayer) {
		super(soundPlayer);
		this.owner = owner;
		this.soundPlayer = soundPlayer;
	}
	
	/**
	 * Returns whether the pending flag is set.
	 */
	public boolean isActive() {
		return pending;
	}
	
	/**
	 * Returns whether the armed flag is set.
	 */
	public boolean isArmed() {
		return armed;
	}
	
	/**
	 * Sets the armed flag.
	 */
	public void setArmed(boolean flag) {
		armed = flag;
	}
	
	@Override
	public void flush() {
		// When ready, the pending flag is dropped silently; the step plays only when a flag was
		// actually pending.
		if (isReady()) {
			pending = false;
		} else if (pending) {
            soundPlayer.doMovementAction(EntityLiving.MoveType.STEP);
			pending = false;
		}
	}

	
	public static void setReady(boolean val) {
		ReadyTimer.ready = val;
	}


	public static boolean isReady() {
		return ReadyTimer.ready;
	}
	
	public static boolean needsSetup() {
		return !isReady();
	}
	
	static {
		if (!needsSetup()) {
			setReady(true);
		}
	}
}
