/*
 * Tile entity that stores one int level and saves it to and restores it from NBT after the base
 * class's own fields. The tag keys come from a string table that is built once when the class
 * loads.
 */
package net;

public class LevelHolder extends TileEntityBase {
	private static final String[] STRINGS;
	private int level;

	@Override
	public void writeToNBT(NBTTagCompound nbt) {
		super.writeToNBT(nbt);
		nbt.putInt(STRINGS[0], this.level);
	}

	@Override
	public void readFromNBT(NBTTagCompound nbt) {
		super.readFromNBT(nbt);
		this.level = nbt.getInt(STRINGS[1]);
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	// Decodes the obfuscated string table
	static {
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char segmentLength = '\f';
		int index = -1;

		outer: while (true) {
			++index;
			char[] chars = encoded.substring(index, index + segmentLength).toCharArray();
			int charCount = chars.length;
			int key = 49;
			int pos = 0;

			while (true) {
				if (charCount <= pos) {
					decoded[count++] = (new String(chars)).intern();
					// Moves past the segment just decoded. While input remains, the character at
					// the new index gives the length of the next segment.
					if ((index += segmentLength) < encodedLength) {
						segmentLength = encoded.charAt(index);
						break;
					}

					STRINGS = decoded;
					break outer;
				}

				int mask;
				switch (pos % 7) {
				case 0:
					mask = 52;
					break;
				case 1:
					mask = 47;
					break;
				case 2:
					mask = 122;
					break;
				case 3:
					mask = 11;
					break;
				case 4:
					mask = 115;
					break;
				case 5:
					mask = 111;
					break;
				default:
					mask = 69;
				}

				// Each character is XORed with 49 ^ mask. The mask is chosen by pos % 7, so the
				// pattern repeats every seven characters.
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				++pos;
			}
		}
	}
}
