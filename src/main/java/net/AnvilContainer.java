package net;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The anvil's window: the item to work on (slot 0), a second item (slot 1: repair material, a like item or an
 * enchanted book), the result (slot 2) and the player's inventory. The result costs experience levels
 * (maximumCost); at 40 levels and more it is too dear outside creative mode. Taking it is ItemSlotHandler's work.
 */
public class AnvilContainer extends Container {
	/** The cost at which the anvil refuses the work outside creative mode (the screen says "too expensive"). */
	public static final int TOO_EXPENSIVE = 40;
	private final InventoryContainer outputSlot = new SingleSlotInventory();
	private final SlotArray inputSlots;
	private final World world;
	private final BlockPos pos;
	private final Player player;
	/** The levels the result costs. */
	public int maximumCost;
	/** How many of the second item a repair uses up. */
	private int materialCost;
	private String repairedItemName;

	public AnvilContainer(PlayerInventory playerInventory, World world, Player player) {
		this(playerInventory, world, BlockPos.ORIGIN, player);
	}

	public AnvilContainer(PlayerInventory playerInventory, World world, BlockPos pos, Player player) {
		this.inputSlots = new OwnedEntry(this, "Repair", true, 2);
		this.world = world;
		this.pos = pos;
		this.player = player;
		this.addSlot(new Slot2(this.inputSlots, 0, 27, 47));
		this.addSlot(new Slot2(this.inputSlots, 1, 76, 47));
		this.addSlot(new ItemSlotHandler(this, this.outputSlot, 2, 134, 47, world, pos));

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}

