/*
 * Builds vertex layouts as ordered lists of Placement2 entries, each giving a buffer index, a data
 * type, an attribute and a component count. The four variants differ only in the slot after the
 * texture coordinates and in whether the color slot is real or padding. DEFAULT_FORMAT is the
 * standard layout, built when the class loads, and fillFormat rewrites an existing format in place
 * instead of creating a new one.
 */
package net;

public class VertexFormats {
	public static final int STRIDE_LARGE = 14;
	public static final int STRIDE_SMALL = 8;
	public static final int SHORT_DATA_OFFSET = 10;
	public static final int SECOND_SHORT_DATA_OFFSET = 12;
	/**
	 * Built during static initialization from createStandardFormat, so it has padding where the
	 * other layouts have color.
	 */
	public static final VertexFormat DEFAULT_FORMAT = createStandardFormat();

	public static VertexFormat createDefault() {

		VertexFormat tracker = new VertexFormat();

		tracker.add(new Placement2(0, DataType.FLOAT, VertexAttribute.POSITION, 3));
		tracker.add(new Placement2(0, DataType.UBYTE, VertexAttribute.COLOR, 4));
		tracker.add(new Placement2(0, DataType.FLOAT, VertexAttribute.UV, 2));
		// The only entry on buffer index 1: a second pair of short UV coordinates. The other
		// layouts put two shorts of padding on buffer 0 in this position.
		tracker.add(new Placement2(1, DataType.SHORT, VertexAttribute.UV, 2));
		tracker.add(new Placement2(0, DataType.BYTE, VertexAttribute.NORMAL, 3));
		tracker.add(new Placement2(0, DataType.BYTE, VertexAttribute.PADDING, 1));
		tracker.add(new Placement2(0, DataType.FLOAT, VertexAttribute.PADDING, 2));
		// The trailing normal and padding entries are the same in all four layouts.
		tracker.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 4));
		tracker.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 4));

		return tracker;
	}

	public static VertexFormat createCompactFormat() {
		VertexFormat tracker = new VertexFormat();

		tracker.add(new Placement2(0, DataType.FLOAT, VertexAttribute.POSITION, 3));
		tracker.add(new Placement2(0, DataType.UBYTE, VertexAttribute.COLOR, 4));
		tracker.add(new Placement2(0, DataType.FLOAT, VertexAttribute.UV, 2));

		// Two shorts of padding take the place of the second UV set, so the later entries keep the
		// same positions in the list.
		tracker.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 2));

		tracker.add(new Placement2(0, DataType.BYTE, VertexAttribute.NORMAL, 3));
		tracker.add(new Placement2(0, DataType.BYTE, VertexAttribute.PADDING, 1));
		tracker.add(new Placement2(0, DataType.FLOAT, VertexAttribute.PADDING, 2));
		tracker.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 4));
		tracker.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 4));

		return tracker;
	}

	public static VertexFormat createStandardFormat() {

		VertexFormat tracker = new VertexFormat();

		tracker.add(new Placement2(0, DataType.FLOAT, VertexAttribute.POSITION, 3));
		// Four unsigned bytes of padding replace color, so this layout carries no vertex color.
		tracker.add(new Placement2(0, DataType.UBYTE, VertexAttribute.PADDING, 4));
		tracker.add(new Placement2(0, DataType.FLOAT, VertexAttribute.UV, 2));

		tracker.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 2));

		tracker.add(new Placement2(0, DataType.BYTE, VertexAttribute.NORMAL, 3));
		tracker.add(new Placement2(0, DataType.BYTE, VertexAttribute.PADDING, 1));
		tracker.add(new Placement2(0, DataType.FLOAT, VertexAttribute.PADDING, 2));
		tracker.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 4));
		tracker.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 4));

		return tracker;
	}

	public static void fillFormat(VertexFormat offsetTrack) {
		// Clearing first makes the call replace any earlier entries instead of appending to them;
		// the result matches createCompactFormat.
		offsetTrack.clear();

		offsetTrack.add(new Placement2(0, DataType.FLOAT, VertexAttribute.POSITION, 3));
		offsetTrack.add(new Placement2(0, DataType.UBYTE, VertexAttribute.COLOR, 4));
		offsetTrack.add(new Placement2(0, DataType.FLOAT, VertexAttribute.UV, 2));

		offsetTrack.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 2));

		offsetTrack.add(new Placement2(0, DataType.BYTE, VertexAttribute.NORMAL, 3));
		offsetTrack.add(new Placement2(0, DataType.BYTE, VertexAttribute.PADDING, 1));
		offsetTrack.add(new Placement2(0, DataType.FLOAT, VertexAttribute.PADDING, 2));
		offsetTrack.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 4));
		offsetTrack.add(new Placement2(0, DataType.SHORT, VertexAttribute.PADDING, 4));
	}
}
