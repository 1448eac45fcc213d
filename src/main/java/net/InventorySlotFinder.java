package net;

import java.util.ArrayList;
import java.util.Iterator;

public class InventorySlotFinder {
	private final ChestStealer player;
	private final Minecraft controller;
	private static final String[] strings;


	public InventorySlotFinder(ChestStealer player) {
		this.player = player;
		controller = Minecraft.getInstance();
	}

	public final int getBestWeaponSlot() {
		boolean check = MathUtil.checkA();
		try {
			if (check) {
				return player.randomOrder.isEnabled() ? 1 : 0;
			}
			if (player.randomOrder.isEnabled()) {
				double bd = Double.NaN;
				int bs = -1;
				for (var slot : getSlots()) {
					ItemStack is = slot.getStack();
					if (is != null && is.getItem() instanceof ToolEffectiveFilter) {
						Item item = is.getItem();
						final var d = (((ToolEffectiveFilter) item).getToolMaterial().getAttackDamage() + calculateDamage(is));
						final var n = (36 + player.slots.getValue().intValue());
						// -1 when the best item already sits in its reserved hotbar slot
						if (Double.isNaN(bd) || d > bd || (d == bd && slot.stackLimit == n)) {
							bs = slot.stackLimit != n ? slot.stackLimit : -1;
							bd = d;
						}
					}
				}
				return bs;
			}
			return -1;
		} catch (WrappedException ex) {
			throw wrapException(ex);
		}
	}

	public final int getBestToolSlot() {
		boolean check = MathUtil.checkB();
		try {
			if (!check) {
				return player.randomOrder.isEnabled() ? 1 : 0;
			}
			if (player.randomOrder.isEnabled()) {
				double bd = Double.NaN;
				int bs = -1;
				for (final var slot : getSlots()) {
					ItemStack is = slot.getStack();
					if (is != null && is.getItem() instanceof EfficientBlockTool) {
						Item item = is.getItem();
						final var d = (((EfficientBlockTool) item).getToolMaterial().getAttackDamage() + calculateDamage(is));
						final var n = (36 + player.slots.getValue().intValue() + 1);
						if (Double.isNaN(bd) || d > bd || (d == bd && slot.stackLimit == n)) {
							bs = slot.stackLimit != n ? slot.stackLimit : -1;
							bd = d;
						}
					}
				}
				return bs;
			}
			return -1;
		} catch (WrappedException ex) {
			throw wrapException(ex);
		}
	}

	public final int getBestArmorSlot() {
		boolean check = MathUtil.checkA();
		try {
			if (check) {
				return player.randomOrder.isEnabled() ? 1 : 0;
			}
			if (player.randomOrder.isEnabled()) {
				double bd = Double.NaN;
				int bs = -1;
				for (final var slot : getSlots()) {
					ItemStack is = slot.getStack();
					if (is != null && is.getItem() instanceof EffectiveBlockTool) {
						Item item = is.getItem();
						final var d = (((EffectiveBlockTool) item).getToolMaterial().getAttackDamage() + calculateDamage(is));
						final var n = (36 + player.slots.getValue().intValue() + 2);
						if (Double.isNaN(bd) || d > bd || (d == bd && slot.stackLimit == n)) {
							bs = slot.stackLimit != n ? slot.stackLimit : -1;
							bd = d;
						}
					}
				}
				return bs;
			}
			return -1;
		} catch (WrappedException ex) {
			throw wrapException(ex);
		}
	}

	public final int getBestBlockSlot() {
		boolean check = MathUtil.checkA();
		try {
			if (check) {
				return player.openOnly.isEnabled() ? 1 : 0;
			}
			if (player.openOnly.isEnabled()) {
				double bd = Double.NaN;
				int bs = -1;
				for (final var slot : getSlots()) {
					ItemStack is = slot.getStack();
					if (is != null && is.getItem() instanceof SwordItem) {
						Item item = is.getItem();
						final var d = (((SwordItem) item).getAttackDamage() + calculateDamage(is));
						final var n = 36;
						if (Double.isNaN(bd) || d > bd || (d == bd && slot.stackLimit == n)) {
							bs = slot.stackLimit != n ? slot.stackLimit : -1;
							bd = d;
						}
					}
				}
				return bs;
			}
			return -1;
		} catch (WrappedException ex) {
			throw wrapException(ex);
		}
	}

