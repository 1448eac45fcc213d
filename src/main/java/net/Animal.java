package net;

/**
 * The mooshroom: a cow of the mushroom fields that fills a bowl with mushroom stew, and that shears turn into
 * a plain cow, dropping the five red mushrooms that grow on it.
 */
public class Animal extends Zombie {
	public Animal(World world) {
		super(world);
		this.setSize(0.9F, 1.3F);
		this.airState = Blocks.MYCELIUM;
	}

	@Override
	public boolean interact(Player player) {
		ItemStack held = player.inventory.getCurrentItem();
		if (held != null && held.getItem() == Items.BOWL && this.getGrowingAge() >= 0) {
			if (held.stackSize == 1) {
				player.inventory.setStack(player.inventory.currentItem, new ItemStack(Items.MUSHROOM_STEW));
				return true;
			}
			if (player.inventory.addItemStackToInventory(new ItemStack(Items.MUSHROOM_STEW)) && !player.abilities.creativeMode) {
				player.inventory.splitStack(player.inventory.currentItem, 1);
				return true;
			}
		}

		if (held != null && held.getItem() == Items.SHEARS && this.getGrowingAge() >= 0) {
			this.setDead();
			this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.posX, this.posY + (double)(this.height / 2.0F), this.posZ, 0.0D, 0.0D, 0.0D);
			if (!this.world.isRemote) {
				Zombie cow = new Zombie(this.world);
				cow.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
				cow.setHealth(this.getHealth());
				cow.renderYawOffset = this.renderYawOffset;
				if (this.hasCustomName()) {
					cow.setCustomNameTag(this.getCustomNameTag());
				}
				this.world.spawnEntity(cow);
				for (int i = 0; i < 5; ++i) {
					this.world.spawnEntity(new ItemEntity2(this.world, this.posX, this.posY + (double)this.height, this.posZ, new ItemStack(Blocks.RED_MUSHROOM)));
				}
				held.damageItem(1, player);
				this.playSound("animal.shear", 1.0F, 1.0F);
			}
			return true;
		}
		return super.interact(player);
	}

	@Override
	public Animal copy(BreathingEntity mate) {
		return new Animal(this.world);
	}
}
