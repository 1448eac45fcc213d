package net;

/** The data type of one vertex element: its size in bytes and its GL type constant. */
public enum DataType {
	FLOAT(4, 5126),
	UBYTE(1, 5121),
	BYTE(1, 5120),
	USHORT(2, 5123),
	SHORT(2, 5122),
	UINT(4, 5125),
	INT(4, 5124);

	private final int size;
	private final int mask;

	DataType(int size, int mask) {
		this.size = size;
		this.mask = mask;
	}

	public int getSize() {
		return this.size;
	}

	/** The GL type constant handed to the gl*Pointer calls. */
	public int getMask() {
		return this.mask;
	}
}
