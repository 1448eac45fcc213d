package net;

/**
 * The output slot of a crafting grid: nothing can be put in; taking the result uses up one of each ingredient
 * and leaves what a recipe gives back (an empty bucket, a bottle) in the grid or in the player's inventory.
 */
public class SlotCraftResult extends Slot2 {
	private final ItemInventory craftMatrix;
	private final Player player;
	private int amountCrafted;

	public SlotCraftResult(Player player, ItemInventory craftMatrix, InventoryContainer result, int index, int x, int y) {
		super(result, index, x, y);
		this.player = player;
		this.craftMatrix = craftMatrix;
	}

	@Override
	public boolean canTakeItem(ItemStack stack) {
		return false;
	}

	@Override
	public ItemStack getStackAt(int amount) {
		if (this.hasItem()) {
			this.amountCrafted += Math.min(amount, this.getStack().stackSize);
		}

		return super.getStackAt(amount);
	}

	@Override
	protected void onTakeAmount(ItemStack stack, int amount) {
		this.amountCrafted += amount;
		this.onCraft(stack);
	}

	@Override
	protected void onCraft(ItemStack stack) {
		if (this.amountCrafted > 0) {
			stack.onCrafting(this.player.world, this.player, this.amountCrafted);
		}

		this.amountCrafted = 0;
	}

	@Override
	public void onClick(Player player, ItemStack stack) {
		this.onCraft(stack);
		ItemStack[] remaining = RecipeRegistry4.getInstance().findRemainingItems(this.craftMatrix, player.world);
		for (int i = 0; i < remaining.length; ++i) {
			ItemStack ingredient = this.craftMatrix.getStack(i);
			ItemStack left = remaining[i];
			if (ingredient != null) {
				this.craftMatrix.splitStack(i, 1);
			}

			if (left != null) {
				if (this.craftMatrix.getStack(i) == null) {
					this.craftMatrix.setStack(i, left);
				} else if (!player.inventory.addItemStackToInventory(left)) {
					player.dropItem(left, false);
				}
			}
		}
	}
}