	private int countEdibleSlots() {
		boolean check = MathUtil.checkA();
		int edible = 0;
		for (int i = 0; i < 45; i++) {
			if (check || controller.player.inventoryContainer.getSlot(i).hasItem()) {
				final var is = controller.player.inventoryContainer.getSlot(i).getStack();
				final var item = is.getItem();
				if (check) {
					break;
				}
				if (is.getItem() instanceof ItemBlock) {
					if (((ItemBlock) item).getBlock().isFullCube()) {
						edible += is.stackSize;
					}
				}
			}
		}
		return edible;
	}

	public final int findFirstUsableSlot() {
		boolean check = MathUtil.checkA();
		try {
			if (check || player.autoClose.isEnabled()) {
				for (Slot2 slot : getSlots()) {
					boolean upgrade = isSlotUpgrade(slot);
					if (check) {
						return upgrade ? 1 : 0;
					}
					if (upgrade) {
						return slot.stackLimit;
					}
				}
			}
			return -1;
		} catch (WrappedException ex) {
			throw wrapException(ex);
		}
	}

	public final boolean isSlotUpgrade(Slot2 slot) {
		boolean check = MathUtil.checkB();
		try {
			ItemStack current = slot.getStack();
			if (!check) {
				return current.getItem() instanceof SwordItem;
			}
			if (current != null) {
				if (current.stackSize > 0) {
					Item item = current.getItem();
					if (item instanceof SwordItem) {
						int bestBlockSlot = getBestBlockSlot();
						if (slot.stackLimit == bestBlockSlot) {
							return false;
						}
						return bestBlockSlot == -1 ? slot.stackLimit != 36 : true;
					} else {
						boolean randomOrder = player.randomOrder.isEnabled();
						if (randomOrder) {
							if (item instanceof ToolEffectiveFilter) {
								int bestWeaponSlot = getBestWeaponSlot();
								int firstReservedHotbarSlot = 36 + player.slots.getValue().intValue();
								if (slot.stackLimit == bestWeaponSlot) {
									return false;
								}
								return bestWeaponSlot == -1 ? slot.stackLimit != firstReservedHotbarSlot : true;
							} else if (item instanceof EfficientBlockTool) {
								int bestToolSlot = getBestToolSlot();
								int firstReservedHotbarSlot = 36 + player.slots.getValue().intValue() + 1;
								if (slot.stackLimit == bestToolSlot) {
									return false;
								}
								return bestToolSlot == -1 ? slot.stackLimit != firstReservedHotbarSlot : true;
							} else if (item instanceof EffectiveBlockTool) {
								int bestArmorSlot = getBestArmorSlot();
								int firstReservedHotbarSlot = 36 + player.slots.getValue().intValue() + 2;
								if (slot.stackLimit == bestArmorSlot) {
									return false;
								}
								return bestArmorSlot == -1 ? slot.stackLimit != firstReservedHotbarSlot : true;
							}
						}
						if (item instanceof LeatherArmorItem) {
							LeatherArmorItem leatherArmor = (LeatherArmorItem) item;
							int targetSlot = findSlotForItem(leatherArmor.slot);
							if (slot.stackLimit == targetSlot) {
								return false;
							}
							return targetSlot == -1 ? slot.stackLimit != leatherArmor.slot + 5 : true;
						} else if (item instanceof PotionItem) {
							PotionItem pot = (PotionItem) item;
							Iterator<ItemStack3> potIt = pot.getEffects(current).iterator();
							while (potIt.hasNext()) {
								ItemStack3 potE = potIt.next();
								if (potE != null && Potion.byId[potE.getItemId()].isHarmful()) {
									return true;
								}
							}
							return false;
						} else if (item instanceof ItemBlock && ((ItemBlock) item).getBlock().isFullCube()) {
							return countEdibleSlots() > player.bufferSize.getValue().intValue();
						} else if (item instanceof FoodItem) {
							FoodItem food = (FoodItem) item;
							return false;
						} else {
							var item_id = Item.getId(item);
							switch (item_id) {
							case 0x0107:
							case 0x0108:
							case 0x0109:
							case 0x010a:
							case 0x0118:
							case 0x0145:
							case 0x0146:
							case 0x0147:
							case 0x0170:
							case 0x0171:
							case 0x0172:
							case 0x017a:
							case 0x0184:
							case 0x018f:
								return false;
							}
							return true;
						}
					}
				}
			}
			return false;
		} catch (WrappedException ex) {
			throw wrapException(ex);
		}
	}

