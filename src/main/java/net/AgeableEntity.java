package net;

import com.google.common.base.Predicate;
import java.util.List;

/**
 * The wither: a flying three-headed boss. It is made with an invulnerable time (getAge()) during which it
 * grows and heals, then explodes and fights: the middle head shoots skulls at its attack target, the two
 * side heads pick targets of their own (any living entity that is not undead) and shoot at them. At half
 * health or less it is powered (the armour aura) and arrows no longer hurt it; when hurt it breaks the
 * blocks around it.
 */
public class AgeableEntity extends AbstractHostileEntity implements RangedAttackGoal.Shooter, Dimensioned {
	/** Living entities that are not undead. */
	private static final Predicate<Entity2> NOT_UNDEAD = new UndeadFilter();
	private final float[] headPitches = new float[2];
	private final float[] headYaws = new float[2];
	private final float[] prevHeadPitches = new float[2];
	private final float[] prevHeadYaws = new float[2];
	private final int[] nextHeadUpdate = new int[2];
	private final int[] idleHeadUpdates = new int[2];
	private int blockBreakCounter;

	public AgeableEntity(World world) {
		super(world);
		this.setHealth(this.getMaxHealth());
		this.setSize(0.9F, 3.5F);
		this.isImmuneToFire = true;
		this.tasks.addEntry(2, new RangedAttackGoal(this, 1.0D, 40, 40, 20.0F));
		this.tasks.addEntry(5, new WanderGoal(this, 1.0D));
		this.tasks.addEntry(6, new AiSeekEntityGoal(this, Player.class, 8.0F));
		this.tasks.addEntry(7, new RandomFacingGoal(this));
		this.targetTasks.addEntry(1, new TargetApproachGoal(this, false));
		this.targetTasks.addEntry(2, new TargetGoal<Entity3>(this, Entity3.class, 0, false, false, NOT_UNDEAD));
		this.experienceValue = 50;
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(17, Integer.valueOf(0));
		this.dataWatcher.add(18, Integer.valueOf(0));
		this.dataWatcher.add(19, Integer.valueOf(0));
		this.dataWatcher.add(20, Integer.valueOf(0));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(300.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.6000000238418579D);
		this.getEntityAttribute(SaveDataUtil.FOLLOW_RANGE).setBaseValue(40.0D);
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putInt("Invul", this.getAge());
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		this.setAge(tag.getInt("Invul"));
	}

	@Override
	protected String getLivingSound() {
		return "ageableentity.idle";
	}

	@Override
	protected String getHurtSound() {
		return "ageableentity.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "ageableentity.death";
	}

