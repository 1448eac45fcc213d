package net;

/**
 * The window of a horse's inventory: the saddle slot, the armor slot (horses only), the chest's fifteen slots when
 * it carries one, and the player's inventory below.
 */
public class MobInventoryContainer extends Container {
	private final InventoryContainer horseInventory;
	private final Mob horse;

	public MobInventoryContainer(InventoryContainer playerInventory, InventoryContainer horseInventory, final Mob horse, Player player) {
		this.horseInventory = horseInventory;
		this.horse = horse;
		horseInventory.openInventory(player);
		this.addSlot(new Slot2(horseInventory, 0, 8, 18) {
			@Override
			public boolean canTakeItem(ItemStack stack) {
				return super.canTakeItem(stack) && stack.getItem() == Items.SADDLE && !this.hasItem();
			}
		});
		this.addSlot(new TargetFilter2(this, horseInventory, 1, 8, 36, horse));
		if (horse.hasStorage()) {
			for (int row = 0; row < 3; ++row) {
				for (int column = 0; column < 5; ++column) {
					this.addSlot(new Slot2(horseInventory, 2 + column + row * 5, 80 + column * 18, 18 + row * 18));
				}
			}
		}

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}

		for (int column = 0; column < 9; ++column) {
			this.addSlot(new Slot2(playerInventory, column, 8 + column * 18, 142));
		}
	}

	@Override
	public boolean canInteractWith(Player player) {
		return this.horseInventory.isUsableByPlayer(player) && this.horse.isEntityAlive() && this.horse.getDistanceToEntity(player) < 8.0F;
	}

	/** A shift-click moves the stack from the horse into the player's inventory, or from there into the horse's slots. */
	@Override
	public ItemStack transferStackInSlot(Player player, int index) {
		ItemStack moved = null;
		Slot2 slot = this.inventorySlots.get(index);
		if (slot != null && slot.hasItem()) {
			ItemStack stack = slot.getStack();
			moved = stack.copy();
			int horseSlots = this.horseInventory.getSize();
			if (index < horseSlots) {
				if (!this.mergeItemStack(stack, horseSlots, this.inventorySlots.size(), true)) {
					return null;
				}
			} else if (this.getSlot(1).canTakeItem(stack) && !this.getSlot(1).hasItem()) {
				if (!this.mergeItemStack(stack, 1, 2, false)) {
					return null;
				}
			} else if (this.getSlot(0).canTakeItem(stack)) {
				if (!this.mergeItemStack(stack, 0, 1, false)) {
					return null;
				}
			} else if (horseSlots <= 2 || !this.mergeItemStack(stack, 2, horseSlots, false)) {
				return null;
			}

			if (stack.stackSize == 0) {
				slot.putStack((ItemStack)null);
			} else {
				slot.onSlotChanged();
			}
		}
		return moved;
	}

	@Override
	public void onContainerClosed(Player player) {
		super.onContainerClosed(player);
		this.horseInventory.closeInventory(player);
	}
}
