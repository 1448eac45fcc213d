package net;

/**
 * A crafting grid of width x height slots: every change tells the container it belongs to, which then looks
 * up the recipe's result.
 */
public class ItemInventory implements InventoryContainer {
	private final ItemStack[] stacks;
	private final int width;
	private final int height;
	private final Container container;

	public ItemInventory(Container container, int width, int height) {
		this.stacks = new ItemStack[width * height];
		this.container = container;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getSize() {
		return this.stacks.length;
	}

	@Override
	public ItemStack getStack(int index) {
		return index >= this.getSize() ? null : this.stacks[index];
	}

	/** The stack in the given row and column of the grid, or null outside it. */
	public ItemStack getStackInRowAndColumn(int row, int column) {
		return row >= 0 && row < this.width && column >= 0 && column < this.height ? this.getStack(row + column * this.width) : null;
	}

	@Override
	public String getName() {
		return "iteminventory.name";
	}

	@Override
	public boolean hasCustomName() {
		return false;
	}

	@Override
	public ChatComponent getDisplayName() {
		return this.hasCustomName() ? new NamedTag(this.getName()) : new AchievementNotification(this.getName(), new Object[0]);
	}

	@Override
	public ItemStack removeStackFromSlot(int index) {
		if (this.stacks[index] != null) {
			ItemStack stack = this.stacks[index];
			this.stacks[index] = null;
			return stack;
		}

		return null;
	}

	@Override
	public ItemStack splitStack(int index, int count) {
		if (this.stacks[index] == null) {
			return null;
		}

		ItemStack taken;
		if (this.stacks[index].stackSize <= count) {
			taken = this.stacks[index];
			this.stacks[index] = null;
		} else {
			taken = this.stacks[index].splitStack(count);
			if (this.stacks[index].stackSize == 0) {
				this.stacks[index] = null;
			}
		}

		this.container.onCraftMatrixChanged(this);
		return taken;
	}

	@Override
	public void setStack(int index, ItemStack stack) {
		this.stacks[index] = stack;
		this.container.onCraftMatrixChanged(this);
	}

	@Override
	public int getMaxStackSize() {
		return 64;
	}

	@Override
	public void validate() {
	}

	@Override
	public boolean isUsableByPlayer(Player player) {
		return true;
	}

	@Override
	public void openInventory(Player player) {
	}

	@Override
	public void closeInventory(Player player) {
	}

	@Override
	public boolean isItemValidForSlot(int index, ItemStack stack) {
		return true;
	}

	@Override
	public int getFieldValue(int id) {
		return 0;
	}

	@Override
	public void setFieldValue(int id, int value) {
	}

	@Override
	public int getFieldCount() {
		return 0;
	}

	@Override
	public void clear() {
		for (int i = 0; i < this.stacks.length; ++i) {
			this.stacks[i] = null;
		}
	}
}
