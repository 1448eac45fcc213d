package net;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * An entity's fight: one entry a hurt (its source, when, the health before, the damage, where a fall began and how
 * far it went), from the first hurt until 300 ticks pass without one. It tells how long the fight lasted and the
 * death message of its hurts; a player is told when its fight starts and ends.
 */
public class HitTracker
{
	private final List<ConfiguredEntry> entries = Lists.newArrayList();
	private final Entity3 owner;
	/** Where a fall that starts now begins: the ladder or vines climbed, the water swum; null once on the ground. */
	private String fallPlace;
	private int startTime;
	private int lastHurtTime;

	public HitTracker(Entity3 owner)
	{
		this.owner = owner;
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

	/** The fight's length in ticks, from its first hurt to its last. */
	public int getDuration()
	{
		return this.lastHurtTime - this.startTime;
	}

	/** Notes each tick where a fall would begin. */
	public void updateFallPlace()
	{
		if (this.owner.isOnLadder())
		{
			this.fallPlace = this.owner.world.getBlockState(new BlockPos(this.owner)).getBlockType() == Blocks.VINE ? "vines" : "ladder";
		}
		else if (this.owner.isInWater())
		{
			this.fallPlace = "water";
		}
		else if (this.owner.onGround)
		{
			this.fallPlace = null;
		}
	}

	/** Records a hurt as it takes the owner's health; the first starts the fight. */
	public void trackDamage(Material source, float health, float damage)
	{
		this.lastHurtTime = this.owner.ticksExisted;

		if (this.entries.isEmpty())
		{
			this.startTime = this.lastHurtTime;
			this.owner.onFightChanged(EntityAction.ENTER_COMBAT);
		}

		this.entries.add(new ConfiguredEntry(source, this.lastHurtTime, health, damage, this.fallPlace, this.owner.fallDistance));
	}

	/** Ends the fight once the owner has gone 300 ticks unhurt. */
	public void update()
	{
		if (!this.entries.isEmpty() && this.owner.ticksExisted - this.lastHurtTime > 300)
		{
			this.owner.onFightChanged(EntityAction.END_COMBAT);
			this.entries.clear();
		}
	}

	/**
	 * The death message: the fatal hurt's own, but a fatal fall tells where it began (a ladder, vines, water, or a
	 * height) and the last living entity that hurt the owner in the fight.
	 */
	public ChatComponent buildDescription()
	{
		if (this.entries.isEmpty())
		{
			return Material.grass.makeAction(this.owner);
		}

		ConfiguredEntry last = this.entries.get(this.entries.size() - 1);

		if (last.getOwner() != Material.wool)
		{
			return last.getOwner().makeAction(this.owner);
		}

		String key = "hittracker.fell." + (last.getLabel() == null ? "high" : last.getLabel());

		for (int i = this.entries.size() - 2; i >= 0; --i)
		{
			if (this.entries.get(i).isLiving())
			{
				return new AchievementNotification(key + ".by", this.owner.getDisplayName(), this.entries.get(i).getRenderShape());
			}
		}

		return new AchievementNotification(key, this.owner.getDisplayName());
	}
}
