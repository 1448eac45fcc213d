package net;

/**
 * The end of an entity's fight, as the combat packet tells it: whom it fought, how long the fight lasted
 * in ticks, and how it is described (the death message of its last hurt).
 */
public class HitTracker
{
	private final Entity3 owner;
	private final Material cause;
	private final int duration;

	public HitTracker(Entity3 owner, Material cause, int duration)
	{
		this.owner = owner;
		this.cause = cause;
		this.duration = duration;
	}

	public Entity3 getOwner()
	{
		return this.owner;
	}

	/** The entity that last hurt the owner, or null. */
	public Entity3 findTarget()
	{
		return this.owner.getAttackingEntity();
	}

	public int getDuration()
	{
		return this.duration;
	}

	public ChatComponent buildDescription()
	{
		return this.cause.makeAction(this.owner);
	}
}
