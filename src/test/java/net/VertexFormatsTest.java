package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** Vertex formats: each element lies at the byte offset after the ones before it, where the renderers write it. */
public class VertexFormatsTest
{
	@Test
	public void theBlockAndItemLayoutsPlaceColourTextureLightAndNormal()
	{
		VertexFormat block = BufferLayouts.vertexBuffers;
		assertEquals(28, block.getLength());
		assertEquals(7, block.getRowCount());
		assertEquals(12, block.getSecondaryOffset());
		assertEquals(16, block.getLabelOffsetAt(0));
		assertEquals(24, block.getLabelOffsetAt(1));
		assertFalse(block.hasPrimary());
		VertexFormat item = BufferLayouts.elementBuffers;
		assertEquals(28, item.getLength());
		assertEquals(24, item.getPrimaryOffset());
		assertFalse(item.hasLabelAt(1));
		assertEquals(20, BufferLayouts.entityLayout.getPrimaryOffset());
		assertEquals(20, BufferLayouts.particleLayout.getSecondaryOffset());
	}

	@Test
	public void theShaderLayoutsMatchTheStrideAndDataOffsetsTheirWritersUse()
	{
		VertexFormat[] formats = {VertexFormats.createDefault(), VertexFormats.createCompactFormat(), VertexFormats.createStandardFormat()};
		for (VertexFormat format : formats)
		{
			assertEquals(VertexFormats.STRIDE_LARGE, format.getRowCount());
			assertEquals(VertexFormats.SHORT_DATA_OFFSET * 4, format.getEntryOffset(7));
			assertEquals(VertexFormats.SECOND_SHORT_DATA_OFFSET * 4, format.getEntryOffset(8));
			assertEquals(28, format.getPrimaryOffset());
		}
		assertEquals(24, formats[0].getLabelOffsetAt(1));
		assertFalse(formats[2].hasSecondary());
		// refilling a format in place gives the compact one, whatever it held before
		VertexFormat reused = new VertexFormat(BufferLayouts.fontLayout);
		VertexFormats.fillFormat(reused);
		assertEquals(formats[1], reused);
		assertEquals(VertexFormats.STRIDE_LARGE, VertexFormats.DEFAULT_FORMAT.getRowCount());
	}

	@Test
	public void twoViewsOfEqualFormatsAreEqual()
	{
		InventoryView view = new InventoryView(VertexFormats.createDefault());
		assertEquals(view, new InventoryView(VertexFormats.createDefault()));
	}
}
