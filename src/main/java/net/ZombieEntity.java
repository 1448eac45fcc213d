/*
 * A 0.9-by-0.9 rideable mob with 10 health that breaks doors, is tempted by carrots, drops
 * porkchops and turns into a TamableCreature when struck by lightning. A data watcher byte at
 * index 16 holds the aggressive flag: entityInit registers it, isAggressive reads bit 0,
 * setAggressive writes it and NBT saves it. Interact lets a player mount only while the flag is
 * set, and the saddle drop also depends on it. Sound names and NBT keys come from the static
 * strings table. Several methods branch on ReadyTimer results.
 */
package net;

public class ZombieEntity extends LoveableMob
{
	private final ZombieAttackGoal attackGoal;
	
	public ZombieEntity(World world)
	{
		super(world);
		setSize(0.9F, 0.9F);
		((GroundPathNavigator)getNavigator()).setBreakDoors(true);
		goalSelector.addEntry(0, new RandomStrollGoal(this));
		goalSelector.addEntry(1, new MoveToPositionGoal(this, 1.25));
		// The attack goal is kept in a field so that getAttackGoal can return it.
		goalSelector.addEntry(2, attackGoal = new ZombieAttackGoal(this, 0.30F));
		goalSelector.addEntry(3, new BreedGoal(this, 1.0));
		// Two entries share priority 4, one for each item.
		goalSelector.addEntry(4, new AiPursueTargetGoal(this, 1.2, Items.CARROT_ON_A_STICK, false));
		goalSelector.addEntry(4, new AiPursueTargetGoal(this, 1.2, Items.CARROT, false));
		goalSelector.addEntry(5, new FollowAdultGoal(this, 1.1));
		goalSelector.addEntry(6, new WanderGoal(this, 1.0));
		goalSelector.addEntry(7, new AiSeekEntityGoal(this, Player.class, 6.0F));
		goalSelector.addEntry(8, new RandomFacingGoal(this));
	}
	
	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(10.0D);
		getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.25D);
	}
	
	@Override
	public boolean hasSpecialHeldItem()
	{
		boolean flag = ReadyTimer.isReady();
		// The rider is cast to Player, so a Player must be riding; the result is true only when
		// the held item is a carrot on a stick.
		ItemStack stack = ((Player)riddenByEntity).getHeldItem();
		if (!flag && stack == null)
			return false;
		return stack.getItem() == Items.CARROT_ON_A_STICK;
	}
	
	@Override
	protected void entityInit()
	{
		super.entityInit();
		// Registered as 0, so a new entity starts out not aggressive.
		dataWatcher.add(16, Byte.valueOf((byte)0));
	}
	
	@Override
	public void writeEntityToNBT(NBTTagCompound tag)
	{
		super.writeEntityToNBT(tag);
		tag.putBoolean(strings[1], isAggressive());
	}
	
	@Override
	public void readEntityFromNBT(NBTTagCompound tag)
	{
		super.readEntityFromNBT(tag);
		setAggressive(tag.getBoolean(strings[5]));
	}
	
	@Override
	protected String getLivingSound()
	{
		return strings[0];
	}
	
	@Override
	protected String getHurtSound()
	{
		return strings[3];
	}
	
	@Override
	protected String getDeathSound()
	{
		return strings[4];
	}
	
	@Override
	protected void playStepSound(BlockPos pos, Block block)
	{
		playSound(strings[2], 0.15F, 1.0F);
	}
	
	@Override
	public boolean interact(Player player)
	{
		boolean flag = ReadyTimer.isReady();
		// super.interact always runs first. Mounting is reached only when the flag is false, super
		// did not handle the interaction, world.isRemote is false, and there is no rider or the
		// rider is this player.
		boolean result = super.interact(player);
		if (flag)
		{
			return result;
		}
		if (result)
		{
			return true;
		}
		else if (isAggressive() && !world.isRemote && (riddenByEntity == null || riddenByEntity == player))
		{
			player.mountEntity(this);
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	protected Item getDropItem()
	{
		return isBurning() ? Items.COOKED_PORKCHOP : Items.PORKCHOP;
	}
	
	@Override
	protected void dropFewItems(boolean wasRecentlyHit, int lootingModifier)
	{
		// The count is 1 to 3 plus 0 to lootingModifier; with looting 2 it ranges from 1 to 5.
		// When the flag is false, the loop stops after one raw porkchop.
		int d = random.nextInt(3) + 1 + random.nextInt(1 + lootingModifier);
		boolean flag = ReadyTimer.needsSetup();
		for (int i = 0; i < d; i++)
		{
			if (flag && isBurning())
				dropItem(Items.COOKED_PORKCHOP, 1);
			else
				dropItem(Items.PORKCHOP, 1);
			if (!flag)
				break;
		}
		if (!flag || isAggressive())
			dropItem(Items.SADDLE, 1);
	}
	
	public boolean isAggressive()
	{
		ReadyTimer.needsSetup();
		return (dataWatcher.getByte(16) & 1) != 0;
	}
	
	public void setAggressive(boolean aggressive)
	{
		boolean flag = ReadyTimer.needsSetup();
		if (flag && aggressive)
		{
			// The whole byte is written, so 1 or 0 replaces every bit at index 16.
			dataWatcher.set(16, Byte.valueOf((byte)1));
			return;
		}
		dataWatcher.set(16, Byte.valueOf((byte)0));
	}
	
	@Override
	public void onStruckByLightning(Bomb source)
	{
		boolean flag = ReadyTimer.needsSetup();
		// Conversion happens only when world.isRemote is false. The new creature gets a golden
		// sword in slot 0 and copies position, angles and the AI setting, but it is spawned only
		// when the flag is true, while this entity is removed either way.
		if (!world.isRemote && (!flag || !isDead))
		{
			TamableCreature tamable = new TamableCreature(world);
			tamable.setCurrentItemOrArmor(0, new ItemStack(Items.GOLDEN_SWORD));
			tamable.setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);
			tamable.setNoAI(isAIDisabled());
			boolean named = hasCustomName();
			if (flag)
			{
				if (named)
				{
					tamable.setCustomNameTag(getCustomNameTag());
					tamable.setAlwaysRenderNameTag(getAlwaysRenderNameTag());
				}
				world.spawnEntity(tamable);
			}
			setDead();
		}
	}
	
	@Override
	public void fall(float distance, float damageMultiplier)
	{
		boolean flag = ReadyTimer.needsSetup();
		super.fall(distance, damageMultiplier);
		// With the flag true, a fall of more than 5 blocks while a Player rides awards the fall
		// stat; with it false, the only test is distance != 5.0F.
		if (flag ? distance > 5.0F && riddenByEntity instanceof Player : distance != 5.0F)
			((Player)riddenByEntity).addStat(Achievements.fallAchievement);
	}
	
	@Override
	public ZombieEntity copy(BreathingEntity entity)
	{
		// The argument is ignored; the result is a fresh entity in this world.
		return new ZombieEntity(world);
	}
	
	@Override
	public boolean isTemptingItem(ItemStack stack)
	{
		boolean flag = ReadyTimer.isReady();
		if (!flag && stack == null)
			return false;
		return stack.getItem() == Items.CARROT;
	}
	
	public ZombieAttackGoal getAttackGoal()
	{
		return attackGoal;
	}
	
	/**
	 * Six entries: 0, 3 and 4 are the living, hurt and death sounds, 2 is the step sound, and 1
	 * and 5 are the NBT keys used when writing and reading the aggressive flag.
	 */
	private static final String[] strings;
	
	// Decodes the string table
	static
	{
		{
			int iy = 0;
			String[] sa = new String[6];
			String string = "";
			int ix = string.length();
			char c = '\013';
			int pos = -1;
			n:
			for (;;)
			{
				// Each segment's length comes from the char before it. Every char is XORed with
				// key ^ mask, where mask cycles through seven values by index modulo 7; key is 127
				// for the first segment of a pass and 8 after that. Results are interned into sa
				// in order.
				int key = 127;
				int mode = -1;
				pos++;
				String segment = string.substring(pos, pos + c);
				for (;;)
				{
					char[] chars = segment.toCharArray();
					for (int i = 0; i < chars.length; i++)
					{
						int mask;
						switch (i % 7)
						{
							case 0:
								mask = 121;
							break;
							case 1:
								mask = 35;
							break;
							case 2:
								mask = 28;
							break;
							case 3:
								mask = 31;
							break;
							case 4:
								mask = 43;
							break;
							case 5:
								mask = 43;
							break;
							default:
								mask = 108;
						}
						chars[i] = (char)((int)chars[i] ^ (key ^ mask));
					}
					String string2 = new String(chars).intern();
					switch (mode)
					{
						case 0:
							sa[iy++] = string2;
							pos += c;
							if (pos < ix)
							{
								c = string.charAt(pos);
							}
							else
								break n;
						break;
						default:
							sa[iy++] = string2;
							pos += c;
							if (pos < ix)
							{
								c = string.charAt(pos);
								continue n;
							}
							else
							{
								string = "";
								ix = string.length();
								c = 13;
								pos = -1;
							}
						break;
					}
					key = 8;
					mode = 0;
					pos++;
					segment = string.substring(pos, pos + c);
				}
			}
			strings = sa;
		}
	}
}
