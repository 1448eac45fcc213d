package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import java.util.List;
import java.util.Set;

/**
 * The slots of an open inventory window and the clicks on them: picking up and placing stacks, shift-clicks,
 * hotbar swaps, throwing, dragging a stack over several slots and collecting like stacks; the listeners
 * (the server player) are sent every slot that changes.
 */
public abstract class Container {
	private static int enabledFlag = 1;
	private static int disabledFlag;
	public List<ItemStack> inventoryItemStacks = Lists.newArrayList();
	public final List<Slot2> inventorySlots = Lists.newArrayList();
	public final List<Slot2> slots = this.inventorySlots;
	public int windowId;
	private short transactionID;
	private int dragMode = -1;
	private int dragEvent;
	private final Set<Slot2> dragSlots = Sets.newHashSet();
	protected List<Painter> crafters = Lists.newArrayList();
	private Set<Player> playerList = Sets.newHashSet();

	/** Adds the slot; its number (stackLimit) is its index in the window. */
	protected Slot2 addSlot(Slot2 slot) {
		slot.stackLimit = this.inventorySlots.size();
		this.inventorySlots.add(slot);
		this.inventoryItemStacks.add(null);
		return slot;
	}

	public void addListener(Painter listener) {
		if (this.crafters.contains(listener)) {
			throw new IllegalArgumentException("Listener already listening");
		}

		this.crafters.add(listener);
		listener.render(this, this.getItemStacks());
		this.detectAndSendChanges();
	}

	public void removeListener(Painter listener) {
		this.crafters.remove(listener);
	}

	public List<ItemStack> getItemStacks() {
		List<ItemStack> stacks = Lists.newArrayList();
		for (Slot2 slot : this.inventorySlots) {
			stacks.add(slot.getStack());
		}

		return stacks;
	}

	/** Sends every slot whose stack changed since the last call to the listeners. */
	public void detectAndSendChanges() {
		for (int i = 0; i < this.inventorySlots.size(); ++i) {
			ItemStack now = this.inventorySlots.get(i).getStack();
			ItemStack sent = this.inventoryItemStacks.get(i);
			if (!ItemStack.areItemStacksEqual(sent, now)) {
				sent = now == null ? null : now.copy();
				this.inventoryItemStacks.set(i, sent);
				for (Painter listener : this.crafters) {
					listener.render(this, i, sent);
				}
			}
		}
	}

	/** Handles a button of the window (the enchantment table's options); answers whether it did anything. */
	public boolean enchantItem(Player player, int id) {
		return false;
	}

	public Slot2 getSlot(int id) {
		return this.inventorySlots.get(id);
	}

	/** The window's slot that shows the given slot of the inventory, or null. */
	public Slot2 getSlot(InventoryContainer inventory, int index) {
		for (Slot2 slot : this.inventorySlots) {
			if (slot.isSameSlot(inventory, index)) {
				return slot;
			}
		}
		return null;
	}

	/** A shift-click: moves the slot's stack to the other part of the window; the windows decide where. */
	public ItemStack transferStackInSlot(Player player, int index) {
		Slot2 slot = this.inventorySlots.get(index);
		return slot != null ? slot.getStack() : null;
	}

