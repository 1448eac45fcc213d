package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** The lists of the screens (worlds, servers, packs) find the row under the mouse, scrolled and below a header. */
public class ScrollableListTest
{
	/** Ten rows of 36 pixels in a list from y 40 to 240 of a 400 pixel wide screen. */
	static class Rows extends ScrollableList
	{
		Rows()
		{
			// the lists get the client only to draw
			super(null, 400, 300, 40, 240, 36);
		}

		@Override
		protected int getSlotCount()
		{
			return 10;
		}

		@Override
		protected void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
		{
		}

		@Override
		protected boolean isSlotSelected(int slotIndex)
		{
			return false;
		}

		@Override
		protected void onClose()
		{
		}

		@Override
		protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
		{
		}
	}

	@Test
	public void theRowUnderTheMouseIsFoundInTheSlotColumnOnly()
	{
		Rows rows = new Rows();
		// rows start 4 pixels below the top; the column is 220 wide about the centre
		assertEquals(0, rows.getSlotAt(200, 44));
		assertEquals(0, rows.getSlotAt(200, 79));
		assertEquals(1, rows.getSlotAt(200, 80));
		assertEquals(-1, rows.getSlotAt(200, 43));
		assertEquals(-1, rows.getSlotAt(89, 100));
		assertEquals(-1, rows.getSlotAt(311, 100));
		assertEquals(164, rows.getMaxScroll());
	}

	@Test
	public void scrollingAndAHeaderShiftTheRowsAndTheLastRowEndsTheList()
	{
		Rows rows = new Rows();
		rows.scrollAmount = 164;
		assertEquals(4, rows.getSlotAt(200, 44));
		assertEquals(9, rows.getSlotAt(200, 239));
		rows.scrollAmount = 0;
		rows.setHasListHeader(true, 20);
		assertEquals(-1, rows.getSlotAt(200, 60));
		assertEquals(0, rows.getSlotAt(200, 64));
		assertEquals(184, rows.getMaxScroll());
		rows.scrollAmount = 500;
		assertEquals(-1, rows.getSlotAt(200, 239));
	}
}
