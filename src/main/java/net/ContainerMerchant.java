package net;

import java.util.List;
import java.util.Random;

/**
 * The enchanting table's window: the item to enchant, the lapis paying for it, and three offers whose levels grow
 * with the bookshelves around the table (up to fifteen); enchanting costs levels and lapis.
 */
public class ContainerMerchant extends Container {
	public final InventoryContainer tableInventory;
	private final World world;
	private final BlockPos position;
	private final Random rand = new Random();
	public int seed;
	public int[] levels = new int[3];
	public int[] enchantIds = new int[] {-1, -1, -1};

	public ContainerMerchant(PlayerInventory playerInventory, World world) {
		this(playerInventory, world, BlockPos.ORIGIN);
	}

	public ContainerMerchant(PlayerInventory playerInventory, World world, BlockPos position) {
		this.tableInventory = new SlotArray("Enchant", true, 2) {
			@Override
			public int getMaxStackSize() {
				return 64;
			}

			@Override
			public void validate() {
				super.validate();
				ContainerMerchant.this.onCraftMatrixChanged(this);
			}
		};
		this.world = world;
		this.position = position;
		this.seed = playerInventory.player.getXPSeed();
		this.addSlot(new PermissiveSlot(this, this.tableInventory, 0, 15, 47));
		this.addSlot(new BlueOnlySlot(this, this.tableInventory, 1, 35, 47));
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
		listener.render(this, 0, this.levels[0]);
		listener.render(this, 1, this.levels[1]);
		listener.render(this, 2, this.levels[2]);
		listener.render(this, 3, this.seed & -16);
		listener.render(this, 4, this.enchantIds[0]);
		listener.render(this, 5, this.enchantIds[1]);
		listener.render(this, 6, this.enchantIds[2]);
	}

	@Override
	public void detectAndSendChanges() {
		super.detectAndSendChanges();
		for (Painter listener : this.crafters) {
			listener.render(this, 0, this.levels[0]);
			listener.render(this, 1, this.levels[1]);
			listener.render(this, 2, this.levels[2]);
			listener.render(this, 3, this.seed & -16);
			listener.render(this, 4, this.enchantIds[0]);
			listener.render(this, 5, this.enchantIds[1]);
			listener.render(this, 6, this.enchantIds[2]);
		}
	}

	@Override
	public void updateProgressBar(int id, int data) {
		if (id >= 0 && id <= 2) {
			this.levels[id] = data;
		} else if (id == 3) {
			this.seed = data;
		} else if (id >= 4 && id <= 6) {
			this.enchantIds[id - 4] = data;
		} else {
			super.updateProgressBar(id, data);
		}
	}

	/** The item changed: the three offers are drawn again from the seed and the bookshelves around the table. */
	@Override
	public void onCraftMatrixChanged(InventoryContainer inventory) {
		if (inventory != this.tableInventory) {
			return;
		}
		ItemStack stack = inventory.getStack(0);
		if (stack == null || !stack.isItemEnchantable()) {
			for (int i = 0; i < 3; ++i) {
				this.levels[i] = 0;
				this.enchantIds[i] = -1;
			}
			return;
		}
		if (this.world.isRemote) {
			return;
		}

		int shelves = this.countBookshelves();
		this.rand.setSeed((long)this.seed);
		for (int i = 0; i < 3; ++i) {
			this.levels[i] = EnchantmentHelper.calculateEnchantability(this.rand, i, shelves, stack);
			this.enchantIds[i] = -1;
			if (this.levels[i] < i + 1) {
				this.levels[i] = 0;
			}
		}

		for (int i = 0; i < 3; ++i) {
			if (this.levels[i] > 0) {
				List<IndexedHolder> list = this.buildEnchantmentList(stack, i, this.levels[i]);
				if (list != null && !list.isEmpty()) {
					IndexedHolder first = list.get(this.rand.nextInt(list.size()));
					this.enchantIds[i] = first.holder.id | first.index << 8;
				}
			}
		}
		this.detectAndSendChanges();
	}

	/** Bookshelves one block apart from the table, with air between, two levels high. */
	private int countBookshelves() {
		int shelves = 0;
		for (int dz = -1; dz <= 1; ++dz) {
			for (int dx = -1; dx <= 1; ++dx) {
				if ((dz != 0 || dx != 0) && this.world.isAirBlock(this.position.add(dx, 0, dz)) && this.world.isAirBlock(this.position.add(dx, 1, dz))) {
					for (int dy = 0; dy <= 1; ++dy) {
						if (this.world.getBlockState(this.position.add(dx * 2, dy, dz * 2)).getBlockType() == Blocks.BOOKSHELF) {
							++shelves;
						}
						if (dx != 0 && dz != 0) {
							if (this.world.getBlockState(this.position.add(dx * 2, dy, dz)).getBlockType() == Blocks.BOOKSHELF) {
								++shelves;
							}
							if (this.world.getBlockState(this.position.add(dx, dy, dz * 2)).getBlockType() == Blocks.BOOKSHELF) {
								++shelves;
							}
						}
					}
				}
			}
		}
		return shelves;
	}

