package net;

import java.util.List;

/**
 * The ender dragon: a flying boss made of parts (head, body, three tail pieces and two wings), each a
 * DragonPart that passes the damage it takes on to it. It circles round the centre of the End, now and then
 * swoops at a player, heals from the nearest ender crystal (WispEntity), knocks back what its wings touch,
 * bites what its head touches and breaks the blocks it flies through. The renderer poses its neck and tail
 * from the ring buffer of its past yaws and heights (getMovementOffsets); dead, it sinks away in 200 ticks
 * and leaves the exit portal at the centre.
 */
public class SegmentedEntity extends Entity4 implements Renderable, EntitySelectors, Dimensioned {
	public double targetX;
	public double targetY;
	public double targetZ;
	/** The last 64 ticks' yaw and height, newest at ringBufferIndex. */
	public final double[][] ringBuffer = new double[64][3];
	public int ringBufferIndex = -1;
	public final DragonPart[] dragonParts;
	public final DragonPart head;
	public final DragonPart body;
	public final DragonPart tail1;
	public final DragonPart tail2;
	public final DragonPart tail3;
	public final DragonPart wing1;
	public final DragonPart wing2;
	/** The wing animation time; the model flaps by it. */
	public float prevAnimTime;
	public float animTime;
	public boolean forceNewTarget;
	public boolean slowed;
	private Entity2 target;
	public int deathTicks;
	public WispEntity healingEnderCrystal;

	public SegmentedEntity(World world) {
		super(world);
		this.head = new DragonPart(this, "head", 6.0F, 6.0F);
		this.body = new DragonPart(this, "body", 8.0F, 8.0F);
		this.tail1 = new DragonPart(this, "tail", 4.0F, 4.0F);
		this.tail2 = new DragonPart(this, "tail", 4.0F, 4.0F);
		this.tail3 = new DragonPart(this, "tail", 4.0F, 4.0F);
		this.wing1 = new DragonPart(this, "wing", 4.0F, 4.0F);
		this.wing2 = new DragonPart(this, "wing", 4.0F, 4.0F);
		this.dragonParts = new DragonPart[] {this.head, this.body, this.tail1, this.tail2, this.tail3, this.wing1, this.wing2};
		this.setHealth(this.getMaxHealth());
		this.setSize(16.0F, 8.0F);
		this.noClip = true;
		this.isImmuneToFire = true;
		this.targetY = 100.0D;
		this.ignoreFrustum = true;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(200.0D);
	}

	/** The yaw, height and (unused) third value of the ring buffer some ticks back, eased by the partial tick. */
	public double[] getMovementOffsets(int back, float partialTicks) {
		if (this.getHealth() <= 0.0F) {
			partialTicks = 0.0F;
		}
		partialTicks = 1.0F - partialTicks;
		int newer = this.ringBufferIndex - back & 63;
		int older = this.ringBufferIndex - back - 1 & 63;
		double[] result = new double[3];
		result[0] = this.ringBuffer[newer][0] + MathHelper.wrapDegrees(this.ringBuffer[older][0] - this.ringBuffer[newer][0]) * (double)partialTicks;
		result[1] = this.ringBuffer[newer][1] + (this.ringBuffer[older][1] - this.ringBuffer[newer][1]) * (double)partialTicks;
		result[2] = this.ringBuffer[newer][2] + (this.ringBuffer[older][2] - this.ringBuffer[newer][2]) * (double)partialTicks;
		return result;
	}

	@Override
	public void onLivingUpdate() {
		if (this.world.isRemote) {
			float flap = MathHelper.cos(this.animTime * (float)Math.PI * 2.0F);
			float prevFlap = MathHelper.cos(this.prevAnimTime * (float)Math.PI * 2.0F);
			if (prevFlap <= -0.3F && flap >= -0.3F && !this.isSilent()) {
				this.world.playSound(this.posX, this.posY, this.posZ, "segmentedentity.flap", 5.0F, 0.8F + this.rand.nextFloat() * 0.3F, false);
			}
		}
		this.prevAnimTime = this.animTime;

		if (this.getHealth() <= 0.0F) {
			float dx = (this.rand.nextFloat() - 0.5F) * 8.0F;
			float dy = (this.rand.nextFloat() - 0.5F) * 4.0F;
			float dz = (this.rand.nextFloat() - 0.5F) * 8.0F;
			this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.posX + (double)dx, this.posY + 2.0D + (double)dy, this.posZ + (double)dz, 0.0D, 0.0D, 0.0D, new int[0]);
			return;
		}

