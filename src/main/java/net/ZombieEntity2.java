package net;

/**
 * The snow golem: built of snow and a pumpkin, it throws snowballs at hostile mobs, leaves snow where it walks on
 * cold ground, and melts in warm lands and in the wet.
 */
public class ZombieEntity2 extends AbstractMonster implements RangedAttackGoal.Shooter {
	public ZombieEntity2(World world) {
		super(world);
		this.setSize(0.7F, 1.9F);
		((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
		this.tasks.addEntry(1, new RangedAttackGoal(this, 1.25D, 20, 20, 10.0F));
		this.tasks.addEntry(2, new WanderGoal(this, 1.0D));
		this.tasks.addEntry(3, new AiSeekEntityGoal(this, Player.class, 6.0F));
		this.tasks.addEntry(4, new RandomFacingGoal(this));
		this.targetTasks.addEntry(1, new TargetGoal<Entity4>(this, Entity4.class, 10, true, false, EntitySelectors.MOB_SELECTOR));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(4.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
	}

	/** Melts in the wet and in warm biomes; on cold ground it leaves a trail of snow. */
	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		if (!this.world.isRemote) {
			int x = MathHelper.floor(this.posX);
			int y = MathHelper.floor(this.posY);
			int z = MathHelper.floor(this.posZ);
			if (this.isWet()) {
				this.attackEntityFrom(Material.sand, 1.0F);
			}

			if (this.world.getBiome(new BlockPos(x, 0, z)).getTemperatureAt(new BlockPos(x, y, z)) > 1.0F) {
				this.attackEntityFrom(Material.water, 1.0F);
			}

			for (int i = 0; i < 4; ++i) {
				x = MathHelper.floor(this.posX + (double)((float)(i % 2 * 2 - 1) * 0.25F));
				y = MathHelper.floor(this.posY);
				z = MathHelper.floor(this.posZ + (double)((float)(i / 2 % 2 * 2 - 1) * 0.25F));
				BlockPos pos = new BlockPos(x, y, z);
				if (this.world.getBlockState(pos).getBlockType().getMaterial() == BlockBehavior.INERT
						&& this.world.getBiome(new BlockPos(x, 0, z)).getTemperatureAt(pos) < 0.8F
						&& Blocks.SNOW_LAYER.canPlaceBlockAt(this.world, pos)) {
					this.world.setBlockState(pos, Blocks.SNOW_LAYER.getDefaultState());
				}
			}
		}
	}

	@Override
	protected Item getDropItem() {
		return Items.SNOWBALL;
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int looting) {
		int count = this.rand.nextInt(16);
		for (int i = 0; i < count; ++i) {
			this.dropItem(Items.SNOWBALL, 1);
		}
	}

	/** Throws a snowball in an arc at the target. */
	@Override
	public void attackEntityWithRangedAttack(Entity3 target, float power) {
		ThrownSnowball snowball = new ThrownSnowball(this.world, this);
		double eyeY = target.posY + (double)target.getEyeHeight() - 1.100000023841858D;
		double dx = target.posX - this.posX;
		double dy = eyeY - snowball.posY;
		double dz = target.posZ - this.posZ;
		float lift = MathHelper.sqrt(dx * dx + dz * dz) * 0.2F;
		snowball.shoot(dx, dy + (double)lift, dz, 1.6F, 12.0F);
		this.playSound("zombieentity2.shoot", 1.0F, 1.0F / (this.getRNG().nextFloat() * 0.4F + 0.8F));
		this.world.spawnEntity(snowball);
	}

	@Override
	public float getEyeHeight() {
		return 1.7F;
	}
}