	/**
	 * A click in the window: mode 0 pick up or put down (button 0 all, 1 half or one), 1 shift-click,
	 * 2 swap with hotbar slot button, 3 clone (creative), 4 throw, 5 drag over slots, 6 collect like stacks.
	 */
	public ItemStack slotClick(int slotId, int button, int mode, Player player) {
		ItemStack result = null;
		PlayerInventory inventory = player.inventory;
		if (mode == 5) {
			int previousEvent = this.dragEvent;
			this.dragEvent = getDragEvent(button);
			if ((previousEvent != 1 || this.dragEvent != 2) && previousEvent != this.dragEvent) {
				this.resetDrag();
			} else if (inventory.getItemStack() == null) {
				this.resetDrag();
			} else if (this.dragEvent == 0) {
				this.dragMode = extractDragMode(button);
				if (isValidDragMode(this.dragMode, player)) {
					this.dragEvent = 1;
					this.dragSlots.clear();
				} else {
					this.resetDrag();
				}
			} else if (this.dragEvent == 1) {
				Slot2 slot = this.inventorySlots.get(slotId);
				if (slot != null && canAddItemToSlot(slot, inventory.getItemStack(), true) && slot.canTakeItem(inventory.getItemStack()) && inventory.getItemStack().stackSize > this.dragSlots.size() && this.canDragIntoSlot(slot)) {
					this.dragSlots.add(slot);
				}
			} else if (this.dragEvent == 2) {
				if (!this.dragSlots.isEmpty()) {
					ItemStack carried = inventory.getItemStack().copy();
					int left = inventory.getItemStack().stackSize;
					for (Slot2 slot : this.dragSlots) {
						if (slot != null && canAddItemToSlot(slot, inventory.getItemStack(), true) && slot.canTakeItem(inventory.getItemStack()) && inventory.getItemStack().stackSize >= this.dragSlots.size() && this.canDragIntoSlot(slot)) {
							ItemStack placed = carried.copy();
							int already = slot.hasItem() ? slot.getStack().stackSize : 0;
							computeStackSize(this.dragSlots, this.dragMode, placed, already);
							if (placed.stackSize > placed.getMaxStackSize()) {
								placed.stackSize = placed.getMaxStackSize();
							}

							if (placed.stackSize > slot.getMaxStackSize(placed)) {
								placed.stackSize = slot.getMaxStackSize(placed);
							}

							left -= placed.stackSize - already;
							slot.putStack(placed);
						}
					}

					carried.stackSize = left;
					if (carried.stackSize <= 0) {
						carried = null;
					}

					inventory.setItemStack(carried);
				}

				this.resetDrag();
			} else {
				this.resetDrag();
			}
		} else if (this.dragEvent != 0) {
			this.resetDrag();
		} else if ((mode == 0 || mode == 1) && (button == 0 || button == 1)) {
			if (slotId == -999) {
				if (inventory.getItemStack() != null) {
					if (button == 0) {
						player.dropItem(inventory.getItemStack(), true);
						inventory.setItemStack((ItemStack)null);
					}

					if (button == 1) {
						player.dropItem(inventory.getItemStack().splitStack(1), true);
						if (inventory.getItemStack().stackSize == 0) {
							inventory.setItemStack((ItemStack)null);
						}
					}
				}
			} else if (mode == 1) {
				if (slotId < 0) {
					return null;
				}

				Slot2 slot = this.inventorySlots.get(slotId);
				if (slot != null && slot.canInteract(player)) {
					ItemStack moved = this.transferStackInSlot(player, slotId);
					if (moved != null) {
						Item item = moved.getItem();
						result = moved.copy();
						if (slot.getStack() != null && slot.getStack().getItem() == item) {
							this.retrySlotClick(slotId, button, true, player);
						}
					}
				}
			} else {
				if (slotId < 0) {
					return null;
				}

				Slot2 slot = this.inventorySlots.get(slotId);
				if (slot != null) {
					ItemStack inSlot = slot.getStack();
					ItemStack carried = inventory.getItemStack();
					if (inSlot != null) {
						result = inSlot.copy();
					}

					if (inSlot == null) {
						if (carried != null && slot.canTakeItem(carried)) {
							int count = button == 0 ? carried.stackSize : 1;
							if (count > slot.getMaxStackSize(carried)) {
								count = slot.getMaxStackSize(carried);
							}

							if (carried.stackSize >= count) {
								slot.putStack(carried.splitStack(count));
							}

							if (carried.stackSize == 0) {
								inventory.setItemStack((ItemStack)null);
							}
						}
					} else if (slot.canInteract(player)) {
						if (carried == null) {
							int count = button == 0 ? inSlot.stackSize : (inSlot.stackSize + 1) / 2;
							ItemStack taken = slot.getStackAt(count);
							inventory.setItemStack(taken);
							if (inSlot.stackSize == 0) {
								slot.putStack((ItemStack)null);
							}

							slot.onClick(player, inventory.getItemStack());
						} else if (slot.canTakeItem(carried)) {
							if (inSlot.getItem() == carried.getItem() && inSlot.getMetadata() == carried.getMetadata() && ItemStack.areItemStackTagsEqual(inSlot, carried)) {
								int count = button == 0 ? carried.stackSize : 1;
								if (count > slot.getMaxStackSize(carried) - inSlot.stackSize) {
									count = slot.getMaxStackSize(carried) - inSlot.stackSize;
								}

								if (count > carried.getMaxStackSize() - inSlot.stackSize) {
									count = carried.getMaxStackSize() - inSlot.stackSize;
								}

								carried.splitStack(count);
								if (carried.stackSize == 0) {
									inventory.setItemStack((ItemStack)null);
								}

								inSlot.stackSize += count;
							} else if (carried.stackSize <= slot.getMaxStackSize(carried)) {
								slot.putStack(carried);
								inventory.setItemStack(inSlot);
							}
						} else if (inSlot.getItem() == carried.getItem() && carried.getMaxStackSize() > 1 && (!inSlot.getHasSubtypes() || inSlot.getMetadata() == carried.getMetadata()) && ItemStack.areItemStackTagsEqual(inSlot, carried)) {
							int count = inSlot.stackSize;
							if (count > 0 && count + carried.stackSize <= carried.getMaxStackSize()) {
								carried.stackSize += count;
								inSlot = slot.getStackAt(count);
								if (inSlot.stackSize == 0) {
									slot.putStack((ItemStack)null);
								}

								slot.onClick(player, inventory.getItemStack());
							}
						}
					}

					slot.onSlotChanged();
				}
			}
		} else if (mode == 2 && button >= 0 && button < 9) {
			Slot2 slot = this.inventorySlots.get(slotId);
			if (slot.canInteract(player)) {
				ItemStack hotbar = inventory.getStack(button);
				boolean fits = hotbar == null || slot.container == inventory && slot.canTakeItem(hotbar);
				int free = -1;
				if (!fits) {
					free = inventory.getFirstEmptyStack();
					fits |= free > -1;
				}

				if (slot.hasItem() && fits) {
					ItemStack inSlot = slot.getStack();
					inventory.setStack(button, inSlot.copy());
					if ((slot.container != inventory || !slot.canTakeItem(hotbar)) && hotbar != null) {
						if (free > -1) {
							inventory.addItemStackToInventory(hotbar);
							slot.getStackAt(inSlot.stackSize);
							slot.putStack((ItemStack)null);
							slot.onClick(player, inSlot);
						}
					} else {
						slot.getStackAt(inSlot.stackSize);
						slot.putStack(hotbar);
						slot.onClick(player, inSlot);
					}
				} else if (!slot.hasItem() && hotbar != null && slot.canTakeItem(hotbar)) {
					inventory.setStack(button, (ItemStack)null);
					slot.putStack(hotbar);
				}
			}
		} else if (mode == 3 && player.abilities.creativeMode && inventory.getItemStack() == null && slotId >= 0) {
			Slot2 slot = this.inventorySlots.get(slotId);
			if (slot != null && slot.hasItem()) {
				ItemStack copy = slot.getStack().copy();
				copy.stackSize = copy.getMaxStackSize();
				inventory.setItemStack(copy);
			}
		} else if (mode == 4 && inventory.getItemStack() == null && slotId >= 0) {
			Slot2 slot = this.inventorySlots.get(slotId);
			if (slot != null && slot.hasItem() && slot.canInteract(player)) {
				ItemStack thrown = slot.getStackAt(button == 0 ? 1 : slot.getStack().stackSize);
				slot.onClick(player, thrown);
				player.dropItem(thrown, true);
			}
		} else if (mode == 6 && slotId >= 0) {
			Slot2 slot = this.inventorySlots.get(slotId);
			ItemStack carried = inventory.getItemStack();
			if (carried != null && (slot == null || !slot.hasItem() || !slot.canInteract(player))) {
				int start = button == 0 ? 0 : this.inventorySlots.size() - 1;
				int step = button == 0 ? 1 : -1;
				for (int pass = 0; pass < 2; ++pass) {
					for (int i = start; i >= 0 && i < this.inventorySlots.size() && carried.stackSize < carried.getMaxStackSize(); i += step) {
						Slot2 other = this.inventorySlots.get(i);
						if (other.hasItem() && canAddItemToSlot(other, carried, true) && other.canInteract(player) && this.canMergeSlot(carried, other) && (pass != 0 || other.getStack().stackSize != other.getStack().getMaxStackSize())) {
							int count = Math.min(carried.getMaxStackSize() - carried.stackSize, other.getStack().stackSize);
							ItemStack taken = other.getStackAt(count);
							carried.stackSize += count;
							if (taken.stackSize <= 0) {
								other.putStack((ItemStack)null);
							}

							other.onClick(player, taken);
						}
					}
				}
			}

			this.detectAndSendChanges();
		}

		return result;
	}