		for (int column = 0; column < 9; ++column) {
			this.addSlot(new Slot2(playerInventory, column, 8 + column * 18, 142));
		}
	}

	static SlotArray getInputInventory(AnvilContainer container) {
		return container.inputSlots;
	}

	static int getRepairCost(AnvilContainer container) {
		return container.materialCost;
	}

	/** An input slot changed (OwnedEntry tells): the result is worked out again. */
	public void onSlotChanged(InventoryContainer inventory) {
		this.onCraftMatrixChanged(inventory);
		if (inventory == this.inputSlots) {
			this.updateRepairOutput();
		}
	}

	/** Works out the result of the two inputs and the new name, and what it costs. */
	public void updateRepairOutput() {
		ItemStack left = this.inputSlots.getStack(0);
		ItemStack right = this.inputSlots.getStack(1);

		// with the first input gone (the result was just taken) the material count stays for the taking to use up
		if (left == null) {
			this.outputSlot.setStack(0, null);
			this.maximumCost = 0;
			return;
		}

		this.materialCost = 0;

		ItemStack result = left.copy();
		Map<Integer, Integer> enchantments = EnchantmentHelper.readEnchantments(result);
		int priorWork = left.getRepairCost() + (right == null ? 0 : right.getRepairCost());
		int work = 0;

		if (right != null) {
			boolean book = right.getItem() == Items.ENCHANTED_BOOK && Items.ENCHANTED_BOOK.getStoredEnchantments(right).size() > 0;

			if (result.isItemStackDamageable() && result.getItem().isRepairable(left, right)) {
				// each unit of material mends a quarter of the durability
				int mend = Math.min(result.getItemDamage(), result.getMaxDamage() / 4);
				if (mend <= 0) {
					this.outputSlot.setStack(0, null);
					this.maximumCost = 0;
					return;
				}

				int used = 0;
				while (mend > 0 && used < right.stackSize) {
					result.setItemDamage(result.getItemDamage() - mend);
					++work;
					++used;
					mend = Math.min(result.getItemDamage(), result.getMaxDamage() / 4);
				}

				this.materialCost = used;
			} else {
				if (!book && (result.getItem() != right.getItem() || !result.isItemStackDamageable())) {
					this.outputSlot.setStack(0, null);
					this.maximumCost = 0;
					return;
				}

				if (result.isItemStackDamageable() && !book) {
					// two like items: the durability left in both, and a bonus of an eighth
					int durability = (left.getMaxDamage() - left.getItemDamage()) + (right.getMaxDamage() - right.getItemDamage()) + result.getMaxDamage() / 8;
					int damage = Math.max(0, result.getMaxDamage() - durability);
					if (damage < result.getItemDamage()) {
						result.setItemDamage(damage);
						work += 2;
					}
				}

				work += this.mergeEnchantments(left, enchantments, EnchantmentHelper.readEnchantments(right), book);
			}
		}

		int renameCost = 0;
		if (StringUtils.isBlank(this.repairedItemName)) {
			if (left.hasDisplayName()) {
				renameCost = 1;
				result.clearCustomName();
			}
		} else if (!this.repairedItemName.equals(left.getDisplayName())) {
			renameCost = 1;
			result.setStackDisplayName(this.repairedItemName);
		}

		work += renameCost;
		this.maximumCost = priorWork + work;

		if (work <= 0) {
			result = null;
		}

		// a rename alone is never refused
		if (renameCost == work && renameCost > 0 && this.maximumCost >= TOO_EXPENSIVE) {
			this.maximumCost = TOO_EXPENSIVE - 1;
		}

		if (this.maximumCost >= TOO_EXPENSIVE && !this.player.abilities.creativeMode) {
			result = null;
		}

		if (result != null) {
			int repairCost = Math.max(left.getRepairCost(), right == null ? 0 : right.getRepairCost());
			result.setRepairCost(repairCost * 2 + 1);
			EnchantmentHelper.writeEnchantments(enchantments, result);
		}

		this.outputSlot.setStack(0, result);
		this.detectAndSendChanges();
	}

	/**
	 * Puts the second item's enchantments onto the first: like levels go one up, otherwise the higher stays, up to
	 * the enchantment's highest level. One that does not suit the item or clashes with one it has is left out.
	 * Returns the work it takes: rarer enchantments and higher levels cost more, from a book half as much.
	 */
	private int mergeEnchantments(ItemStack target, Map<Integer, Integer> current, Map<Integer, Integer> added, boolean fromBook) {
		int work = 0;

		for (Map.Entry<Integer, Integer> entry : added.entrySet()) {
			Enchantment enchantment = Enchantment.getById(entry.getKey());
			if (enchantment == null) {
				continue;
			}

			int had = current.containsKey(entry.getKey()) ? current.get(entry.getKey()) : 0;
			int level = had == entry.getValue() ? had + 1 : Math.max(had, entry.getValue());
			boolean fits = enchantment.canApply(target) || this.player.abilities.creativeMode || target.getItem() == Items.ENCHANTED_BOOK;

			for (Integer other : current.keySet()) {
				Enchantment present = Enchantment.getById(other);
				if (other.intValue() != entry.getKey().intValue() && present != null && !enchantment.isCompatibleWith(present)) {
					fits = false;
					++work;
				}
			}

			if (fits) {
				level = Math.min(level, enchantment.getMaxLevel());
				current.put(entry.getKey(), level);
				int rarity = Math.max(1, 10 / Math.max(1, enchantment.getWeight()));
				if (fromBook) {
					rarity = Math.max(1, rarity / 2);
				}
				work += rarity * level;
			}
		}

		return work;
	}

	/** The name the player typed for the result (the screen and the server's rename message set it). */
	public void setItemName(String name) {
		this.repairedItemName = name;
		if (this.getSlot(2).hasItem()) {
			ItemStack stack = this.getSlot(2).getStack();
			if (StringUtils.isBlank(name)) {
				stack.clearCustomName();
			} else {
				stack.setStackDisplayName(name);
			}
		}
		this.updateRepairOutput();
	}

	@Override
	public void addListener(Painter listener) {
		super.addListener(listener);
		listener.render(this, 0, this.maximumCost);
	}

	@Override
	public void updateProgressBar(int id, int data) {
		if (id == 0) {
			this.maximumCost = data;
		}
	}

	/** The inputs go back to the player when the window closes. */
	@Override
	public void onContainerClosed(Player player) {
		super.onContainerClosed(player);
		if (!this.world.isRemote) {
			for (int index = 0; index < this.inputSlots.getSize(); ++index) {
				ItemStack stack = this.inputSlots.removeStackFromSlot(index);
				if (stack != null) {
					player.dropItem(stack, false);
				}
			}
		}
	}

	@Override
	public boolean canInteractWith(Player player) {
		return this.world.getBlockState(this.pos).getBlockType() == Blocks.ANVIL
			&& player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
	}

	/** A shift-click: the result and the inputs go to the player's inventory, the player's items into the inputs. */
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
				slot.onSwap(stack, moved);
			} else if (index != 0 && index != 1) {
				if (index >= 3 && index < 39 && !this.mergeItemStack(stack, 0, 2, false)) {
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

			if (stack.stackSize == moved.stackSize) {
				return null;
			}

			slot.onClick(player, stack);
		}

		return moved;
	}
}
