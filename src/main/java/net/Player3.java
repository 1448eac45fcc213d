package net;

import java.util.List;

/**
 * An entity that was potentially shot out by an entity with vector motion.
 */
public abstract class Player3 extends Entity2
{
	private int xTile = -1;
	private int yTile = -1;
	private int zTile = -1;
	private Block inBlock;
	private boolean inGround;
	public Entity3 shooter;
	private int ticksInGround;
	private int ticksInAir;
	public double accelX;
	public double accelY;
	public double accelZ;
	private static final String[] nbtKeys;

	// Decodes the table of tag keys.
	static
	{
		String[] keys = new String[12];
		int index = 0;
		String data = "";
		int length = "".length();
		char chunkLength = '\u0005';
		int position = -1;

		outer:
		while (true)
		{
			int salt = 96;
			++position;
			String chunk = data.substring(position, position + chunkLength);
			int mode = -1;

			while (true)
			{
				char[] chars = chunk.toCharArray();
				int count = chars.length;
				int i = 0;

				while (true)
				{
					if (count <= i)
					{
						String decoded = new String(chars).intern();
						switch (mode)
						{
							case 0:
								keys[index++] = decoded;
								if ((position += chunkLength) < length)
								{
									chunkLength = data.charAt(position);
									break;
								}
								nbtKeys = keys;
								break outer;
							default:
								keys[index++] = decoded;
								if ((position += chunkLength) < length)
								{
									chunkLength = data.charAt(position);
									continue outer;
								}
								data = "";
								length = "".length();
								chunkLength = '\u0005';
								position = -1;
								break;
						}

						salt = 20;
						++position;
						chunk = data.substring(position, position + chunkLength);
						mode = 0;
						break;
					}

					int mask;
					switch (i % 7)
					{
						case 0:
							mask = 93;
							break;
						case 1:
							mask = 16;
							break;
						case 2:
							mask = 31;
							break;
						case 3:
							mask = 26;
							break;
						case 4:
							mask = 44;
							break;
						case 5:
							mask = 79;
							break;
						default:
							mask = 79;
							break;
					}

					chars[i] = (char)(chars[i] ^ (salt ^ mask));
					++i;
				}
			}
		}
	}

	public Player3(World world)
	{
		super(world);
		this.setSize(1.0F, 1.0F);
	}

	@Override
	protected void entityInit()
	{
	}

	@Override
	public boolean isWithinRenderDistance(double distance)
	{
		String key = NBTTagCompound.getKey();
		double size = this.getEntityBoundingBox().getAverageSize() * 4.0D;
		if (key != null)
		{
			return Double.isNaN(size);
		}

		if (Double.isNaN(size))
		{
			size = 4.0D;
		}

		size *= 64.0D;
		return distance < size * size;
	}

	public Player3(World world, double x, double y, double z, double accelX, double accelY, double accelZ)
	{
		super(world);
		this.setSize(1.0F, 1.0F);
		this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
		this.setPosition(x, y, z);
		double length = MathHelper.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
		this.accelX = accelX / length * 0.1D;
		this.accelY = accelY / length * 0.1D;
		this.accelZ = accelZ / length * 0.1D;
	}

	public Player3(World world, Entity3 shooter, double accelX, double accelY, double accelZ)
	{
		super(world);
		this.shooter = shooter;
		this.setSize(1.0F, 1.0F);
		this.setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.motionX = this.motionY = this.motionZ = 0.0D;
		double spreadX = accelX + this.rand.nextGaussian() * 0.4D;
		double spreadY = accelY + this.rand.nextGaussian() * 0.4D;
		double spreadZ = accelZ + this.rand.nextGaussian() * 0.4D;
		double length = MathHelper.sqrt(spreadX * spreadX + spreadY * spreadY + spreadZ * spreadZ);
		this.accelX = spreadX / length * 0.1D;
		this.accelY = spreadY / length * 0.1D;
		this.accelZ = spreadZ / length * 0.1D;
	}

