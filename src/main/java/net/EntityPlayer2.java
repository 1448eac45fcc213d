package net;

/**
 * The armor stand: a living entity that only stands and shows what it wears and holds. Its pose (the
 * rotations of head, body, arms and legs in degrees) and its flags (small, no gravity, arms, no base plate)
 * are kept in the data watcher so that the client renders them; a player swaps his held item with its
 * matching slot by using it, and two quick punches break it.
 */
public class EntityPlayer2 extends Entity3 {
	private static final Vec3Float DEFAULT_HEAD = new Vec3Float(0.0F, 0.0F, 0.0F);
	private static final Vec3Float DEFAULT_BODY = new Vec3Float(0.0F, 0.0F, 0.0F);
	private static final Vec3Float DEFAULT_LEFT_ARM = new Vec3Float(-10.0F, 0.0F, -10.0F);
	private static final Vec3Float DEFAULT_RIGHT_ARM = new Vec3Float(-15.0F, 0.0F, 10.0F);
	private static final Vec3Float DEFAULT_LEFT_LEG = new Vec3Float(-1.0F, 0.0F, -1.0F);
	private static final Vec3Float DEFAULT_RIGHT_LEG = new Vec3Float(1.0F, 0.0F, 1.0F);
	private static final String[] POSE_KEYS = {"Head", "Body", "LeftArm", "RightArm", "LeftLeg", "RightLeg"};
	private static final Vec3Float[] DEFAULT_POSE = {DEFAULT_HEAD, DEFAULT_BODY, DEFAULT_LEFT_ARM, DEFAULT_RIGHT_ARM, DEFAULT_LEFT_LEG, DEFAULT_RIGHT_LEG};
	private static final int FLAG_SMALL = 1;
	private static final int FLAG_NO_GRAVITY = 2;
	private static final int FLAG_ARMS = 4;
	private static final int FLAG_NO_BASE_PLATE = 8;
	/** Held item (0) and the four armour slots (1 feet .. 4 head). */
	private final ItemStack[] contents = new ItemStack[5];
	private long lastPunchTime;
	private int disabledSlots;

	public EntityPlayer2(World world) {
		super(world);
		this.setSilent(true);
		this.setSize(0.5F, 1.975F);
	}

	public EntityPlayer2(World world, double x, double y, double z) {
		this(world);
		this.setPosition(x, y, z);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(10, Byte.valueOf((byte)0));
		for (int i = 0; i < DEFAULT_POSE.length; ++i) {
			this.dataWatcher.add(11 + i, DEFAULT_POSE[i]);
		}
	}

	@Override
	public boolean isServerWorld() {
		return super.isServerWorld() && !this.hasNoGravity();
	}

	@Override
	public ItemStack getHeldItem() {
		return this.contents[0];
	}

	@Override
	public ItemStack getEquipmentInSlot(int slot) {
		return this.contents[slot];
	}

	@Override
	public ItemStack getCurrentArmor(int slot) {
		return this.contents[slot + 1];
	}

	@Override
	public void setCurrentItemOrArmor(int slot, ItemStack stack) {
		this.contents[slot] = stack;
	}

	@Override
	public ItemStack[] getInventory() {
		return this.contents;
	}