	/** Enchants the item with the chosen offer, if the player has the levels and the lapis (creative players need neither). */
	@Override
	public boolean enchantItem(Player player, int id) {
		ItemStack stack = this.tableInventory.getStack(0);
		ItemStack lapis = this.tableInventory.getStack(1);
		int lapisCost = id + 1;
		if ((lapis == null || lapis.stackSize < lapisCost) && !player.abilities.creativeMode) {
			return false;
		}
		if (this.levels[id] <= 0 || stack == null || (player.experienceLevel < lapisCost || player.experienceLevel < this.levels[id]) && !player.abilities.creativeMode) {
			return false;
		}
		if (!this.world.isRemote) {
			List<IndexedHolder> list = this.buildEnchantmentList(stack, id, this.levels[id]);
			boolean book = stack.getItem() == Items.BOOK;
			if (list != null) {
				player.removeExperienceLevel(lapisCost);
				if (book) {
					stack.setItem(Items.ENCHANTED_BOOK);
				}
				for (int i = 0; i < list.size(); ++i) {
					IndexedHolder entry = list.get(i);
					if (book) {
						Items.ENCHANTED_BOOK.addEnchantment(stack, entry);
					} else {
						stack.addEnchantment(entry.holder, entry.index);
					}
				}
				if (!player.abilities.creativeMode) {
					lapis.stackSize -= lapisCost;
					if (lapis.stackSize <= 0) {
						this.tableInventory.setStack(1, (ItemStack)null);
					}
				}
				this.tableInventory.validate();
				this.seed = player.getXPSeed();
				this.onCraftMatrixChanged(this.tableInventory);
			}
		}
		return true;
	}

	private List<IndexedHolder> buildEnchantmentList(ItemStack stack, int offer, int level) {
		this.rand.setSeed((long)(this.seed + offer));
		List<IndexedHolder> list = EnchantmentHelper.buildEnchantmentList(this.rand, stack, level);
		if (stack.getItem() == Items.BOOK && list != null && list.size() > 1) {
			list.remove(this.rand.nextInt(list.size()));
		}
		return list;
	}

	/** How much lapis lies in the table. */
	public int getLapisAmount() {
		ItemStack lapis = this.tableInventory.getStack(1);
		return lapis == null ? 0 : lapis.stackSize;
	}

	/** Closing gives the item and the lapis back to the player. */
	@Override
	public void onContainerClosed(Player player) {
		super.onContainerClosed(player);
		if (!this.world.isRemote) {
			for (int i = 0; i < this.tableInventory.getSize(); ++i) {
				ItemStack stack = this.tableInventory.removeStackFromSlot(i);
				if (stack != null) {
					player.dropItem(stack, false);
				}
			}
		}
	}

	@Override
	public boolean canInteractWith(Player player) {
		return this.world.getBlockState(this.position).getBlockType() == Blocks.ENCHANTING_TABLE
				&& player.getDistanceSq((double)this.position.getX() + 0.5D, (double)this.position.getY() + 0.5D, (double)this.position.getZ() + 0.5D) <= 64.0D;
	}

	@Override
	public ItemStack transferStackInSlot(Player player, int index) {
		ItemStack moved = null;
		Slot2 slot = this.inventorySlots.get(index);
		if (slot != null && slot.hasItem()) {
			ItemStack stack = slot.getStack();
			moved = stack.copy();
			if (index == 0 || index == 1) {
				if (!this.mergeItemStack(stack, 2, 38, true)) {
					return null;
				}
			} else if (stack.getItem() == Items.DYE && DyeColor.byDyeDamage(stack.getMetadata()) == DyeColor.BLUE) {
				if (!this.mergeItemStack(stack, 1, 2, true)) {
					return null;
				}
			} else {
				if (this.inventorySlots.get(0).hasItem() || !this.inventorySlots.get(0).canTakeItem(stack)) {
					return null;
				}
				ItemStack one = stack.copy();
				one.stackSize = 1;
				--stack.stackSize;
				this.inventorySlots.get(0).putStack(one);
			}

			if (stack.stackSize == 0) {
				slot.putStack((ItemStack)null);
			} else {
				slot.onSlotChanged();
			}
		}
		return moved;
	}
}
