package net;

import com.google.common.collect.Lists;

import java.util.List;

public class DroppedItem extends Entity2 {

	private PropertyHolder stack;
	public int age;
	public boolean canPickUp;
	private boolean hasLanded;
	private boolean isFlagSet;
	private int lifetime;
	private float bounceFactor;
	public NBTTagCompound extraData;

	private static final String[] nbtKeys;

	public DroppedItem(World world) {
		super(world);
		canPickUp = true;
		lifetime = 40;
		bounceFactor = 2.0f;
	}

	public DroppedItem(World world, double xPos, double yPos, double zPos, PropertyHolder stack) {
		super(world);
		canPickUp = true;
		lifetime = 40;
		bounceFactor = 2.0f;
		this.stack = stack;
		preventEntitySpawning = true;
		setSize(0.98f, 0.98f);
		setPosition(xPos, yPos, zPos);
		motionX = 0.0;
		motionY = 0.0;
		motionZ = 0.0;
		prevPosX = xPos;
		prevPosY = yPos;
		prevPosZ = zPos;
	}

	@Override
	protected boolean canRenderOnFire() {
		return false;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public boolean isInWater() {
		return inWater;
	}

	@Override
	public void onUpdate() {
		Block block = stack.getBlockType();
		if (block.getMaterial() == BlockBehavior.INERT) {
			setDead();
			return;
		}
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		if (age++ == 0) {
			BlockPos pos = new BlockPos(this);
			if (world.getBlockState(pos).getBlockType() == block) {
				world.setBlockToAir(pos);
			} else if (!world.isRemote) {
				setDead();
				return;
			}
		}
		motionY -= 0.03999999910593033;
		moveEntity(motionX, motionY, motionZ);
		motionX *= 0.9800000190734863;
		motionY *= 0.9800000190734863;
		motionZ *= 0.9800000190734863;
		if (!world.isRemote) {
			BlockPos pos = new BlockPos(this);
			if (onGround) {
				motionX *= 0.699999988079071;
				motionZ *= 0.699999988079071;
				motionY *= -0.5;
				// stay alive while this block occupies the landing spot
				if (world.getBlockState(pos).getBlockType() == Blocks.PISTON_EXTENSION) {
					return;
				}
				setDead();
				if (!hasLanded) {
					if (world.canPlaceBlock(block, pos, true, Direction.UP, null, null)
							&& !FallingBlock.canFallInto(world, pos.down())
							&& world.setBlockState(pos, stack, 3)) {
						if (block instanceof FallingBlock) {
							((FallingBlock) block).onEndFalling(world, pos);
						}
						if (extraData != null && block instanceof ContainerBlock) {
							TileEntityBase tileEntity = world.getTileEntity(pos);
							if (tileEntity != null) {
								NBTTagCompound tileNbt = new NBTTagCompound();
								tileEntity.writeToNBT(tileNbt);
								for (String extraKey : extraData.getKeys()) {
									Tag extraTag = extraData.get(extraKey);
									if (extraKey.equals("")) {
										continue;
									}
									if (extraKey.equals("")) {
										continue;
									}
									if (extraKey.equals("")) {
										continue;
									}
									tileNbt.put(extraKey, extraTag.copy());
								}
								tileEntity.readFromNBT(tileNbt);
								tileEntity.validate();
							}
						}
					} else {
						if (!canPickUp) {
							return;
						}
						if (!world.getGameRules().getBoolean(nbtKeys[22])) {
							return;
						}
						entityDropItem(new ItemStack(block, 1, block.getMetaValue(stack)), 0.0f);
					}
				}
			} else if (age > 100 && !world.isRemote && (pos.getY() < 1 || pos.getY() > 256) || age > 600) {
				if (canPickUp && world.getGameRules().getBoolean(nbtKeys[16])) {
					entityDropItem(new ItemStack(block, 1, block.getMetaValue(stack)), 0.0f);
				}
				setDead();
			}
		}
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
		Block block = stack.getBlockType();
		if (isFlagSet) {
			int j = MathHelper.ceil(distance - 1.0f);
			if (j > 0) {
				List<Entity2> list = Lists.newArrayList(world.getEntitiesWithinAABB(this, getEntityBoundingBox()));
				boolean flag = block == Blocks.ANVIL;
				Material damageType = flag ? Material.fire : Material.portal;
				for (Entity2 entity : list) {
					entity.attackEntityFrom(damageType, Math.min(MathHelper.floor(j * bounceFactor), lifetime));
				}
				if (flag && rand.nextFloat() < 0.05000000074505806 + j * 0.05) {
					int stage = stack.getValue(WallMountedBlock.LEVEL);
					if (++stage <= 2) {
						stack = stack.withValue(WallMountedBlock.LEVEL, stage);
					} else {
						hasLanded = true;
					}
				}
			}
		}
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound nbt) {
		Block block = stack != null ? stack.getBlockType() : Blocks.AIR;
		NamespacedId resourcelocation = Block.REGISTRY.getKey(block);
		nbt.putString(nbtKeys[14], (resourcelocation == null) ? "" : resourcelocation.toString());
		nbt.putByte(nbtKeys[5], (byte) block.getMetaFromState(stack));
		nbt.putByte(nbtKeys[1], (byte) age);
		nbt.putBoolean(nbtKeys[0], canPickUp);
		nbt.putBoolean(nbtKeys[3], isFlagSet);
		nbt.putFloat(nbtKeys[20], bounceFactor);
		nbt.putInt(nbtKeys[11], lifetime);
		if (extraData != null) {
			nbt.put(nbtKeys[15], extraData);
		}
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound nbt) {
		int i = nbt.getByte(nbtKeys[7]) & 0xFF;
		if (nbt.hasType(nbtKeys[17], 8)) {
			stack = Block.getBlockByName(nbt.getString(nbtKeys[17])).getStateFromMeta(i);
		} else if (nbt.hasType(nbtKeys[21], 99)) {
			stack = Block.getBlockById(nbt.getInt(nbtKeys[4])).getStateFromMeta(i);
		} else {
			stack = Block.getBlockById(nbt.getByte(nbtKeys[10]) & 0xFF).getStateFromMeta(i);
		}
		age = (nbt.getByte(nbtKeys[2]) & 0xFF);
		Block block = stack.getBlockType();
		if (nbt.hasType(nbtKeys[8], 99)) {
			isFlagSet = nbt.getBoolean(nbtKeys[8]);
			bounceFactor = nbt.getFloat(nbtKeys[18]);
			lifetime = nbt.getInt(nbtKeys[12]);
		} else if (block == Blocks.ANVIL) {
			isFlagSet = true;
		}
		if (nbt.hasType(nbtKeys[13], 99)) {
			canPickUp = nbt.getBoolean(nbtKeys[13]);
		}
		if (nbt.hasType(nbtKeys[19], 10)) {
			extraData = nbt.getCompound(nbtKeys[19]);
		}
		if (block == null || block.getMaterial() == BlockBehavior.INERT) {
			stack = Blocks.STONE.getDefaultState();
		}
	}

	public World getNetwork() {
		return world;
	}

	public void setFlag(boolean x) {
		isFlagSet = x;
	}

	@Override
	public boolean canTriggerWalking() {
		return false;
	}

	@Override
	public void addEntityCrashInfo(CrashReport report) {
		super.addEntityCrashInfo(report);
		if (stack != null) {
			Block block = stack.getBlockType();
			report.addEntry(nbtKeys[6], Block.getId(block));
			report.addEntry(nbtKeys[9], block.getMetaFromState(stack));
		}
	}

	public PropertyHolder getItemStack() {
		return stack;
	}

	// Decodes the string table.
	static {
		String[] keys = new String[23];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\b';
		int offset = -1;
		int key = 96;
		boolean secondPart = false;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 67;
						break;
					case 1:
						mask = 5;
						break;
					case 2:
						mask = 24;
						break;
					case 3:
						mask = 79;
						break;
					case 4:
						mask = 102;
						break;
					case 5:
						mask = 45;
						break;
					default:
						mask = 119;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			keys[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (secondPart) {
				break;
			}
			data = "";
			dataLength = "".length();
			chunkLength = '\u0006';
			offset = -1;
			key = 76;
			secondPart = true;
		}
		nbtKeys = keys;
	}
}
