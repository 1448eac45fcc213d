package net;

/**
 * The window of a trade with a merchant (Book): two input slots, the result slot that completes the trade, and
 * the player's inventory; setPage picks the offer the player browses.
 */
public class BookContainer extends Container {
	private final Book merchant;
	private final MerchantInventory merchantInventory;
	private final World world;

	public BookContainer(PlayerInventory playerInventory, Book merchant, World world) {
		this.merchant = merchant;
		this.world = world;
		this.merchantInventory = new MerchantInventory(playerInventory.player, merchant);
		this.addSlot(new Slot2(this.merchantInventory, 0, 36, 53));
		this.addSlot(new Slot2(this.merchantInventory, 1, 62, 53));
		this.addSlot(new StackAccumulatingSlot(playerInventory.player, merchant, this.merchantInventory, 2, 120, 53));
		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}

		for (int column = 0; column < 9; ++column) {
			this.addSlot(new Slot2(playerInventory, column, 8 + column * 18, 142));
		}
	}

	public MerchantInventory getMerchantInventory() {
		return this.merchantInventory;
	}

	@Override
	public void onCraftMatrixChanged(InventoryContainer inventory) {
		this.merchantInventory.resetRecipeAndSlots();
		super.onCraftMatrixChanged(inventory);
	}

	/** Shows the offer with this index. */
	public void setPage(int index) {
		this.merchantInventory.setCurrentRecipeIndex(index);
	}

	@Override
	public boolean canInteractWith(Player player) {
		return this.merchant.getOwner() == player;
	}

	/** A shift-click takes the result into the player's inventory, or moves stacks between the inventory and the hotbar. */
	@Override
	public ItemStack transferStackInSlot(Player player, int index) {
		ItemStack moved = null;
		Slot2 slot = this.inventorySlots.get(index);
		if (slot != null && slot.hasItem()) {
			ItemStack stack = slot.getStack();
			moved = stack.copy();
			if (index == 2) {
				if (!this.mergeItemStack(stack, 3, 39, true)) {
					return null;
				}
			} else if (index != 0 && index != 1) {
				if (index >= 3 && index < 30) {
					if (!this.mergeItemStack(stack, 30, 39, false)) {
						return null;
					}
				} else if (index >= 30 && index < 39 && !this.mergeItemStack(stack, 3, 30, false)) {
					return null;
				}
			} else if (!this.mergeItemStack(stack, 3, 39, false)) {
				return null;
			}

			if (stack.stackSize == 0) {
				slot.putStack((ItemStack)null);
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

	/** Closing ends the trade: the merchant is free again and the stacks left in the inputs go back to the player. */
	@Override
	public void onContainerClosed(Player player) {
		super.onContainerClosed(player);
		this.merchant.setOwner((Player)null);
		if (!this.world.isRemote) {
			for (int i = 0; i < 2; ++i) {
				ItemStack stack = this.merchantInventory.removeStackFromSlot(i);
				if (stack != null) {
					player.dropItem(stack, false);
				}
			}
		}
	}
}
