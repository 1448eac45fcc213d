/*
 * Holds named child tags in one map, writes them as a byte stream and reads them back. Writing
 * emits each entry as a type byte, a UTF key and the child's payload, then a single 0 byte;
 * reading loops on type bytes until it meets that 0, charging each step to a Budget and rejecting
 * nesting deeper than 512. The typed getters return a default value when a key is absent or holds
 * another type. Read and cast failures become DetailedException reports whose labels come from a
 * static string table built when the class loads. Most methods consult Tag.getControlKey() and
 * take the branches described here when it returns null.
 */
package net;

import com.google.common.collect.Maps;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends Tag {
	/**
	 * Backed by a HashMap, so keys are unique, a put on an existing key replaces its tag, and
	 * write and toString visit entries in hash order rather than insertion order.
	 */
	private Map<String, Tag> tags = Maps.newHashMap();

	private static String key;
	/**
	 * Ten slots, filled by the static block; read, createReport and readEntry index it for message
	 * and report label text.
	 */
	private static final String[] strings;

	// Decodes the obfuscated string table.
	static {
		String[] decoded = new String[10];
		int index = 0;
		setKey(null);
		String data = "";
		int dataLength = "".length();
		char chunkLength = ';';
		int position = -1;

		outer:
		while (true) {
			// Each character of a chunk is XORed with this seed combined with a mask that cycles
			// with period 7 over the character's position in the chunk.
			int seed = 117;
			position++;
			String chunk = data.substring(position, position + chunkLength);
			int stage = -1;

			while (true) {
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int charIndex = 0;

				while (true) {
					if (charCount <= charIndex) {
						String value = new String(chars).intern();

						switch (stage) {
							case 0:
								decoded[index++] = value;
								// A chunk's length is stored as the character just before it; the
								// pass skips that character, consumes the chunk, then reads the
								// next length from the character that follows.
								if ((position += chunkLength) < dataLength) {
									chunkLength = data.charAt(position);
									break;
								}
								strings = decoded;
								break outer;
							default:
								decoded[index++] = value;
								if ((position += chunkLength) < dataLength) {
									chunkLength = data.charAt(position);
									continue outer;
								}
								// Once the first segment runs out, decoding switches to a second
								// segment with seed 38 and stage 0; that stage publishes the array
								// when its own data ends.
								data = "";
								dataLength = "".length();
								chunkLength = '\u0011';
								position = -1;
								break;
						}

						seed = 38;
						position++;
						chunk = data.substring(position, position + chunkLength);
						stage = 0;
						break;
					}

					int mask;
					switch (charIndex % 7) {
						case 0:
							mask = 88;
							break;
						case 1:
							mask = 45;
							break;
						case 2:
							mask = 41;
							break;
						case 3:
							mask = 25;
							break;
						case 4:
							mask = 125;
							break;
						case 5:
							mask = 81;
							break;
						default:
							mask = 40;
							break;
					}

					chars[charIndex] = (char) (chars[charIndex] ^ (seed ^ mask));
					charIndex++;
				}
			}
		}
	}

	@Override
	void write(DataOutput output) throws IOException {
		String flag = Tag.getControlKey();

		for (String name : this.tags.keySet()) {
			Tag tag = this.tags.get(name);

			try {
				writeEntry(name, tag, output);
			} catch (IOException e) {
				throw passThrough(e);
			}

			if (flag != null) {
				return;
			}
		}

		output.writeByte(0);
	}

	@Override
	void read(DataInput input, int depth, Budget budget) throws IOException {
		String flag = Tag.getControlKey();
		budget.consume(384L);

		if (depth > 512) {
			throw new RuntimeException(strings[0]);
		}

		this.tags.clear();

		byte type;
		while ((type = readType(input, budget)) != 0) {
			String name = readKey(input, budget);
			budget.consume(224 + 16 * name.length());
			Tag tag = readEntry(type, name, input, depth + 1, budget);

			// Replacing an existing entry is charged extra.
			if (this.tags.put(name, tag) != null) {
				budget.consume(288L);
			}

			if (flag != null) {
				break;
			}
		}
	}

	/**
	 * Returns the map's live key view: removing a key through it removes the entry from this
	 * compound.
	 */
	public Set<String> getKeys() {
		return this.tags.keySet();
	}

	@Override
	public byte getType() {
		return 10;
	}

	/**
	 * Stores the given tag as is, without copying, so later changes to that tag show up in this
	 * compound.
	 */
	public void put(String name, Tag tag) {
		this.tags.put(name, tag);
	}

	public void put(String name, String value) {
		this.putString(name, value);
	}

	public void put(String name, int value) {
		this.putInt(name, value);
	}

	public void put(String name, boolean value) {
		this.putBoolean(name, value);
	}

	public void putByte(String name, byte value) {
		this.tags.put(name, new ByteTag(value));
	}

	public void putShort(String name, short value) {
		this.tags.put(name, new ShortTag(value));
	}

	public void putInt(String name, int value) {
		this.tags.put(name, new IntTag(value));
	}

	public void putLong(String name, long value) {
		this.tags.put(name, new LongTag(value));
	}

	public void putFloat(String name, float value) {
		this.tags.put(name, new FloatTag(value));
	}

	public void putDouble(String name, double value) {
		this.tags.put(name, new DoubleTag(value));
	}

	public void putString(String name, String value) {
		this.tags.put(name, new StringTag(value));
	}

	public void putByteArray(String name, byte[] value) {
		this.tags.put(name, new ByteArrayTag(value));
	}

	public void putIntArray(String name, int[] value) {
		this.tags.put(name, new IntArrayTag(value));
	}

	/**
	 * Stored as a byte tag holding 1 or 0, so getBoolean reads it back through getByte.
	 */
	public void putBoolean(String name, boolean value) {
		int stored;

		try {
			stored = value ? 1 : 0;

			if (Tag.getControlKey() == null) {
				stored = stored != 0 ? 1 : 0;
			}
		} catch (RuntimeException e) {
			throw passThrough(e);
		}

		this.putByte(name, (byte) stored);
	}

	public Tag get(String name) {
		return this.tags.get(name);
	}

	/**
	 * Returns 0 for an absent key instead of failing, which the typed getters then treat as a type
	 * mismatch.
	 */
	public byte getTypeOf(String name) {
		String flag = Tag.getControlKey();
		Tag tag;

		try {
			tag = this.tags.get(name);
			if (flag == null && tag == null) {
				return 0;
			}
		} catch (RuntimeException e) {
			throw passThrough(e);
		}

		return tag.getType();
	}

	public boolean contains(String name) {
		return this.tags.containsKey(name);
	}

	/**
	 * Type 99 matches any numeric tag type (1 to 6).
	 */
	public boolean hasType(String name, int type) {
		// For example, a stored int tag (type 3) passes a check for 99 but fails a check for 8.
		String flag = Tag.getControlKey();
		byte actual = this.getTypeOf(name);

		if (flag != null) {
			return actual == type || (actual & 1) != 0;
		}

		if (actual == type) {
			return true;
		}

		if (type != 99) {
			return false;
		}

		return actual == 1 || actual == 2 || actual == 3 || actual == 4 || actual == 5 || actual == 6;
	}

	/**
	 * The numeric getters share this pattern: an absent or non-numeric entry yields zero, and a
	 * numeric one is converted by its NumericTag, so an int stored under the key can be read as a
	 * byte. A failed cast also yields zero rather than an exception.
	 */
	public byte getByte(String name) {
		try {
			Object tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 99)) {
					return 0;
				}
				tag = this.tags.get(name);
			}
			return ((NumericTag) tag).asByte();
		} catch (ClassCastException e) {
			return 0;
		}
	}

	public short getShort(String name) {
		try {
			Object tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 99)) {
					return 0;
				}
				tag = this.tags.get(name);
			}
			return ((NumericTag) tag).asShort();
		} catch (ClassCastException e) {
			return 0;
		}
	}

	public int getInt(String name) {
		try {
			Object tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 99)) {
					return 0;
				}
				tag = this.tags.get(name);
			}
			return ((NumericTag) tag).asInt();
		} catch (ClassCastException e) {
			return 0;
		}
	}

	public long getLong(String name) {
		try {
			Object tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 99)) {
					return 0L;
				}
				tag = this.tags.get(name);
			}
			return ((NumericTag) tag).asLong();
		} catch (ClassCastException e) {
			return 0L;
		}
	}

	public float getFloat(String name) {
		try {
			Object tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 99)) {
					return 0.0F;
				}
				tag = this.tags.get(name);
			}
			return ((NumericTag) tag).asFloat();
		} catch (ClassCastException e) {
			return 0.0F;
		}
	}

	public double getDouble(String name) {
		try {
			Object tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 99)) {
					return 0.0D;
				}
				tag = this.tags.get(name);
			}
			return ((NumericTag) tag).asDouble();
		} catch (ClassCastException e) {
			return 0.0D;
		}
	}

	/**
	 * Only a type 8 entry is read; anything else returns the empty string.
	 */
	public String getString(String name) {
		try {
			Tag tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 8)) {
					return "";
				}
				tag = this.tags.get(name);
			}
			return tag.getValue();
		} catch (ClassCastException e) {
			return "";
		}
	}

	/**
	 * A missing or mismatched entry gives an empty array, but a type 7 entry that is not a
	 * ByteArrayTag raises a DetailedException, unlike the numeric getters, which return zero.
	 */
	public byte[] getByteArray(String name) {
		try {
			Object tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 7)) {
					return new byte[0];
				}
				tag = this.tags.get(name);
			}
			return ((ByteArrayTag) tag).getBytes();
		} catch (ClassCastException e) {
			throw new DetailedException(this.createReport(name, 7, e));
		}
	}

	public int[] getIntArray(String name) {
		try {
			Object tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 11)) {
					return new int[0];
				}
				tag = this.tags.get(name);
			}
			return ((IntArrayTag) tag).getInts();
		} catch (ClassCastException e) {
			throw new DetailedException(this.createReport(name, 11, e));
		}
	}

	/**
	 * On a miss the returned compound is new and not stored, so writes to it do not reach this
	 * compound.
	 */
	public NBTTagCompound getCompound(String name) {
		try {
			Object tag;
			if (Tag.getControlKey() != null) {
				tag = this;
			} else {
				if (!this.hasType(name, 10)) {
					return new NBTTagCompound();
				}
				tag = this.tags.get(name);
			}
			return (NBTTagCompound) tag;
		} catch (ClassCastException e) {
			throw new DetailedException(this.createReport(name, 10, e));
		}
	}

	/**
	 * For example, a stored list of compounds (element type 10) requested with element type 8
	 * yields a new empty ListTag, while an empty stored list is returned for any requested type.
	 */
	public ListTag getList(String name, int elementType) {
		String flag = Tag.getControlKey();

		try {
			Object tag;
			if (flag != null) {
				tag = this;
			} else {
				if (this.getTypeOf(name) != 9) {
					return new ListTag();
				}
				tag = this.tags.get(name);
			}

			ListTag list = (ListTag) tag;
			int check = list.size();

			if (flag == null) {
				// An empty list matches any element type.
				if (check <= 0) {
					return list;
				}
				check = list.getElementType();
			}

			if (check != elementType) {
				return new ListTag();
			}

			return list;
		} catch (ClassCastException e) {
			throw new DetailedException(this.createReport(name, 9, e));
		}
	}

	/**
	 * Any nonzero byte counts as true: a stored 2 is normalised to 1 before the low bit is tested.
	 */
	public boolean getBoolean(String name) {
		String flag = Tag.getControlKey();
		byte value = this.getByte(name);

		if (flag == null) {
			value = value != 0 ? (byte) 1 : (byte) 0;
		}

		return (value & 1) != 0;
	}

	public void remove(String name) {
		this.tags.remove(name);
	}

	@Override
	public String toString() {
		String flag = Tag.getControlKey();
		StringBuilder builder = new StringBuilder("{");

		for (Map.Entry<String, Tag> entry : this.tags.entrySet()) {
			if (flag != null) {
				return builder.toString();
			}

			if (builder.length() != 1) {
				builder.append(',');
			}

			builder.append(entry.getKey())
					.append(':')
					.append(entry.getValue());
		}

		return builder.append('}').toString();
	}

	@Override
	public boolean isEmpty() {
		return this.tags.isEmpty();
	}

	/**
	 * The report's category holds two lazily computed details built from this compound, plus the
	 * key as a plain entry; label texts come from strings indices 1, 3, 9, 8 and 5.
	 */
	private CrashReport2 createReport(String name, int type, ClassCastException cause) {
		String[] text = strings;
		CrashReport2 report = CrashReport2.forThrowable(cause, text[1]);
		CrashReport category = report.addCategory(text[3], 1);
		category.addDetail(text[9], new StringLookupTask(this, name));
		category.addDetail(text[8], new StringLookup(this, type));
		category.addEntry(text[5], name);
		return report;
	}

	@Override
	public Tag copy() {
		// Deep copy: each child is copied through its own copy(), so nested compounds are
		// duplicated recursively.
		NBTTagCompound result = new NBTTagCompound();

		for (String name : this.tags.keySet()) {
			result.put(name, this.tags.get(name).copy());
		}

		return result;
	}

	@Override
	public boolean equals(Object other) {
		String flag = Tag.getControlKey();
		boolean equal = super.equals(other);

		if (flag != null) {
			return equal;
		}

		if (!equal) {
			return false;
		}

		NBTTagCompound compound = (NBTTagCompound) other;
		return this.tags.entrySet().equals(compound.tags.entrySet());
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ this.tags.hashCode();
	}

	/**
	 * A tag of type 0 writes only its type byte with no key or payload, since a reader treats that
	 * byte as the end of the compound.
	 */
	private static void writeEntry(String name, Tag tag, DataOutput output) throws IOException {
		String flag = Tag.getControlKey();
		output.writeByte(tag.getType());

		if (flag == null) {
			if (tag.getType() == 0) {
				return;
			}

			output.writeUTF(name);
		}

		tag.write(output);
	}

	private static byte readType(DataInput input, Budget budget) throws IOException {
		return input.readByte();
	}

	private static String readKey(DataInput input, Budget budget) throws IOException {
		return input.readUTF();
	}

	/**
	 * Builds an empty tag for the type byte and lets it read its own payload; an IOException is
	 * wrapped in a DetailedException whose report records the key and the type.
	 */
	static Tag readEntry(byte type, String name, DataInput input, int depth, Budget budget) throws IOException {
		Tag tag = Tag.create(type);

		try {
			tag.read(input, depth, budget);
			return tag;
		} catch (IOException e) {
			String[] text = strings;
			CrashReport2 report = CrashReport2.forThrowable(e, text[6]);
			CrashReport category = report.addCategory(text[2]);
			category.addEntry(text[4], name);
			category.addEntry(text[7], Byte.valueOf(type));
			throw new DetailedException(report);
		}
	}

	/**
	 * Incoming values are copied, so later changes to the other compound do not leak in. A nested
	 * compound present on both sides is merged rather than replaced: {a:{x:1}} merged with
	 * {a:{y:2}} gives {a:{x:1,y:2}}.
	 */
	public void putAll(NBTTagCompound other) {
		String flag = Tag.getControlKey();

		for (String name : other.tags.keySet()) {
			Tag tag = other.tags.get(name);
			byte type = tag.getType();

			if (flag == null) {
				// Nested compounds are merged instead of replaced.
				if (type == 10 && this.hasType(name, 10)) {
					this.getCompound(name).putAll((NBTTagCompound) tag);
				} else {
					this.put(name, tag.copy());
				}
				continue;
			}

			if (type != 0) {
				this.getCompound(name).putAll((NBTTagCompound) tag);
			}

			this.put(name, tag.copy());
			this.put(name, tag.copy());
			break;
		}
	}

	/**
	 * Exposes the backing map itself, so changes made through it act directly on the compound.
	 */
	static Map getMap(NBTTagCompound compound) {
		return compound.tags;
	}

	/**
	 * Static field shared by all instances; the static initializer sets it to null before
	 * decoding.
	 */
	public static void setKey(String key) {
		NBTTagCompound.key = key;
	}

	public static String getKey() {
		return key;
	}

	/**
	 * Returns the same exception unchanged so that callers can write throw passThrough(e).
	 */
	private static <E extends Exception> E passThrough(E ex) {
		return ex;
	}
}
