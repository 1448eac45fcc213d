package net;

public class StateHolder extends TileEntityBase {
	private static final String[] STRINGS;
	private ItemStack holder;

	@Override
	public void readFromNBT(NBTTagCompound nbt) {
		String marker = Strings2.getString();
		super.readFromNBT(nbt);
		boolean hasStack = nbt.hasType(STRINGS[3], 10);
		int holderId = hasStack ? 1 : 0;
		if (marker != null) {
			if (hasStack) {
				this.setHolder(ItemStack.loadItemStackFromNBT(nbt.getCompound(STRINGS[0])));
				return;
			}
			holderId = nbt.getInt(STRINGS[1]);
		}
		if (holderId > 0) {
			this.setHolder(new ItemStack(Item.getItemById(nbt.getInt(STRINGS[2])), 1, 0));
		}
	}

	@Override
	public void writeToNBT(NBTTagCompound nbt) {
		super.writeToNBT(nbt);
		if (this.getHolder() != null) {
			nbt.put(STRINGS[0], this.getHolder().writeToNBT(new NBTTagCompound()));
		}
	}

	public ItemStack getHolder() {
		return this.holder;
	}

	public void setHolder(ItemStack stack) {
		this.holder = stack;
		this.validate();
	}

	// Decodes the obfuscated string table
	static {
		String[] decoded = new String[4];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char segmentLength = '\n';
		int index = -1;

		outer: while (true) {
			int key = 20;
			++index;
			String segment = encoded.substring(index, index + segmentLength);
			int mode = -1;

			while (true) {
				char[] chars = segment.toCharArray();
				int charCount = chars.length;
				int pos = 0;

				while (true) {
					if (charCount <= pos) {
						String value = (new String(chars)).intern();
						switch (mode) {
						case 0:
							decoded[count++] = value;
							if ((index += segmentLength) < encodedLength) {
								segmentLength = encoded.charAt(index);
								break;
							}

							STRINGS = decoded;
							break outer;
						default:
							decoded[count++] = value;
							if ((index += segmentLength) < encodedLength) {
								segmentLength = encoded.charAt(index);
								continue outer;
							}

							encoded = "";
							encodedLength = "".length();
							segmentLength = '\u0006';
							index = -1;
							break;
						}

						key = 115;
						++index;
						segment = encoded.substring(index, index + segmentLength);
						mode = 0;
						break;
					}

					int mask;
					switch (pos % 7) {
					case 0:
						mask = 22;
						break;
					case 1:
						mask = 78;
						break;
					case 2:
						mask = 86;
						break;
					case 3:
						mask = 90;
						break;
					case 4:
						mask = 63;
						break;
					case 5:
						mask = 2;
						break;
					default:
						mask = 69;
					}

					chars[pos] = (char) (chars[pos] ^ (key ^ mask));
					++pos;
				}
			}
		}
	}
}