	@Override
	public void onLivingUpdate() {
		this.motionY *= 0.6000000238418579D;
		if (!this.world.isRemote && this.getWatchedTargetId(0) > 0) {
			Entity2 target = this.world.getEntityByID(this.getWatchedTargetId(0));
			if (target != null) {
				// hover some blocks above the target and close in on it when farther than 3 blocks
				if (this.posY < target.posY || !this.isPowered() && this.posY < target.posY + 5.0D) {
					if (this.motionY < 0.0D) {
						this.motionY = 0.0D;
					}
					this.motionY += (0.5D - this.motionY) * 0.6000000238418579D;
				}
				double dx = target.posX - this.posX;
				double dz = target.posZ - this.posZ;
				double distanceSq = dx * dx + dz * dz;
				if (distanceSq > 9.0D) {
					double distance = (double)MathHelper.sqrt(distanceSq);
					this.motionX += (dx / distance * 0.5D - this.motionX) * 0.6000000238418579D;
					this.motionZ += (dz / distance * 0.5D - this.motionZ) * 0.6000000238418579D;
				}
			}
		}
		if (this.motionX * this.motionX + this.motionZ * this.motionZ > 0.05000000074505806D) {
			this.rotationYaw = (float)MathHelper.atan2(this.motionZ, this.motionX) * (180F / (float)Math.PI) - 90.0F;
		}
		super.onLivingUpdate();

		for (int head = 0; head < 2; ++head) {
			this.prevHeadYaws[head] = this.headYaws[head];
			this.prevHeadPitches[head] = this.headPitches[head];
		}
		for (int head = 0; head < 2; ++head) {
			int targetId = this.getWatchedTargetId(head + 1);
			Entity2 target = targetId > 0 ? this.world.getEntityByID(targetId) : null;
			if (target != null) {
				double x = this.getHeadX(head + 1);
				double y = this.getHeadY(head + 1);
				double z = this.getHeadZ(head + 1);
				double dx = target.posX - x;
				double dy = target.posY + (double)target.getEyeHeight() - y;
				double dz = target.posZ - z;
				double horizontal = (double)MathHelper.sqrt(dx * dx + dz * dz);
				float yaw = (float)(MathHelper.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
				float pitch = (float)(-(MathHelper.atan2(dy, horizontal) * 180.0D / Math.PI));
				this.headPitches[head] = this.turnHead(this.headPitches[head], pitch, 40.0F);
				this.headYaws[head] = this.turnHead(this.headYaws[head], yaw, 10.0F);
			}
			else {
				this.headYaws[head] = this.turnHead(this.headYaws[head], this.renderYawOffset, 10.0F);
			}
		}

		boolean powered = this.isPowered();
		for (int head = 0; head < 3; ++head) {
			double x = this.getHeadX(head);
			double y = this.getHeadY(head);
			double z = this.getHeadZ(head);
			this.world.spawnParticle(ParticleType.SMOKE_NORMAL, x + this.rand.nextGaussian() * 0.30000001192092896D, y + this.rand.nextGaussian() * 0.30000001192092896D, z + this.rand.nextGaussian() * 0.30000001192092896D, 0.0D, 0.0D, 0.0D, new int[0]);
			if (powered && this.world.rand.nextInt(4) == 0) {
				this.world.spawnParticle(ParticleType.SPELL_MOB, x + this.rand.nextGaussian() * 0.30000001192092896D, y + this.rand.nextGaussian() * 0.30000001192092896D, z + this.rand.nextGaussian() * 0.30000001192092896D, 0.699999988079071D, 0.699999988079071D, 0.5D, new int[0]);
			}
		}
		if (this.getAge() > 0) {
			for (int i = 0; i < 3; ++i) {
				this.world.spawnParticle(ParticleType.SPELL_MOB, this.posX + this.rand.nextGaussian(), this.posY + (double)(this.rand.nextFloat() * 3.3F), this.posZ + this.rand.nextGaussian(), 0.699999988079071D, 0.699999988079071D, 0.8999999761581421D, new int[0]);
			}
		}
	}

	@Override
	protected void updateAITasks() {
		if (this.getAge() > 0) {
			int left = this.getAge() - 1;
			if (left <= 0) {
				this.world.newExplosion(this, this.posX, this.posY + (double)this.getEyeHeight(), this.posZ, 7.0F, false, this.world.getGameRules().getBoolean("mobGriefing"));
				this.world.playBroadcastSound(1013, new BlockPos(this), 0);
			}
			this.setAge(left);
			if (this.ticksExisted % 10 == 0) {
				this.heal(10.0F);
			}
			return;
		}

		super.updateAITasks();
		for (int head = 1; head < 3; ++head) {
			if (this.ticksExisted < this.nextHeadUpdate[head - 1]) {
				continue;
			}
			this.nextHeadUpdate[head - 1] = this.ticksExisted + 10 + this.rand.nextInt(10);
			Difficulty2 difficulty = this.world.getDifficulty();
			if (difficulty == Difficulty2.NORMAL || difficulty == Difficulty2.HARD) {
				int idle = this.idleHeadUpdates[head - 1];
				this.idleHeadUpdates[head - 1] = idle + 1;
				if (idle > 15) {
					// an idle head now and then shoots somewhere near the wither
					double x = MathHelper.randomRange(this.rand, this.posX - 10.0D, this.posX + 10.0D);
					double y = MathHelper.randomRange(this.rand, this.posY - 5.0D, this.posY + 5.0D);
					double z = MathHelper.randomRange(this.rand, this.posZ - 10.0D, this.posZ + 10.0D);
					this.launchSkull(head + 1, x, y, z, true);
					this.idleHeadUpdates[head - 1] = 0;
				}
			}

			int targetId = this.getWatchedTargetId(head);
			if (targetId > 0) {
				Entity2 target = this.world.getEntityByID(targetId);
				if (target != null && target.isEntityAlive() && this.getDistanceSqToEntity(target) <= 900.0D && this.canEntityBeSeen(target)) {
					if (target instanceof Player && ((Player)target).abilities.invulnerable) {
						this.setWatchedTargetId(head, 0);
					}
					else {
						this.launchSkull(head + 1, (Entity3)target);
						this.nextHeadUpdate[head - 1] = this.ticksExisted + 40 + this.rand.nextInt(20);
						this.idleHeadUpdates[head - 1] = 0;
					}
				}
				else {
					this.setWatchedTargetId(head, 0);
				}
			}
			else {
				List<Entity3> candidates = this.world.getEntitiesWithinAABB(Entity3.class, this.getEntityBoundingBox().expand(20.0D, 8.0D, 20.0D), NOT_UNDEAD);
				for (int tries = 0; tries < 10 && !candidates.isEmpty(); ++tries) {
					Entity3 candidate = candidates.get(this.rand.nextInt(candidates.size()));
					if (candidate != this && candidate.isEntityAlive() && this.canEntityBeSeen(candidate)) {
						if (!(candidate instanceof Player) || !((Player)candidate).abilities.invulnerable) {
							this.setWatchedTargetId(head, candidate.getEntityId());
						}
						break;
					}
					candidates.remove(candidate);
				}
			}
		}

		Entity3 target = this.getAttackTarget();
		this.setWatchedTargetId(0, target != null ? target.getEntityId() : 0);

		if (this.blockBreakCounter > 0) {
			--this.blockBreakCounter;
			if (this.blockBreakCounter == 0 && this.world.getGameRules().getBoolean("mobGriefing")) {
				this.breakBlocksAround();
			}
		}
		if (this.ticksExisted % 20 == 0) {
			this.heal(1.0F);
		}
	}

	/** Breaks what it can break in the 3x4x3 blocks around its body. */
	private void breakBlocksAround() {
		int baseX = MathHelper.floor(this.posX);
		int baseY = MathHelper.floor(this.posY);
		int baseZ = MathHelper.floor(this.posZ);
		boolean broken = false;
		for (int dx = -1; dx <= 1; ++dx) {
			for (int dz = -1; dz <= 1; ++dz) {
				for (int dy = 0; dy <= 3; ++dy) {
					BlockPos pos = new BlockPos(baseX + dx, baseY + dy, baseZ + dz);
					Block block = this.world.getBlockState(pos).getBlockType();
					if (block.getMaterial() != BlockBehavior.INERT && canDestroyBlock(block)) {
						broken = this.world.destroyBlock(pos, true) || broken;
					}
				}
			}
		}
		if (broken) {
			this.world.playAuxSFXAtEntity((Player)null, 1012, new BlockPos(this), 0);
		}
	}

	/** Starts the wither: 220 ticks of growing invulnerability at a third of its health. */
	public void ignite() {
		this.setAge(220);
		this.setHealth(this.getMaxHealth() / 3.0F);
	}

	@Override
	public void setInWeb() {
	}

	@Override
	public int getTotalArmorValue() {
		return 4;
	}

	private double getHeadX(int head) {
		if (head <= 0) {
			return this.posX;
		}
		float angle = (this.renderYawOffset + (float)(180 * (head - 1))) / 180.0F * (float)Math.PI;
		return this.posX + (double)MathHelper.cos(angle) * 1.3D;
	}

	private double getHeadY(int head) {
		return head <= 0 ? this.posY + 3.0D : this.posY + 2.2D;
	}

	private double getHeadZ(int head) {
		if (head <= 0) {
			return this.posZ;
		}
		float angle = (this.renderYawOffset + (float)(180 * (head - 1))) / 180.0F * (float)Math.PI;
		return this.posZ + (double)MathHelper.sin(angle) * 1.3D;
	}

	private float turnHead(float current, float target, float maxStep) {
		float delta = MathHelper.wrapDegrees(target - current);
		if (delta > maxStep) {
			delta = maxStep;
		}
		if (delta < -maxStep) {
			delta = -maxStep;
		}
		return current + delta;
	}

	private void launchSkull(int head, Entity3 target) {
		this.launchSkull(head, target.posX, target.posY + (double)target.getEyeHeight() * 0.5D, target.posZ, head == 0 && this.rand.nextFloat() < 0.001F);
	}

	/** Shoots a skull from one head at a point; a blue (dangerous) skull when asked. */
	private void launchSkull(int head, double x, double y, double z, boolean blue) {
		this.world.playAuxSFXAtEntity((Player)null, 1014, new BlockPos(this), 0);
		double fromX = this.getHeadX(head);
		double fromY = this.getHeadY(head);
		double fromZ = this.getHeadZ(head);
		ArmoredEntity skull = new ArmoredEntity(this.world, this, x - fromX, y - fromY, z - fromZ);
		if (blue) {
			skull.setFlag(true);
		}
		skull.posY = fromY;
		skull.posX = fromX;
		skull.posZ = fromZ;
		this.world.spawnEntity(skull);
	}

	@Override
	public void attackEntityWithRangedAttack(Entity3 target, float power) {
		this.launchSkull(0, target);
	}

	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.isEntityInvulnerable(source) || source == Material.sand) {
			return false;
		}
		if (this.getAge() > 0 && source != Material.leaves) {
			return false;
		}
		if (this.isPowered() && source.getItem() instanceof Projectile) {
			return false;
		}
		Entity2 attacker = source.getItemOrNull();
		if (attacker != null && !(attacker instanceof Player) && attacker instanceof Entity3 && ((Entity3)attacker).isEntityUndead()) {
			return false;
		}
		if (this.blockBreakCounter <= 0) {
			this.blockBreakCounter = 20;
		}
		for (int i = 0; i < this.idleHeadUpdates.length; ++i) {
			this.idleHeadUpdates[i] += 3;
		}
		return super.attackEntityFrom(source, amount);
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int looting) {
		ItemEntity2 star = this.dropItem(Items.NETHER_STAR, 1);
		if (star != null) {
			star.setNoDespawn();
		}
	}

	@Override
	public void despawnEntity() {
		this.entityAge = 0;
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
	}

	@Override
	public void addPotionEffect(ItemStack3 effect) {
	}

	@Override
	public CreatureType getCreatureType() {
		return CreatureType.UNDEAD;
	}

	@Override
	public void mountEntity(Entity2 entity) {
		this.ridingEntity = null;
	}

	public float getHeadYaw(int head) {
		return this.headYaws[head];
	}

	public float getHeadPitch(int head) {
		return this.headPitches[head];
	}

	/** The invulnerable time left after it was made; above zero it is still growing. */
	public int getAge() {
		return this.dataWatcher.getInt(20);
	}

	public void setAge(int ticks) {
		this.dataWatcher.set(20, Integer.valueOf(ticks));
	}

	/** The target of one head (0 middle, 1 and 2 the sides), as an entity id; 0 for none. */
	public int getWatchedTargetId(int head) {
		return this.dataWatcher.getInt(17 + head);
	}

	public void setWatchedTargetId(int head, int entityId) {
		this.dataWatcher.set(17 + head, Integer.valueOf(entityId));
	}

	/** At half health or less: the armour aura shows and arrows bounce off. */
	public boolean isPowered() {
		return this.getHealth() <= this.getMaxHealth() / 2.0F;
	}

	/** What the wither and its skulls may break: all but the unbreakable blocks. */
	public static boolean canDestroyBlock(Block block) {
		return block != Blocks.BEDROCK && block != Blocks.END_PORTAL && block != Blocks.END_PORTAL_FRAME && block != Blocks.COMMAND_BLOCK && block != Blocks.BARRIER;
	}

	/** For the boss health bar: the full health. */
	@Override
	public float getWidth() {
		return this.getMaxHealth();
	}

	/** For the boss health bar: the health left. */
	@Override
	public float getHeight() {
		return this.getHealth();
	}

	/** For the boss health bar: its name. */
	@Override
	public ChatComponent getOrigin() {
		return this.getDisplayName();
	}
}