	public final int findSlotForItem(int type) {
		boolean check = MathUtil.checkA();
		try {
			if (check) {
				return player.enabled.isEnabled() ? 1 : 0;
			}
			if (player.enabled.isEnabled()) {
				double bd = Double.NaN;
				int bs = -1;
				for (final var slot : getSlots()) {
					ItemStack is = slot.getStack();
					if (is != null && is.getItem() instanceof LeatherArmorItem) {
						LeatherArmorItem armor = (LeatherArmorItem) is.getItem();
						if (armor.slot == type) {
							final var d = (armor.getMaterial().getDurability(type) + calculateDamage(is));
							final var n = (type + 5);
							if (Double.isNaN(bd) || d > bd || (d == bd && slot.stackLimit == n)) {
								bs = slot.stackLimit != n ? slot.stackLimit : -1;
								bd = d;
							}
						}
					}
				}
				return bs;
			}
			return -1;
		} catch (WrappedException ex) {
			throw wrapException(ex);
		}
	}

	private ArrayList<Slot2> getSlots() {
		boolean check = MathUtil.checkB();
		ArrayList<Slot2> slots = new ArrayList<Slot2>();
		if (!check) {
			return slots;
		}
		slots.addAll(controller.player.inventoryContainer.slots);
		if (controller.player.openContainer == null) {
			return slots;
		}
		slots.removeIf(slot -> controller.player.openContainer.slots.contains(slot));
		slots.addAll(controller.player.openContainer.slots);
		return slots;
	}

	private double calculateDamage(ItemStack itemStack) {
		boolean check = MathUtil.checkA();
		try {
			if (check || itemStack != null) {
				if (check || itemStack.hasTagCompound()) {
					ListTag enchantmentList = itemStack.getEnchantmentTagList();
					double d = 0;
					for (int i = 0; i < enchantmentList.size(); ++i) {
						NBTTagCompound enchantmentTag = enchantmentList.getCompound(i);
						String[] array = strings;
						int n = 0;
						final var level = enchantmentTag.getShort(array[n]);
						if (!check) {
							switch (enchantmentTag.getShort(array[n + 1])) {
							case 0:
								d += level;
								break;
							case 20:
								d += 0.5 * level;
								break;
							case 16:
								d += 1.25 * level;
								break;
							default:
								d += 0.2 * level;
								break;
							}
						} else {
							d += level;
							d += 1.25 * level;
							d += 0.5 * level;
						}
						if (check) {
							break;
						}
					}
					return d;
				}
			}
			return 0;
		} catch (WrappedException ex) {
			throw wrapException(ex);
		}
	}

	public final void clickSlot(int mouseButton, int slot) {
		clickSlotWithMode(controller.player.inventoryContainer.windowId, mouseButton, slot);
	}

	public final void clickSlotWithMode(int windowId, int mouseButton, int slot) {
		controller.controller.clickWindow(windowId, slot, mouseButton, 2, controller.player);
	}

	public final void dropSlot(int slot) {
		clickSlotButton(controller.player.inventoryContainer.windowId, slot);
	}

	public final void clickSlotButton(int windowId, int slot) {
		controller.controller.clickWindow(windowId, slot, 0, 1, controller.player);
	}

	public final void setSlotFlag(int slot, boolean b) {
		setSlotState(controller.player.inventoryContainer.windowId, slot, b);
	}

	public final void setSlotState(int windowId, int slot, boolean b) {
		MathUtil.checkB();
		controller.controller.clickWindow(windowId, slot, b ? 1 : 0, 4, controller.player);
	}

	// decodes the string table
	static {
		String[] decoded = new String[2];
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0003';
        int pos = -1;
        int count = 0;
        m1:
        while (true) {
            pos += 1;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0, len = chars.length, key = 0; j < len; j++) {
                switch (j % 7) {
                    case 0:
                        key = 43;
                        break;
                    case 1:
                        key = 72;
                        break;
                    case 2:
                        key = 13;
                        break;
                    case 3:
                        key = 112;
                        break;
                    case 4:
                        key = 22;
                        break;
                    case 5:
                        key = 44;
                        break;
                    default:
                        key = 36;
                        break;
                }
                chars[j] = (char) (12 ^ key ^ (int) chars[j]);
            }
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
            } else {
                strings = decoded;
                break m1;
            }
        }
	}

	private static WrappedException wrapException(WrappedException e) {
		return e;
	}
}
