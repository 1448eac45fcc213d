package net;

public abstract class BreathingEntity extends TargetingMob {
	protected int air;
	protected int airTicks;
	private static int[] keys;
	protected int bubbleTimer;
	private float baseWidth = -1;

	private float baseHeight;
	private static final String[] TAG_NAMES;

	public BreathingEntity(World world) {
		super(world);
	}

	public abstract BreathingEntity copy(BreathingEntity other);

	@Override
	public boolean interact(Player player) {
		String sessionKey = SaveDataUtil.getSessionKey();
		ItemStack heldItem = player.inventory.getCurrentItem();

		try {
			if (sessionKey == null && heldItem == null) {
				return false;
			}

			if (heldItem.getItem() != Items.SPAWN_EGG) {
				return false;
			}

			boolean remote = this.world.isRemote;
			if (sessionKey != null) {
				return remote;
			}

			if (remote) {
				return true;
			}

			Class entityClass = EntityRegistry.getEntityClassById(heldItem.getMetadata());
			if (entityClass == null || this.getClass() != entityClass) {
				return true;
			}

			BreathingEntity child = this.copy(this);
			if (child == null) {
				return true;
			}

			child.setGrowingAge(-24000);
			child.setLocationAndAngles(this.posX, this.posY, this.posZ, 0.0F, 0.0F);
			this.world.spawnEntity(child);
			if (heldItem.hasDisplayName()) {
				child.setCustomNameTag(heldItem.getDisplayName());
			}

			if (!player.abilities.creativeMode) {
				--heldItem.stackSize;
				if (heldItem.stackSize <= 0) {
					player.inventory.setStack(player.inventory.currentItem, (ItemStack) null);
				}
			}

			return true;
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataWatcher.add(12, Byte.valueOf((byte) 0));
	}

	public int getGrowingAge() {
		String sessionKey = SaveDataUtil.getSessionKey();

		try {
			if (sessionKey != null || !this.world.isRemote) {
				return this.air;
			}

			return this.dataWatcher.getByte(12);
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}
	}

	public void addAir(int amount, boolean forced) {
		String sessionKey = SaveDataUtil.getSessionKey();
		int previous = this.getGrowingAge();
		int updated = previous + amount * 20;
		int delta;

		try {
			if (sessionKey != null) {
				delta = updated;
			} else {
				if (updated > 0) {
					updated = 0;
					if (previous < 0) {
						this.onDrown();
					}
				}

				delta = updated - previous;
			}
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}

		try {
			this.setGrowingAge(updated);
			if (sessionKey != null) {
				if (forced) {
					return;
				}
			} else {
				if (forced) {
					this.airTicks += delta;
					if (this.bubbleTimer == 0) {
						this.bubbleTimer = 40;
					}
				}

				if (this.getGrowingAge() != 0) {
					return;
				}
			}

			this.setGrowingAge(this.airTicks);
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}
	}

	public void addAirQuietly(int amount) {
		this.addAir(amount, false);
	}

	public void setGrowingAge(int value) {
		this.dataWatcher.set(12, Byte.valueOf((byte) MathHelper.clamp(value, -1, 1)));
		this.air = value;
		this.setScaleForAge(this.isChild());
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		super.writeEntityToNBT(tag);
		tag.putInt(TAG_NAMES[1], this.getGrowingAge());
		tag.putInt(TAG_NAMES[0], this.airTicks);
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		super.readEntityFromNBT(tag);
		this.setGrowingAge(tag.getInt(TAG_NAMES[2]));
		this.airTicks = tag.getInt(TAG_NAMES[3]);
	}

	@Override
	public void onLivingUpdate() {
		String sessionKey = SaveDataUtil.getSessionKey();
		super.onLivingUpdate();

		int currentAir;
		try {
			if (sessionKey != null) {
				currentAir = this.world.isRemote ? 1 : 0;
			} else if (this.world.isRemote) {
				if (this.bubbleTimer > 0) {
					if (this.bubbleTimer % 4 == 0) {
						this.world.spawnParticle(ParticleType.VILLAGER_HAPPY, this.posX + this.rand.nextFloat() * this.width * 2.0F - this.width, this.posY + 0.5D + this.rand.nextFloat() * this.height, this.posZ + this.rand.nextFloat() * this.width * 2.0F - this.width, 0.0D, 0.0D, 0.0D, new int[0]);
					}

					--this.bubbleTimer;
				}

				this.setScaleForAge(this.isChild());
				return;
			} else {
				currentAir = this.getGrowingAge();
			}
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}

		try {
			if (sessionKey == null && currentAir < 0) {
				++currentAir;
				this.setGrowingAge(currentAir);
				if (currentAir == 0) {
					this.onDrown();
				}
			} else if (currentAir > 0) {
				--currentAir;
				this.setGrowingAge(currentAir);
			}
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}
	}

	protected void onDrown() {
	}

	@Override
	public boolean isChild() {
		String sessionKey = SaveDataUtil.getSessionKey();

		try {
			int currentAir = this.getGrowingAge();
			if (sessionKey == null) {
				currentAir = currentAir < 0 ? 1 : 0;
			}

			return (currentAir & 1) != 0;
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}
	}

	public void setScaleForAge(boolean sneaking) {
		this.applySizeScale(sneaking ? 0.5F : 1.0F);
	}

	@Override
	protected final void setSize(float width, float height) {
		String sessionKey = SaveDataUtil.getSessionKey();

		boolean wasSized;
		try {
			wasSized = this.baseWidth > 0.0F;
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}

		try {
			this.baseWidth = width;
			if (sessionKey != null) {
				this.applySizeScale(height);
				return;
			}

			this.baseHeight = height;
			if (wasSized) {
				return;
			}
		} catch (WrappedException ex) {
			throw rethrow(ex);
		}

		this.applySizeScale(1.0F);
	}

	protected final void applySizeScale(float scale) {
		super.setSize(this.baseWidth * scale, this.baseHeight * scale);
	}

	public static void setKeys(int[] values) {
		keys = values;
	}

	public static int[] getKeyTable() {
		return keys;
	}

	private static WrappedException rethrow(WrappedException ex) {
		return ex;
	}

	static {
		// Decodes the tag names used by writeData and readData
		String[] decoded = new String[4];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int[] keyTable = new int[1];
		char partLength = '\t';
		setKeys(keyTable);
		int index = -1;

		next:
		while (true) {
			int key = 3;
			index++;
			String part = data.substring(index, index + partLength);
			int mode = -1;

			while (true) {
				char[] chars = part.toCharArray();

				for (int pos = 0; pos < chars.length; pos++) {
					int mask;
					switch (pos % 7) {
					case 0:
						mask = 18;
						break;
					case 1:
						mask = 74;
						break;
					case 2:
						mask = 22;
						break;
					case 3:
						mask = 57;
						break;
					case 4:
						mask = 68;
						break;
					case 5:
						mask = 51;
						break;
					default:
						mask = 117;
					}

					chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				}

				String value = new String(chars).intern();
				decoded[count++] = value;
				index += partLength;
				if (mode == 0) {
					if (index >= dataLength) {
						TAG_NAMES = decoded;
						break next;
					}

					partLength = data.charAt(index);
				} else {
					if (index < dataLength) {
						partLength = data.charAt(index);
						continue next;
					}

					data = "";
					dataLength = "".length();
					partLength = '\u0003';
					index = -1;
				}

				key = 17;
				index++;
				part = data.substring(index, index + partLength);
				mode = 0;
			}
		}
	}
}
