package net;

/**
 * Keeps a tamed animal sitting while its owner has told it to: it stays put unless it is in water or in the
 * air, or its owner is near and under attack.
 */
public class SitGoal extends GameComponent {
	private final Owned owner;
	private boolean sitting;

	public SitGoal(Owned owner) {
		this.owner = owner;
		this.setFlags(5);
	}

	@Override
	public boolean checkReady() {
		if (!this.owner.isTamed() || this.owner.isInWater() || !this.owner.onGround) {
			return false;
		}

		Entity3 master = this.owner.getOwner();
		if (master == null) {
			return true;
		}

		return this.owner.getDistanceSqToEntity(master) < 144.0D && master.getAITarget() != null ? false : this.sitting;
	}

	@Override
	public void start() {
		this.owner.getNavigator().stop();
		this.owner.setSitting(true);
	}

	@Override
	public void stop() {
		this.owner.setSitting(false);
	}

	/** Tells the animal to sit or to get up. */
	public void setFlag(boolean sitting) {
		this.sitting = sitting;
	}
}
