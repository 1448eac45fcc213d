/*
 * A goal that is always ready and, on every update, sets the slime's move-helper motion scale to
 * 1.0.
 */
package net;

class IdleGoal extends GameComponent {
	private SlimeEntity entity;

	public IdleGoal(SlimeEntity entity) {
		this.entity = entity;
		setFlags(5);
	}

	@Override
	public boolean checkReady() {
		return true;
	}

	@Override
	public void update() {
		// The cast throws ClassCastException if the move helper is not a TimedSoundTask.
		TimedSoundTask jumpHelper = (TimedSoundTask) this.entity.getMoveHelper();
		jumpHelper.setMotionScale(1.0D);
	}
}