	@Override
	public boolean replaceItemInInventory(int slot, ItemStack stack) {
		int index = slot == 99 ? 0 : slot - 100 + 1;
		if (index < 0 || index >= this.contents.length) {
			return false;
		}
		if (stack != null && index > 0 && Entity4.getArmorPosition(stack) != index && !(index == 4 && stack.getItem() instanceof ItemBlock)) {
			return false;
		}
		this.setCurrentItemOrArmor(index, stack);
		return true;
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		ListTag items = new ListTag();
		for (ItemStack stack : this.contents) {
			NBTTagCompound item = new NBTTagCompound();
			if (stack != null) {
				stack.writeToNBT(item);
			}
			items.add(item);
		}
		tag.put("Equipment", items);
		if (this.getAlwaysRenderNameTag() && (this.getCustomNameTag() == null || this.getCustomNameTag().length() == 0)) {
			tag.putBoolean("CustomNameVisible", this.getAlwaysRenderNameTag());
		}
		tag.putBoolean("Invisible", this.isInvisible());
		tag.putBoolean("Small", this.isSmall());
		tag.putBoolean("ShowArms", this.getShowArms());
		tag.putInt("DisabledSlots", this.disabledSlots);
		tag.putBoolean("NoGravity", this.hasNoGravity());
		tag.putBoolean("NoBasePlate", !this.isWearingCape());
		NBTTagCompound pose = new NBTTagCompound();
		for (int i = 0; i < POSE_KEYS.length; ++i) {
			Vec3Float rotation = this.dataWatcher.getVector(11 + i);
			if (!DEFAULT_POSE[i].equals(rotation)) {
				pose.put(POSE_KEYS[i], rotation.toListTag());
			}
		}
		tag.put("Pose", pose);
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		if (tag.hasType("Equipment", 9)) {
			ListTag items = tag.getList("Equipment", 10);
			for (int i = 0; i < this.contents.length && i < items.size(); ++i) {
				this.contents[i] = ItemStack.loadItemStackFromNBT(items.getCompound(i));
			}
		}
		this.setInvisible(tag.getBoolean("Invisible"));
		this.setStandFlag(FLAG_SMALL, tag.getBoolean("Small"));
		this.setStandFlag(FLAG_ARMS, tag.getBoolean("ShowArms"));
		this.disabledSlots = tag.getInt("DisabledSlots");
		this.setStandFlag(FLAG_NO_GRAVITY, tag.getBoolean("NoGravity"));
		this.setStandFlag(FLAG_NO_BASE_PLATE, tag.getBoolean("NoBasePlate"));
		this.noClip = this.hasNoGravity();
		NBTTagCompound pose = tag.getCompound("Pose");
		for (int i = 0; i < POSE_KEYS.length; ++i) {
			ListTag rotation = pose.getList(POSE_KEYS[i], 5);
			this.dataWatcher.set(11 + i, rotation.size() > 0 ? new Vec3Float(rotation) : DEFAULT_POSE[i]);
		}
	}

	@Override
	public boolean canBePushed() {
		return false;
	}

	@Override
	protected void collideWithEntity(Entity2 entity) {
	}

	/** A player using the stand swaps his held item with the slot that item belongs in (or the hand). */
	@Override
	public boolean interactFirst(Player player) {
		if (this.world.isRemote || player.isSpectator()) {
			return true;
		}
		ItemStack held = player.getHeldItem();
		int slot = held == null ? this.firstFilledSlot() : Entity4.getArmorPosition(held);
		if (held != null && slot == 0 && !this.getShowArms()) {
			return true;
		}
		if (slot < 0 || (this.disabledSlots & 1 << slot) != 0) {
			return true;
		}
		ItemStack worn = this.contents[slot];
		if (player.abilities.creativeMode && (worn == null || (this.disabledSlots & 1 << slot + 8) != 0) && held != null) {
			ItemStack copy = held.copy();
			copy.stackSize = 1;
			this.setCurrentItemOrArmor(slot, copy);
			return true;
		}
		if (held != null && held.stackSize > 1) {
			if (worn == null) {
				ItemStack one = held.copy();
				one.stackSize = 1;
				this.setCurrentItemOrArmor(slot, one);
				--held.stackSize;
			}
			return true;
		}
		this.setCurrentItemOrArmor(slot, held);
		player.inventory.setStack(player.inventory.currentItem, worn);
		return true;
	}

