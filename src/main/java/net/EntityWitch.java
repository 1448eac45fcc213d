/*
 * Defines a hostile mob that drinks potions to help itself, throws a projectile at its target, and
 * resists some damage. A drinking flag in data-watcher slot 21 is shared by onLivingUpdate, which
 * sets it when a drink starts and clears it when drinkTimer runs out, and by render, which throws
 * only while the flag is off. A static speed modifier slows the mob during each drink and is
 * removed when the drink ends.
 */
package net;

import java.util.List;
import java.util.UUID;

public class EntityWitch extends AbstractHostileEntity implements TextureRenderer {

	private static final UUID speedModifierUuid;
	/**
	 * One shared instance with amount -0.25 and operation 0; added when a drink starts and removed
	 * when it ends.
	 */
	private static final Profile drinkingSpeedModifier;
	/**
	 * STICK appears twice, so each roll picks it with chance 2 in 8 and every other item with 1 in
	 * 8.
	 */
	private static final Item[] dropItems;
	private int drinkTimer;

	static {
		// decodes the packed string constants, each chunk prefixed by its length
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '$';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int key;
				switch (index % 7) {
				case 0: {
					key = 3;
					break;
				}
				case 1: {
					key = 63;
					break;
				}
				case 2: {
					key = 31;
					break;
				}
				case 3: {
					key = 121;
					break;
				}
				case 4: {
					key = 25;
					break;
				}
				case 5: {
					key = 98;
					break;
				}
				default: {
					key = 97;
					break;
				}
				}
				// Each character is XORed with 77 ^ key, where the key cycles through seven values
				// by position within the chunk.
				chars[index] = (char) (chars[index] ^ (77 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			// Moves past the chunk; while input remains, the next character gives the next chunk's
			// length.
			if ((offset += chunkLength) < length) {
				chunkLength = encoded.charAt(offset);
				continue;
			}
			break;
		}
		// UUID.fromString throws IllegalArgumentException unless decoded[0] is valid UUID text.
		speedModifierUuid = UUID.fromString(decoded[0]);
		drinkingSpeedModifier = new Profile(speedModifierUuid, decoded[1],
				-0.25D, 0).setEnabled(false);
		dropItems = new Item[] { Items.GLOWSTONE_DUST, Items.SUGAR, Items.REDSTONE, Items.SPIDER_EYE, Items.GLASS_BOTTLE,
				Items.GUNPOWDER, Items.STICK, Items.STICK };
	}

	public EntityWitch(World world) {
		super(world);
		this.setSize(0.6f, 1.95f);
		this.goalSelector.addEntry(1, new RandomStrollGoal(this));
		this.goalSelector.addEntry(2, new AimAssist2(this, 1.0, 60, 10.0f));
		this.goalSelector.addEntry(2, new WanderGoal(this, 1.0));
		this.goalSelector.addEntry(3, new AiSeekEntityGoal(this, Player.class, 8.0f));
		this.goalSelector.addEntry(3, new RandomFacingGoal(this));
		this.targetSelector.addEntry(1, new TargetApproachGoal(this, false));
		this.targetSelector.addEntry(2, new TargetGoal(this, Player.class, true));
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// Slot 21 holds the drinking flag and starts at 0, meaning not drinking.
		this.getDataWatcher().add(21, Byte.valueOf((byte) 0));
	}

	@Override
	protected String getHurtSound() {
		return null;
	}

	@Override
	protected String getDeathSound() {
		return null;
	}

	@Override
	protected String getLivingSound() {
		return null;
	}

	public void setDrinking(boolean bl) {
		TypedDataMap typedDataMap = this.getDataWatcher();
		typedDataMap.set(21, Byte.valueOf((byte) (bl ? 1 : 0)));
	}

	public boolean isDrinking() {
		// Only the exact byte 1 counts as drinking.
		return this.getDataWatcher().getByte(21) == 1;
	}

	@Override
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(26.0);
		this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED).setBaseValue(0.25);
	}

	@Override
	public void onLivingUpdate() {
		// Potion logic runs only where world.isRemote is false.
		if (!this.world.isRemote) {
			if (this.isDrinking()) {
				// Post-decrement, so a timer of 32 ends the drink on the 33rd update.
				if (this.drinkTimer-- <= 0) {
					this.setDrinking(false);
					ItemStack itemStack = this.getHeldItem();
					// The held slot is cleared before effects apply, and each effect is added as a
					// copy made from the potion's list.
					this.setCurrentItemOrArmor(0, (ItemStack) null);
					if (itemStack != null && itemStack.getItem() == Items.POTION) {
						List<ItemStack3> list = Items.POTION.getEffects(itemStack);
						if (list != null) {
							for (ItemStack3 effect : list) {
								this.addPotionEffect(new ItemStack3(effect));
							}
						}
					}
					this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED)
							.removeModifier(drinkingSpeedModifier);
				}
			} else {
				int potionId = -1;
				// Every branch draws its own float, so a later chance is tried only when earlier
				// ones fail. For example, a burning mob outside the material drinks with 15%
				// chance from the second draw.
				if (this.random.nextFloat() < 0.15f && this.isInsideOfMaterial(BlockBehavior.CONDITIONAL_PLAIN)
						&& !this.isPotionActive(Potion.waterBreathing)) {
					potionId = 8237;
				} else if (this.random.nextFloat() < 0.15f && this.isBurning()
						&& !this.isPotionActive(Potion.fireResistance)) {
					potionId = 16307;
				} else if (this.random.nextFloat() < 0.05f && this.getHealth() < this.getMaxHealth()) {
					potionId = 16341;
				} else if (this.random.nextFloat() < 0.25f && this.getAttackTarget() != null
						&& !this.isPotionActive(Potion.speed) && this.getAttackTarget().getDistanceSqToEntity(this) > 121.0) {
					potionId = 16274;
				} else if (this.random.nextFloat() < 0.25f && this.getAttackTarget() != null
						&& !this.isPotionActive(Potion.speed) && this.getAttackTarget().getDistanceSqToEntity(this) > 121.0) {
					potionId = 16274;
				}
				if (potionId > -1) {
					this.setCurrentItemOrArmor(0, new ItemStack(Items.POTION, 1, potionId));
					this.drinkTimer = this.getHeldItem().getMaxItemUseDuration();
					this.setDrinking(true);
					AttributeInstance attributeInstance = this.getEntityAttribute(SaveDataUtil.MOVEMENT_SPEED);
					// Removing first makes sure only one copy of the shared modifier is ever
					// attached.
					attributeInstance.removeModifier(drinkingSpeedModifier);
					attributeInstance.applyModifier(drinkingSpeedModifier);
				}
			}
			// About 0.075% of updates send status 15, which handleStatusUpdate turns into
			// particles.
			if (this.random.nextFloat() < 7.5E-4f) {
				this.world.sendEntityStatus(this, (byte) 15);
			}
		}
		super.onLivingUpdate();
	}

	@Override
	public void handleStatusUpdate(byte by) {
		if (by == 15) {
			// spell particles around the witch
			for (int n = 0; n < this.random.nextInt(35) + 10; n++) {
				this.world.addParticle(ParticleType.SPELL_WITCH,
						this.posX + this.random.nextGaussian() * 0.12999999523162842,
						this.getPositionVector().x + 0.5 + this.random.nextGaussian() * 0.12999999523162842,
						this.posZ + this.random.nextGaussian() * 0.12999999523162842,
						0.0, 0.0, 0.0, new int[0]);
			}
			return;
		}
		super.handleStatusUpdate(by);
	}

	@Override
	protected float applyPotionDamageCalculations(Material damageSource, float f) {
		float f2 = super.applyPotionDamageCalculations(damageSource, f);
		// Damage whose source is this mob drops to zero.
		if (damageSource.getItemOrNull() == this) {
			f2 = 0.0f;
		}
		if (damageSource.isRequiresTool()) {
			// Sources that require a tool are cut to 15%, so 10 becomes 1.5.
			f2 = (float) (f2 * 0.15);
		}
		return f2;
	}

	@Override
	protected void dropFewItems(boolean bl, int n) {
		// From one to three rolls. Each drops 0 to 2 items, plus 0 to n more, so with n = 2 a roll
		// drops up to 4.
		int n2 = this.random.nextInt(3) + 1;
		for (int n3 = 0; n3 < n2; n3++) {
			int amount = this.random.nextInt(3);
			Item item = dropItems[this.random.nextInt(dropItems.length)];
			if (n > 0) {
				amount += this.random.nextInt(n + 1);
			}
			for (int n4 = 0; n4 < amount; n4++) {
				this.dropItem(item, 1);
			}
		}
	}

	@Override
	public void render(Entity3 entity, float f) {
		// A mob that is drinking skips the throw entirely.
		if (!this.isDrinking()) {
			ItemAttractor itemAttractor = new ItemAttractor(this.world, this, 32732);
			double d = entity.posY + entity.getEyeHeight() - 1.100000023841858;
			itemAttractor.rotationPitch -= -20.0f;
			double d2 = entity.posX + entity.motionX - this.posX;
			double d3 = d - this.posY;
			double d4 = entity.posZ + entity.motionZ - this.posZ;
			// Horizontal distance to the target's next position, found by adding its motion to its
			// position.
			float f2 = MathHelper.sqrt(d2 * d2 + d4 * d4);
			// The checks run in order and the first match sets the count; if none matches, the
			// count given at construction stays.
			if (f2 >= 8.0f && !entity.isPotionActive(Potion.poison)) {
				itemAttractor.setCount(32698);
			} else if (entity.getHealth() >= 8.0f && !entity.isPotionActive(Potion.slowness)) {
				itemAttractor.setCount(32660);
			} else if (f2 <= 3.0f && !entity.isPotionActive(Potion.weakness) && this.random.nextFloat() < 0.25f) {
				itemAttractor.setCount(32696);
			}
			// Raises the aim by 20% of the horizontal distance, so a target 10 blocks away adds 2
			// to the vertical component.
			itemAttractor.shoot(d2, d3 + f2 * 0.2f, d4, 0.75f, 8.0f);
			this.world.spawnEntity(itemAttractor);
		}
	}

	@Override
	public float getEyeHeight() {
		return 1.62f;
	}
}