	/** Whether a double click may take stacks from that slot into the carried stack. */
	public boolean canMergeSlot(ItemStack stack, Slot2 slot) {
		return true;
	}

	protected void retrySlotClick(int slotId, int button, boolean shift, Player player) {
		this.slotClick(slotId, button, 1, player);
	}

	/** The window closes: the stack on the cursor drops. */
	public void onContainerClosed(Player player) {
		PlayerInventory inventory = player.inventory;
		if (inventory.getItemStack() != null) {
			player.dropItem(inventory.getItemStack(), false);
			inventory.setItemStack((ItemStack)null);
		}
	}

	public void onCraftMatrixChanged(InventoryContainer inventory) {
		this.detectAndSendChanges();
	}

	public void putStackInSlot(int slotId, ItemStack stack) {
		this.getSlot(slotId).putStack(stack);
	}

	public void putStacksInSlots(ItemStack[] stacks) {
		for (int i = 0; i < stacks.length; ++i) {
			this.getSlot(i).putStack(stacks[i]);
		}
	}

	/** A window property sent by the server (the furnace's burn time...); the windows that have some read it. */
	public void updateProgressBar(int id, int data) {
	}

	public void setCanCraft(Player player, boolean canCraft) {
		if (canCraft) {
			this.playerList.remove(player);
		} else {
			this.playerList.add(player);
		}
	}

