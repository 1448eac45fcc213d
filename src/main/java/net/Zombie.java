package net;

/** The cow: a farm animal that is milked with a bucket, bred with wheat, and drops leather and beef. */
public class Zombie extends LoveableMob {
	public Zombie(World world) {
		super(world);
		this.setSize(0.9F, 1.3F);
		((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
		this.tasks.addEntry(0, new RandomStrollGoal(this));
		this.tasks.addEntry(1, new MoveToPositionGoal(this, 2.0D));
		this.tasks.addEntry(2, new BreedGoal(this, 1.0D));
		this.tasks.addEntry(3, new AiPursueTargetGoal(this, 1.25D, Items.WHEAT, false));
		this.tasks.addEntry(4, new FollowAdultGoal(this, 1.25D));
		this.tasks.addEntry(5, new WanderGoal(this, 1.0D));
		this.tasks.addEntry(6, new AiSeekEntityGoal(this, Player.class, 6.0F));
		this.tasks.addEntry(7, new RandomFacingGoal(this));
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(10.0D);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
	}

	@Override
	protected String getLivingSound() {
		return "zombie.say";
	}

	@Override
	protected String getHurtSound() {
		return "zombie.hurt";
	}

	@Override
	protected String getDeathSound() {
		return "zombie.hurt";
	}

	@Override
	protected void playStepSound(BlockPos pos, Block block) {
		this.playSound("zombie.step", 0.15F, 1.0F);
	}

	@Override
	protected float getSoundVolume() {
		return 0.4F;
	}

	@Override
	protected Item getDropItem() {
		return Items.LEATHER;
	}

	@Override
	protected void dropFewItems(boolean recentlyHit, int looting) {
		int leather = this.rand.nextInt(3) + this.rand.nextInt(1 + looting);
		for (int i = 0; i < leather; ++i) {
			this.dropItem(Items.LEATHER, 1);
		}

		int beef = this.rand.nextInt(3) + 1 + this.rand.nextInt(1 + looting);
		for (int i = 0; i < beef; ++i) {
			this.dropItem(this.isBurning() ? Items.COOKED_BEEF : Items.BEEF, 1);
		}
	}

	/** A bucket used on a grown cow fills with milk. */
	@Override
	public boolean interact(Player player) {
		ItemStack held = player.inventory.getCurrentItem();
		if (held != null && held.getItem() == Items.BUCKET && !player.abilities.creativeMode && !this.isChild()) {
			if (held.stackSize-- == 1) {
				player.inventory.setStack(player.inventory.currentItem, new ItemStack(Items.MILK_BUCKET));
			} else if (!player.inventory.addItemStackToInventory(new ItemStack(Items.MILK_BUCKET))) {
				player.dropItem(new ItemStack(Items.MILK_BUCKET, 1, 0), false);
			}
			return true;
		}
		return super.interact(player);
	}

	@Override
	public Zombie copy(BreathingEntity mate) {
		return new Zombie(this.world);
	}

	@Override
	public float getEyeHeight() {
		return this.height;
	}
}
