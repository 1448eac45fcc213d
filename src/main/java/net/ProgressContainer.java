package net;

/**
 * The brewing stand's window: three bottle slots (ActionRule), the ingredient slot (ItemSlot) and the player's
 * inventory; the stand's brewing time (its field 0) goes to the screen as the progress bar.
 */
public class ProgressContainer extends Container {
	private final InventoryContainer stand;
	private final Slot2 ingredientSlot;
	private int brewTime;

	public ProgressContainer(PlayerInventory playerInventory, InventoryContainer stand) {
		this.stand = stand;
		this.addSlot(new ActionRule(playerInventory.player, stand, 0, 56, 46));
		this.addSlot(new ActionRule(playerInventory.player, stand, 1, 79, 53));
		this.addSlot(new ActionRule(playerInventory.player, stand, 2, 102, 46));
		this.ingredientSlot = this.addSlot(new ItemSlot(playerInventory.player.world, stand, 3, 79, 17));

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
	public void addListener(Painter listener) {
		super.addListener(listener);
		listener.render(this, this.stand);
	}

	@Override
	public void detectAndSendChanges() {
		super.detectAndSendChanges();
		int time = this.stand.getFieldValue(0);

		if (time != this.brewTime) {
			for (Painter listener : this.crafters) {
				listener.render(this, 0, time);
			}
		}

		this.brewTime = time;
	}

	@Override
	public void updateProgressBar(int id, int data) {
		this.stand.setFieldValue(id, data);
	}

	@Override
	public boolean canInteractWith(Player player) {
		return this.stand.isUsableByPlayer(player);
	}

	/** A shift-click: bottles go to the bottle slots, ingredients to the ingredient slot, the rest between inventory and hotbar. */
	@Override
	public ItemStack transferStackInSlot(Player player, int index) {
		ItemStack moved = null;
		Slot2 slot = this.inventorySlots.get(index);

		if (slot != null && slot.hasItem()) {
			ItemStack stack = slot.getStack();
			moved = stack.copy();

			if (index >= 4) {
				if (!this.ingredientSlot.hasItem() && this.ingredientSlot.canTakeItem(stack)) {
					if (!this.mergeItemStack(stack, 3, 4, false)) {
						return null;
					}
				} else if (ActionRule.matchesKind(moved)) {
					if (!this.mergeItemStack(stack, 0, 3, false)) {
						return null;
					}
				} else if (index < 31) {
					if (!this.mergeItemStack(stack, 31, 40, false)) {
						return null;
					}
				} else if (!this.mergeItemStack(stack, 4, 31, false)) {
					return null;
				}
			} else {
				if (!this.mergeItemStack(stack, 4, 40, true)) {
					return null;
				}
				slot.onSwap(stack, moved);
			}

			if (stack.stackSize == 0) {
				slot.putStack(null);
			} else {
				slot.onSlotChanged();
			}

			if (stack.stackSize == moved.stackSize) {
				return null;
			}

			slot.onClick(player, stack);
		}

		return moved;
	}
}
