package net;

/**
 * What the game mode lets a player do: take no damage, fly, build at once in creative mode, change blocks,
 * and how fast the player flies and walks. Saved with the player under "abilities".
 */
public class PlayerCapabilities {
	public boolean invulnerable;
	public boolean flying;
	public boolean allowFlying;
	public boolean creativeMode;
	public boolean allowEdit = true;
	private float flySpeed = 0.05F;
	private float walkSpeed = 0.1F;

	public void writeCapabilitiesToNBT(NBTTagCompound tag) {
		NBTTagCompound abilities = new NBTTagCompound();
		abilities.putBoolean("invulnerable", this.invulnerable);
		abilities.putBoolean("flying", this.flying);
		abilities.putBoolean("mayfly", this.allowFlying);
		abilities.putBoolean("instabuild", this.creativeMode);
		abilities.putBoolean("mayBuild", this.allowEdit);
		abilities.putFloat("flySpeed", this.flySpeed);
		abilities.putFloat("walkSpeed", this.walkSpeed);
		tag.put("abilities", abilities);
	}

	public void readCapabilitiesFromNBT(NBTTagCompound tag) {
		if (tag.hasType("abilities", 10)) {
			NBTTagCompound abilities = tag.getCompound("abilities");
			this.invulnerable = abilities.getBoolean("invulnerable");
			this.flying = abilities.getBoolean("flying");
			this.allowFlying = abilities.getBoolean("mayfly");
			this.creativeMode = abilities.getBoolean("instabuild");
			if (abilities.hasType("flySpeed", 99)) {
				this.flySpeed = abilities.getFloat("flySpeed");
				this.walkSpeed = abilities.getFloat("walkSpeed");
			}

			if (abilities.hasType("mayBuild", 1)) {
				this.allowEdit = abilities.getBoolean("mayBuild");
			}
		}
	}

	public float getFlySpeed() {
		return this.flySpeed;
	}

	public void setFlySpeed(float speed) {
		this.flySpeed = speed;
	}

	public float getWalkSpeed() {
		return this.walkSpeed;
	}

	public void setWalkSpeed(float speed) {
		this.walkSpeed = speed;
	}

	/** Sets what the player may do in the game mode: fly, build, take damage. */
	public void configureFor(GameMode mode) {
		this.allowFlying = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
		this.creativeMode = mode == GameMode.CREATIVE;
		this.invulnerable = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
		this.flying = mode == GameMode.SPECTATOR || mode == GameMode.CREATIVE && this.flying;
		this.allowEdit = mode != GameMode.ADVENTURE && mode != GameMode.SPECTATOR;
	}
}
