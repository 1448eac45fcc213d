/*
 * Defines twelve shared vertex formats, each an InventoryView wrapping a new VertexFormat, and the
 * six vertex elements they are built from. The element fields are created first, and the static
 * block then appends elements to each format through addElement. The element objects are shared:
 * positionElement, for example, is added to all twelve formats, and each format's first call adds
 * it.
 */
package net;

public class VertexFormats2
{
	/**
	 * Elements are appended to these formats in the static block below rather than when they are
	 * constructed.
	 */
	public static final InventoryView texturedShortFormat = new InventoryView(new VertexFormat());
	public static final InventoryView fullColorNormalFormat = new InventoryView(new VertexFormat());
	public static final InventoryView texturedNormalPaddedFormat = new InventoryView(new VertexFormat());
	public static final InventoryView texturedColorShortFormat = new InventoryView(new VertexFormat());
	public static final InventoryView positionOnlyFormat = new InventoryView(new VertexFormat());
	public static final InventoryView positionColorFormat = new InventoryView(new VertexFormat());
	public static final InventoryView positionTexturedFormat = new InventoryView(new VertexFormat());
	public static final InventoryView positionNormalPaddedFormat = new InventoryView(new VertexFormat());
	public static final InventoryView positionTexturedColorFormat = new InventoryView(new VertexFormat());
	public static final InventoryView texturedNormalPaddedFormat2 = new InventoryView(new VertexFormat());
	public static final InventoryView texturedShortColorFormat = new InventoryView(new VertexFormat());
	public static final InventoryView fullNormalFormat = new InventoryView(new VertexFormat());


	/** Just a generic Position Element */
	public static final VertexElement positionElement = new VertexElement(new Placement2(0, DataType.FLOAT, VertexAttribute.POSITION, 3));

	/**
	 * Packed-Color Format (4 unsigned bytes) Vertex Format Element.
	 */
	public static final VertexElement colorElement = new VertexElement(new Placement2(0, DataType.UBYTE, VertexAttribute.COLOR, 4));

	/**
	 * Float-Based Texture Coordinate Vertex Format Element.
	 */
	public static final VertexElement uvFloatElement = new VertexElement(new Placement2(0, DataType.FLOAT, VertexAttribute.UV, 2));

	/**
	 * Short-Based Texture Coordinate Vertex Format Element.
	 */
	public static final VertexElement uvShortElement = new VertexElement(new Placement2(1, DataType.SHORT, VertexAttribute.UV, 2));

	/**
	 * Three byte components; in every format below it is followed directly by paddingElement,
	 * which adds one more byte.
	 */
	public static final VertexElement normalElement = new VertexElement(new Placement2(0, DataType.BYTE, VertexAttribute.NORMAL, 3));

	public static final VertexElement paddingElement = new VertexElement(new Placement2(0, DataType.BYTE, VertexAttribute.PADDING, 1));

	/**
	 * Static initializers run in textual order, so this block must stay below the element field
	 * declarations; placed above them, it would pass null elements to addElement.
	 */
	static
	{
		texturedShortFormat.addElement(positionElement);
		texturedShortFormat.addElement(colorElement);
		texturedShortFormat.addElement(uvFloatElement);
		texturedShortFormat.addElement(uvShortElement);
		fullColorNormalFormat.addElement(positionElement);
		fullColorNormalFormat.addElement(colorElement);
		fullColorNormalFormat.addElement(uvFloatElement);
		fullColorNormalFormat.addElement(normalElement);
		fullColorNormalFormat.addElement(paddingElement);
		texturedNormalPaddedFormat.addElement(positionElement);
		texturedNormalPaddedFormat.addElement(uvFloatElement);
		texturedNormalPaddedFormat.addElement(normalElement);
		texturedNormalPaddedFormat.addElement(paddingElement);
		// Uses the same four elements as texturedShortFormat, but adds float UV before color
		// instead of after it.
		texturedColorShortFormat.addElement(positionElement);
		texturedColorShortFormat.addElement(uvFloatElement);
		texturedColorShortFormat.addElement(colorElement);
		texturedColorShortFormat.addElement(uvShortElement);
		// Gets only the three-float position element.
		positionOnlyFormat.addElement(positionElement);
		positionColorFormat.addElement(positionElement);
		positionColorFormat.addElement(colorElement);
		positionTexturedFormat.addElement(positionElement);
		positionTexturedFormat.addElement(uvFloatElement);
		// Position followed by the byte normal and its padding, with no color or UV.
		positionNormalPaddedFormat.addElement(positionElement);
		positionNormalPaddedFormat.addElement(normalElement);
		positionNormalPaddedFormat.addElement(paddingElement);
		positionTexturedColorFormat.addElement(positionElement);
		positionTexturedColorFormat.addElement(uvFloatElement);
		positionTexturedColorFormat.addElement(colorElement);
		// Receives exactly the same elements, in the same order, as texturedNormalPaddedFormat,
		// yet stays a separate InventoryView object.
		texturedNormalPaddedFormat2.addElement(positionElement);
		texturedNormalPaddedFormat2.addElement(uvFloatElement);
		texturedNormalPaddedFormat2.addElement(normalElement);
		texturedNormalPaddedFormat2.addElement(paddingElement);
		// Uses the same four elements as texturedShortFormat and texturedColorShortFormat, here in
		// the order position, float UV, short UV, color.
		texturedShortColorFormat.addElement(positionElement);
		texturedShortColorFormat.addElement(uvFloatElement);
		texturedShortColorFormat.addElement(uvShortElement);
		texturedShortColorFormat.addElement(colorElement);
		// Holds the same five elements as fullColorNormalFormat, but with float UV added before
		// color.
		fullNormalFormat.addElement(positionElement);
		fullNormalFormat.addElement(uvFloatElement);
		fullNormalFormat.addElement(colorElement);
		fullNormalFormat.addElement(normalElement);
		fullNormalFormat.addElement(paddingElement);
	}
}
