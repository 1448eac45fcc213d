package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Base of the binary tag format: every tag writes its payload, reads it back
 * within a size budget, and is known by its one-byte type id.
 */
public abstract class Tag {
	private static String marker;

	abstract void write(DataOutput output) throws IOException;

	abstract void read(DataInput input, int depth, Budget budget) throws IOException;

	public abstract byte getType();

	public abstract Tag copy();

	@Override
	public abstract String toString();

	public boolean isEmpty() {
		return false;
	}

	/** The tag's text: the plain value for a string tag, otherwise its printed form. */
	public String getValue() {
		return this.toString();
	}

	protected static Tag create(byte type) {
		switch (type) {
		case 0:
			return new EndTag();
		case 1:
			return new ByteTag();
		case 2:
			return new ShortTag();
		case 3:
			return new IntTag();
		case 4:
			return new LongTag();
		case 5:
			return new FloatTag();
		case 6:
			return new DoubleTag();
		case 7:
			return new ByteArrayTag();
		case 8:
			return new StringTag();
		case 9:
			return new ListTag();
		case 10:
			return new NBTTagCompound();
		case 11:
			return new IntArrayTag();
		default:
			return null;
		}
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Tag)) {
			return false;
		}
		return this.getType() == ((Tag) other).getType();
	}

	@Override
	public int hashCode() {
		return this.getType();
	}

	public static String getMarker() {
		return marker;
	}

	public static String getFlag() {
		return marker;
	}

	public static String getControlKey() {
		return marker;
	}

	public static String sentinel() {
		return marker;
	}

	public static void sentinel(String value) {
		marker = value;
	}
}