		this.updateEnderCrystal();
		float speed = 0.2F / (MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0F + 1.0F);
		speed *= (float)Math.pow(2.0D, this.motionY);
		this.animTime += this.slowed ? speed * 0.5F : speed;
		this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);

		if (this.ringBufferIndex < 0) {
			for (int i = 0; i < this.ringBuffer.length; ++i) {
				this.ringBuffer[i][0] = (double)this.rotationYaw;
				this.ringBuffer[i][1] = this.posY;
			}
		}
		if (++this.ringBufferIndex == this.ringBuffer.length) {
			this.ringBufferIndex = 0;
		}
		this.ringBuffer[this.ringBufferIndex][0] = (double)this.rotationYaw;
		this.ringBuffer[this.ringBufferIndex][1] = this.posY;

		if (this.world.isRemote) {
			if (this.newPosRotationIncrements > 0) {
				double x = this.posX + (this.newPosX - this.posX) / (double)this.newPosRotationIncrements;
				double y = this.posY + (this.newPosY - this.posY) / (double)this.newPosRotationIncrements;
				double z = this.posZ + (this.newPosZ - this.posZ) / (double)this.newPosRotationIncrements;
				double yaw = MathHelper.wrapDegrees(this.newRotationYaw - (double)this.rotationYaw);
				this.rotationYaw = (float)((double)this.rotationYaw + yaw / (double)this.newPosRotationIncrements);
				this.rotationPitch = (float)((double)this.rotationPitch + (this.newRotationPitch - (double)this.rotationPitch) / (double)this.newPosRotationIncrements);
				--this.newPosRotationIncrements;
				this.setPosition(x, y, z);
				this.setRotation(this.rotationYaw, this.rotationPitch);
			}
		}
		else {
			this.flyTowardsTarget();
		}

		this.renderYawOffset = this.rotationYaw;
		this.placeParts();

		if (!this.world.isRemote && this.hurtTime == 0) {
			this.knockBackAll(this.world.getEntitiesWithinAABBExcludingEntity(this, this.wing1.getEntityBoundingBox().expand(4.0D, 2.0D, 4.0D).moved(0.0D, -2.0D, 0.0D)));
			this.knockBackAll(this.world.getEntitiesWithinAABBExcludingEntity(this, this.wing2.getEntityBoundingBox().expand(4.0D, 2.0D, 4.0D).moved(0.0D, -2.0D, 0.0D)));
			this.attackAll(this.world.getEntitiesWithinAABBExcludingEntity(this, this.head.getEntityBoundingBox().expand(1.0D, 1.0D, 1.0D)));
		}
		if (!this.world.isRemote) {
			this.slowed = this.destroyBlocksIn(this.head.getEntityBoundingBox()) | this.destroyBlocksIn(this.body.getEntityBoundingBox());
		}
	}

	/** Steers towards the target point, picking a new one when it is reached, too far or the dragon is stuck. */
	private void flyTowardsTarget() {
		double dx = this.targetX - this.posX;
		double dy = this.targetY - this.posY;
		double dz = this.targetZ - this.posZ;
		double distanceSq = dx * dx + dy * dy + dz * dz;
		if (this.target != null) {
			this.targetX = this.target.posX;
			this.targetZ = this.target.posZ;
			double horizontal = Math.sqrt((this.targetX - this.posX) * (this.targetX - this.posX) + (this.targetZ - this.posZ) * (this.targetZ - this.posZ));
			double above = Math.min(0.4000000059604645D + horizontal / 80.0D - 1.0D, 10.0D);
			this.targetY = this.target.getEntityBoundingBox().minY + above;
		}
		else {
			this.targetX += this.rand.nextGaussian() * 2.0D;
			this.targetZ += this.rand.nextGaussian() * 2.0D;
		}
		if (this.forceNewTarget || distanceSq < 100.0D || distanceSq > 22500.0D || this.collidedHorizontally || this.collidedVertically) {
			this.setNewTarget();
		}

		dy /= (double)MathHelper.sqrt(dx * dx + dz * dz);
		dy = MathHelper.clamp(dy, -0.6000000238418579D, 0.6000000238418579D);
		this.motionY += dy * 0.10000000149011612D;
		this.rotationYaw = MathHelper.wrapDegrees(this.rotationYaw);

		double wantedYaw = 180.0D - MathHelper.atan2(dx, dz) * 180.0D / Math.PI;
		double turn = MathHelper.wrapDegrees(wantedYaw - (double)this.rotationYaw);
		turn = MathHelper.clamp(turn, -50.0D, 50.0D);
		double toX = this.targetX - this.posX;
		double toY = this.targetY - this.posY;
		double toZ = this.targetZ - this.posZ;
		double length = Math.sqrt(toX * toX + toY * toY + toZ * toZ);
		double headingX = (double)MathHelper.sin(this.rotationYaw * (float)Math.PI / 180.0F);
		double headingZ = (double)-MathHelper.cos(this.rotationYaw * (float)Math.PI / 180.0F);
		float alignment = length > 0.0D ? (float)((headingX * toX + headingZ * toZ) / length + 0.5D) / 1.5F : 0.0F;
		if (alignment < 0.0F) {
			alignment = 0.0F;
		}
		this.randomYawVelocity *= 0.8F;
		float motion = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) + 1.0F;
		double turnSpeed = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) + 1.0D;
		if (turnSpeed > 40.0D) {
			turnSpeed = 40.0D;
		}
		this.randomYawVelocity = (float)((double)this.randomYawVelocity + turn * (0.699999988079071D / turnSpeed / (double)motion));
		this.rotationYaw += this.randomYawVelocity * 0.1F;
		float drive = (float)(2.0D / (turnSpeed + 1.0D));
		this.moveFlying(0.0F, -1.0F, 0.06F * (alignment * drive + (1.0F - drive)));
		if (this.slowed) {
			this.moveEntity(this.motionX * 0.800000011920929D, this.motionY * 0.800000011920929D, this.motionZ * 0.800000011920929D);
		}
		else {
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
		}

		double along = (double)((float)((this.motionX * headingX + this.motionZ * headingZ) / Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ + 1.0E-9D)) + 1.0F) / 2.0D;
		double friction = 0.800000011920929D + 0.15D * along;
		this.motionX *= friction;
		this.motionZ *= friction;
		this.motionY *= 0.9100000262260437D;
	}

	/** Places the parts round the body by its yaw and the ring buffer (the neck and tail follow its past). */
	private void placeParts() {
		this.head.width = this.head.height = 3.0F;
		this.tail1.width = this.tail1.height = 2.0F;
		this.tail2.width = this.tail2.height = 2.0F;
		this.tail3.width = this.tail3.height = 2.0F;
		this.body.height = 3.0F;
		this.body.width = 5.0F;
		this.wing1.height = 2.0F;
		this.wing1.width = 4.0F;
		this.wing2.height = 3.0F;
		this.wing2.width = 4.0F;
		float bodyTilt = (float)(this.getMovementOffsets(5, 1.0F)[1] - this.getMovementOffsets(10, 1.0F)[1]) * 10.0F / 180.0F * (float)Math.PI;
		float tiltCos = MathHelper.cos(bodyTilt);
		float tiltSin = -MathHelper.sin(bodyTilt);
		float yaw = this.rotationYaw * (float)Math.PI / 180.0F;
		float yawSin = MathHelper.sin(yaw);
		float yawCos = MathHelper.cos(yaw);
		this.body.onUpdate();
		this.body.setLocationAndAngles(this.posX + (double)(yawSin * 0.5F), this.posY, this.posZ - (double)(yawCos * 0.5F), 0.0F, 0.0F);
		this.wing1.onUpdate();
		this.wing1.setLocationAndAngles(this.posX + (double)(yawCos * 4.5F), this.posY + 2.0D, this.posZ + (double)(yawSin * 4.5F), 0.0F, 0.0F);
		this.wing2.onUpdate();
		this.wing2.setLocationAndAngles(this.posX - (double)(yawCos * 4.5F), this.posY + 2.0D, this.posZ - (double)(yawSin * 4.5F), 0.0F, 0.0F);

		double[] now = this.getMovementOffsets(5, 1.0F);
		double[] headPast = this.getMovementOffsets(0, 1.0F);
		float headYaw = MathHelper.sin(this.rotationYaw * (float)Math.PI / 180.0F - this.randomYawVelocity * 0.01F);
		float headYawCos = MathHelper.cos(this.rotationYaw * (float)Math.PI / 180.0F - this.randomYawVelocity * 0.01F);
		this.head.onUpdate();
		this.head.setLocationAndAngles(this.posX + (double)(headYaw * 5.5F * tiltCos), this.posY + (headPast[1] - now[1]) + (double)(tiltSin * 5.5F), this.posZ - (double)(headYawCos * 5.5F * tiltCos), 0.0F, 0.0F);

		DragonPart[] tail = {this.tail1, this.tail2, this.tail3};
		for (int i = 0; i < tail.length; ++i) {
			double[] past = this.getMovementOffsets(12 + i * 2, 1.0F);
			float pastYaw = this.rotationYaw * (float)Math.PI / 180.0F + (float)MathHelper.wrapDegrees(past[0] - now[0]) * (float)Math.PI / 180.0F;
			float distance = 1.5F + (float)(i + 1) * 2.0F;
			tail[i].onUpdate();
			tail[i].setLocationAndAngles(this.posX - (double)((yawSin * 1.5F + MathHelper.sin(pastYaw) * distance) * tiltCos), this.posY + (past[1] - now[1]) - (double)((distance + 1.5F) * tiltSin) + 1.5D, this.posZ + (double)((yawCos * 1.5F + MathHelper.cos(pastYaw) * distance) * tiltCos), 0.0F, 0.0F);
		}
	}

	/** Heals a little from the nearest ender crystal within 32 blocks, while it stands. */
	private void updateEnderCrystal() {
		if (this.healingEnderCrystal != null) {
			if (this.healingEnderCrystal.isDead) {
				if (!this.world.isRemote) {
					this.tryAttach(this.head, Material.createFromContainer((Explosion)null), 10.0F);
				}
				this.healingEnderCrystal = null;
			}
			else if (this.ticksExisted % 10 == 0 && this.getHealth() < this.getMaxHealth()) {
				this.setHealth(this.getHealth() + 1.0F);
			}
		}
		if (this.rand.nextInt(10) == 0) {
			List<WispEntity> crystals = this.world.getEntitiesWithinAABB(WispEntity.class, this.getEntityBoundingBox().expand(32.0D, 32.0D, 32.0D));
			WispEntity nearest = null;
			double nearestSq = Double.MAX_VALUE;
			for (WispEntity crystal : crystals) {
				double distanceSq = crystal.getDistanceSqToEntity(this);
				if (distanceSq < nearestSq) {
					nearestSq = distanceSq;
					nearest = crystal;
				}
			}
			this.healingEnderCrystal = nearest;
		}
	}

	/** Throws the living things under a wing away from the body. */
	private void knockBackAll(List<Entity2> entities) {
		double centreX = (this.body.getEntityBoundingBox().minX + this.body.getEntityBoundingBox().maxX) / 2.0D;
		double centreZ = (this.body.getEntityBoundingBox().minZ + this.body.getEntityBoundingBox().maxZ) / 2.0D;
		for (Entity2 entity : entities) {
			if (entity instanceof Entity3) {
				double dx = entity.posX - centreX;
				double dz = entity.posZ - centreZ;
				double distanceSq = dx * dx + dz * dz;
				entity.addVelocity(dx / distanceSq * 4.0D, 0.20000000298023224D, dz / distanceSq * 4.0D);
			}
		}
	}

	/** Bites the living things at its head. */
	private void attackAll(List<Entity2> entities) {
		for (Entity2 entity : entities) {
			if (entity instanceof Entity3) {
				entity.attackEntityFrom(Material.createFromEntity(this), 10.0F);
				this.applyEnchantments(this, entity);
			}
		}
	}

	/** Picks where to fly next: now and then a player near the centre, else a random point round it. */
	private void setNewTarget() {
		this.forceNewTarget = false;
		List<Player> players = this.world.getEntitiesWithinAABB(Player.class, this.getEntityBoundingBox().expand(150.0D, 150.0D, 150.0D));
		if (this.rand.nextInt(2) == 0 && !players.isEmpty()) {
			this.target = players.get(this.rand.nextInt(players.size()));
			return;
		}
		this.target = null;
		boolean far;
		do {
			this.targetX = 0.0D;
			this.targetY = (double)(70.0F + this.rand.nextFloat() * 50.0F);
			this.targetZ = 0.0D;
			this.targetX += (double)(this.rand.nextFloat() * 120.0F - 60.0F);
			this.targetZ += (double)(this.rand.nextFloat() * 120.0F - 60.0F);
			double dx = this.posX - this.targetX;
			double dy = this.posY - this.targetY;
			double dz = this.posZ - this.targetZ;
			far = dx * dx + dy * dy + dz * dz > 100.0D;
		} while (!far);
	}

	/** Breaks what it flies through (all but the End's own unbreakable blocks); whether something stopped it. */
	private boolean destroyBlocksIn(BoundingBox box) {
		boolean blocked = false;
		boolean broke = false;
		boolean griefing = this.world.getGameRules().getBoolean("mobGriefing");
		for (int x = MathHelper.floor(box.minX); x <= MathHelper.floor(box.maxX); ++x) {
			for (int y = MathHelper.floor(box.minY); y <= MathHelper.floor(box.maxY); ++y) {
				for (int z = MathHelper.floor(box.minZ); z <= MathHelper.floor(box.maxZ); ++z) {
					BlockPos pos = new BlockPos(x, y, z);
					Block block = this.world.getBlockState(pos).getBlockType();
					if (block.getMaterial() == BlockBehavior.INERT) {
						continue;
					}
					if (block != Blocks.BARRIER && block != Blocks.OBSIDIAN && block != Blocks.END_STONE && block != Blocks.BEDROCK && block != Blocks.COMMAND_BLOCK && griefing) {
						broke = this.world.setBlockToAir(pos) || broke;
					}
					else {
						blocked = true;
					}
				}
			}
		}
		if (broke) {
			double px = box.minX + (box.maxX - box.minX) * (double)this.rand.nextFloat();
			double py = box.minY + (box.maxY - box.minY) * (double)this.rand.nextFloat();
			double pz = box.minZ + (box.maxZ - box.minZ) * (double)this.rand.nextFloat();
			this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, px, py, pz, 0.0D, 0.0D, 0.0D, new int[0]);
		}
		return blocked;
	}

	@Override
	public World getShape() {
		return this.world;
	}

	/** Damage through a part: a quarter (plus one) unless the head is hit; it turns away after a hit. */
	@Override
	public boolean tryAttach(DragonPart part, Material source, float amount) {
		if (part != this.head) {
			amount = amount / 4.0F + 1.0F;
		}
		float yaw = this.rotationYaw * (float)Math.PI / 180.0F;
		this.targetX = this.posX + (double)(MathHelper.sin(yaw) * 5.0F) + (double)((this.rand.nextFloat() - 0.5F) * 2.0F);
		this.targetY = this.posY + (double)(this.rand.nextFloat() * 3.0F) + 1.0D;
		this.targetZ = this.posZ - (double)(MathHelper.cos(yaw) * 5.0F) + (double)((this.rand.nextFloat() - 0.5F) * 2.0F);
		this.target = null;
		if (source.getItemOrNull() instanceof Player || source.isPushable()) {
			super.attackEntityFrom(source, amount);
		}
		return true;
	}

	/** The body itself takes no damage but falling out of the world; it is hurt through its parts. */
	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (source == Material.leaves) {
			return super.attackEntityFrom(source, amount);
		}
		return false;
	}

	@Override
	public void kill() {
		this.setDead();
	}

	/** Sinks up for 200 ticks with bursts of explosions and experience, then leaves the exit portal. */
	@Override
	protected void onDeathUpdate() {
		++this.deathTicks;
		if (this.deathTicks >= 180 && this.deathTicks <= 200) {
			float dx = (this.rand.nextFloat() - 0.5F) * 8.0F;
			float dy = (this.rand.nextFloat() - 0.5F) * 4.0F;
			float dz = (this.rand.nextFloat() - 0.5F) * 8.0F;
			this.world.spawnParticle(ParticleType.EXPLOSION_HUGE, this.posX + (double)dx, this.posY + 2.0D + (double)dy, this.posZ + (double)dz, 0.0D, 0.0D, 0.0D, new int[0]);
		}
		boolean loot = this.world.getGameRules().getBoolean("doMobLoot");
		if (!this.world.isRemote) {
			if (this.deathTicks > 150 && this.deathTicks % 5 == 0 && loot) {
				this.dropExperience(1000);
			}
			if (this.deathTicks == 1) {
				this.world.playBroadcastSound(1018, new BlockPos(this), 0);
			}
		}
		this.moveEntity(0.0D, 0.10000000149011612D, 0.0D);
		this.renderYawOffset = this.rotationYaw += 20.0F;
		if (this.deathTicks == 200 && !this.world.isRemote) {
			if (loot) {
				this.dropExperience(2000);
			}
			this.generatePortal(new BlockPos(this.posX, 64.0D, this.posZ));
			this.setDead();
		}
	}

	private void dropExperience(int amount) {
		while (amount > 0) {
			int split = XpOrb.getSplitAmount(amount);
			amount -= split;
			this.world.spawnEntity(new XpOrb(this.world, this.posX, this.posY, this.posZ, split));
		}
	}

	/** The exit portal: a bedrock bowl filled with end portal, a bedrock pillar with torches and the egg on top. */
	private void generatePortal(BlockPos pos) {
		double radiusSq = 12.25D;
		double innerSq = 6.25D;
		for (int y = -1; y <= 32; ++y) {
			for (int x = -4; x <= 4; ++x) {
				for (int z = -4; z <= 4; ++z) {
					double distanceSq = (double)(x * x + z * z);
					if (distanceSq > radiusSq) {
						continue;
					}
					BlockPos at = pos.add(x, y, z);
					if (y < 0) {
						if (distanceSq <= innerSq) {
							this.world.setBlockState(at, Blocks.BEDROCK.getDefaultState());
						}
					}
					else if (y > 0) {
						this.world.setBlockState(at, Blocks.AIR.getDefaultState());
					}
					else if (distanceSq > innerSq) {
						this.world.setBlockState(at, Blocks.BEDROCK.getDefaultState());
					}
					else {
						this.world.setBlockState(at, Blocks.END_PORTAL.getDefaultState());
					}
				}
			}
		}
		this.world.setBlockState(pos, Blocks.BEDROCK.getDefaultState());
		this.world.setBlockState(pos.up(), Blocks.BEDROCK.getDefaultState());
		BlockPos top = pos.up(2);
		this.world.setBlockState(top, Blocks.BEDROCK.getDefaultState());
		this.world.setBlockState(top.west(), Blocks.TORCH.getDefaultState());
		this.world.setBlockState(top.east(), Blocks.TORCH.getDefaultState());
		this.world.setBlockState(top.north(), Blocks.TORCH.getDefaultState());
		this.world.setBlockState(top.south(), Blocks.TORCH.getDefaultState());
		this.world.setBlockState(pos.up(3), Blocks.BEDROCK.getDefaultState());
		this.world.setBlockState(pos.up(4), Blocks.DRAGON_EGG.getDefaultState());
	}

	@Override
	protected void despawnEntity() {
	}

	@Override
	public Entity2[] getParts() {
		return this.dragonParts;
	}

	@Override
	public boolean canBeCollidedWith() {
		return false;
	}

	@Override
	protected String getLivingSound() {
		return "segmentedentity.say";
	}

	@Override
	protected String getHurtSound() {
		return "segmentedentity.hurt";
	}

	@Override
	protected float getSoundVolume() {
		return 5.0F;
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
