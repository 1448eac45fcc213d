package net;

/**
 * The beacon's window: the payment slot (one emerald, diamond, gold or iron ingot) and the player's inventory. The
 * beacon's levels and its two chosen effects (its fields 0, 1 and 2) go to the screen.
 */
public class ContainerImpl extends Container {
	private final InventoryContainer beacon;
	private final PaymentSlot paymentSlot;
	private final int[] fields;

	public ContainerImpl(PlayerInventory playerInventory, InventoryContainer beacon) {
		this.beacon = beacon;
		this.fields = new int[beacon.getFieldCount()];
		this.addSlot(this.paymentSlot = new PaymentSlot(beacon, 0, 136, 110));

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 36 + column * 18, 137 + row * 18));
			}
		}

		for (int column = 0; column < 9; ++column) {
			this.addSlot(new Slot2(playerInventory, column, 36 + column * 18, 195));
		}
	}

	@Override
	public void addListener(Painter listener) {
		super.addListener(listener);
		listener.render(this, this.beacon);
	}

	@Override
	public void detectAndSendChanges() {
		super.detectAndSendChanges();

		for (int id = 0; id < this.fields.length; ++id) {
			int value = this.beacon.getFieldValue(id);
			if (value != this.fields[id]) {
				for (Painter listener : this.crafters) {
					listener.render(this, id, value);
				}
				this.fields[id] = value;
			}
		}
	}

	@Override
	public void updateProgressBar(int id, int data) {
		this.beacon.setFieldValue(id, data);
	}

	public InventoryContainer getBeacon() {
		return this.beacon;
	}

	@Override
	public boolean canInteractWith(Player player) {
		return this.beacon.isUsableByPlayer(player);
	}

	/** A shift-click: a payment item goes into the payment slot, anything else between the inventory and the hotbar. */
	@Override
	public ItemStack transferStackInSlot(Player player, int index) {
		ItemStack moved = null;
		Slot2 slot = this.inventorySlots.get(index);

		if (slot != null && slot.hasItem()) {
			ItemStack stack = slot.getStack();
			moved = stack.copy();

			if (index == 0) {
				if (!this.mergeItemStack(stack, 1, 37, true)) {
					return null;
				}
				slot.onSwap(stack, moved);
			} else if (!this.paymentSlot.hasItem() && this.paymentSlot.canTakeItem(stack) && stack.stackSize == 1) {
				if (!this.mergeItemStack(stack, 0, 1, false)) {
					return null;
				}
			} else if (index >= 1 && index < 28) {
				if (!this.mergeItemStack(stack, 28, 37, false)) {
					return null;
				}
			} else if (index >= 28 && index < 37) {
				if (!this.mergeItemStack(stack, 1, 28, false)) {
					return null;
				}
			} else if (!this.mergeItemStack(stack, 1, 37, false)) {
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

	/** The payment slot: takes one of the items that the beacon accepts. */
	static class PaymentSlot extends Slot2 {
		PaymentSlot(InventoryContainer beacon, int index, int x, int y) {
			super(beacon, index, x, y);
		}

		@Override
		public boolean canTakeItem(ItemStack stack) {
			return stack != null && this.container.isItemValidForSlot(0, stack);
		}

		@Override
		public int getContainerSize() {
			return 1;
		}
	}
}
