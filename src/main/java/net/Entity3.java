package net;

import com.google.common.base.Predicates;
import com.google.common.collect.Maps;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A living entity: health and its attributes, potion effects, armor, taking damage, knockback and death,
 * drowning and suffocation, walking, jumping and swimming with friction, arm swings and the body and head yaw.
 */
public abstract class Entity3 extends Entity2 {
	private static final UUID SPRINTING_SPEED_BOOST_ID = UUID.nameUUIDFromBytes("entity3.sprintingSpeedBoost".getBytes(StandardCharsets.UTF_8));
	private static final Profile SPRINTING_SPEED_BOOST = (new Profile(SPRINTING_SPEED_BOOST_ID, "Sprinting speed boost", 0.30000001192092896D, 2)).setEnabled(false);
	private AttributeMap2 attributeMap;
	private final Map<Integer, ItemStack3> activePotionsMap = Maps.newHashMap();
	private final ItemStack[] previousEquipment = new ItemStack[5];
	public boolean isSwingInProgress;
	public int swingProgressInt;
	public int arrowHitTimer;
	public int hurtTime;
	public int maxHurtTime;
	public float attackedAtYaw;
	public int deathTime;
	public float prevSwingProgress;
	public float swingProgress;
	public float prevLimbSwingAmount;
	public float limbSwingAmount;
	public float limbSwing;
	public int maxHurtResistantTime = 20;
	public float cameraPitch;
	public float prevCameraPitch;
	public float renderYawOffset;
	public float prevRenderYawOffset;
	public float rotationYawHead;
	public float prevRotationYawHead;
	public float jumpMovementFactor = 0.02F;
	protected Player attackingPlayer;
	protected int recentlyHit;
	protected boolean dead;
	protected int entityAge;
	protected float prevOnGroundSpeedFactor;
	protected float onGroundSpeedFactor;
	protected float movedDistance;
	protected float prevMovedDistance;
	protected int scoreValue;
	protected float lastDamage;
	protected boolean isJumping;
	public float moveStrafing;
	public float moveForward;
	protected float randomYawVelocity;
	protected int newPosRotationIncrements;
	protected double newPosX;
	protected double newPosY;
	protected double newPosZ;
	protected double newRotationYaw;
	protected double newRotationPitch;
	private boolean potionsNeedUpdate = true;
	private Entity3 entityLivingToAttack;
	private int revengeTimer;
	private Entity3 lastAttacker;
	private int lastAttackerTime;
	private float landMovementFactor;
	private int jumpTicks;
	private float absorptionAmount;
	protected final HitTracker hitTracker = new HitTracker(this);

	/** Sets the changelog screen's flag (the key below). */
	public static void setKey(String value) {
		key = value;
	}

	public Entity3(World world) {
		super(world);
		this.applyEntityAttributes();
		this.setHealth(this.getMaxHealth());
		this.preventEntitySpawning = true;
		this.setPosition(this.posX, this.posY, this.posZ);
		this.rotationYaw = (float)(Math.random() * 3.141592653589793D * 2.0D);
		this.rotationYawHead = this.rotationYaw;
		this.stepHeight = 0.6F;
	}

	@Override
	protected void entityInit() {
		this.dataWatcher.add(7, Integer.valueOf(0));
		this.dataWatcher.add(8, Byte.valueOf((byte)0));
		this.dataWatcher.add(9, Byte.valueOf((byte)0));
		this.dataWatcher.add(6, Float.valueOf(1.0F));
	}

	protected void applyEntityAttributes() {
		this.getAttributeMap().getOrCreate(SaveDataUtil.MAX_HEALTH);
		this.getAttributeMap().getOrCreate(SaveDataUtil.MOVEMENT_SPEED);
	}

	@Override
	protected void updateFallState(double y, boolean onGround, Block block, BlockPos pos) {
		if (!this.isInWater()) {
			this.handleWaterMovement();
		}

		if (!this.world.isRemote && this.fallDistance > 3.0F && onGround) {
			PropertyHolder state = this.world.getBlockState(pos);
			Block landed = state.getBlockType();
			float distance = (float)MathHelper.ceil(this.fallDistance - 3.0F);
			if (landed.getMaterial() != BlockBehavior.INERT) {
				double speed = Math.min((double)(0.2F + distance / 15.0F), 10.0D);
				if (speed > 2.5D) {
					speed = 2.5D;
				}

				int count = (int)(150.0D * speed);
				((World2)this.world).spawnParticle(ParticleType.BLOCK_DUST, this.posX, this.posY, this.posZ, count, 0.0D, 0.0D, 0.0D, 0.15000000596046448D, Block.getStateId(state));
			}
		}

		super.updateFallState(y, onGround, block, pos);
	}

	public boolean canBreatheUnderwater() {
		return false;
	}

	@Override
	public void onEntityUpdate() {
		this.prevSwingProgress = this.swingProgress;
		super.onEntityUpdate();
		boolean isPlayer = this instanceof Player;
		if (this.isEntityAlive()) {
			if (this.isEntityInsideOpaqueBlock()) {
				this.attackEntityFrom(Material.ice, 1.0F);
			} else if (isPlayer && !this.world.getWorldBorder().contains(this.getEntityBoundingBox())) {
				this.attackEntityFrom(Material.ice, 1.0F);
			}
		}

		if (this.isImmuneToFire() || this.world.isRemote) {
			this.extinguish();
		}

		boolean invulnerablePlayer = isPlayer && ((Player)this).abilities.invulnerable;
		if (this.isEntityAlive()) {
			if (this.isInsideOfMaterial(BlockBehavior.CONDITIONAL_PLAIN)) {
				if (!this.canBreatheUnderwater() && !this.isPotionActive(Potion.waterBreathing.id) && !invulnerablePlayer) {
					this.setAir(this.decreaseAirSupply(this.getAir()));
					if (this.getAir() == -20) {
						this.setAir(0);
						for (int i = 0; i < 8; ++i) {
							float dx = this.rand.nextFloat() - this.rand.nextFloat();
							float dy = this.rand.nextFloat() - this.rand.nextFloat();
							float dz = this.rand.nextFloat() - this.rand.nextFloat();
							this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX + (double)dx, this.posY + (double)dy, this.posZ + (double)dz, this.motionX, this.motionY, this.motionZ);
						}

						this.attackEntityFrom(Material.sand, 2.0F);
					}
				}

				if (!this.world.isRemote && this.isRiding() && this.ridingEntity instanceof Entity3) {
					this.mountEntity((Entity2)null);
				}
			} else {
				this.setAir(300);
			}
		}

