package net;

import java.util.concurrent.Callable;

/**
 * The player's 36 main slots (the first 9 are the hotbar) and 4 armor slots, the selected hotbar slot and the stack
 * held on the cursor while a window is open.
 */
public class PlayerInventory implements InventoryContainer {
	public ItemStack[] mainInventory = new ItemStack[36];
	public ItemStack[] armorInventory = new ItemStack[4];
	public int currentItem;
	public Player player;
	private ItemStack itemStack;
	public boolean inventoryChanged;

	public PlayerInventory(Player player) {
		this.player = player;
	}

	public ItemStack getCurrentItem() {
		return this.currentItem < 9 && this.currentItem >= 0 ? this.mainInventory[this.currentItem] : null;
	}

	private int getInventorySlotContainItem(Item item) {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] != null && this.mainInventory[i].getItem() == item) {
				return i;
			}
		}

		return -1;
	}

	private int storeItemStack(ItemStack stack) {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			ItemStack held = this.mainInventory[i];
			if (held != null && held.getItem() == stack.getItem() && held.isStackable() && held.stackSize < held.getMaxStackSize() && held.stackSize < this.getMaxStackSize() && (!held.getHasSubtypes() || held.getMetadata() == stack.getMetadata()) && ItemStack.areItemStackTagsEqual(held, stack)) {
				return i;
			}
		}

		return -1;
	}

	public int getFirstEmptyStack() {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] == null) {
				return i;
			}
		}

		return -1;
	}

	/** Selects the next or previous hotbar slot by the mouse wheel. */
	public void changeCurrentItem(int direction) {
		if (direction > 0) {
			direction = 1;
		}

		if (direction < 0) {
			direction = -1;
		}

		for (this.currentItem -= direction; this.currentItem < 0; this.currentItem += 9) {
		}

		while (this.currentItem >= 9) {
			this.currentItem -= 9;
		}
	}

	/** Removes the matching items (any item or meta when null or -1) up to the count (-1 all); answers how many. */
	public int addItem(Item item, int meta, int count, NBTTagCompound tag) {
		int removed = 0;
		for (int i = 0; i < this.getSize(); ++i) {
			ItemStack stack = this.getStack(i);
			if (stack != null && (item == null || stack.getItem() == item) && (meta <= -1 || stack.getMetadata() == meta) && (tag == null || tagMatches(tag, stack.getTagCompound()))) {
				int taken = count <= 0 ? stack.stackSize : Math.min(count - removed, stack.stackSize);
				removed += taken;
				if (count != 0) {
					stack.stackSize -= taken;
					if (stack.stackSize == 0) {
						this.setStack(i, (ItemStack)null);
					}

					if (count > 0 && removed >= count) {
						return removed;
					}
				}
			}
		}

		if (this.itemStack != null) {
			if (item != null && this.itemStack.getItem() != item) {
				return removed;
			}

			if (meta > -1 && this.itemStack.getMetadata() != meta) {
				return removed;
			}

			if (tag != null && !tagMatches(tag, this.itemStack.getTagCompound())) {
				return removed;
			}

			int taken = count <= 0 ? this.itemStack.stackSize : Math.min(count - removed, this.itemStack.stackSize);
			removed += taken;
			if (count != 0) {
				this.itemStack.stackSize -= taken;
				if (this.itemStack.stackSize == 0) {
					this.itemStack = null;
				}
			}
		}

		return removed;
	}

	/** Whether every entry of the wanted tag is in the stack's tag. */
	private static boolean tagMatches(NBTTagCompound wanted, NBTTagCompound actual) {
		if (actual == null) {
			return false;
		}

		for (String key : wanted.getKeys()) {
			if (!wanted.get(key).equals(actual.get(key))) {
				return false;
			}
		}

		return true;
	}

	private int storePartialItemStack(ItemStack stack) {
		Item item = stack.getItem();
		int left = stack.stackSize;
		int slot = this.storeItemStack(stack);
		if (slot < 0) {
			slot = this.getFirstEmptyStack();
		}

		if (slot < 0) {
			return left;
		}

		if (this.mainInventory[slot] == null) {
			this.mainInventory[slot] = new ItemStack(item, 0, stack.getMetadata());
			if (stack.hasTagCompound()) {
				this.mainInventory[slot].setTagCompound((NBTTagCompound)stack.getTagCompound().copy());
			}
		}

		int moved = left;
		if (left > this.mainInventory[slot].getMaxStackSize() - this.mainInventory[slot].stackSize) {
			moved = this.mainInventory[slot].getMaxStackSize() - this.mainInventory[slot].stackSize;
		}

		if (moved > this.getMaxStackSize() - this.mainInventory[slot].stackSize) {
			moved = this.getMaxStackSize() - this.mainInventory[slot].stackSize;
		}

		if (moved == 0) {
			return left;
		}

		left -= moved;
		this.mainInventory[slot].stackSize += moved;
		this.mainInventory[slot].animationsToGo = 5;
		return left;
	}

	/** Ticks the held stacks (maps, compasses) and their pick-up animation. */
	public void decrementAnimations() {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] != null) {
				this.mainInventory[i].updateAnimation(this.player.world, this.player, i, this.currentItem == i);
			}
		}
	}

	/** Takes one of the item out; answers whether there was one. */
	public boolean removeItem(Item item) {
		int slot = this.getInventorySlotContainItem(item);
		if (slot < 0) {
			return false;
		}

		if (--this.mainInventory[slot].stackSize <= 0) {
			this.mainInventory[slot] = null;
		}

		return true;
	}

	public boolean hasItem(Item item) {
		return this.getInventorySlotContainItem(item) >= 0;
	}

	/** Puts the stack into free room, damaged items into an empty slot; answers whether all of it went in. */
	public boolean addItemStackToInventory(final ItemStack stack) {
		if (stack == null || stack.stackSize == 0 || stack.getItem() == null) {
			return false;
		}

		try {
			if (stack.isItemDamaged()) {
				int slot = this.getFirstEmptyStack();
				if (slot >= 0) {
					this.mainInventory[slot] = stack.copy();
					this.mainInventory[slot].animationsToGo = 5;
					stack.stackSize = 0;
					return true;
				}

				if (this.player.abilities.creativeMode) {
					stack.stackSize = 0;
					return true;
				}

				return false;
			}

			int left;
			do {
				left = stack.stackSize;
				stack.stackSize = this.storePartialItemStack(stack);
			} while (stack.stackSize > 0 && stack.stackSize < left);

			if (stack.stackSize == left && this.player.abilities.creativeMode) {
				stack.stackSize = 0;
				return true;
			}

			return stack.stackSize < left;
		} catch (Throwable throwable) {
			CrashReport2 report = CrashReport2.forThrowable(throwable, "Adding item to inventory");
			CrashReport category = report.addCategory("Item being added");
			category.addEntry("Item ID", Integer.valueOf(Item.getId(stack.getItem())));
			category.addEntry("Item data", Integer.valueOf(stack.getMetadata()));
			category.addDetail("Item name", new Callable<String>() {
				@Override
				public String call() {
					return stack.getDisplayName();
				}
			});
			throw new DetailedException(report);
		}
	}

	@Override
	public ItemStack splitStack(int index, int count) {
		ItemStack[] stacks = this.mainInventory;
		if (index >= this.mainInventory.length) {
			stacks = this.armorInventory;
			index -= this.mainInventory.length;
		}

		if (stacks[index] == null) {
			return null;
		}

		if (stacks[index].stackSize <= count) {
			ItemStack taken = stacks[index];
			stacks[index] = null;
			return taken;
		}

		ItemStack taken = stacks[index].splitStack(count);
		if (stacks[index].stackSize == 0) {
			stacks[index] = null;
		}

		return taken;
	}

	@Override
	public ItemStack removeStackFromSlot(int index) {
		ItemStack[] stacks = this.mainInventory;
		if (index >= this.mainInventory.length) {
			stacks = this.armorInventory;
			index -= this.mainInventory.length;
		}

		ItemStack taken = stacks[index];
		stacks[index] = null;
		return taken;
	}

	@Override
	public void setStack(int index, ItemStack stack) {
		ItemStack[] stacks = this.mainInventory;
		if (index >= stacks.length) {
			index -= stacks.length;
			stacks = this.armorInventory;
		}

		stacks[index] = stack;
	}

	/** How fast the held item breaks the block. */
	public float getStrVsBlock(Block block) {
		ItemStack held = this.mainInventory[this.currentItem];
		return held != null ? held.getDestroySpeed(block) : 1.0F;
	}

	/** Writes the slots: main slots 0-35 and armor 100-103 by their "Slot" byte. */
	public ListTag writeToNBT(ListTag list) {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] != null) {
				NBTTagCompound tag = new NBTTagCompound();
				tag.putByte("Slot", (byte)i);
				this.mainInventory[i].writeToNBT(tag);
				list.add(tag);
			}
		}

		for (int i = 0; i < this.armorInventory.length; ++i) {
			if (this.armorInventory[i] != null) {
				NBTTagCompound tag = new NBTTagCompound();
				tag.putByte("Slot", (byte)(i + 100));
				this.armorInventory[i].writeToNBT(tag);
				list.add(tag);
			}
		}

		return list;
	}

	public void readFromNBT(ListTag list) {
		this.mainInventory = new ItemStack[36];
		this.armorInventory = new ItemStack[4];
		for (int i = 0; i < list.size(); ++i) {
			NBTTagCompound tag = list.getCompound(i);
			int slot = tag.getByte("Slot") & 255;
			ItemStack stack = ItemStack.loadItemStackFromNBT(tag);
			if (stack != null) {
				if (slot >= 0 && slot < this.mainInventory.length) {
					this.mainInventory[slot] = stack;
				}

				if (slot >= 100 && slot < this.armorInventory.length + 100) {
					this.armorInventory[slot - 100] = stack;
				}
			}
		}
	}

	@Override
	public int getSize() {
		return this.mainInventory.length + 4;
	}

	@Override
	public ItemStack getStack(int index) {
		ItemStack[] stacks = this.mainInventory;
		if (index >= stacks.length) {
			index -= stacks.length;
			stacks = this.armorInventory;
		}

		return stacks[index];
	}

	@Override
	public String getName() {
		return "playerinventory.name";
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
	public int getMaxStackSize() {
		return 64;
	}

	/** Whether the held item (or the bare hand, for blocks that need no tool) can harvest the block. */
	public boolean canHeldItemHarvest(Block block) {
		if (block.getMaterial().getCanChange()) {
			return true;
		}

		ItemStack held = this.getStack(this.currentItem);
		return held != null ? held.canHarvestBlock(block) : false;
	}

	public ItemStack armorItemInSlot(int slot) {
		return this.armorInventory[slot];
	}

	public int getTotalArmorValue() {
		int total = 0;
		for (ItemStack stack : this.armorInventory) {
			if (stack != null && stack.getItem() instanceof LeatherArmorItem) {
				total += ((LeatherArmorItem)stack.getItem()).durability;
			}
		}

		return total;
	}

	/** Wears the armor down by a quarter of the damage (at least one point). */
	public void damageArmor(float damage) {
		damage /= 4.0F;
		if (damage < 1.0F) {
			damage = 1.0F;
		}

		for (int i = 0; i < this.armorInventory.length; ++i) {
			if (this.armorInventory[i] != null && this.armorInventory[i].getItem() instanceof LeatherArmorItem) {
				this.armorInventory[i].damageItem((int)damage, this.player);
				if (this.armorInventory[i].stackSize == 0) {
					this.armorInventory[i] = null;
				}
			}
		}
	}

	/** Drops everything (on death). */
	public void dropAllItems() {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			if (this.mainInventory[i] != null) {
				this.player.dropItem(this.mainInventory[i], true, false);
				this.mainInventory[i] = null;
			}
		}

		for (int i = 0; i < this.armorInventory.length; ++i) {
			if (this.armorInventory[i] != null) {
				this.player.dropItem(this.armorInventory[i], true, false);
				this.armorInventory[i] = null;
			}
		}
	}

	@Override
	public void validate() {
		this.inventoryChanged = true;
	}

	public void setItemStack(ItemStack stack) {
		this.itemStack = stack;
	}

	public ItemStack getItemStack() {
		return this.itemStack;
	}

	@Override
	public boolean isUsableByPlayer(Player player) {
		return this.player.isDead ? false : player.getDistanceSqToEntity(this.player) <= 64.0D;
	}

	public boolean hasItemStack(ItemStack stack) {
		for (ItemStack armor : this.armorInventory) {
			if (armor != null && armor.isItemEqual(stack)) {
				return true;
			}
		}

		for (ItemStack held : this.mainInventory) {
			if (held != null && held.isItemEqual(stack)) {
				return true;
			}
		}

		return false;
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

	public void copyInventory(PlayerInventory other) {
		for (int i = 0; i < this.mainInventory.length; ++i) {
			this.mainInventory[i] = other.mainInventory[i] == null ? null : other.mainInventory[i].copy();
		}

		for (int i = 0; i < this.armorInventory.length; ++i) {
			this.armorInventory[i] = other.armorInventory[i] == null ? null : other.armorInventory[i].copy();
		}

		this.currentItem = other.currentItem;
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
		for (int i = 0; i < this.mainInventory.length; ++i) {
			this.mainInventory[i] = null;
		}

		for (int i = 0; i < this.armorInventory.length; ++i) {
			this.armorInventory[i] = null;
		}
	}

	/** A flag holder that GraphicsSettings branches on: off on its normal path. */
	private static boolean paused;

	public static boolean isPaused() {
		return paused;
	}
}