	@Override
	public void onUpdate()
	{
		String key = NBTTagCompound.getKey();
		if (key == null)
		{
			if (!this.world.isRemote && (this.shooter != null && this.shooter.isDead || !this.world.isBlockLoaded(new BlockPos(this))))
			{
				this.setDead();
				return;
			}

			super.onUpdate();
			this.setFireTicks(1);

			if (this.inGround)
			{
				if (this.world.getBlockState(new BlockPos(this.xTile, this.yTile, this.zTile)).getBlockType() == this.inBlock)
				{
					++this.ticksInGround;
					if (this.ticksInGround == 600)
					{
						this.setDead();
					}

					return;
				}

				this.inGround = false;
				this.motionX *= (double)(this.rand.nextFloat() * 0.2F);
				this.motionY *= (double)(this.rand.nextFloat() * 0.2F);
				this.motionZ *= (double)(this.rand.nextFloat() * 0.2F);
				this.ticksInGround = 0;
				this.ticksInAir = 0;
			}
			else
			{
				++this.ticksInAir;
			}
		}
		else
		{
			if (this.world.isRemote)
			{
				this.ticksInAir = 0;
			}

			++this.ticksInAir;
		}

		BlockBuilder start = new BlockBuilder(this.posX, this.posY, this.posZ);
		BlockBuilder end = new BlockBuilder(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		PlacementEntry hit = this.world.rayTraceBlocks(start, end);
		start = new BlockBuilder(this.posX, this.posY, this.posZ);
		end = new BlockBuilder(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
		if (key == null && hit != null)
		{
			end = new BlockBuilder(hit.size.x, hit.size.y, hit.size.z);
		}

		Entity2 closest = null;
		List entities = this.world.getEntitiesWithinAABBExcludingEntity(this, this.getEntityBoundingBox().expand(this.motionX, this.motionY, this.motionZ).inflate(1.0D, 1.0D, 1.0D));
		double closestDistance = 0.0D;

		if (key == null)
		{
			for (int i = 0; i < entities.size(); ++i)
			{
				Entity2 entity = (Entity2)entities.get(i);
				if (entity.canBeCollidedWith() && (!entity.isEntityEqual(this.shooter) || this.ticksInAir >= 25))
				{
					float border = 0.3F;
					PlacementEntry intercept = entity.getEntityBoundingBox().inflate(border, border, border).rayTrace(start, end);
					if (intercept != null)
					{
						double distance = start.distanceSquared(intercept.size);
						if (distance < closestDistance || closestDistance == 0.0D)
						{
							closest = entity;
							closestDistance = distance;
						}
					}
				}
			}
		}

		if (closest != null)
		{
			hit = new PlacementEntry(closest);
		}

		if (hit != null)
		{
			this.onHit(hit);
		}

		this.posX += this.motionX;
		this.posY += this.motionY;
		this.posZ += this.motionZ;
		float horizontal = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
		this.rotationYaw = (float)(MathHelper.atan2(this.motionZ, this.motionX) * 180.0D / Math.PI) + 90.0F;
		this.rotationPitch = (float)(MathHelper.atan2((double)horizontal, this.motionY) * 180.0D / Math.PI) - 90.0F;

		if (key == null)
		{
			while (this.rotationPitch - this.prevRotationPitch < -180.0F)
			{
				this.prevRotationPitch -= 360.0F;
			}

			while (this.rotationPitch - this.prevRotationPitch >= 180.0F)
			{
				this.prevRotationPitch += 360.0F;
			}

			while (this.rotationYaw - this.prevRotationYaw < -180.0F)
			{
				this.prevRotationYaw -= 360.0F;
			}

			while (this.rotationYaw - this.prevRotationYaw >= 180.0F)
			{
				this.prevRotationYaw += 360.0F;
			}

			this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
			this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
		}
		else
		{
			boolean skipLowerYaw = false;
			if (this.rotationPitch - this.prevRotationPitch < -180.0F)
			{
				this.prevRotationPitch -= 360.0F;
			}
			else if (this.rotationPitch - this.prevRotationPitch >= 180.0F)
			{
				this.prevRotationPitch += 360.0F;
				skipLowerYaw = true;
			}

			boolean smooth = true;
			if (!skipLowerYaw && this.rotationYaw - this.prevRotationYaw < -180.0F)
			{
				this.prevRotationYaw -= 360.0F;
				smooth = false;
			}
			else if (this.rotationYaw - this.prevRotationYaw >= 180.0F)
			{
				this.prevRotationYaw += 360.0F;
				smooth = false;
			}

			if (smooth)
			{
				this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
				this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
			}
		}

		float inertia = this.getInertia();
		if (key == null)
		{
			if (this.isInWater())
			{
				for (int i = 0; i < 4; ++i)
				{
					float offset = 0.25F;
					this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - this.motionX * (double)offset, this.posY - this.motionY * (double)offset, this.posZ - this.motionZ * (double)offset, this.motionX, this.motionY, this.motionZ, new int[0]);
				}

				inertia = 0.8F;
			}

			this.motionX += this.accelX;
			this.motionY += this.accelY;
			this.motionZ += this.accelZ;
			this.motionX *= (double)inertia;
			this.motionY *= (double)inertia;
			this.motionZ *= (double)inertia;
			this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
		}

		this.setPosition(this.posX, this.posY, this.posZ);

		if (key != null)
		{
			this.setDead();
		}
	}

	protected float getInertia()
	{
		return 0.95F;
	}

	/**
	 * Called when this entity hits a block or an entity.
	 */
	protected abstract void onHit(PlacementEntry hit);

	/**
	 * Writes this entity's data to the given tag.
	 */
	@Override
	public void writeEntityToNBT(NBTTagCompound tag)
	{
		tag.putShort(nbtKeys[1], (short)this.xTile);
		tag.putShort(nbtKeys[6], (short)this.yTile);
		tag.putShort(nbtKeys[0], (short)this.zTile);
		String key = NBTTagCompound.getKey();
		NamespacedId blockName = Block.REGISTRY.getKey(this.inBlock);
		String blockKey = nbtKeys[2];
		String blockValue;
		if (blockName != null || key != null)
		{
			blockValue = blockName.toString();
		}
		else
		{
			blockValue = "";
		}

		tag.putString(blockKey, blockValue);
		tag.putByte(nbtKeys[4], (byte)(this.inGround ? 1 : 0));
		tag.put(nbtKeys[9], this.newDoubleNBTList(new double[] {this.motionX, this.motionY, this.motionZ}));
	}

	/**
	 * Reads this entity's data from the given tag.
	 */
	@Override
	public void readEntityFromNBT(NBTTagCompound tag)
	{
		String key = NBTTagCompound.getKey();
		this.xTile = tag.getShort(nbtKeys[7]);
		this.yTile = tag.getShort(nbtKeys[11]);
		int storedZ = tag.getShort(nbtKeys[10]);
		if (key != null)
		{
			this.inBlock = Block.getBlockById(storedZ);
		}
		else
		{
			this.zTile = storedZ;
			if (tag.hasType(nbtKeys[8], 8))
			{
				this.inBlock = Block.getBlockByName(tag.getString(nbtKeys[2]));
			}
			else
			{
				this.inBlock = Block.getBlockById(tag.getByte(nbtKeys[2]) & 255);
			}
		}

		byte groundFlag = tag.getByte(nbtKeys[5]);
		if (key == null)
		{
			groundFlag = groundFlag == 1 ? (byte)1 : (byte)0;
		}

		this.inGround = (groundFlag & 1) != 0;

		ListTag motion;
		if (key != null)
		{
			motion = tag.getList(nbtKeys[3], 9);
		}
		else if (tag.hasType(nbtKeys[3], 9))
		{
			motion = tag.getList(nbtKeys[9], 6);
		}
		else
		{
			this.setDead();
			return;
		}

		this.motionX = motion.getDouble(0);
		this.motionY = motion.getDouble(1);
		this.motionZ = motion.getDouble(2);

		if (key != null)
		{
			this.setDead();
		}
	}

	/**
	 * Whether other entities can collide with this one.
	 */
	@Override
	public boolean canBeCollidedWith()
	{
		return true;
	}

	/**
	 * Returns the collision border size for this entity.
	 */
	@Override
	public float getCollisionBorderSize()
	{
		return 1.0F;
	}

	/**
	 * Called when the entity is attacked.
	 */
	@Override
	public boolean attackEntityFrom(Material source, float amount)
	{
		String key = NBTTagCompound.getKey();
		if (key != null)
		{
			this.getLookVec();
			this.accelZ = this.motionZ * 0.1D;
			return source.getItemOrNull() instanceof Entity3;
		}

		if (this.isEntityInvulnerable(source))
		{
			return false;
		}

		this.setBeenAttacked();
		Entity2 attacker = source.getItemOrNull();
		if (attacker == null)
		{
			return false;
		}

		attacker = source.getItemOrNull();
		BlockBuilder look = attacker.getLookVec();
		if (look != null)
		{
			this.motionX = look.x;
			this.motionY = look.y;
			this.motionZ = look.z;
			this.accelX = this.motionX * 0.1D;
			this.accelY = this.motionY * 0.1D;
			this.accelZ = this.motionZ * 0.1D;
		}

		if (source.getItemOrNull() instanceof Entity3)
		{
			this.shooter = (Entity3)source.getItemOrNull();
		}

		return true;
	}

	/**
	 * Gets how bright this entity is.
	 */
	@Override
	public float getBrightness(float partialTicks)
	{
		return 1.0F;
	}

	@Override
	public int getBrightnessForRender(float partialTicks)
	{
		return 15728880;
	}
}
