package net;

/**
 * The enderman's player targeting: a player that looks it in the face is stared back at for a moment, then
 * attacked with a scream and a burst of speed; the enderman teleports away when that player comes too close
 * and after it when it gets too far.
 */
class GoToTargetGoal extends TargetGoal<Player> {
	private Player player;
	private int aggroTime;
	private int teleportTime;
	private final EndermanEntity enderman;

	public GoToTargetGoal(EndermanEntity enderman) {
		super(enderman, Player.class, true);
		this.enderman = enderman;
	}

	@Override
	public boolean checkReady() {
		double range = this.getFollowRange();
		this.player = this.enderman.world.getClosestPlayerToEntity(this.enderman, range);
		return this.player != null;
	}

	@Override
	public void start() {
		this.aggroTime = 5;
		this.teleportTime = 0;
	}

	@Override
	public void stop() {
		this.player = null;
		this.enderman.setScreaming(false);
		this.enderman.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).removeModifier(EndermanEntity.getSpeedModifier());
		super.stop();
	}

	@Override
	public boolean isReady() {
		if (this.player != null) {
			if (!EndermanEntity.checkAttackable(this.enderman, this.player)) {
				return false;
			}

			EndermanEntity.setRetaliating(this.enderman, true);
			this.enderman.faceEntity(this.player, 10.0F, 10.0F);
			return true;
		}

		return super.isReady();
	}

	@Override
	public void update() {
		if (this.player != null) {
			if (--this.aggroTime <= 0) {
				this.target = this.player;
				this.player = null;
				super.start();
				this.enderman.setScreaming(true);
				this.enderman.playSound(this.enderman.getLivingSound(), 1.0F, 1.0F);
				AttributeInstance speed = this.enderman.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED);
				speed.removeModifier(EndermanEntity.getSpeedModifier());
				speed.applyModifier(EndermanEntity.getSpeedModifier());
			}
		} else {
			if (this.target != null) {
				if (EndermanEntity.checkAttackable(this.enderman, this.target)) {
					if (this.target.getDistanceSqToEntity(this.enderman) < 16.0D) {
						this.enderman.teleportRandomly();
					}

					this.teleportTime = 0;
				} else if (this.target.getDistanceSqToEntity(this.enderman) > 256.0D && this.teleportTime++ >= 30 && this.enderman.teleportToEntity(this.target)) {
					this.teleportTime = 0;
				}
			}

			super.update();
		}
	}
}