		this.prevCameraPitch = this.cameraPitch;
		if (this.hurtTime > 0) {
			--this.hurtTime;
		}

		if (this.hurtResistantTime > 0 && !isPlayer) {
			--this.hurtResistantTime;
		}

		if (this.getHealth() <= 0.0F) {
			this.onDeathUpdate();
		}

		if (this.recentlyHit > 0) {
			--this.recentlyHit;
		} else {
			this.attackingPlayer = null;
		}

		if (this.lastAttacker != null && !this.lastAttacker.isEntityAlive()) {
			this.lastAttacker = null;
		}

		if (this.entityLivingToAttack != null) {
			if (!this.entityLivingToAttack.isEntityAlive()) {
				this.setRevengeTarget((Entity3)null);
			} else if (this.ticksExisted - this.revengeTimer > 100) {
				this.setRevengeTarget((Entity3)null);
			}
		}

		this.updatePotionEffects();
		this.prevMovedDistance = this.movedDistance;
		this.prevRenderYawOffset = this.renderYawOffset;
		this.prevRotationYawHead = this.rotationYawHead;
		this.prevRotationYaw = this.rotationYaw;
		this.prevRotationPitch = this.rotationPitch;
	}

	public boolean isChild() {
		return false;
	}

	/** Counts the death animation up; at its end drops experience and removes the entity. */
	protected void onDeathUpdate() {
		++this.deathTime;
		if (this.deathTime == 20) {
			if (!this.world.isRemote && (this.recentlyHit > 0 || this.isPlayer()) && this.canDropLoot() && this.world.getGameRules().getBoolean("doMobLoot")) {
				int experience = this.getExperiencePoints(this.attackingPlayer);
				while (experience > 0) {
					int split = XpOrb.getSplitAmount(experience);
					experience -= split;
					this.world.spawnEntity(new XpOrb(this.world, this.posX, this.posY, this.posZ, split));
				}
			}

			this.setDead();
			for (int i = 0; i < 20; ++i) {
				double dx = this.rand.nextGaussian() * 0.02D;
				double dy = this.rand.nextGaussian() * 0.02D;
				double dz = this.rand.nextGaussian() * 0.02D;
				this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, dx, dy, dz);
			}
		}
	}

	protected boolean canDropLoot() {
		return !this.isChild();
	}

	protected int decreaseAirSupply(int air) {
		int respiration = EnchantmentHelper.getProtectionLevel(this);
		return respiration > 0 && this.rand.nextInt(respiration + 1) > 0 ? air : air - 1;
	}

	protected int getExperiencePoints(Player player) {
		return 0;
	}

	protected boolean isPlayer() {
		return false;
	}

	public java.util.Random getRNG() {
		return this.rand;
	}

	public Entity3 getAITarget() {
		return this.entityLivingToAttack;
	}

	public int getRevengeTimer() {
		return this.revengeTimer;
	}

	public void setRevengeTarget(Entity3 target) {
		this.entityLivingToAttack = target;
		this.revengeTimer = this.ticksExisted;
	}

	public void setLastAttacker(Entity2 entity) {
		if (entity instanceof Entity3) {
			this.lastAttacker = (Entity3)entity;
		} else {
			this.lastAttacker = null;
		}

		this.lastAttackerTime = this.ticksExisted;
	}

	public int getAge() {
		return this.entityAge;
	}

	@Override
	protected void writeEntityToNBT(NBTTagCompound tag) {
		tag.putFloat("HealF", this.getHealth());
		tag.putShort("Health", (short)((int)Math.ceil((double)this.getHealth())));
		tag.putShort("HurtTime", (short)this.hurtTime);
		tag.putInt("HurtByTimestamp", this.revengeTimer);
		tag.putShort("DeathTime", (short)this.deathTime);
		tag.putFloat("AbsorptionAmount", this.getAbsorptionAmount());
		// the attribute map's applyModifiers takes modifiers off and its removeModifiers puts them on
		for (ItemStack stack : this.getInventory()) {
			if (stack != null) {
				this.getAttributeMap().applyModifiers(stack.getAttributeModifiers());
			}
		}

		tag.put("Attributes", SaveDataUtil.serializeAll(this.getAttributeMap()));
		for (ItemStack stack : this.getInventory()) {
			if (stack != null) {
				this.getAttributeMap().removeModifiers(stack.getAttributeModifiers());
			}
		}

		if (!this.activePotionsMap.isEmpty()) {
			ListTag effects = new ListTag();
			for (ItemStack3 effect : this.activePotionsMap.values()) {
				effects.add(effect.save(new NBTTagCompound()));
			}

			tag.put("ActiveEffects", effects);
		}
	}

	@Override
	protected void readEntityFromNBT(NBTTagCompound tag) {
		this.setAbsorptionAmount(tag.getFloat("AbsorptionAmount"));
		if (tag.hasType("Attributes", 9) && this.world != null && !this.world.isRemote) {
			SaveDataUtil.loadAll(this.getAttributeMap(), tag.getList("Attributes", 10));
		}

		if (tag.hasType("ActiveEffects", 9)) {
			ListTag effects = tag.getList("ActiveEffects", 10);
			for (int i = 0; i < effects.size(); ++i) {
				ItemStack3 effect = ItemStack3.load(effects.getCompound(i));
				if (effect != null) {
					this.activePotionsMap.put(Integer.valueOf(effect.getItemId()), effect);
				}
			}
		}

		if (tag.hasType("HealF", 99)) {
			this.setHealth(tag.getFloat("HealF"));
		} else if (tag.hasType("Health", 99)) {
			this.setHealth((float)tag.getShort("Health"));
		}

		this.hurtTime = tag.getShort("HurtTime");
		this.deathTime = tag.getShort("DeathTime");
		this.revengeTimer = tag.getInt("HurtByTimestamp");
	}

	/** Ticks the active effects, drops the finished ones and keeps the particle colour in step. */
	protected void updatePotionEffects() {
		Iterator<Integer> iterator = this.activePotionsMap.keySet().iterator();
		while (iterator.hasNext()) {
			Integer id = iterator.next();
			ItemStack3 effect = this.activePotionsMap.get(id);
			if (!effect.tryUse(this)) {
				if (!this.world.isRemote) {
					iterator.remove();
					this.onFinishedPotionEffect(effect);
				}
			} else if (effect.getCount() % 600 == 0) {
				this.onChangedPotionEffect(effect, false);
			}
		}

		if (this.potionsNeedUpdate) {
			if (!this.world.isRemote) {
				this.updatePotionMetadata();
			}

			this.potionsNeedUpdate = false;
		}

		int color = this.dataWatcher.getInt(7);
		boolean ambient = this.dataWatcher.getByte(8) > 0;
		if (color > 0) {
			boolean show = this.isInvisible() ? this.rand.nextInt(15) == 0 : this.rand.nextBoolean();
			if (ambient) {
				show &= this.rand.nextInt(5) == 0;
			}

			if (show) {
				double red = (double)(color >> 16 & 255) / 255.0D;
				double green = (double)(color >> 8 & 255) / 255.0D;
				double blue = (double)(color >> 0 & 255) / 255.0D;
				this.world.spawnParticle(ambient ? ParticleType.SPELL_MOB_AMBIENT : ParticleType.SPELL_MOB, this.posX + (this.rand.nextDouble() - 0.5D) * (double)this.width, this.posY + this.rand.nextDouble() * (double)this.height, this.posZ + (this.rand.nextDouble() - 0.5D) * (double)this.width, red, green, blue);
			}
		}
	}

	/** Writes the mixed colour of the shown effects and whether all are ambient to the tracked data. */
	protected void updatePotionMetadata() {
		if (this.activePotionsMap.isEmpty()) {
			this.resetPotionEffectMetadata();
			this.setInvisible(false);
			return;
		}

		float red = 0.0F;
		float green = 0.0F;
		float blue = 0.0F;
		float total = 0.0F;
		boolean ambient = true;
		for (ItemStack3 effect : this.activePotionsMap.values()) {
			if (effect.isVisible()) {
				int color = Potion.byId[effect.getItemId()].getColor();
				for (int level = 0; level <= effect.getDamage(); ++level) {
					red += (float)(color >> 16 & 255) / 255.0F;
					green += (float)(color >> 8 & 255) / 255.0F;
					blue += (float)(color >> 0 & 255) / 255.0F;
					++total;
				}

				ambient &= effect.isGlowing();
			}
		}

		int mixed = total == 0.0F ? 0 : (int)(red / total * 255.0F) << 16 | (int)(green / total * 255.0F) << 8 | (int)(blue / total * 255.0F);
		this.dataWatcher.set(8, Byte.valueOf((byte)(ambient ? 1 : 0)));
		this.dataWatcher.set(7, Integer.valueOf(mixed));
		this.setInvisible(this.isPotionActive(Potion.invisibility.id));
	}

	protected void resetPotionEffectMetadata() {
		this.dataWatcher.set(8, Byte.valueOf((byte)0));
		this.dataWatcher.set(7, Integer.valueOf(0));
	}

	public void clearActivePotions() {
		Iterator<Integer> iterator = this.activePotionsMap.keySet().iterator();
		while (iterator.hasNext()) {
			ItemStack3 effect = this.activePotionsMap.get(iterator.next());
			if (!this.world.isRemote) {
				iterator.remove();
				this.onFinishedPotionEffect(effect);
			}
		}
	}

	public Collection<ItemStack3> getActivePotionEffects() {
		return this.activePotionsMap.values();
	}

	public boolean isPotionActive(int id) {
		return this.activePotionsMap.containsKey(Integer.valueOf(id));
	}

	public boolean isPotionActive(Potion potion) {
		return this.activePotionsMap.containsKey(Integer.valueOf(potion.id));
	}

	public ItemStack3 getActivePotionEffect(Potion potion) {
		return this.activePotionsMap.get(Integer.valueOf(potion.id));
	}

	/** Adds the effect, or merges it into the running effect of the same potion. */
	public void addPotionEffect(ItemStack3 effect) {
		if (!this.isPotionApplicable(effect)) {
			return;
		}

		ItemStack3 running = this.activePotionsMap.get(Integer.valueOf(effect.getItemId()));
		if (running != null) {
			running.copyFrom(effect);
			this.onChangedPotionEffect(running, true);
		} else {
			this.activePotionsMap.put(Integer.valueOf(effect.getItemId()), effect);
			this.onNewPotionEffect(effect);
		}
	}

	public boolean isPotionApplicable(ItemStack3 effect) {
		if (this.getCreatureType() == CreatureType.UNDEAD) {
			int id = effect.getItemId();
			if (id == Potion.regeneration.id || id == Potion.poison.id) {
				return false;
			}
		}

		return true;
	}

	public boolean isEntityUndead() {
		return this.getCreatureType() == CreatureType.UNDEAD;
	}

	public void removePotionEffectClient(int id) {
		this.activePotionsMap.remove(Integer.valueOf(id));
	}

	public void removePotionEffect(int id) {
		ItemStack3 effect = this.activePotionsMap.remove(Integer.valueOf(id));
		if (effect != null) {
			this.onFinishedPotionEffect(effect);
		}
	}

	protected void onNewPotionEffect(ItemStack3 effect) {
		this.potionsNeedUpdate = true;
		if (!this.world.isRemote) {
			Potion.byId[effect.getItemId()].addAttributes(this, this.getAttributeMap(), effect.getDamage());
		}
	}

	protected void onChangedPotionEffect(ItemStack3 effect, boolean reapply) {
		this.potionsNeedUpdate = true;
		if (reapply && !this.world.isRemote) {
			Potion potion = Potion.byId[effect.getItemId()];
			potion.removeAttributes(this, this.getAttributeMap(), effect.getDamage());
			potion.addAttributes(this, this.getAttributeMap(), effect.getDamage());
		}
	}

	protected void onFinishedPotionEffect(ItemStack3 effect) {
		this.potionsNeedUpdate = true;
		if (!this.world.isRemote) {
			Potion.byId[effect.getItemId()].removeAttributes(this, this.getAttributeMap(), effect.getDamage());
		}
	}

	public void heal(float amount) {
		float health = this.getHealth();
		if (health > 0.0F) {
			this.setHealth(health + amount);
		}
	}

	public final float getHealth() {
		return this.dataWatcher.getFloat(6);
	}

	public void setHealth(float health) {
		this.dataWatcher.set(6, Float.valueOf(MathHelper.clamp(health, 0.0F, this.getMaxHealth())));
	}

	/** Takes damage from the source, after invulnerability time, armor and effects; knocks back and may kill. */
	@Override
	public boolean attackEntityFrom(Material source, float amount) {
		if (this.isEntityInvulnerable(source)) {
			return false;
		}

		if (this.world.isRemote) {
			return false;
		}

		this.entityAge = 0;
		if (this.getHealth() <= 0.0F) {
			return false;
		}

		if (source.isSolid() && this.isPotionActive(Potion.fireResistance)) {
			return false;
		}

		if ((source == Material.fire || source == Material.portal) && this.getEquipmentInSlot(4) != null) {
			this.getEquipmentInSlot(4).damageItem((int)(amount * 4.0F + this.rand.nextFloat() * amount * 2.0F), this);
			amount *= 0.75F;
		}

		this.limbSwingAmount = 1.5F;
		boolean fresh = true;
		if ((float)this.hurtResistantTime > (float)this.maxHurtResistantTime / 2.0F) {
			if (amount <= this.lastDamage) {
				return false;
			}

			this.damageEntity(source, amount - this.lastDamage);
			this.lastDamage = amount;
			fresh = false;
		} else {
			this.lastDamage = amount;
			this.hurtResistantTime = this.maxHurtResistantTime;
			this.damageEntity(source, amount);
			this.hurtTime = this.maxHurtTime = 10;
		}

		this.attackedAtYaw = 0.0F;
		Entity2 attacker = source.getItemOrNull();
		if (attacker != null) {
			if (attacker instanceof Entity3) {
				this.setRevengeTarget((Entity3)attacker);
			}

			if (attacker instanceof Player) {
				this.recentlyHit = 100;
				this.attackingPlayer = (Player)attacker;
			}
		}

		if (fresh) {
			this.world.setEntityState(this, (byte)2);
			if (source != Material.sand) {
				this.setBeenAttacked();
			}

			if (attacker != null) {
				double dx = attacker.posX - this.posX;
				double dz;
				for (dz = attacker.posZ - this.posZ; dx * dx + dz * dz < 1.0E-4D; dz = (Math.random() - Math.random()) * 0.01D) {
					dx = (Math.random() - Math.random()) * 0.01D;
				}

				this.attackedAtYaw = (float)(MathHelper.atan2(dz, dx) * 180.0D / 3.141592653589793D - (double)this.rotationYaw);
				this.knockBack(attacker, amount, dx, dz);
			} else {
				this.attackedAtYaw = (float)((int)(Math.random() * 2.0D) * 180);
			}
		}

		if (this.getHealth() <= 0.0F) {
			String sound = this.getDeathSound();
			if (fresh && sound != null) {
				this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
			}

			this.onDeath(source);
		} else {
			String sound = this.getHurtSound();
			if (fresh && sound != null) {
				this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
			}
		}

		return true;
	}

	public void renderBrokenItemStack(ItemStack stack) {
		this.playSound("entity3.break", 0.8F, 0.8F + this.world.rand.nextFloat() * 0.4F);
		for (int i = 0; i < 5; ++i) {
			BlockBuilder speed = new BlockBuilder(((double)this.rand.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, 0.0D);
			speed = speed.rotateX(-this.rotationPitch * 3.1415927F / 180.0F);
			speed = speed.rotateY(-this.rotationYaw * 3.1415927F / 180.0F);
			BlockBuilder pos = new BlockBuilder(((double)this.rand.nextFloat() - 0.5D) * 0.3D, (double)(-this.rand.nextFloat()) * 0.6D - 0.3D, 0.6D);
			pos = pos.rotateX(-this.rotationPitch * 3.1415927F / 180.0F);
			pos = pos.rotateY(-this.rotationYaw * 3.1415927F / 180.0F);
			pos = pos.add(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ);
			this.world.spawnParticle(ParticleType.ITEM_CRACK, pos.x, pos.y, pos.z, speed.x, speed.y + 0.05D, speed.z, Item.getId(stack.getItem()));
		}
	}

	/** Dies: the killer is credited and, with mob loot on, the drops fall. */
	public void onDeath(Material cause) {
		Entity2 killer = cause.getItemOrNull();
		Entity3 credited = this.getAttackingEntity();
		if (this.scoreValue >= 0 && credited != null) {
			credited.addToPlayerScore(this, this.scoreValue);
		}

		if (killer != null) {
			killer.onKillEntity(this);
		}

		this.dead = true;
		if (!this.world.isRemote) {
			int looting = 0;
			if (killer instanceof Player) {
				looting = EnchantmentHelper.getLootingLevel((Entity3)killer);
			}

			if (this.canDropLoot() && this.world.getGameRules().getBoolean("doMobLoot")) {
				this.dropFewItems(this.recentlyHit > 0, looting);
				this.dropEquipment(this.recentlyHit > 0, looting);
				if (this.recentlyHit > 0 && this.rand.nextInt(200) - looting < 5) {
					this.addRandomDrop();
				}
			}
		}

		this.world.setEntityState(this, (byte)3);
	}

	protected void dropEquipment(boolean recentlyHit, int looting) {
	}

	/** Pushes the entity away from the attacker. */
	public void knockBack(Entity2 attacker, float strength, double dx, double dz) {
		if (this.rand.nextDouble() >= 0.0D) {
			this.isAirBorne = true;
			float distance = MathHelper.sqrt(dx * dx + dz * dz);
			float push = 0.4F;
			this.motionX /= 2.0D;
			this.motionY /= 2.0D;
			this.motionZ /= 2.0D;
			this.motionX -= dx / (double)distance * (double)push;
			this.motionY += (double)push;
			this.motionZ -= dz / (double)distance * (double)push;
			if (this.motionY > 0.4000000059604645D) {
				this.motionY = 0.4000000059604645D;
			}
		}
	}

	protected String getHurtSound() {
		return "entity3.hurt";
	}

	protected String getDeathSound() {
		return "entity3.die";
	}

	protected void addRandomDrop() {
	}

	protected void dropFewItems(boolean recentlyHit, int looting) {
	}

	public boolean isOnLadder() {
		BlockPos pos = new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY), MathHelper.floor(this.posZ));
		Block block = this.world.getBlockState(pos).getBlockType();
		return (block == Blocks.LADDER || block == Blocks.VINE) && (!(this instanceof Player) || !((Player)this).isSpectator());
	}

	@Override
	public boolean isEntityAlive() {
		return !this.isDead && this.getHealth() > 0.0F;
	}

	@Override
	public void fall(float distance, float damageMultiplier) {
		super.fall(distance, damageMultiplier);
		ItemStack3 jump = this.getActivePotionEffect(Potion.jumpBoost);
		float reduction = jump != null ? (float)(jump.getDamage() + 1) : 0.0F;
		int damage = MathHelper.ceil((distance - 3.0F - reduction) * damageMultiplier);
		if (damage > 0) {
			this.playSound(this.getFallSoundString(damage), 1.0F, 1.0F);
			this.attackEntityFrom(Material.wool, (float)damage);
			int x = MathHelper.floor(this.posX);
			int y = MathHelper.floor(this.posY - 0.20000000298023224D);
			int z = MathHelper.floor(this.posZ);
			Block block = this.world.getBlockState(new BlockPos(x, y, z)).getBlockType();
			if (block.getMaterial() != BlockBehavior.INERT) {
				NamedScale sound = block.soundType;
				this.playSound(sound.getLabelWithPrefix(), sound.getScaleX() * 0.5F, sound.getScaleY() * 0.75F);
			}
		}
	}

	protected String getFallSoundString(int damage) {
		return damage > 4 ? "entity3.fall.big" : "entity3.fall.small";
	}

	@Override
	public void performHurtAnimation() {
		this.hurtTime = this.maxHurtTime = 10;
		this.attackedAtYaw = 0.0F;
	}

	/** The sum of the armor points of the worn armor. */
	public int getTotalArmorValue() {
		int total = 0;
		for (ItemStack stack : this.getInventory()) {
			if (stack != null && stack.getItem() instanceof LeatherArmorItem) {
				total += ((LeatherArmorItem)stack.getItem()).durability;
			}
		}

		return total;
	}

	protected void damageArmor(float damage) {
	}

	protected float applyArmorCalculations(Material source, float damage) {
		if (!source.isFlammable()) {
			this.damageArmor(damage);
			int armor = 25 - this.getTotalArmorValue();
			float scaled = damage * (float)armor;
			damage = scaled / 25.0F;
		}

		return damage;
	}

	protected float applyPotionDamageCalculations(Material source, float damage) {
		if (source.isLiquid()) {
			return damage;
		}

		if (this.isPotionActive(Potion.resistance) && source != Material.leaves) {
			int reduction = (this.getActivePotionEffect(Potion.resistance).getDamage() + 1) * 5;
			damage = damage * (float)(25 - reduction) / 25.0F;
		}

		if (damage <= 0.0F) {
			return 0.0F;
		}

		int protection = EnchantmentHelper.calculateXpCost(this.getInventory(), source);
		if (protection > 20) {
			protection = 20;
		}

		if (protection > 0) {
			damage = damage * (float)(25 - protection) / 25.0F;
		}

		return damage;
	}

	/** Takes the damage, after armor and effects, first from the absorption hearts. */
	protected void damageEntity(Material source, float damage) {
		if (!this.isEntityInvulnerable(source)) {
			damage = this.applyArmorCalculations(source, damage);
			damage = this.applyPotionDamageCalculations(source, damage);
			float absorbed = Math.max(damage - this.getAbsorptionAmount(), 0.0F);
			this.setAbsorptionAmount(this.getAbsorptionAmount() - (damage - absorbed));
			if (absorbed != 0.0F) {
				this.hitTracker.trackDamage(source, this.getHealth(), absorbed);
				this.setHealth(this.getHealth() - absorbed);
				this.setAbsorptionAmount(this.getAbsorptionAmount() - absorbed);
			}
		}
	}

	/** The entity that gets the credit for hurting this one: the player who hit it, else its revenge target. */
	public Entity3 getAttackingEntity() {
		if (this.attackingPlayer != null) {
			return this.attackingPlayer;
		}

		return this.entityLivingToAttack;
	}

	public final float getMaxHealth() {
		return (float)this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).getValue();
	}

	public final int getArrowCountInEntity() {
		return this.dataWatcher.getByte(9);
	}

	public final void setArrowCountInEntity(int count) {
		this.dataWatcher.set(9, Byte.valueOf((byte)count));
	}

	private int getArmSwingAnimationEnd() {
		return this.isPotionActive(Potion.haste) ? 6 - (1 + this.getActivePotionEffect(Potion.haste).getDamage()) : (this.isPotionActive(Potion.miningFatigue) ? 6 + (1 + this.getActivePotionEffect(Potion.miningFatigue).getDamage()) * 2 : 6);
	}

	public void swingItem() {
		if (!this.isSwingInProgress || this.swingProgressInt >= this.getArmSwingAnimationEnd() / 2 || this.swingProgressInt < 0) {
			this.swingProgressInt = -1;
			this.isSwingInProgress = true;
			if (this.world instanceof World2) {
				((World2)this.world).getEntityTracker().trackEntityForSend(this, new EntityStatusPacket(this, 0));
			}
		}
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 2) {
			this.limbSwingAmount = 1.5F;
			this.hurtResistantTime = this.maxHurtResistantTime;
			this.hurtTime = this.maxHurtTime = 10;
			this.attackedAtYaw = 0.0F;
			String sound = this.getHurtSound();
			if (sound != null) {
				this.playSound(sound, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			}

			this.attackEntityFrom(Material.grass, 0.0F);
		} else if (id == 3) {
			String sound = this.getDeathSound();
			if (sound != null) {
				this.playSound(sound, this.getSoundVolume(), (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F);
			}

			this.setHealth(0.0F);
			this.onDeath(Material.grass);
		} else {
			super.handleStatusUpdate(id);
		}
	}

	@Override
	public void kill() {
		this.attackEntityFrom(Material.leaves, Float.MAX_VALUE);
	}

	@Override
	protected void outOfWorld() {
		this.attackEntityFrom(Material.leaves, 4.0F);
	}

	protected void updateArmSwingProgress() {
		int end = this.getArmSwingAnimationEnd();
		if (this.isSwingInProgress) {
			++this.swingProgressInt;
			if (this.swingProgressInt >= end) {
				this.swingProgressInt = 0;
				this.isSwingInProgress = false;
			}
		} else {
			this.swingProgressInt = 0;
		}

		this.swingProgress = (float)this.swingProgressInt / (float)end;
	}

	public AttributeInstance getEntityAttribute(Transformable attribute) {
		return this.getAttributeMap().getAttribute(attribute);
	}

	public AttributeMap2 getAttributeMap() {
		if (this.attributeMap == null) {
			this.attributeMap = new ObjectRegistry2();
		}

		return this.attributeMap;
	}

	public CreatureType getCreatureType() {
		return CreatureType.UNDEFINED;
	}

	public abstract ItemStack getHeldItem();

	public abstract ItemStack getEquipmentInSlot(int slot);

	public abstract ItemStack getCurrentArmor(int slot);

	@Override
	public abstract void setCurrentItemOrArmor(int slot, ItemStack stack);

	@Override
	public void setSprinting(boolean sprinting) {
		super.setSprinting(sprinting);
		AttributeInstance speed = this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED);
		if (speed.getModifier(SPRINTING_SPEED_BOOST_ID) != null) {
			speed.removeModifier(SPRINTING_SPEED_BOOST);
		}

		if (sprinting) {
			speed.applyModifier(SPRINTING_SPEED_BOOST);
		}
	}

	@Override
	public abstract ItemStack[] getInventory();

	protected float getSoundVolume() {
		return 1.0F;
	}

	protected float getSoundPitch() {
		return this.isChild() ? (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.5F : (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
	}

	protected boolean isMovementBlocked() {
		return this.getHealth() <= 0.0F;
	}

	/** Sets the entity down beside the mount it leaves, on the first free spot around it. */
	public void dismountEntity(Entity2 mount) {
		double x = mount.posX;
		double y = mount.getEntityBoundingBox().minY + (double)mount.height;
		double z = mount.posZ;
		for (double dx = -1.5D; dx < 2.0D; ++dx) {
			for (double dz = -1.5D; dz < 2.0D; ++dz) {
				if (dx != 0.0D || dz != 0.0D) {
					int bx = (int)(this.posX + dx);
					int bz = (int)(this.posZ + dz);
					BoundingBox box = this.getEntityBoundingBox().moved(dx, 1.0D, dz);
					if (this.world.getCollisionBoxes(box).isEmpty()) {
						if (this.world.getBlockState(new BlockPos(bx, (int)this.posY, bz)).getBlockType().isNormalCube()) {
							this.setPositionAndUpdate(this.posX + dx, this.posY + 1.0D, this.posZ + dz);
							return;
						}

						if (this.world.getBlockState(new BlockPos(bx, (int)this.posY - 1, bz)).getBlockType().isNormalCube() || this.world.getBlockState(new BlockPos(bx, (int)this.posY - 1, bz)).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN) {
							x = this.posX + dx;
							y = this.posY + 1.0D;
							z = this.posZ + dz;
						}
					}
				}
			}
		}

		this.setPositionAndUpdate(x, y, z);
	}

	public boolean getAlwaysRenderNameTagForRender() {
		return false;
	}

	protected float getJumpUpwardsMotion() {
		return 0.42F;
	}

	protected void jump() {
		this.motionY = (double)this.getJumpUpwardsMotion();
		if (this.isPotionActive(Potion.jumpBoost)) {
			this.motionY += (double)((float)(this.getActivePotionEffect(Potion.jumpBoost).getDamage() + 1) * 0.1F);
		}

		if (this.isSprinting()) {
			float yaw = this.rotationYaw * 0.017453292F;
			this.motionX -= (double)(MathHelper.sin(yaw) * 0.2F);
			this.motionZ += (double)(MathHelper.cos(yaw) * 0.2F);
		}

		this.isAirBorne = true;
	}

	protected void updateAITick() {
		this.motionY += 0.03999999910593033D;
	}

	protected void handleJumpLava() {
		this.motionY += 0.03999999910593033D;
	}

	/** Moves the entity by its strafe and forward input, in water, lava or air with the friction of the ground. */
	public void moveEntityWithHeading(float strafe, float forward) {
		if (!this.isServerWorld()) {
			// a client's copy moves by the positions the server sends; only its legs swing below
		} else if (this.isInWater() && (!(this instanceof Player) || !((Player)this).abilities.flying)) {
			double startY = this.posY;
			float drag = 0.8F;
			float speed = 0.02F;
			float strider = (float)EnchantmentHelper.getThornsLevel(this);
			if (strider > 3.0F) {
				strider = 3.0F;
			}

			if (!this.onGround) {
				strider *= 0.5F;
			}

			if (strider > 0.0F) {
				drag += (0.54600006F - drag) * strider / 3.0F;
				speed += (this.getAIMoveSpeed() * 1.0F - speed) * strider / 3.0F;
			}

			this.moveFlying(strafe, forward, speed);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= (double)drag;
			this.motionY *= 0.800000011920929D;
			this.motionZ *= (double)drag;
			this.motionY -= 0.02D;
			if (this.collidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else if (this.isInLava() && (!(this instanceof Player) || !((Player)this).abilities.flying)) {
			double startY = this.posY;
			this.moveFlying(strafe, forward, 0.02F);
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.5D;
			this.motionY *= 0.5D;
			this.motionZ *= 0.5D;
			this.motionY -= 0.02D;
			if (this.collidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
				this.motionY = 0.30000001192092896D;
			}
		} else {
			float friction = 0.91F;
			if (this.onGround) {
				friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlockType().slipperiness * 0.91F;
			}

			float acceleration = 0.16277136F / (friction * friction * friction);
			float speed;
			if (this.onGround) {
				speed = this.getAIMoveSpeed() * acceleration;
			} else {
				speed = this.jumpMovementFactor;
			}

			this.moveFlying(strafe, forward, speed);
			friction = 0.91F;
			if (this.onGround) {
				friction = this.world.getBlockState(new BlockPos(MathHelper.floor(this.posX), MathHelper.floor(this.getEntityBoundingBox().minY) - 1, MathHelper.floor(this.posZ))).getBlockType().slipperiness * 0.91F;
			}

			if (this.isOnLadder()) {
				float limit = 0.15F;
				this.motionX = MathHelper.clamp(this.motionX, (double)(-limit), (double)limit);
				this.motionZ = MathHelper.clamp(this.motionZ, (double)(-limit), (double)limit);
				this.fallDistance = 0.0F;
				if (this.motionY < -0.15D) {
					this.motionY = -0.15D;
				}

				boolean holdsOn = this.isSneaking() && this instanceof Player;
				if (holdsOn && this.motionY < 0.0D) {
					this.motionY = 0.0D;
				}
			}

			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			if (this.collidedHorizontally && this.isOnLadder()) {
				this.motionY = 0.2D;
			}

			if (this.world.isRemote && (!this.world.isBlockLoaded(new BlockPos((int)this.posX, 0, (int)this.posZ)) || !this.world.getChunk(new BlockPos((int)this.posX, 0, (int)this.posZ)).isLoaded())) {
				if (this.posY > 0.0D) {
					this.motionY = -0.1D;
				} else {
					this.motionY = 0.0D;
				}
			} else {
				this.motionY -= 0.08D;
			}

			this.motionY *= 0.9800000190734863D;
			this.motionX *= (double)friction;
			this.motionZ *= (double)friction;
		}

		this.prevLimbSwingAmount = this.limbSwingAmount;
		double dx = this.posX - this.prevPosX;
		double dz = this.posZ - this.prevPosZ;
		float moved = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
		if (moved > 1.0F) {
			moved = 1.0F;
		}

		this.limbSwingAmount += (moved - this.limbSwingAmount) * 0.4F;
		this.limbSwing += this.limbSwingAmount;
	}

	public float getAIMoveSpeed() {
		return this.landMovementFactor;
	}

	public void setAIMoveSpeed(float speed) {
		this.landMovementFactor = speed;
	}

	public boolean attackEntityAsMob(Entity2 target) {
		this.setLastAttacker(target);
		return false;
	}

	public boolean isPlayerSleeping() {
		return false;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (!this.world.isRemote) {
			this.hitTracker.updateFallPlace();
			int arrows = this.getArrowCountInEntity();
			if (arrows > 0) {
				if (this.arrowHitTimer <= 0) {
					this.arrowHitTimer = 20 * (30 - arrows);
				}

				--this.arrowHitTimer;
				if (this.arrowHitTimer <= 0) {
					this.setArrowCountInEntity(arrows - 1);
				}
			}

			for (int slot = 0; slot < 5; ++slot) {
				ItemStack before = this.previousEquipment[slot];
				ItemStack now = this.getEquipmentInSlot(slot);
				if (!ItemStack.areItemStacksEqual(now, before)) {
					// taken off by applyModifiers, put on by removeModifiers (see writeEntityToNBT)
					if (before != null) {
						this.getAttributeMap().applyModifiers(before.getAttributeModifiers());
					}

					if (now != null) {
						this.getAttributeMap().removeModifiers(now.getAttributeModifiers());
					}

					this.previousEquipment[slot] = now == null ? null : now.copy();

					if (this.world instanceof World2) {
						((World2)this.world).getEntityTracker().trackEntityForSend(this, new StatusPacket(this.getEntityId(), slot, now));
					}
				}
			}

			if (this.ticksExisted % 20 == 0) {
				this.getCombatTrackerUpdate();
			}
		}

		this.onLivingUpdate();
		double dx = this.posX - this.prevPosX;
		double dz = this.posZ - this.prevPosZ;
		float distance = (float)(dx * dx + dz * dz);
		float bodyYaw = this.renderYawOffset;
		float walked = 0.0F;
		this.prevOnGroundSpeedFactor = this.onGroundSpeedFactor;
		float groundFactor = 0.0F;
		if (distance > 0.0025000002F) {
			groundFactor = 1.0F;
			walked = (float)Math.sqrt((double)distance) * 3.0F;
			bodyYaw = (float)MathHelper.atan2(dz, dx) * 180.0F / 3.1415927F - 90.0F;
		}

		if (this.swingProgress > 0.0F) {
			bodyYaw = this.rotationYaw;
		}

		if (!this.onGround) {
			groundFactor = 0.0F;
		}

		this.onGroundSpeedFactor += (groundFactor - this.onGroundSpeedFactor) * 0.3F;
		walked = this.updateDistance(bodyYaw, walked);
		while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
			this.prevRotationYaw -= 360.0F;
		}

		while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
			this.prevRotationYaw += 360.0F;
		}

		while (this.renderYawOffset - this.prevRenderYawOffset < -180.0F) {
			this.prevRenderYawOffset -= 360.0F;
		}

		while (this.renderYawOffset - this.prevRenderYawOffset >= 180.0F) {
			this.prevRenderYawOffset += 360.0F;
		}

		while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
			this.prevRotationPitch -= 360.0F;
		}

		while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
			this.prevRotationPitch += 360.0F;
		}

		while (this.rotationYawHead - this.prevRotationYawHead < -180.0F) {
			this.prevRotationYawHead -= 360.0F;
		}

		while (this.rotationYawHead - this.prevRotationYawHead >= 180.0F) {
			this.prevRotationYawHead += 360.0F;
		}

		this.movedDistance += walked;
	}

	/** Lets the time since the last hit run out for the attacker credit, and the fight end. */
	private void getCombatTrackerUpdate() {
		if (this.lastAttacker != null && this.ticksExisted - this.lastAttackerTime > 300) {
			this.lastAttacker = null;
		}

		this.hitTracker.update();
	}

	/** A fight has started or ended (a player is told). */
	protected void onFightChanged(EntityAction action) {
	}

	/** Turns the body towards the walking direction, no more than 75 degrees from the head. */
	protected float updateDistance(float bodyYaw, float walked) {
		float turn = MathHelper.wrapDegrees(bodyYaw - this.renderYawOffset);
		this.renderYawOffset += turn * 0.3F;
		float headTurn = MathHelper.wrapDegrees(this.rotationYaw - this.renderYawOffset);
		boolean backwards = headTurn < -90.0F || headTurn >= 90.0F;
		if (headTurn < -75.0F) {
			headTurn = -75.0F;
		}

		if (headTurn >= 75.0F) {
			headTurn = 75.0F;
		}

		this.renderYawOffset = this.rotationYaw - headTurn;
		if (headTurn * headTurn > 2500.0F) {
			this.renderYawOffset += headTurn * 0.2F;
		}

		if (backwards) {
			walked *= -1.0F;
		}

		return walked;
	}

	/** Interpolates a client copy towards the server position, runs the AI on the server, and moves. */
	public void onLivingUpdate() {
		if (this.jumpTicks > 0) {
			--this.jumpTicks;
		}

		if (this.newPosRotationIncrements > 0) {
			double x = this.posX + (this.newPosX - this.posX) / (double)this.newPosRotationIncrements;
			double y = this.posY + (this.newPosY - this.posY) / (double)this.newPosRotationIncrements;
			double z = this.posZ + (this.newPosZ - this.posZ) / (double)this.newPosRotationIncrements;
			double turn = MathHelper.wrapDegrees(this.newRotationYaw - (double)this.rotationYaw);
			this.rotationYaw = (float)((double)this.rotationYaw + turn / (double)this.newPosRotationIncrements);
			this.rotationPitch = (float)((double)this.rotationPitch + (this.newRotationPitch - (double)this.rotationPitch) / (double)this.newPosRotationIncrements);
			--this.newPosRotationIncrements;
			this.setPosition(x, y, z);
			this.setRotation(this.rotationYaw, this.rotationPitch);
		} else if (!this.isServerWorld()) {
			this.motionX *= 0.98D;
			this.motionY *= 0.98D;
			this.motionZ *= 0.98D;
		}

		if (Math.abs(this.motionX) < 0.005D) {
			this.motionX = 0.0D;
		}

		if (Math.abs(this.motionY) < 0.005D) {
			this.motionY = 0.0D;
		}

		if (Math.abs(this.motionZ) < 0.005D) {
			this.motionZ = 0.0D;
		}

		if (this.isMovementBlocked()) {
			this.isJumping = false;
			this.moveStrafing = 0.0F;
			this.moveForward = 0.0F;
			this.randomYawVelocity = 0.0F;
		} else if (this.isServerWorld()) {
			this.updateEntityActionState();
		}

		if (this.isJumping) {
			if (this.isInWater()) {
				this.updateAITick();
			} else if (this.isInLava()) {
				this.handleJumpLava();
			} else if (this.onGround && this.jumpTicks == 0) {
				this.jump();
				this.jumpTicks = 10;
			}
		} else {
			this.jumpTicks = 0;
		}

		this.moveStrafing *= 0.98F;
		this.moveForward *= 0.98F;
		this.randomYawVelocity *= 0.9F;
		this.moveEntityWithHeading(this.moveStrafing, this.moveForward);
		if (!this.world.isRemote) {
			this.collideWithNearbyEntities();
		}
	}

	protected void updateEntityActionState() {
	}

	protected void collideWithNearbyEntities() {
		List<Entity2> entities = this.world.getEntitiesInAABBexcluding(this, this.getEntityBoundingBox().inflate(0.20000000298023224D, 0.0D, 0.20000000298023224D), Predicates.<Entity2>alwaysTrue());
		for (Entity2 entity : entities) {
			if (entity.canBePushed()) {
				this.collideWithEntity(entity);
			}
		}
	}

	protected void collideWithEntity(Entity2 entity) {
		entity.applyEntityCollision(this);
	}

	@Override
	public void mountEntity(Entity2 entity) {
		if (this.ridingEntity != null && entity == null) {
			if (!this.world.isRemote) {
				this.dismountEntity(this.ridingEntity);
			}

			if (this.ridingEntity != null) {
				this.ridingEntity.riddenByEntity = null;
			}

			this.ridingEntity = null;
		} else {
			super.mountEntity(entity);
		}
	}

	@Override
	public void updateRidden() {
		super.updateRidden();
		this.prevOnGroundSpeedFactor = this.onGroundSpeedFactor;
		this.onGroundSpeedFactor = 0.0F;
		this.fallDistance = 0.0F;
	}

	@Override
	public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
		this.newPosX = x;
		this.newPosY = y;
		this.newPosZ = z;
		this.newRotationYaw = (double)yaw;
		this.newRotationPitch = (double)pitch;
		this.newPosRotationIncrements = steps;
	}

	public void setJumping(boolean jumping) {
		this.isJumping = jumping;
	}

	/** Plays the pick-up animation of the item entity flying to this one. */
	public void onItemPickup(Entity2 item, int count) {
		if (!item.isDead && !this.world.isRemote && this.world instanceof World2) {
			EntityTracker tracker = ((World2)this.world).getEntityTracker();
			if (item instanceof ItemEntity2 || item instanceof Projectile || item instanceof XpOrb) {
				tracker.trackEntityForSend(item, new BlockPosPacket(item.getEntityId(), this.getEntityId()));
			}
		}
	}

	/** Whether no block stands between the eyes of this entity and those of the other. */
	public boolean canEntityBeSeen(Entity2 entity) {
		return this.world.rayTraceBlocks(new BlockBuilder(this.posX, this.posY + (double)this.getEyeHeight(), this.posZ), new BlockBuilder(entity.posX, entity.posY + (double)entity.getEyeHeight(), entity.posZ)) == null;
	}

	@Override
	public BlockBuilder getLookVec() {
		return this.getLook(1.0F);
	}

	@Override
	public BlockBuilder getLook(float partialTicks) {
		if (partialTicks == 1.0F) {
			return this.getVectorForRotation(this.rotationPitch, this.rotationYawHead);
		}

		float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
		float yaw = this.prevRotationYawHead + (this.rotationYawHead - this.prevRotationYawHead) * partialTicks;
		return this.getVectorForRotation(pitch, yaw);
	}

	public float getSwingProgress(float partialTicks) {
		float change = this.swingProgress - this.prevSwingProgress;
		if (change < 0.0F) {
			++change;
		}

		return this.prevSwingProgress + change * partialTicks;
	}

	public boolean isServerWorld() {
		return !this.world.isRemote;
	}

	@Override
	public boolean canBeCollidedWith() {
		return !this.isDead;
	}

	@Override
	public boolean canBePushed() {
		return !this.isDead;
	}

	@Override
	protected void setBeenAttacked() {
		this.velocityChanged = this.rand.nextDouble() >= 0.0D;
	}

	@Override
	public float getRotationYawHead() {
		return this.rotationYawHead;
	}

	@Override
	public void setRotationYawHead(float yaw) {
		this.rotationYawHead = yaw;
	}

	public float getAbsorptionAmount() {
		return this.absorptionAmount;
	}

	public void setAbsorptionAmount(float amount) {
		if (amount < 0.0F) {
			amount = 0.0F;
		}

		this.absorptionAmount = amount;
	}

	public boolean isOnSameTeam(Entity3 other) {
		Team team = this.getTeam();
		return team != null && team.isSameTeam(other.getTeam());
	}


	/** A flag holder that ChangelogScreen branches on: non-null on its normal path. */
	private static String key = "";

	public static String getKey() {
		return key;
	}
}
