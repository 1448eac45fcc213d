package net;

/**
 * The furnace's window: the item to smelt (slot 0), the fuel (slot 1), the result (slot 2) and the player's inventory;
 * the furnace's burn and cook times go to the screen as progress bars.
 */
public class ContainerView extends Container {
	private final InventoryContainer furnace;
	private int cookTime;
	private int totalCookTime;
	private int burnTime;
	private int currentItemBurnTime;

	public ContainerView(PlayerInventory playerInventory, InventoryContainer furnace) {
		this.furnace = furnace;
		this.addSlot(new Slot2(furnace, 0, 56, 17));
		this.addSlot(new AirBlock(furnace, 1, 56, 53));
		this.addSlot(new ResultSlot(playerInventory.player, furnace, 2, 116, 35));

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
		listener.render(this, this.furnace);
	}

	@Override
	public void detectAndSendChanges() {
		super.detectAndSendChanges();

		for (Painter listener : this.crafters) {
			if (this.cookTime != this.furnace.getFieldValue(2)) {
				listener.render(this, 2, this.furnace.getFieldValue(2));
			}

			if (this.burnTime != this.furnace.getFieldValue(0)) {
				listener.render(this, 0, this.furnace.getFieldValue(0));
			}

			if (this.currentItemBurnTime != this.furnace.getFieldValue(1)) {
				listener.render(this, 1, this.furnace.getFieldValue(1));
			}

			if (this.totalCookTime != this.furnace.getFieldValue(3)) {
				listener.render(this, 3, this.furnace.getFieldValue(3));
			}
		}

		this.cookTime = this.furnace.getFieldValue(2);
		this.burnTime = this.furnace.getFieldValue(0);
		this.currentItemBurnTime = this.furnace.getFieldValue(1);
		this.totalCookTime = this.furnace.getFieldValue(3);
	}

	@Override
	public void updateProgressBar(int id, int data) {
		this.furnace.setFieldValue(id, data);
	}

	@Override
	public boolean canInteractWith(Player player) {
		return this.furnace.isUsableByPlayer(player);
	}

	@Override
	public ItemStack transferStackInSlot(Player player, int index) {
		ItemStack result = null;
		Slot2 slot = this.inventorySlots.get(index);

		if (slot != null && slot.hasItem()) {
			ItemStack stack = slot.getStack();
			result = stack.copy();

			if (index == 2) {
				if (!this.mergeItemStack(stack, 3, 39, true)) {
					return null;
				}

				slot.onSwap(stack, result);
			} else if (index != 1 && index != 0) {
				if (FurnaceRecipes.getInstance().getResult(stack) != null) {
					if (!this.mergeItemStack(stack, 0, 1, false)) {
						return null;
					}
				} else if (FurnaceTileEntity.isFuelItem(stack)) {
					if (!this.mergeItemStack(stack, 1, 2, false)) {
						return null;
					}
				} else if (index >= 3 && index < 30) {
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
				slot.putStack(null);
			} else {
				slot.onSlotChanged();
			}

			if (stack.stackSize == result.stackSize) {
				return null;
			}

			slot.onClick(player, stack);
		}

		return result;
	}

	/** The result slot: takes nothing in; what is taken out gives the player the smelting's experience. */
	static class ResultSlot extends Slot2 {
		private final Player player;
		private int removeCount;

		ResultSlot(Player player, InventoryContainer furnace, int index, int x, int y) {
			super(furnace, index, x, y);
			this.player = player;
		}

		@Override
		public boolean canTakeItem(ItemStack stack) {
			return false;
		}

		@Override
		public ItemStack getStackAt(int amount) {
			if (this.hasItem()) {
				this.removeCount += Math.min(amount, this.getStack().stackSize);
			}

			return super.getStackAt(amount);
		}

		@Override
		public void onClick(Player player, ItemStack stack) {
			this.onCraft(stack);
			super.onClick(player, stack);
		}

		@Override
		protected void onTakeAmount(ItemStack stack, int amount) {
			this.removeCount += amount;
			this.onCraft(stack);
		}

		@Override
		protected void onCraft(ItemStack stack) {
			if (!this.player.world.isRemote) {
				int count = this.removeCount;
				float experience = FurnaceRecipes.getInstance().getExperience(stack);

				if (experience == 0.0F) {
					count = 0;
				} else if (experience < 1.0F) {
					int whole = MathHelper.floor((float)count * experience);

					if (whole < MathHelper.ceil((float)count * experience) && Math.random() < (double)((float)count * experience - (float)whole)) {
						++whole;
					}

					count = whole;
				}

				while (count > 0) {
					int split = XpOrb.getSplitAmount(count);
					count -= split;
					this.player.world.spawnEntity(new XpOrb(this.player.world, this.player.posX, this.player.posY + 0.5D, this.player.posZ + 0.5D, split));
				}
			}

			this.removeCount = 0;
		}
	}
}
