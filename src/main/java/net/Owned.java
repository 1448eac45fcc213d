package net;

import java.util.UUID;

/**
 * An animal a player can tame: whether it is tamed and sitting (data slot 16) and who owns it (slot 17, the owner's
 * id), hearts or smoke when taming works or fails, and its owner's team counting as its own. Its owner's id is its
 * label: it never targets its owner, nor another animal of the same owner.
 */
public abstract class Owned extends LoveableMob implements Labeled {
	/** The goal that keeps it sitting while its owner tells it to. */
	protected SitGoal chaseGoal = new SitGoal(this);

	public Owned(World world) {
		super(world);
		this.initGoals();
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(16, Byte.valueOf((byte)0));
		this.dataWatcher.add(17, "");
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putString("OwnerUUID", this.getOwnerName() == null ? "" : this.getOwnerName());
		tag.putBoolean("Sitting", this.isSitting());
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		String owner = tag.hasType("OwnerUUID", 8) ? tag.getString("OwnerUUID") : tag.getString("Owner");
		if (owner.length() > 0) {
			this.setOwnerName(owner);
			this.setTamed(true);
		}

		this.chaseGoal.setFlag(tag.getBoolean("Sitting"));
		this.setSitting(tag.getBoolean("Sitting"));
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 7) {
			this.playTameEffect(true);
		} else if (id == 6) {
			this.playTameEffect(false);
		} else {
			super.handleStatusUpdate(id);
		}
	}

	public boolean isTamed() {
		return (this.dataWatcher.getByte(16) & 4) != 0;
	}

	public void setTamed(boolean tamed) {
		byte flags = this.dataWatcher.getByte(16);
		this.dataWatcher.set(16, Byte.valueOf((byte)(tamed ? flags | 4 : flags & -5)));
		this.initGoals();
	}

	/** Sets up the goals that depend on being tamed; called at birth and whenever the tamed state is set. */
	protected void initGoals() {
	}

	public SitGoal getFlagHolder() {
		return this.chaseGoal;
	}

	public boolean isSitting() {
		return (this.dataWatcher.getByte(16) & 1) != 0;
	}

	public void setSitting(boolean sitting) {
		byte flags = this.dataWatcher.getByte(16);
		this.dataWatcher.set(16, Byte.valueOf((byte)(sitting ? flags | 1 : flags & -2)));
	}

	public String getOwnerName() {
		return this.dataWatcher.getString(17);
	}

	public void setOwnerName(String owner) {
		this.dataWatcher.set(17, owner);
	}

	/** The owner, when it is a living entity near enough to be loaded. */
	public Entity3 getOwner() {
		try {
			UUID id = UUID.fromString(this.getOwnerName());
			return id == null ? null : this.world.getPlayerEntityByUUID(id);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public String getLabel() {
		return this.getOwnerName();
	}

	@Override
	public Entity2 getIcon() {
		return this.getOwner();
	}

	public boolean isOwner(Entity3 entity) {
		return entity == this.getOwner();
	}

	/** Whether the animal may attack the target for its owner (wolves spare other tamed animals of the owner). */
	public boolean shouldAttackEntity(Entity3 target, Entity3 owner) {
		return true;
	}

	@Override
	public Team getTeam() {
		if (this.isTamed()) {
			Entity3 owner = this.getOwner();
			if (owner != null) {
				return owner.getTeam();
			}
		}

		return super.getTeam();
	}

	@Override
	public boolean isOnSameTeam(Entity3 other) {
		if (this.isTamed()) {
			Entity3 owner = this.getOwner();
			if (other == owner) {
				return true;
			}

			if (owner != null) {
				return owner.isOnSameTeam(other);
			}
		}

		return super.isOnSameTeam(other);
	}

	/** Tells the owner how the animal died. */
	@Override
	public void onDeath(Material cause) {
		if (!this.world.isRemote && this.world.getGameRules().getBoolean("showDeathMessages") && this.hasCustomName() && this.getOwner() instanceof Player2) {
			((Player2)this.getOwner()).addChatComponentMessage(cause.makeAction(this));
		}

		super.onDeath(cause);
	}
}