	private int firstFilledSlot() {
		for (int i = 0; i < this.contents.length; ++i) {
			if (this.contents[i] != null && (this.disabledSlots & 1 << i) == 0) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.world.isRemote || this.isDead) {
			return false;
		}
		if (source == Material.leaves) {
			this.setDead();
			return false;
		}
		if (this.isEntityInvulnerable(source)) {
			return false;
		}
		if (source.isPushable()) {
			this.dropContents();
			this.setDead();
			return false;
		}
		if (source == Material.stone) {
			if (!this.isBurning()) {
				this.setFire(5);
			}
			else {
				this.damageStand(0.15F);
			}
			return false;
		}
		if (source == Material.water && this.getHealth() > 0.5F) {
			this.damageStand(4.0F);
			return false;
		}
		Entity2 attacker = source.getItem();
		if (!(attacker instanceof Player)) {
			return false;
		}
		Player player = (Player)attacker;
		if (!player.abilities.allowEdit) {
			return false;
		}
		if (player.abilities.creativeMode) {
			this.world.playAuxSFX(2001, new BlockPos(this), Block.getStateId(Blocks.PLANKS.getDefaultState()));
			this.setDead();
			return false;
		}
		long now = this.world.getTotalWorldTime();
		if (now - this.lastPunchTime > 5L) {
			this.world.setEntityState(this, (byte)32);
			this.lastPunchTime = now;
		}
		else {
			this.world.playAuxSFX(2001, new BlockPos(this), Block.getStateId(Blocks.PLANKS.getDefaultState()));
			this.dropItem(Items.ARMOR_STAND, 1);
			this.dropContents();
			this.setDead();
		}
		return false;
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 32) {
			if (this.world.isRemote) {
				this.world.playSound(this.posX, this.posY, this.posZ, "entityplayer2.hit", 0.3F, 1.0F, false);
				this.lastPunchTime = this.world.getTotalWorldTime();
			}
		}
		else {
			super.handleStatusUpdate(id);
		}
	}

	private void damageStand(float amount) {
		float health = this.getHealth() - amount;
		if (health <= 0.5F) {
			this.dropContents();
			this.setDead();
		}
		else {
			this.setHealth(health);
		}
	}

	private void dropContents() {
		for (int i = 0; i < this.contents.length; ++i) {
			if (this.contents[i] != null && this.contents[i].stackSize > 0) {
				Block.spawnAsEntity(this.world, new BlockPos(this).up(), this.contents[i]);
				this.contents[i] = null;
			}
		}
	}

	@Override
	public float getEyeHeight() {
		return this.isChild() ? this.height * 0.5F : this.height * 0.9F;
	}

	@Override
	public void moveEntityWithHeading(float strafe, float forward) {
		if (!this.hasNoGravity()) {
			super.moveEntityWithHeading(strafe, forward);
		}
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		this.setSize(this.isSmall() ? 0.25F : 0.5F, this.isSmall() ? 0.9875F : 1.975F);
		this.noClip = this.hasNoGravity();
	}

	@Override
	public boolean isChild() {
		return this.isSmall();
	}

	@Override
	public void kill() {
		this.setDead();
	}

	private void setStandFlag(int flag, boolean set) {
		byte flags = this.dataWatcher.getByte(10);
		this.dataWatcher.set(10, Byte.valueOf((byte)(set ? flags | flag : flags & ~flag)));
	}

	private boolean hasStandFlag(int flag) {
		return (this.dataWatcher.getByte(10) & flag) != 0;
	}

	public boolean isSmall() {
		return this.hasStandFlag(FLAG_SMALL);
	}

	public boolean hasNoGravity() {
		return this.hasStandFlag(FLAG_NO_GRAVITY);
	}

	public boolean getShowArms() {
		return this.hasStandFlag(FLAG_ARMS);
	}

	/** Whether its arms are hidden (a stand shows arms only when set to). */
	public boolean isUsingItem() {
		return !this.getShowArms();
	}

	/** Whether it stands on its base plate. */
	public boolean isWearingCape() {
		return !this.hasStandFlag(FLAG_NO_BASE_PLATE);
	}

	public void setHeadRotation(Vec3Float rotation) {
		this.dataWatcher.set(11, rotation);
	}

	public Vec3Float getHeadRotation() {
		return this.dataWatcher.getVector(11);
	}

	public Vec3Float getRotation() {
		return this.dataWatcher.getVector(12);
	}

	public Vec3Float getLeftArmRotation() {
		return this.dataWatcher.getVector(13);
	}

	public Vec3Float getRightArmRotation() {
		return this.dataWatcher.getVector(14);
	}

	public Vec3Float getLeftLegRotation() {
		return this.dataWatcher.getVector(15);
	}

	public Vec3Float getRightLegRotation() {
		return this.dataWatcher.getVector(16);
	}
}
