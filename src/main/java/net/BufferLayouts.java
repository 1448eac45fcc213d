/*
 * Builds a fixed set of vertex formats from shared attribute entries in the static initializer,
 * then lets bindBuffers pick which formats are current. The vertexBuffers and elementBuffers
 * fields start out as the default formats; bindBuffers swaps them for formats from VertexFormats
 * only when shaders are active and Placement2.getStrings() returns non-null. It then copies the
 * current element format's entries into a format held in a static field reached through
 * ReflectionUtil, if that field is available. The static initializer must run first, since
 * bindBuffers falls back to the default formats it fills.
 */
package net;

public class BufferLayouts {

	/**
	 * Current vertex format; reassigned by bindBuffers, so callers should read it after that call
	 * rather than caching it.
	 */
	public static VertexFormat vertexBuffers;

	public static VertexFormat elementBuffers;

	/**
	 * Kept so bindBuffers can restore the initial format after switching to a shader format.
	 */
	private static final VertexFormat defaultVertexBuffers;

	private static final VertexFormat defaultElementBuffers;

	public static final VertexFormat entityLayout;

	public static final VertexFormat particleLayout;

	public static final VertexFormat skyLayout;

	public static final VertexFormat guiLayout;

	public static final VertexFormat shadowLayout;

	public static final VertexFormat cloudLayout;

	public static final VertexFormat waterLayout;

	public static final VertexFormat terrainLayout;

	public static final VertexFormat fontLayout;

	public static final VertexFormat debugLayout;

	public static final Placement2 positionAttr;

	public static final Placement2 colorAttr;

	public static final Placement2 uvAttr;

	public static final Placement2 shortUvAttr;

	public static final Placement2 normalAttr;

	public static final Placement2 paddingAttr;

	public static void bindBuffers() {
		// Read once; a null result both keeps the default formats and limits the copy below to one
		// entry.
		String[] strings = Placement2.getStrings();
		if(Platform.isShaders()) {
			vertexBuffers = VertexFormats.createDefault();
			elementBuffers = VertexFormats.createCompactFormat();
			// Even with shaders on, a null strings result discards the formats just created and
			// falls back to the defaults.
			if(strings == null) {
				vertexBuffers = defaultVertexBuffers;
				elementBuffers = defaultElementBuffers;
			}
		} else {
			vertexBuffers = defaultVertexBuffers;
			elementBuffers = defaultElementBuffers;
		}

		if(ReflectionUtil.defaultFormatField.isAvailable()) {
			VertexFormat attributes = elementBuffers;
			VertexFormat formats = (VertexFormat) ReflectionUtil.getStaticField(ReflectionUtil.defaultFormatField);
			// Cleared first so the target ends up holding only the copied entries, not a mix with
			// its old contents.
			formats.clear();

			for(int formatIndex = 0; formatIndex < attributes.getEntryCount(); ++formatIndex) {
				formats.add(attributes.getEntry(formatIndex));
				// With null strings only the first entry is copied; with an empty source format
				// nothing is added at all.
				if(strings == null) {
					break;
				}
			}
		}
	}

	static {
		// Chained assignment makes the default and the current field the same object at first, so
		// the adds below fill both.
		defaultVertexBuffers = vertexBuffers = new VertexFormat();
		defaultElementBuffers = elementBuffers = new VertexFormat();
		entityLayout = new VertexFormat();
		particleLayout = new VertexFormat();
		skyLayout = new VertexFormat();
		guiLayout = new VertexFormat();
		shadowLayout = new VertexFormat();
		cloudLayout = new VertexFormat();
		waterLayout = new VertexFormat();
		terrainLayout = new VertexFormat();
		fontLayout = new VertexFormat();
		debugLayout = new VertexFormat();
		positionAttr = new Placement2(0, DataType.FLOAT, VertexAttribute.POSITION, 3);
		colorAttr = new Placement2(0, DataType.UBYTE, VertexAttribute.COLOR, 4);
		uvAttr = new Placement2(0, DataType.FLOAT, VertexAttribute.UV, 2);
		shortUvAttr = new Placement2(1, DataType.SHORT, VertexAttribute.UV, 2);
		normalAttr = new Placement2(0, DataType.BYTE, VertexAttribute.NORMAL, 3);
		paddingAttr = new Placement2(0, DataType.BYTE, VertexAttribute.PADDING, 1);
		// The renderer walks entries by index, so the order of these adds sets the order
		// attributes are bound in.
		vertexBuffers.add(positionAttr);
		vertexBuffers.add(colorAttr);
		vertexBuffers.add(uvAttr);
		vertexBuffers.add(shortUvAttr);
		elementBuffers.add(positionAttr);
		elementBuffers.add(colorAttr);
		elementBuffers.add(uvAttr);
		elementBuffers.add(normalAttr);
		elementBuffers.add(paddingAttr);
		entityLayout.add(positionAttr);
		entityLayout.add(uvAttr);
		entityLayout.add(normalAttr);
		entityLayout.add(paddingAttr);
		particleLayout.add(positionAttr);
		particleLayout.add(uvAttr);
		particleLayout.add(colorAttr);
		particleLayout.add(shortUvAttr);
		skyLayout.add(positionAttr);
		guiLayout.add(positionAttr);
		guiLayout.add(colorAttr);
		shadowLayout.add(positionAttr);
		shadowLayout.add(uvAttr);
		cloudLayout.add(positionAttr);
		cloudLayout.add(normalAttr);
		cloudLayout.add(paddingAttr);
		waterLayout.add(positionAttr);
		waterLayout.add(uvAttr);
		waterLayout.add(colorAttr);
		terrainLayout.add(positionAttr);
		terrainLayout.add(uvAttr);
		terrainLayout.add(normalAttr);
		terrainLayout.add(paddingAttr);
		fontLayout.add(positionAttr);
		fontLayout.add(uvAttr);
		fontLayout.add(shortUvAttr);
		fontLayout.add(colorAttr);
		debugLayout.add(positionAttr);
		debugLayout.add(uvAttr);
		debugLayout.add(colorAttr);
		debugLayout.add(normalAttr);
		debugLayout.add(paddingAttr);
	}
}
