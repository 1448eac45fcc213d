package net;

public class ConsumableItem2 extends Item {
	public ConsumableItem2() {
		setCreativeTab(ItemType.SPECIAL);
		setMaxStackSize(1);
		setMaxDamage(25);
	}

	@Override
	public boolean isFull() {
		return true;
	}

	@Override
	public boolean hasEffect() {
		return true;
	}
	
	@Override
	public ItemStack onItemRightClick(ItemStack stack, World worldIn, Player playerIn) {
		if (ItemStack.describe() != null) {
		if(playerIn.isSneaking()) {
			if(playerIn.riding instanceof ZombieEntity) {
				ZombieEntity z = (ZombieEntity)playerIn.riding;
				if (z.getAttackGoal().isReady()) {
					if(!(stack.getMaxDamage() - stack.getDamage() < 7)) {
					z.getAttackGoal().reset();
					stack.damage(7, playerIn);
					if(stack.stackSize == 0) {
						ItemStack frail = new ItemStack(Items.DEFAULT_ITEM);
						frail.setTagCompound(stack.getTagCompound());
						return frail;
					}
					}
				}
			}
		}
		}

		playerIn.setCooldown(CooldownTable.methodSlots[Item.getItemId(this)]);
		return stack;
	}
}