	public abstract boolean canInteractWith(Player player);

	/** Moves the stack into the slots from start to end (backwards if asked), first onto like stacks, then into empty slots. */
	protected boolean mergeItemStack(ItemStack stack, int start, int end, boolean backwards) {
		boolean merged = false;
		int i = backwards ? end - 1 : start;
		if (stack.isStackable()) {
			while (stack.stackSize > 0 && (!backwards && i < end || backwards && i >= start)) {
				Slot2 slot = this.inventorySlots.get(i);
				ItemStack inSlot = slot.getStack();
				if (inSlot != null && inSlot.getItem() == stack.getItem() && (!stack.getHasSubtypes() || stack.getMetadata() == inSlot.getMetadata()) && ItemStack.areItemStackTagsEqual(stack, inSlot)) {
					int total = inSlot.stackSize + stack.stackSize;
					if (total <= stack.getMaxStackSize()) {
						stack.stackSize = 0;
						inSlot.stackSize = total;
						slot.onSlotChanged();
						merged = true;
					} else if (inSlot.stackSize < stack.getMaxStackSize()) {
						stack.stackSize -= stack.getMaxStackSize() - inSlot.stackSize;
						inSlot.stackSize = stack.getMaxStackSize();
						slot.onSlotChanged();
						merged = true;
					}
				}

				i += backwards ? -1 : 1;
			}
		}

		if (stack.stackSize > 0) {
			i = backwards ? end - 1 : start;
			while (!backwards && i < end || backwards && i >= start) {
				Slot2 slot = this.inventorySlots.get(i);
				if (slot.getStack() == null) {
					slot.putStack(stack.copy());
					slot.onSlotChanged();
					stack.stackSize = 0;
					merged = true;
					break;
				}

				i += backwards ? -1 : 1;
			}
		}

		return merged;
	}

