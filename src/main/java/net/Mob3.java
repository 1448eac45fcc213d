package net;

/**
 * The silverfish: a small arthropod that bites players, and that calls the silverfish hidden in the stone around
 * it out of their blocks when something hurts it. With nothing to do it now and then hides in the stone beside it.
 */
public class Mob3 extends AbstractHostileEntity {
	private final CooldownGoal summonGoal;

	public Mob3(World world) {
		super(world);
		this.setSize(0.4F, 0.3F);
		this.tasks.addEntry(1, new RandomStrollGoal(this));
		this.tasks.addEntry(3, this.summonGoal = new CooldownGoal(this));
		this.tasks.addEntry(4, new MeleeAttackGoal(this, Player.class, 1.0D, false));
		this.tasks.addEntry(5, new HideInStoneGoal(this));
		this.targetTasks.addEntry(1, new TargetApproachGoal(this, true));
		this.targetTasks.addEntry(2, new TargetGoal<Player>(this, Player.class, true));
	}

	@Override
	public double getYOffset() {
		return 0.2D;
	}

	@Override
	public float getEyeHeight() {
		return 0.1F;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(8.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.25D);
		this.getEntityAttribute(SaveDataUtil.ATTACK_DAMAGE).setBaseValue(1.0D);
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected String getLivingSound() {
		return "mob3.idle";
	}

	@Override
	protected String getHurtSound() {
		return "mob3.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "mob3.death";
	}

	/** Hurt by an entity or by magic, it wakes the silverfish hidden nearby. */
	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		if (source.getItem() != null || source == Material.clay) {
			this.summonGoal.resetCooldown();
		}
		return super.attackEntityFrom(source, amount);
	}

	@Override
	protected void playStepSound(BlockPos pos, Block block) {
		this.playSound("mob3.step", 0.15F, 1.0F);
	}

	@Override
	protected Item getDropItem() {
		return null;
	}

	@Override
	public void onUpdate() {
		this.renderYawOffset = this.rotationYaw;
		super.onUpdate();
	}

	@Override
	public float getTargetWeight(BlockPos pos) {
		return this.world.getBlockState(pos.down()).getBlockType() == Blocks.STONE ? 10.0F : super.getTargetWeight(pos);
	}

	@Override
	protected boolean isValidLightLevel() {
		return true;
	}

	/** Spawns only where no player is within five blocks. */
	@Override
	public boolean getCanSpawnHere() {
		if (super.getCanSpawnHere()) {
			return this.world.getClosestPlayerToEntity(this, 5.0D) == null;
		}
		return false;
	}

	@Override
	public CreatureType getCreatureType() {
		return CreatureType.ARTHROPOD;
	}

	/** With no target and no path, one try in ten: a stone-like block beside it becomes a monster egg that holds it. */
	static class HideInStoneGoal extends GameComponent {
		private final Mob3 silverfish;
		private BlockPos hideAt;

		HideInStoneGoal(Mob3 silverfish) {
			this.silverfish = silverfish;
			this.setFlags(1);
		}

		@Override
		public boolean checkReady() {
			if (this.silverfish.getAttackTarget() != null || !this.silverfish.getNavigator().isDone() || this.silverfish.getRNG().nextInt(10) != 0) {
				return false;
			}
			this.hideAt = new BlockPos(this.silverfish.posX, this.silverfish.posY + 0.5D, this.silverfish.posZ).offset(Direction.random(this.silverfish.getRNG()));
			return BlockStoneBrick.isStoneLike(this.silverfish.world.getBlockState(this.hideAt));
		}

		@Override
		public boolean isReady() {
			return false;
		}

		@Override
		public void start() {
			PropertyHolder state = this.silverfish.world.getBlockState(this.hideAt);
			for (StoneBlockVariant variant : StoneBlockVariant.values()) {
				if (BlockStoneBrick.getModelBlock(variant) == state) {
					this.silverfish.world.setBlockState(this.hideAt, Blocks.MONSTER_EGG.getDefaultState().withValue(BlockStoneBrick.VARIANT, variant), 3);
					this.silverfish.spawnExplosionParticle();
					this.silverfish.setDead();
					return;
				}
			}
		}
	}
}
