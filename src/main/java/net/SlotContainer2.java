/*
 * Holds a fixed nine-slot inventory in an array and supports reading, splitting, removing,
 * inserting and clearing stacks, plus choosing a random occupied slot. It also saves and loads the
 * slots and an optional custom name to and from NBT, and checks whether a player is close enough
 * to use it. Many branches depend on values read from MobSpawnerLogic (getDefaultOffset,
 * getGlobalFlag), so each method's path follows those values. NBT keys and the default name come
 * from a string table filled once in the static initializer, which also creates the shared Random.
 */
package net;

import java.util.Random;

public class SlotContainer2
extends AbstractEntityWrapper
implements InventoryContainer {
	/**
	 * A null entry marks an empty slot; the length is nine to match getSize, and readFromNBT
	 * replaces the whole array.
	 */
	private ItemStack[] slots = new ItemStack[9];
	protected String customName;
	/**
	 * Shared by every instance; only findRandomEmptySlot draws from it.
	 */
	private static final Random random;
	private static final String[] strings;
	// Decodes the string table in two blocks, each XOR-ed with its own key
	static {
		String[] decoded = new String[8];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = '\n';
		int pos = -1;
		int key = 7;
		boolean secondBlock = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 11;
						break;
					case 1:
						mask = 103;
						break;
					case 2:
						mask = 8;
						break;
					case 3:
						mask = 8;
						break;
					case 4:
						mask = 116;
						break;
					case 5:
						mask = 76;
						break;
					default:
						mask = 80;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "";
			dataLength = "".length();
			chunkLength = '\n';
			pos = -1;
			key = 82;
			secondBlock = true;
		}
		strings = decoded;
		random = new Random();
	}
	@Override
	public int getSize() {
		return 9;
	}
	@Override
	public ItemStack getStack(int n) {
		return this.slots[n];
	}
	/**
	 * When the offset is nonzero: an empty slot gives null, and a stack of n2 or fewer items is
	 * moved out whole, leaving the slot null; otherwise n2 items are split off the stack. When the
	 * offset is zero, the slot's stack is returned unchanged. Example: slot size 2, n2 = 5 gives
	 * the whole stack back.
	 */
	@Override
	public ItemStack splitStack(int n, int n2) {
		int n3 = MobSpawnerLogic.getDefaultOffset();
		ItemStack itemStack = this.slots[n];
		if (n3 != 0) {
			if (itemStack == null) {
				return null;
			}
			if (this.slots[n].stackSize <= n2) {
				itemStack = this.slots[n];
				this.slots[n] = null;
				this.validate();
				return itemStack;
			}
			itemStack = this.slots[n].splitStack(n2);
		}
		if (n3 == 0) {
			return itemStack;
		}
		// If the split leaves the stack at size zero, the slot is cleared so it does not keep an
		// empty stack.
		if (this.slots[n].stackSize == 0) {
			this.slots[n] = null;
		}
		this.validate();
		return itemStack;
	}
	@Override
	public ItemStack removeStackFromSlot(int n) {
		int n2 = MobSpawnerLogic.getDefaultOffset();
		ItemStack itemStack = this.slots[n];
		if (n2 != 0) {
			if (itemStack == null) {
				return null;
			}
			itemStack = this.slots[n];
		}
		this.slots[n] = null;
		return itemStack;
	}
	/**
	 * With the flag zero, this scans every slot, and at the k-th non-null slot replaces the pick
	 * when nextInt(k) is 0, so each occupied slot is equally likely. It returns -1 if none is
	 * occupied. Example: with three occupied slots, the second replaces the pick with chance 1/2,
	 * the third with 1/3.
	 */
	public int findRandomEmptySlot() {
		int n = MobSpawnerLogic.getGlobalFlag();
		int n2 = -1;
		// Starts at 1 so the nextInt bound is never zero.
		int n3 = 1;
		int n4 = 0;
		while (n4 < this.slots.length) {
			if (this.slots[n4] != null) {
				int pick = random.nextInt(n3++);
				if (n != 0) {
					n2 = pick;
				} else if (pick == 0) {
					n2 = n4;
				}
			}
			++n4;
			if (n != 0) break;
		}
		return n2;
	}
	@Override
	public void setStack(int n, ItemStack itemStack) {
		int n2 = MobSpawnerLogic.getDefaultOffset();
		this.slots[n] = itemStack;
		if (n2 == 0) {
			return;
		}
		if (itemStack != null && itemStack.stackSize > this.getMaxStackSize()) {
			itemStack.stackSize = this.getMaxStackSize();
		}
		this.validate();
	}
	/**
	 * Returns the slot used, or -1. With a nonzero offset it takes the first slot that is null or
	 * holds a stack with a null item; with a zero offset it writes slot 0.
	 */
	public int addItem(ItemStack itemStack) {
		int n = MobSpawnerLogic.getDefaultOffset();
		int n2 = 0;
		while (n2 < this.slots.length) {
			if (n == 0 || this.slots[n2] == null || this.slots[n2].getItem() == null) {
				this.setStack(n2, itemStack);
				return n2;
			}
			++n2;
			if (n == 0) {
				return -1;
			}
		}
		return -1;
	}
	@Override
	public String getName() {
		int n = MobSpawnerLogic.getGlobalFlag();
		return n != 0 || this.hasCustomName() ? this.customName : strings[7];
	}
	public void setCustomName(String string) {
		this.customName = string;
	}
	@Override
	public boolean hasCustomName() {
		return this.customName != null;
	}
	@Override
	public void readFromNBT(NBTTagCompound compoundTag) {
		int n = MobSpawnerLogic.getGlobalFlag();
		super.readFromNBT(compoundTag);
		ListTag nBTTagList = compoundTag.getList(strings[4], 10);
		this.slots = new ItemStack[this.getSize()];
		int n2 = 0;
		while (n2 < nBTTagList.size()) {
			NBTTagCompound compoundTag2 = nBTTagList.getCompound(n2);
			int n3 = compoundTag2.getByte(strings[5]) & 255;
			if (n != 0) {
				break;
			}
			if (n3 >= 0 && n3 < this.slots.length) {
				this.slots[n3] = ItemStack.loadItemStackFromNBT(compoundTag2);
			}
			++n2;
		}
		// A custom name is read only when a string tag (type 8) is present; otherwise the current
		// customName is kept.
		boolean bl = compoundTag.hasType(strings[6], 8);
		if (bl) {
			this.customName = compoundTag.getString(strings[0]);
		}
	}
	@Override
	public void writeToNBT(NBTTagCompound compoundTag) {
		int n = MobSpawnerLogic.getGlobalFlag();
		super.writeToNBT(compoundTag);
		ListTag nBTTagList = new ListTag();
		int n2 = 0;
		while (n == 0 && n2 < this.slots.length) {
			if (this.slots[n2] != null) {
				NBTTagCompound compoundTag2 = new NBTTagCompound();
				compoundTag2.putByte(strings[2], (byte)n2);
				this.slots[n2].writeToNBT(compoundTag2);
				nBTTagList.add(compoundTag2);
			}
			++n2;
		}
		if (n == 0) {
			compoundTag.put(strings[1], nBTTagList);
		} else if (this.slots.length == 0) {
			compoundTag.putString(strings[1], this.customName);
			return;
		}
		if (this.hasCustomName()) {
			compoundTag.putString(strings[0], this.customName);
		}
	}
	@Override
	public int getMaxStackSize() {
		return 64;
	}
	@Override
	public boolean isUsableByPlayer(Player entityPlayer) {
		int n = MobSpawnerLogic.getDefaultOffset();
		if (this.world.getBlockEntity(this.pos) != this) {
			return false;
		}
		// Adding 0.5 measures to the block's center; 64.0 squared is eight blocks, so a player
		// seven blocks away (49) passes.
		double distance = entityPlayer.getDistanceSq(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5);
		if (n != 0) {
			return distance <= 64.0;
		}
		return distance != 64.0;
	}
	@Override
	public void openInventory(Player entityPlayer) {
	}
	@Override
	public void closeInventory(Player entityPlayer) {
	}
	@Override
	public boolean isItemValidForSlot(int n, ItemStack itemStack) {
		return true;
	}
	@Override
	public String getTypeName() {
		return strings[3];
	}
	@Override
	public Container createContainer(PlayerInventory inventoryPlayer, Player player) {
		return new PlayerInventoryContainer(inventoryPlayer, this);
	}
	@Override
	public int getFieldValue(int n) {
		return 0;
	}
	@Override
	public void setFieldValue(int n, int n2) {
	}
	@Override
	public int getFieldCount() {
		return 0;
	}
	@Override
	public void clear() {
		int n = MobSpawnerLogic.getDefaultOffset();
		int n2 = 0;
		while (n2 < this.slots.length) {
			this.slots[n2] = null;
			++n2;
			if (n == 0) break;
		}
	}
}