	public static int extractDragMode(int button) {
		return button >> 2 & 3;
	}

	public static int getDragEvent(int button) {
		return button & 3;
	}

	/** Drag modes: 0 split evenly, 1 one each, 2 full stacks (creative only). */
	public static boolean isValidDragMode(int mode, Player player) {
		return mode == 0 || mode == 1 || mode == 2 && player.abilities.creativeMode;
	}

	protected void resetDrag() {
		this.dragEvent = 0;
		this.dragSlots.clear();
	}

	/** Whether the stack fits onto the slot: it is empty, or holds the same item with room left. */
	public static boolean canAddItemToSlot(Slot2 slot, ItemStack stack, boolean stackSizeMatters) {
		boolean empty = slot == null || !slot.hasItem();
		if (slot != null && slot.hasItem() && stack != null && stack.isItemEqual(slot.getStack()) && ItemStack.areItemStackTagsEqual(slot.getStack(), stack)) {
			empty |= slot.getStack().stackSize + (stackSizeMatters ? 0 : stack.stackSize) <= stack.getMaxStackSize();
		}

		return empty;
	}

	/** The size a dragged stack leaves in each slot of the drag. */
	public static void computeStackSize(Set<Slot2> slots, int mode, ItemStack stack, int already) {
		switch (mode) {
		case 0:
			stack.stackSize = MathHelper.floor((float)stack.stackSize / (float)slots.size());
			break;
		case 1:
			stack.stackSize = 1;
			break;
		case 2:
			stack.stackSize = stack.getItem().getItemStackLimit();
		}

		stack.stackSize += already;
	}

	public boolean canDragIntoSlot(Slot2 slot) {
		return true;
	}

	/** The comparator signal of a block's inventory: how full it is, from 0 to 15. */
	public static int computeComparatorOutput(TileEntityBase tile) {
		return tile instanceof InventoryContainer ? getLightLevel((InventoryContainer)tile) : 0;
	}

	public static int getLightLevel(InventoryContainer inventory) {
		if (inventory == null) {
			return 0;
		}

		int filled = 0;
		float fullness = 0.0F;
		for (int i = 0; i < inventory.getSize(); ++i) {
			ItemStack stack = inventory.getStack(i);
			if (stack != null) {
				fullness += (float)stack.stackSize / (float)Math.min(inventory.getMaxStackSize(), stack.getMaxStackSize());
				++filled;
			}
		}

		fullness /= (float)inventory.getSize();
		return MathHelper.floor(fullness * 14.0F) + (filled > 0 ? 1 : 0);
	}

	// ---- flag checks: each keeps its caller on the normal path with its default ----

	public static int getPrimaryFlag() { return enabledFlag; }
	public static int getMode() { return enabledFlag; }
	public static int getState() { return enabledFlag; }
	public static int getGuardFlag() { return enabledFlag; }
	public static int getSlotLayoutFlag() { return enabledFlag; }
	public static int getSecondaryFlag() { return disabledFlag; }
	public static int isSpace() { return disabledFlag; }
	public static int getCheckFlag() { return disabledFlag; }
	public static int getTransferFlag() { return disabledFlag; }
}
