package net;

/**
 * The crafting table's window: the three-by-three crafting grid, its result (slot 0) and the player's inventory.
 * The result is looked up in the crafting recipes whenever the grid changes.
 */
public class ResourcePackPanelModel extends Container {
	public ItemInventory craftMatrix = new ItemInventory(this, 3, 3);
	public InventoryContainer craftResult = new SingleSlotInventory();
	private final World world;
	private final BlockPos pos;

	public ResourcePackPanelModel(PlayerInventory playerInventory, World world, BlockPos pos) {
		this.world = world;
		this.pos = pos;
		this.addSlot(new SlotCraftResult(playerInventory.player, this.craftMatrix, this.craftResult, 0, 124, 35));

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 3; ++column) {
				this.addSlot(new Slot2(this.craftMatrix, column + row * 3, 30 + column * 18, 17 + row * 18));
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

		this.onCraftMatrixChanged(this.craftMatrix);
	}

	@Override
	public void onCraftMatrixChanged(InventoryContainer inventory) {
		this.craftResult.setStack(0, RecipeRegistry4.getInstance().findResult(this.craftMatrix, this.world));
	}

	/** What lies in the grid goes back to the player when the window closes. */
	@Override
	public void onContainerClosed(Player player) {
		super.onContainerClosed(player);

		if (!this.world.isRemote) {
			for (int index = 0; index < 9; ++index) {
				ItemStack stack = this.craftMatrix.removeStackFromSlot(index);
				if (stack != null) {
					player.dropItem(stack, false);
				}
			}
		}
	}

	@Override
	public boolean canInteractWith(Player player) {
		return this.world.getBlockState(this.pos).getBlockType() == Blocks.CRAFTING_TABLE
			&& player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
	}

	/** A shift-click: the result goes to the inventory, the grid empties into it, the rest moves between inventory and hotbar. */
	@Override
	public ItemStack transferStackInSlot(Player player, int index) {
		ItemStack moved = null;
		Slot2 slot = this.inventorySlots.get(index);

		if (slot != null && slot.hasItem()) {
			ItemStack stack = slot.getStack();
			moved = stack.copy();

			if (index == 0) {
				if (!this.mergeItemStack(stack, 10, 46, true)) {
					return null;
				}
				slot.onSwap(stack, moved);
			} else if (index >= 10 && index < 37) {
				if (!this.mergeItemStack(stack, 37, 46, false)) {
					return null;
				}
			} else if (index >= 37 && index < 46) {
				if (!this.mergeItemStack(stack, 10, 37, false)) {
					return null;
				}
			} else if (!this.mergeItemStack(stack, 10, 46, false)) {
				return null;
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

	@Override
	public boolean canMergeSlot(ItemStack stack, Slot2 slot) {
		return slot.container != this.craftResult && super.canMergeSlot(stack, slot);
	}
}
