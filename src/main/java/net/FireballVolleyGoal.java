package net;

/**
 * The ghast's attack: while it sees its target within 64 blocks it winds up (and shows its angry face for the
 * second half), then shoots a big fireball of its power at it and waits two seconds.
 */
public class FireballVolleyGoal extends GameComponent {
	private final AngerableMonster mob;
	public int attackTimer;

	public FireballVolleyGoal(AngerableMonster mob) {
		this.mob = mob;
	}

	@Override
	public boolean checkReady() {
		return this.mob.getAttackTarget() != null;
	}

	@Override
	public void start() {
		this.attackTimer = 0;
	}

	@Override
	public void stop() {
		this.mob.setAngry(false);
	}

	@Override
	public void update() {
		Entity3 target = this.mob.getAttackTarget();
		if (target.getDistanceSqToEntity(this.mob) < 4096.0D && this.mob.canEntityBeSeen(target)) {
			World world = this.mob.world;
			++this.attackTimer;
			if (this.attackTimer == 10) {
				world.playAuxSFXAtEntity((Player)null, 1007, new BlockPos(this.mob), 0);
			}

			if (this.attackTimer == 20) {
				BlockBuilder look = this.mob.getLook(1.0F);
				double dx = target.posX - (this.mob.posX + look.x * 4.0D);
				double dy = target.getEntityBoundingBox().minY + (double)(target.height / 2.0F) - (0.5D + this.mob.posY + (double)(this.mob.height / 2.0F));
				double dz = target.posZ - (this.mob.posZ + look.z * 4.0D);
				world.playAuxSFXAtEntity((Player)null, 1008, new BlockPos(this.mob), 0);
				AttackingWaterMob fireball = new AttackingWaterMob(world, this.mob, dx, dy, dz);
				fireball.explosionPower = this.mob.getPower();
				fireball.posX = this.mob.posX + look.x * 4.0D;
				fireball.posY = this.mob.posY + (double)(this.mob.height / 2.0F) + 0.5D;
				fireball.posZ = this.mob.posZ + look.z * 4.0D;
				world.spawnEntity(fireball);
				this.attackTimer = -40;
			}
		} else if (this.attackTimer > 0) {
			--this.attackTimer;
		}

		this.mob.setAngry(this.attackTimer > 10);
	}
}
