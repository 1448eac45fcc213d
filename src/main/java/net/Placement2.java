package net;

/** One element of a vertex format: its texture index, data type, attribute and component count. */
public class Placement2 {
	private static String[] strings = new String[0];
	private final int offset;
	private final DataType shape;
	private final VertexAttribute mode;
	private final int scale;

	public Placement2(int offset, DataType shape, VertexAttribute mode, int scale) {
		this.offset = offset;
		this.shape = shape;
		this.mode = mode;
		this.scale = scale;
	}

	public static String[] getStrings() {
		return strings;
	}

	public static void setStrings(String[] value) {
		strings = value;
	}

	public int getOffset() {
		return this.offset;
	}

	public DataType getShape() {
		return this.shape;
	}

	public VertexAttribute getMode() {
		return this.mode;
	}

	public int getScale() {
		return this.scale;
	}

	/** Size of this element in bytes. */
	public int getSize() {
		return this.shape.getSize() * this.scale;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof Placement2)) return false;
		Placement2 other = (Placement2) obj;
		return this.offset == other.offset && this.shape == other.shape && this.mode == other.mode && this.scale == other.scale;
	}

	@Override
	public int hashCode() {
		return ((this.shape.hashCode() * 31 + this.mode.hashCode()) * 31 + this.offset) * 31 + this.scale;
	}

	@Override
	public String toString() {
		return this.scale + "," + this.mode + "," + this.shape;
	}
}
