package net;

/**
 * An item stack lying in the world: it falls, slides, floats up in water, merges with like stacks nearby,
 * is picked up by a player who walks over it after its pickup delay, burns, and despawns after five minutes.
 */
public class ItemEntity2 extends Entity2 {
	private int age;
	private int delayBeforeCanPickup;
	private int health = 5;
	private String thrower;
	private String owner;
	/** The spin the item's renderer keeps while it lies or floats. */
	public float rotation;
	/** The phase of the bobbing and turning its renderer shows. */
	public float hoverStart = (float)(Math.random() * Math.PI * 2.0D);

	public ItemEntity2(World world, double x, double y, double z) {
		super(world);
		this.setSize(0.25F, 0.25F);
		this.setPosition(x, y, z);
		this.rotationYaw = (float)(Math.random() * 360.0D);
		this.motionX = (double)((float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D));
		this.motionY = 0.20000000298023224D;
		this.motionZ = (double)((float)(Math.random() * 0.20000000298023224D - 0.10000000149011612D));
	}

	public ItemEntity2(World world, double x, double y, double z, ItemStack stack) {
		this(world, x, y, z);
		this.setItemStack(stack);
	}

	public ItemEntity2(World world) {
		super(world);
		this.setSize(0.25F, 0.25F);
		this.setItemStack(new ItemStack(Blocks.AIR, 0));
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected void entityInit() {
		this.getDataWatcher().declareType(10, 5);
	}

	@Override
	public void onUpdate() {
		if (this.getItemStack() == null) {
			this.setDead();
			return;
		}

		super.onUpdate();
		if (this.delayBeforeCanPickup > 0 && this.delayBeforeCanPickup != 32767) {
			--this.delayBeforeCanPickup;
		}

		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.motionY -= 0.03999999910593033D;
		this.noClip = this.pushOutOfBlocks(this.posX, (this.getEntityBoundingBox().minY + this.getEntityBoundingBox().maxY) / 2.0D, this.posZ);
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		boolean moved = (int)this.prevPosX != (int)this.posX || (int)this.prevPosY != (int)this.posY || (int)this.prevPosZ != (int)this.posZ;
		if (moved || this.ticksExisted % 25 == 0) {
			if (this.world.getBlockState(new BlockPos(this)).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_SLAB) {
				this.motionY = 0.20000000298023224D;
				this.motionX = (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
				this.motionZ = (double)((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F);
				this.playSound("itementity2.fizz", 0.4F, 2.0F + this.rand.nextFloat() * 0.4F);
			}

			if (!this.world.isRemote) {
				this.searchForOtherItemsNearby();
			}
		}

		float friction = 0.98F;
		if (this.onGround) {
			friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlockType().slipperiness * 0.98F;
		}

		this.motionX *= (double)friction;
		this.motionY *= 0.9800000190734863D;
		this.motionZ *= (double)friction;
		if (this.onGround) {
			this.motionY *= -0.5D;
		}

		if (this.age != -32768) {
			++this.age;
		}

		this.handleWaterMovement();
		if (!this.world.isRemote && this.age >= 6000) {
			this.setDead();
		}
	}

	private void searchForOtherItemsNearby() {
		for (ItemEntity2 other : this.world.getEntitiesWithinAABB(ItemEntity2.class, this.getEntityBoundingBox().inflate(0.5D, 0.0D, 0.5D))) {
			this.combineItems(other);
		}
	}

	/** Moves this stack onto the other when they are alike and both still lie; answers whether it did. */
	private boolean combineItems(ItemEntity2 other) {
		if (other == this || !other.isEntityAlive() || !this.isEntityAlive()) {
			return false;
		}

		ItemStack stack = this.getItemStack();
		ItemStack otherStack = other.getItemStack();
		if (this.delayBeforeCanPickup == 32767 || other.delayBeforeCanPickup == 32767) {
			return false;
		}

		if (this.age == -32768 || other.age == -32768) {
			return false;
		}

		if (otherStack.getItem() != stack.getItem()) {
			return false;
		}

		if (otherStack.hasTagCompound() ^ stack.hasTagCompound()) {
			return false;
		}

		if (otherStack.hasTagCompound() && !otherStack.getTagCompound().equals(stack.getTagCompound())) {
			return false;
		}

		if (otherStack.getItem() == null || otherStack.getItem().getHasSubtypes() && otherStack.getMetadata() != stack.getMetadata()) {
			return false;
		}

		if (otherStack.stackSize < stack.stackSize) {
			return other.combineItems(this);
		}

		if (otherStack.stackSize + stack.stackSize > otherStack.getMaxStackSize()) {
			return false;
		}

		otherStack.stackSize += stack.stackSize;
		other.delayBeforeCanPickup = Math.max(other.delayBeforeCanPickup, this.delayBeforeCanPickup);
		other.age = Math.min(other.age, this.age);
		other.setItemStack(otherStack);
		this.setDead();
		return true;
	}

	/** The item shown by a full /give: nobody picks it up, and it lies only a minute more. */
	public void makeFakeItem() {
		this.delayBeforeCanPickup = 32767;
		this.age = 4800;
	}

	@Override
	public boolean handleWaterMovement() {
		if (this.world.isMaterialInBB(this.getEntityBoundingBox(), BlockBehavior.CONDITIONAL_PLAIN)) {
			if (!this.inWater && !this.firstUpdate) {
				this.resetHeight();
			}

			this.inWater = true;
		} else {
			this.inWater = false;
		}

		return this.inWater;
	}

	@Override
	protected void dealFireDamage(int amount) {
		this.attackEntityFrom(Material.stone, (float)amount);
	}

	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}

		if (this.getItemStack() != null && this.getItemStack().getItem() == Items.NETHER_STAR && source.isPushable()) {
			return false;
		}

		this.setBeenAttacked();
		this.health = (int)((float)this.health - amount);
		if (this.health <= 0) {
			this.setDead();
		}

		return false;
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
		tag.putShort("Health", (short)((byte)this.health));
		tag.putShort("Age", (short)this.age);
		tag.putShort("PickupDelay", (short)this.delayBeforeCanPickup);
		if (this.thrower != null) {
			tag.putString("Thrower", this.thrower);
		}

		if (this.owner != null) {
			tag.putString("Owner", this.owner);
		}

		if (this.getItemStack() != null) {
			tag.put("Item", this.getItemStack().writeToNBT(new NBTTagCompound()));
		}
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
		this.health = tag.getShort("Health") & 255;
		this.age = tag.getShort("Age");
		if (tag.contains("PickupDelay")) {
			this.delayBeforeCanPickup = tag.getShort("PickupDelay");
		}

		if (tag.contains("Owner")) {
			this.owner = tag.getString("Owner");
		}

		if (tag.contains("Thrower")) {
			this.thrower = tag.getString("Thrower");
		}

		this.setItemStack(ItemStack.loadItemStackFromNBT(tag.getCompound("Item")));
		if (this.getItemStack() == null) {
			this.setDead();
		}
	}

	/** A player walks over the item: once its delay ran out (and it is theirs, if it has an owner) it goes into the inventory. */
	@Override
	public void onCollideWithPlayer(Player player) {
		if (this.world.isRemote) {
			return;
		}

		ItemStack stack = this.getItemStack();
		int count = stack.stackSize;
		if (this.delayBeforeCanPickup == 0 && (this.owner == null || 6000 - this.age <= 200 || this.owner.equals(player.getName())) && player.inventory.addItemStackToInventory(stack)) {
			if (!this.isSilent()) {
				this.world.playSoundAtEntity(player, "itementity2.pickup", 0.2F, ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7F + 1.0F) * 2.0F);
			}

			player.onItemPickup(this, count);
			if (stack.stackSize <= 0) {
				this.setDead();
			}
		}
	}

	@Override
	public String getName() {
		return this.hasCustomName() ? this.getCustomNameTag() : Localization.translateKey("itementity2." + this.getItemStack().getUnlocalizedName());
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}

	public ItemStack getItemStack() {
		return this.getDataWatcher().getIdentifier(10);
	}

	public void setItemStack(ItemStack stack) {
		this.getDataWatcher().set(10, stack);
		this.getDataWatcher().markEntryDirty(10);
	}

	public String getOwner() {
		return this.owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setThrower(String thrower) {
		this.thrower = thrower;
	}

	public int getAge() {
		return this.age;
	}

	public void setDefaultPickupDelay() {
		this.delayBeforeCanPickup = 10;
	}

	public void setNoPickupDelay() {
		this.delayBeforeCanPickup = 0;
	}

	public void setPickupDelay(int ticks) {
		this.delayBeforeCanPickup = ticks;
	}

	public boolean cannotPickup() {
		return this.delayBeforeCanPickup > 0;
	}

	/** Sets the age 6000 ticks back, so that the item lies twice as long before it despawns. */
	public void setNoDespawn() {
		this.age = -6000;
	}
}
