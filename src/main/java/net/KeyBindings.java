/*
 * Holds a pair of strings for each CommandOutputType: a name that is resolved to an entity and the
 * name of a scoreboard objective. The pairs live in two arrays indexed by the type's id. Both
 * arrays start as a shared empty sentinel and are allocated only on the first real binding, and
 * clearing the last complete pair restores the sentinel. Pairs are read from and written to an NBT
 * compound under names from keyNames, and bindKey uses a pair to set a score that already exists.
 */
package net;

public class KeyBindings
{
	private static final int bindingCount = CommandOutputType.values().length;
	/**
	 * This array is shared by every instance, so nothing may be stored in it; setBinding allocates
	 * private arrays before any store.
	 */
	private static final String[] EMPTY_SLOTS = new String[KeyBindings.bindingCount];
	private String[] primaryKeys = KeyBindings.EMPTY_SLOTS;
	private String[] secondaryKeys = KeyBindings.EMPTY_SLOTS;

	public void bindKey(HostContext h, CommandOutputType type, int value) {
		// With no primary name the type is unbound and nothing happens.
		final String bindKey = this.primaryKeys[type.getId()];
		if (bindKey != null) {
			final ForwardingHandler2 callback = new ForwardingHandler2(this, h);
			String username;
			try {
				username = ArgumentParser.getEntityName(callback, bindKey);
			}
			catch (EntityNotFoundException e) {
				// If the name does not resolve to an entity, the method returns without changing
				// any score.
				return;
			}
			final String bindKey2 = this.secondaryKeys[type.getId()];
			if (bindKey2 != null) {
				final Scoreboard listener = h.getNetwork().getScoreboard();
				final ScoreObjective entry = listener.getObjective(bindKey2);
				if (entry == null) {
					return;
				}
				// Only a score that already exists for that entity and objective is updated; none
				// is created.
				if (!listener.hasScore(username, entry)) {
					return;
				}
				listener.getScore(username, entry).setCount(value);
			}
		}
	}

	public void load(final NBTTagCompound tag) {
		// 10 is the NBT compound type id; without that compound the current bindings stay as they
		// are.
		if (!tag.hasType(KeyBindings.keyNames[4], 10)) {
			return;
		}
		final NBTTagCompound map = tag.getCompound(KeyBindings.keyNames[4]);
		final CommandOutputType[] values;
		final int length = (values = CommandOutputType.values()).length;
		int i = 0;
		while (i < length) {
			final CommandOutputType type = values[i];
			final String primaryKey = type.getName() + KeyBindings.keyNames[5];
			final String secondaryKey = type.getName() + KeyBindings.keyNames[1];
			// 8 is the NBT string type id; a type is loaded only when both of its strings are
			// present, and other types keep their current binding.
			if (map.hasType(primaryKey, 8)) {
				if (map.hasType(secondaryKey, 8)) {
					setBinding(this, type, map.getString(primaryKey), map.getString(secondaryKey));
				}
			}
			++i;
		}
	}

	public void save(final NBTTagCompound tag) {
		final NBTTagCompound compoundTag = new NBTTagCompound();
		final CommandOutputType[] values;
		final int length = (values = CommandOutputType.values()).length;
		int i = 0;
		while (i < length) {
			final CommandOutputType type = values[i];
			final String primary = this.primaryKeys[type.getId()];
			final String secondary = this.secondaryKeys[type.getId()];
			// Half-set pairs are skipped, and the outer compound is added only if at least one
			// pair was written.
			if (primary != null && secondary != null) {
				compoundTag.putString(type.getName() + KeyBindings.keyNames[3], primary);
				compoundTag.putString(type.getName() + KeyBindings.keyNames[2], secondary);
			}
			++i;
		}
		if (!compoundTag.isEmpty()) {
			tag.put(KeyBindings.keyNames[0], compoundTag);
		}
	}

	public void copyFrom(final KeyBindings other) {
		final CommandOutputType[] values;
		final int length = (values = CommandOutputType.values()).length;
		int i = 0;
		while (i < length) {
			final CommandOutputType type = values[i];
			// Copying through setBinding means null slots in other clear this slot, and this
			// instance keeps its own arrays instead of sharing other's.
			setBinding(this, type, other.primaryKeys[type.getId()], other.secondaryKeys[type.getId()]);
			++i;
		}
	}

	public static void setBinding(final KeyBindings self, final CommandOutputType utilType, final String name, final String address) {
		// A null or empty value on either side counts as unbinding, e.g. setBinding(self, t, "x",
		// "") clears t.
		if (name == null || name.length() == 0 || address == null || address.length() == 0) {
			clearBinding(self, utilType);
			return;
		}
		// If either array is still the sentinel, both are replaced by fresh arrays of bindingCount
		// slots.
		if (self.primaryKeys == KeyBindings.EMPTY_SLOTS || self.secondaryKeys == KeyBindings.EMPTY_SLOTS) {
			self.primaryKeys = new String[KeyBindings.bindingCount];
			self.secondaryKeys = new String[KeyBindings.bindingCount];
		}
		self.primaryKeys[utilType.getId()] = name;
		self.secondaryKeys[utilType.getId()] = address;
	}

	private static void clearBinding(final KeyBindings self, final CommandOutputType utilType) {
		// While the sentinel is in place nothing is bound, so there is nothing to clear.
		if (self.primaryKeys == KeyBindings.EMPTY_SLOTS || self.secondaryKeys == KeyBindings.EMPTY_SLOTS) {
			return;
		}
		self.primaryKeys[utilType.getId()] = null;
		self.secondaryKeys[utilType.getId()] = null;
		boolean allEmpty = true;
		final CommandOutputType[] values;
		final int length = (values = CommandOutputType.values()).length;
		int i = 0;
		while (i < length) {
			final CommandOutputType remaining = values[i];
			if (self.primaryKeys[remaining.getId()] != null && self.secondaryKeys[remaining.getId()] != null) {
				allEmpty = false;
				break;
			}
			++i;
		}
		// When no type has both strings left, the arrays fall back to the sentinel and the next
		// setBinding allocates again.
		if (allEmpty) {
			self.primaryKeys = KeyBindings.EMPTY_SLOTS;
			self.secondaryKeys = KeyBindings.EMPTY_SLOTS;
		}
	}

	private static final String[] keyNames;
	static {
		final String[] decoded = new String[6];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = '\f';
		int pos = -1;
		int key = 80;
		boolean lastPart = false;
		while (true) {
			++pos;
			final char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			// Same scheme as the other decoder: chars are XORed with key ^ mask by position modulo
			// 7, parts are separated by length chars, and a second block with its own key follows
			// the first.
			for (int i = 0; i < chars.length; ++i) {
				int mask;
				switch (i % 7) {
					case 0: {
						mask = 71;
						break;
					}
					case 1: {
						mask = 74;
						break;
					}
					case 2: {
						mask = 101;
						break;
					}
					case 3: {
						mask = 30;
						break;
					}
					case 4: {
						mask = 119;
						break;
					}
					case 5: {
						mask = 4;
						break;
					}
					default: {
						mask = 110;
						break;
					}
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			// the second packed block is decoded with another key
			lastPart = true;
			packed = "";
			packedLength = packed.length();
			partLength = '\f';
			pos = -1;
			key = 96;
		}
		keyNames = decoded;
	}
}
