package net;

public class BufferLayouts {

	public static OffsetTrack vertexBuffers;

	public static OffsetTrack elementBuffers;

	private static final OffsetTrack defaultVertexBuffers;

	private static final OffsetTrack defaultElementBuffers;

	public static final OffsetTrack entityLayout;

	public static final OffsetTrack particleLayout;

	public static final OffsetTrack skyLayout;

	public static final OffsetTrack guiLayout;

	public static final OffsetTrack shadowLayout;

	public static final OffsetTrack cloudLayout;

	public static final OffsetTrack waterLayout;

	public static final OffsetTrack terrainLayout;

	public static final OffsetTrack fontLayout;

	public static final OffsetTrack debugLayout;

	public static final Placement2 positionAttr;

	public static final Placement2 colorAttr;

	public static final Placement2 uvAttr;

	public static final Placement2 shortUvAttr;

	public static final Placement2 normalAttr;

	public static final Placement2 paddingAttr;

	public static void bindBuffers() {
		String[] strings = Placement2.getStrings();
		if(ArrayUtils2.isModern()) {
			vertexBuffers = VertexFormats.createDefault();
			elementBuffers = VertexFormats.createCompactFormat();
			if(strings == null) {
				vertexBuffers = defaultVertexBuffers;
				elementBuffers = defaultElementBuffers;
			}
		} else {
			vertexBuffers = defaultVertexBuffers;
			elementBuffers = defaultElementBuffers;
		}

		if(ReflectionUtil.defaultFormatField.isAvailable()) {
			OffsetTrack attributes = elementBuffers;
			OffsetTrack formats = (OffsetTrack) ReflectionUtil.getStaticField(ReflectionUtil.defaultFormatField);
			formats.clear();

			for(int formatIndex = 0; formatIndex < attributes.getEntryCount(); ++formatIndex) {
				formats.add(attributes.getEntry(formatIndex));
				if(strings == null) {
					break;
				}
			}
		}
	}

	static {
		defaultVertexBuffers = vertexBuffers = new OffsetTrack();
		defaultElementBuffers = elementBuffers = new OffsetTrack();
		entityLayout = new OffsetTrack();
		particleLayout = new OffsetTrack();
		skyLayout = new OffsetTrack();
		guiLayout = new OffsetTrack();
		shadowLayout = new OffsetTrack();
		cloudLayout = new OffsetTrack();
		waterLayout = new OffsetTrack();
		terrainLayout = new OffsetTrack();
		fontLayout = new OffsetTrack();
		debugLayout = new OffsetTrack();
		positionAttr = new Placement2(0, DataType.FLOAT, VertexAttribute.POSITION, 3);
		colorAttr = new Placement2(0, DataType.UBYTE, VertexAttribute.COLOR, 4);
		uvAttr = new Placement2(0, DataType.FLOAT, VertexAttribute.UV, 2);
		shortUvAttr = new Placement2(1, DataType.SHORT, VertexAttribute.UV, 2);
		normalAttr = new Placement2(0, DataType.BYTE, VertexAttribute.NORMAL, 3);
		paddingAttr = new Placement2(0, DataType.BYTE, VertexAttribute.PADDING, 1);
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
