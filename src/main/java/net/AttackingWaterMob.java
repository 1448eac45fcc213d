package net;

/**
 * The ghast's big fireball: it bursts where it hits, hurting the entity it struck, with an explosion of its
 * power that sets fires and breaks blocks when the mob-griefing rule lets mobs do so.
 */
public class AttackingWaterMob extends Player3 {
	public int explosionPower = 1;

	public AttackingWaterMob(World world) {
		super(world);
	}

	public AttackingWaterMob(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
		super(world, x, y, z, accelX, accelY, accelZ);
	}

	public AttackingWaterMob(World world, Entity3 shooter, double accelX, double accelY, double accelZ) {
		super(world, shooter, accelX, accelY, accelZ);
	}

	@Override
	protected void onHit(PlacementEntry hit) {
		if (!this.world.isRemote) {
			if (hit.entity != null) {
				hit.entity.attackEntityFrom(Material.createFromPlayer(this, this.shooter), 6.0F);
				this.applyEnchantments(this.shooter, hit.entity);
			}

			boolean griefing = this.world.getGameRules().getBoolean(ProjectileEntity.RULE_NAME);
			this.world.newExplosion((Entity2)null, this.posX, this.posY, this.posZ, (float)this.explosionPower, griefing, griefing);
			this.setDead();
		}
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putInt("ExplosionPower", this.explosionPower);
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		if (tag.hasType("ExplosionPower", 99)) {
			this.explosionPower = tag.getInt("ExplosionPower");
		}
	}
}
