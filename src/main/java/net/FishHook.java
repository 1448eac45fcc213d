package net;

import java.util.Arrays;
import java.util.List;

public class FishHook extends Entity2 {

	private static final String[] STRINGS;
	private int inTileY = -1;
	public int shake;
	private static final List<FishingLoot> JUNK;
	private static final List<FishingLoot> TREASURE;
	private static final List<FishingLoot> FISH;

	static {
		// decodes the string table: length-prefixed chunks, xor-masked per character
		String[] strings = new String[13];
		int position = 0;
		String data = "";
		int dataLength = ""
				.length();
		char chunkLength = '\u0005';
		int offset = -1;
		int xorKey = 77;
		boolean secondPart = false;
		while (true) {
			char[] array = data.substring(++offset, offset + chunkLength).toCharArray();
			for (int j = 0; j < array.length; j++) {
				char c;
				switch (j % 7) {
				case 0: {
					c = 'P';
					break;
				}
				case 1: {
					c = 'Z';
					break;
				}
				case 2: {
					c = 'E';
					break;
				}
				case 3: {
					c = 'A';
					break;
				}
				case 4: {
					c = 't';
					break;
				}
				case 5: {
					c = '@';
					break;
				}
				default: {
					c = 'Q';
					break;
				}
				}
				array[j] = (char) (array[j] ^ (xorKey ^ c));
			}
			strings[position++] = new String(array).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (secondPart) {
				break;
			}
			data = "";
			dataLength = "".length();
			chunkLength = '\b';
			offset = -1;
			xorKey = 40;
			secondPart = true;
		}
		STRINGS = strings;

		JUNK = Arrays.asList(new FishingLoot(new ItemStack(Items.LEATHER_BOOTS), 10).setMaxDamagePercent(0.9F),
				new FishingLoot(new ItemStack(Items.LEATHER), 10),
				new FishingLoot(new ItemStack(Items.BONE), 10),
				new FishingLoot(new ItemStack(Items.POTION), 10),
				new FishingLoot(new ItemStack(Items.STRING), 5),
				new FishingLoot(new ItemStack(Items.FISHING_ROD), 2).setMaxDamagePercent(0.9F),
				new FishingLoot(new ItemStack(Items.BOWL), 10),
				new FishingLoot(new ItemStack(Items.STICK), 5),
				new FishingLoot(new ItemStack(Items.DYE, 10, DyeColor.BLACK.getDyeDamage()), 1),
				new FishingLoot(new ItemStack(Blocks.TRIPWIRE_HOOK), 10),
				new FishingLoot(new ItemStack(Items.ROTTEN_FLESH), 10));
		TREASURE = Arrays.asList(new FishingLoot(new ItemStack(Blocks.WATERLILY), 1),
				new FishingLoot(new ItemStack(Items.NAME_TAG), 1),
				new FishingLoot(new ItemStack(Items.SADDLE), 1),
				new FishingLoot(new ItemStack(Items.BOW), 1).setMaxDamagePercent(0.25F).setEnchantable(),
				new FishingLoot(new ItemStack(Items.FISHING_ROD), 1).setMaxDamagePercent(0.25F).setEnchantable(),
				new FishingLoot(new ItemStack(Items.BOOK), 1).setEnchantable());
		FISH = Arrays.asList(new FishingLoot(new ItemStack(Items.FISH, 1, FishType.COD.getMetadata()), 60),
				new FishingLoot(new ItemStack(Items.FISH, 1, FishType.SALMON.getMetadata()), 25),
				new FishingLoot(new ItemStack(Items.FISH, 1, FishType.CLOWNFISH.getMetadata()), 2),
				new FishingLoot(new ItemStack(Items.FISH, 1, FishType.PUFFERFISH.getMetadata()), 13));
	}

	public static List<FishingLoot> getFishList() {
		return FISH;

	}

	private int inTileX = -1;
	private int ticksInAir;
	private boolean inGround;
	public Entity2 caughtEntity;
	private int ticksInGround;
	private int ticksCatchable;
	private Block inTile;
	public Player angler;
	private int lerpSteps;
	private int inTileZ = -1;
	private double lerpX;
	private double lerpY;
	private double lerpZ;
	private double lerpYaw;
	private double lerpPitch;
	private double velocityX;
	private double velocityY;
	private double velocityZ;
	private int ticksCaughtDelay;
	private int ticksCatchableDelay;
	private float fishApproachAngle;

	public FishHook(World world) {
		super(world);
		setSize(0.25F, 0.25F);
		this.ignoreFrustum = true;
	}

	public FishHook(World world, double x, double y, double z,
			Player angler) {
		this(world);
		setPosition(x, y, z);
		this.ignoreFrustum = true;
		this.angler = angler;
		this.angler.fishEntity = this;
	}

	public FishHook(World world,
			Player angler) {
		super(world);
		this.ignoreFrustum = true;
		this.angler = angler;
		this.angler.fishEntity = this;
		setSize(0.25F, 0.25F);
		String key = NBTTagCompound.getKey();
		setLocationAndAngles(angler.posX, angler.posY + angler.getEyeHeight(),
				angler.posZ, angler.rotationYaw, angler.rotationPitch);
		this.posX -= MathHelper.cos(
				this.rotationYaw / 180.0F * 3.1415927F) * 0.16F;
		String s = key;
		this.posY -= 0.10000000149011612D;
		this.posZ -= MathHelper.sin(
				this.rotationYaw / 180.0F * 3.1415927F) * 0.16F;
		setPosition(this.posX, this.posY, this.posZ);
		float f = 0.4F;
		try {
			this.motionX = -MathHelper
					.sin(this.rotationYaw / 180.0F * 3.1415927F)
					* MathHelper
					.cos(this.rotationPitch / 180.0F * 3.1415927F)
					* f;
			this.motionZ = MathHelper
					.cos(this.rotationYaw / 180.0F * 3.1415927F)
					* MathHelper
					.cos(this.rotationPitch / 180.0F * 3.1415927F)
					* f;
			this.motionY = -MathHelper
					.sin(this.rotationPitch / 180.0F * 3.1415927F) * f;
			shoot(this.motionX, this.motionY, this.motionZ, 1.5F, 1.0F);
			if (s != null) {
				Entity2.setKeys(new String[1]);
			}
		} catch (WrappedException ex) {
			throw wrap(ex);
		}
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public boolean isWithinRenderDistance(double distance) {
		String key = NBTTagCompound.getKey();
		double size = getEntityBoundingBox().getAverageSize() * 4.0D;
		String str = key;
		int result;
		try {
			result = Double.isNaN(size) ? 1 : 0;
			if (str == null) {
				if (result != 0) {
					size = 4.0D;
				}
				double range = size * 64.0D;
				double rangeSq = range * range;
				result = distance < rangeSq ? -1 : distance == rangeSq ? 0 : 1;
			}
		} catch (WrappedException ex) {
			throw wrap(ex);
		}
		try {
			if (str == null) {
				result = result < 0 ? 1 : 0;
			}
			return result != 0;
		} catch (WrappedException ex) {
			throw wrap(ex);
		}
	}

	public void shoot(double x, double y, double z, float velocity,
			float inaccuracy) {
		float f4 = MathHelper.sqrt(x * x + y * y + z * z);
		double x2 = x / f4;
		double y2 = y / f4;
		double z2 = z / f4;
		x2 += rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
		y2 += rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
		z2 += rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
		x2 *= velocity;

		y2 *= velocity;
		z2 *= velocity;
		this.motionX = x2;
		this.motionY = y2;
		this.motionZ = z2;
		float f5 = MathHelper.sqrt(x2 * x2 + z2 * z2);
		this.prevRotationYaw = this.rotationYaw = (float) (MathHelper.atan2(x2,
				z2) * 180.0D / 3.141592653589793D);
		this.prevRotationPitch = this.rotationPitch = (float) (MathHelper
				.atan2(y2, f5) * 180.0D / 3.141592653589793D);
		this.ticksInGround = 0;
	}

	@Override
	public void setPositionAndRotation2(double x, double y, double z, float yaw,
			float pitch, int interpolationSteps, boolean teleport) {
		this.lerpX = x;
		this.lerpY = y;
		this.lerpZ = z;
		this.lerpYaw = yaw;
		this.lerpPitch = pitch;
		this.lerpSteps = interpolationSteps;
		this.motionX = this.velocityX;
		this.motionY = this.velocityY;
		this.motionZ = this.velocityZ;
	}

	@Override
	public void setVelocity(double x, double y, double z) {
		this.velocityX = x;
		this.motionX = x;
		this.velocityY = y;
		this.motionY = y;
		this.velocityZ = z;
		this.motionZ = z;
	}

	@Override
	public void onUpdate() {
		String key = NBTTagCompound.getKey();
		super.onUpdate();
		String str = key;

		int n = this.lerpSteps;
		if (str == null) {
			if (n > 0) {
				double nextX = this.posX
						+ (this.lerpX - this.posX) / this.lerpSteps;
				double nextY = this.posY
						+ (this.lerpY - this.posY) / this.lerpSteps;
				double nextZ = this.posZ
						+ (this.lerpZ - this.posZ) / this.lerpSteps;
				double yawDelta = MathHelper
						.wrapDegrees(this.lerpYaw - this.rotationYaw);
				this.rotationYaw = (float) (this.rotationYaw + yawDelta
						/ this.lerpSteps);
				this.rotationPitch = (float) (this.rotationPitch + (this.lerpPitch - this.rotationPitch)
						/ this.lerpSteps);
				this.lerpSteps--;
				setPosition(nextX, nextY, nextZ);
				setRotation(this.rotationYaw, this.rotationPitch);
				return;
			}
			n = this.world.isRemote ? 1 : 0;
			if (n == 0) {
				ItemStack held = this.angler.getHeldItem();
				if (this.angler.isDead
						|| !this.angler.isEntityAlive()
						|| held == null
						|| held.getItem() != Items.FISHING_ROD
						|| this.getDistanceSqToEntity(this.angler) > 1024.0D) {
					this.setDead();
					this.angler.fishEntity = null;
					return;
				}
				if (this.caughtEntity != null) {
					if (!this.caughtEntity.isDead) {
						this.posX = this.caughtEntity.posX;
						this.posY = this.caughtEntity.getEntityBoundingBox().minY
								+ this.caughtEntity.height * 0.8D;
						this.posZ = this.caughtEntity.posZ;
						return;
					}
					this.caughtEntity = null;
				}
			}
			n = this.shake;
			if (n > 0) {
				this.shake--;
			}
			n = this.inGround ? 1 : 0;
		}
		if (n != 0) {
			if (str == null) {
				BlockPos tilePos = new BlockPos(this.inTileX,
						this.inTileY, this.inTileZ);
				if (this.world.getBlockState(tilePos).getBlockType() == this.inTile) {
					++this.ticksInGround;
					if (this.ticksInGround == 1200) {
						this.setDead();
					}
					return;
				}
				this.inGround = false;
				this.motionX *= this.rand.nextFloat() * 0.2F;
				this.motionY *= this.rand.nextFloat() * 0.2F;
				this.motionZ *= this.rand.nextFloat() * 0.2F;
				this.ticksInGround = 0;
			}
			this.ticksInAir = 0;
		}
		if (n == 0 || str != null) {
			++this.ticksInAir;
		}
		BlockBuilder far = new BlockBuilder(this.posX, this.posY, this.posZ);
		BlockBuilder near = new BlockBuilder(this.posX + this.motionX, this.posY
				+ this.motionY, this.posZ + this.motionZ);
		PlacementEntry hit = this.world.rayTraceBlocks(far, near);
		BlockBuilder far2 = new BlockBuilder(this.posX, this.posY, this.posZ);
		BlockBuilder near2 = new BlockBuilder(this.posX + this.motionX, this.posY
				+ this.motionY, this.posZ + this.motionZ);
		BlockBuilder end;
		if (str == null) {
			end = near2;
			if (hit != null) {
				near2 = new BlockBuilder(hit.size.x, hit.size.y, hit.size.z);
				end = near2;
			}
		} else {
			end = near2;
		}
		Entity2 entity = null;
		List list = this.world
				.getEntitiesWithinBox(this,
						this.getEntityBoundingBox()
								.expand(this.motionX, this.motionY,
										this.motionZ).inflate(
										1.0D, 1.0D, 1.0D));
		double lastCheckedDistance = 0.0D;
		int i = 0;
		while (i < list.size()) {
			Entity2 candidate = (Entity2) list.get(i);
			if (str != null) {
				break;
			}
			if (candidate.canBeCollidedWith()
					&& (candidate != this.angler || this.ticksInAir >= 5)) {
				float inflation = 0.3F;
				BoundingBox axisalignedbb = candidate
						.getEntityBoundingBox().inflate(inflation,
								inflation, inflation);

				PlacementEntry hit2 = axisalignedbb.rayTrace(far2,
						end);
				if (hit2 != null) {
					double distanceTo = far2.distanceSquared(
							hit2.size);
					if (distanceTo < lastCheckedDistance
							|| lastCheckedDistance == 0.0D) {
						entity = candidate;
						lastCheckedDistance = distanceTo;
					}
				}
			}
			i++;
		}
		if (entity != null) {
			hit = new PlacementEntry(entity);
		}

		boolean stopped;
		if (str == null) {
			if (hit != null) {
				if (hit.entity != null) {
					if (hit.entity.attackEntityFrom(
							Material.createBetween(this, this.angler), 0.0F)) {
						this.caughtEntity = hit.entity;
					}
				} else {
					this.inGround = true;
				}
			}
			stopped = this.inGround;
		} else {
			stopped = hit.entity.attackEntityFrom(
					Material.createBetween(this, this.angler), 0.0F);
		}
		if (stopped) {
			return;
		}
		this.moveEntity(this.motionX, this.motionY,
				this.motionZ);

		float sqrt = MathHelper.sqrt(this.motionX * this.motionX
				+ this.motionZ * this.motionZ);
		this.rotationYaw = (float) (MathHelper.atan2(this.motionX, this.motionZ)
				* 180.0D / 3.141592653589793D);
		this.rotationPitch = (float) (MathHelper.atan2(this.motionY, sqrt)
				* 180.0D / 3.141592653589793D);
		boolean smooth = true;
		if (str == null) {
			while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
				this.prevRotationPitch -= 360.0F;
			}
			while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
				this.prevRotationPitch += 360.0F;
			}
			while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
				this.prevRotationYaw -= 360.0F;
			}
			while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
				this.prevRotationYaw += 360.0F;
			}
		} else {
			// a single wrap step at most; a yaw wrap skips the smoothing
			boolean checkLowYaw = true;
			if (this.rotationPitch - this.prevRotationPitch < -180.0F) {
				this.prevRotationPitch -= 360.0F;
			} else if (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
				this.prevRotationPitch += 360.0F;
				checkLowYaw = false;
			}
			if (checkLowYaw && this.rotationYaw - this.prevRotationYaw < -180.0F) {
				this.prevRotationYaw -= 360.0F;
				smooth = false;
			} else if (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
				this.prevRotationYaw += 360.0F;
				smooth = false;
			}
		}
		if (smooth) {
			this.rotationPitch = this.prevRotationPitch
					+ (this.rotationPitch - this.prevRotationPitch)
					* 0.2F;
			this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw)
					* 0.2F;
		}
		float f1 = 0.92F;
		int count;
		if (str == null) {
			if (this.inWater || this.collidedHorizontally) {
				f1 = 0.5F;
			}
			count = 5;
		} else {
			count = this.inWater ? 1 : 0;
		}

		double waterFraction = 0.0D;

		for (int j = 0; j < count; j++) {
			BoundingBox box = this.getEntityBoundingBox();
			double boxHeight = box.maxY - box.minY;
			double d1 = box.minY + boxHeight * j / count;
			double d2 = box.minY + boxHeight * (j + 1) / count;
			BoundingBox axisalignedbb1 = new BoundingBox(
					box.minX, d1, box.minZ,
					box.maxX, d2, box.maxZ);
			if (str != null) {
				break;
			}
			if (this.world.containsMaterial(axisalignedbb1,
					BlockBehavior.CONDITIONAL_PLAIN)) {
				waterFraction += 1.0D / count;
			}
		}

		boolean fishing = str == null
				? !this.world.isRemote && waterFraction > 0.0D
				: this.world.isRemote;
		if (fishing) {
			World2 serverWorld = (World2) this.world;
			n = 1;
			BlockPos above = new BlockPos(this).up();
			if (str == null) {
				if (this.rand.nextFloat() < 0.25F
						&& this.world.canLightningStrike(above)) {
					n = 2;
				}
				if (this.rand.nextFloat() < 0.5F
						&& !this.world.canSeeSky(above)) {
					--n;
				}
				if (this.ticksCatchable > 0) {
					--this.ticksCatchable;
					if (this.ticksCatchable <= 0) {
						this.ticksCaughtDelay = 0;
						this.ticksCatchableDelay = 0;
					}
				} else if (this.ticksCatchableDelay > 0) {
					this.ticksCatchableDelay -= n;
					if (this.ticksCatchableDelay <= 0) {
						this.motionY -= 0.20000000298023224D;
						playSound(STRINGS[3],
								0.25F,
								1.0F + (this.rand.nextFloat() - this.rand
								.nextFloat()) * 0.4F);
						float f2 = MathHelper
								.floor(this.getEntityBoundingBox().minY);
						serverWorld.spawnParticle(
								ParticleType.WATER_BUBBLE,
								this.posX,
								f2 + 1.0F,
								this.posZ,
								(int) (1.0F + this.width * 20.0F),
								this.width, 0.0D,
								this.width,
								0.20000000298023224D);
						serverWorld.spawnParticle(
								ParticleType.WATER_WAKE,
								this.posX,
								f2 + 1.0F,
								this.posZ,
								(int) (1.0F + this.width * 20.0F),
								this.width, 0.0D,
								this.width,
								0.20000000298023224D);

						this.ticksCatchable = MathHelper.randomRange(
								this.rand, 10,
								30);
					} else {
						this.fishApproachAngle = (float) (this.fishApproachAngle + this.rand
								.nextGaussian() * 4.0D);
						float f3 = this.fishApproachAngle * 0.017453292F;
						float f4 = MathHelper.sin(f3);
						float f5 = MathHelper.cos(f3);
						double d3 = this.posX
								+ f4 * this.ticksCatchableDelay * 0.1F;
						double d4 = MathHelper
								.floor(this.getEntityBoundingBox().minY) + 1.0F;
						double d5 = this.posZ
								+ f5 * this.ticksCatchableDelay * 0.1F;
						Block block = serverWorld
								.getBlockState(
										new BlockPos((int) d3,
												(int) d4 - 1, (int) d5)).getBlockType();
						if (block == Blocks.WATER
								|| block == Blocks.FLOWING_WATER) {
							if (this.rand.nextFloat() < 0.15F) {
								serverWorld.spawnParticle(
										ParticleType.WATER_BUBBLE, d3,
										d4 - 0.10000000149011612D,
										d5, 1, f4, 0.1D, f5, 0.0D);
							}
							float f6 = f4 * 0.04F;
							float f7 = f5 * 0.04F;
							serverWorld.spawnParticle(
									ParticleType.WATER_WAKE, d3,
									d4, d5, 0, f7, 0.01D, -f6, 1.0D);
							serverWorld.spawnParticle(
									ParticleType.WATER_WAKE, d3,
									d4, d5, 0, -f7, 0.01D, f6, 1.0D);
						}
					}
				} else if (this.ticksCaughtDelay > 0) {
					this.ticksCaughtDelay -= n;
					float f3 = 0.15F;
					if (this.ticksCaughtDelay < 20) {
						f3 = (float) (f3 + (20 - this.ticksCaughtDelay) * 0.05D);
					} else if (this.ticksCaughtDelay < 40) {
						f3 = (float) (f3 + (40 - this.ticksCaughtDelay) * 0.02D);
					} else if (this.ticksCaughtDelay < 60) {
						f3 = (float) (f3 + (60 - this.ticksCaughtDelay) * 0.01D);
					}
					if (this.rand.nextFloat() < f3) {
						float f4 = MathHelper.randomRange(this.rand, 0.0F,
								360.0F) * 0.017453292F;
						float f5 = MathHelper.randomRange(this.rand, 25.0F,
								60.0F);
						double d3 = this.posX + MathHelper.sin(f4)
								* f5 * 0.1F;
						double d4 = MathHelper
								.floor(this.getEntityBoundingBox().minY) + 1.0F;
						double d5 = this.posZ + MathHelper.cos(f4)
								* f5 * 0.1F;
						Block block = serverWorld
								.getBlockState(
										new BlockPos((int) d3,
												(int) d4 - 1, (int) d5)).getBlockType();

						if (block == Blocks.WATER
								|| block == Blocks.FLOWING_WATER) {
							serverWorld
									.spawnParticle(
											ParticleType.WATER_SPLASH,
											d3,
											d4,
											d5,
											2 + this.rand.nextInt(2),
											0.10000000149011612D,
											0.0D,
											0.10000000149011612D,
											0.0D);
						}
					}
					if (this.ticksCaughtDelay <= 0) {
						this.fishApproachAngle = MathHelper.randomRange(this.rand, 0.0F,
								360.0F);
						this.ticksCatchableDelay = MathHelper.randomRange(this.rand, 20,
								80);
					}
				} else {
					this.ticksCaughtDelay = MathHelper.randomRange(this.rand, 100,
							900);
					this.ticksCaughtDelay -= EnchantmentHelper.getSmiteLevel(this.angler)
							* 20 * 5;
				}
			} else {
				if (this.rand.nextFloat() > 0.25F) {
					this.ticksCaughtDelay -= n;
					float f3 = 0.15F;
					if (this.ticksCaughtDelay < 20) {
						f3 = (float) (f3 + (60 - this.ticksCaughtDelay) * 0.01D);
					}
					if (!(this.rand.nextFloat() > f3)) {
						this.fishApproachAngle = MathHelper.randomRange(this.rand, 0.0F,
								360.0F);
						this.ticksCatchableDelay = MathHelper.randomRange(this.rand, 20,
								80);
					}
				}
				this.ticksCaughtDelay = MathHelper.randomRange(this.rand, 100,
						900);
				this.ticksCaughtDelay -= EnchantmentHelper.getSmiteLevel(this.angler)
						* 20 * 5;
			}
			if (str != null || this.ticksCatchable > 0) {
				this.motionY -= this.rand.nextFloat() * this.rand.nextFloat()
						* this.rand.nextFloat() * 0.2D;
			}
		}

		double d0 = waterFraction * 2.0D - 1.0D;
		this.motionY += 0.03999999910593033D * d0;
		if (str == null) {
			if (waterFraction > 0.0D) {
				f1 = (float) (f1 * 0.9D);
				this.motionY *= 0.8D;
			}
			this.motionX *= f1;
			this.motionY *= f1;
			this.motionZ *= f1;
		}
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag) {
		String key = NBTTagCompound.getKey();
		String[] strings = STRINGS;
		tag.putShort(strings[2], (short) this.inTileX);
		String str = key;

		tag.putShort(strings[0], (short) inTileY);
		tag.putShort(strings[12], (short) inTileZ);
		NamespacedId name = Block.REGISTRY.getKey(inTile);
		try {
			tag.putString(strings[10],
					str == null && name == null ? "" : name.toString());
			tag.putByte(STRINGS[5], (byte) this.shake);
			String groundKey = STRINGS[8];
			boolean bool = this.inGround;
			if (str == null) {
				bool = bool ? true : false;
			}
			tag.putByte(groundKey, (byte) (bool ? 1 : 0));
		} catch (WrappedException ex) {
			throw wrap(ex);
		}
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag) {
		String[] strings = STRINGS;
		inTileX = tag.getShort(strings[4]);
		String key = NBTTagCompound.getKey();
		inTileY = tag.getShort(strings[9]);
		String str = key;
		try {
			int tileZ = tag.getShort(strings[1]);
			if (str == null) {
				inTileZ = tileZ;
				if (tag.hasType(strings[7], 8)) {
					this.inTile = Block
							.getBlockByName(tag.getString(STRINGS[10]));
				} else {
					inTile = Block.getBlockById(tag.getByte(STRINGS[10]) & 255);
				}
			} else {
				inTile = Block.getBlockById(tileZ);
			}
			shake = tag.getByte(STRINGS[6]) & 255;
			byte groundByte = tag.getByte(STRINGS[11]);
			if (str == null) {
				groundByte = groundByte == 1 ? (byte) 1 : (byte) 0;
			}
			inGround = (groundByte & 1) != 0;
		} catch (WrappedException ex) {
			throw wrap(ex);
		}
	}

	public int reelIn()
	{
		String str = NBTTagCompound.getKey();
		int i = 0;
		try {
			if (str != null) {
				return ticksCatchable;
			}
			if (world.isRemote) {
				return 0;
			}
		} catch (WrappedException ex) {
			throw wrap(ex);
		}
		try {
			if (caughtEntity != null) {
				i = 3;
				double d0 = angler.posX - posX;
				double d1 = angler.posY - posY;
				double d2 = angler.posZ - posZ;
				double d3 = MathHelper.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
				double d4 = 0.1D;
				caughtEntity.motionX += d0 * d4;
				caughtEntity.motionY += d1 * d4 + MathHelper.sqrt(d3) * 0.08D;
				caughtEntity.motionZ += d2 * d4;
			} else
			{

				if (ticksCatchable > 0) {
					i = 1;
					ItemEntity2 item = new ItemEntity2(world, posX, posY, posZ, chooseLoot());
					double d0 = angler.posX - posX;
					double d1 = angler.posY - posY;
					double d2 = angler.posZ - posZ;
					double d3 = MathHelper.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
					double d4 = 0.1D;
					item.motionX = d0 * d4;
					item.motionY = d1 * d4 + MathHelper.sqrt(d3) * 0.08D;
					item.motionZ = d2 * d4;
					world.spawnEntity(item);
					angler.world.spawnEntity(new XpOrb(angler.world, angler.posX, angler.posY + 0.5D, angler.posZ + 0.5D, rand.nextInt(6) + 1));
				}
			}
			if (inGround) {
				i = 2;
			}
		} catch (WrappedException ex) {
			throw wrap(ex);
		}
		setDead();
		angler.fishEntity = null;
		return i;
		}

	private ItemStack chooseLoot() {
		float random = world.rand.nextFloat();
		int fishingSpeed = EnchantmentHelper.getKnockbackLevel(angler);
		int lootingLevel = EnchantmentHelper.getSmiteLevel(angler);

		float fishChance = 0.1F - (fishingSpeed * 0.025F) - (lootingLevel * 0.01F);
		float shroomChance = 0.05F + (fishingSpeed * 0.01F) - (lootingLevel * 0.01F);
		String str = NBTTagCompound.getKey();

		fishChance = MathHelper.clamp(fishChance, 0F, 1F);
		shroomChance = MathHelper.clamp(shroomChance, 0F, 1F);

		boolean below = random < fishChance;
		if (str == null) {
			if (random < fishChance) {
				angler.addStat(EntryRegistry.junkFished);
				FishingLoot entry = (FishingLoot) WeightedPicker.pick(rand, JUNK);
				return entry.generate(rand);
			}
			random -= fishChance;
			below = random < shroomChance;
		}
		if (below) {
			angler.addStat(EntryRegistry.treasureFished);
			FishingLoot entry = (FishingLoot) WeightedPicker.pick(rand, TREASURE);
			return entry.generate(rand);
		}
		random -= shroomChance;

		angler.addStat(EntryRegistry.fishCaught);
		FishingLoot entry = (FishingLoot) WeightedPicker.pick(rand, FISH);
		return entry.generate(rand);
	}

	@Override
	public void setDead() {
		String key = NBTTagCompound.getKey();
		super.setDead();
		String str = key;

		Player entityplayer;
		try {
			entityplayer = angler;
			if (str == null) {
				if (entityplayer == null) {
					return;
				}
			}
		} catch (WrappedException ex) {
			throw wrap(ex);
		}
		entityplayer = angler;
		entityplayer.fishEntity = null;
	}

	private static WrappedException wrap(WrappedException ex) {
		return ex;
	}

}
