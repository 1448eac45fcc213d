/*
 * Shows a scrollable list of item entries under a header with three clickable column boxes, and
 * lets the user sort the list by clicking those boxes. A click in onClick picks a column,
 * setSelected steps that column's sort direction and re-sorts items with the subclass's
 * comparator, and drawHeader draws the pressed box and the sort marker from the same three fields.
 * onDrag shows hover tooltips, either an item's name over its icon or a header label from
 * getEntryLabel. Subclasses must set items and comparator before the list counts slots or sorts.
 */
package net;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.lwjgl.input.Mouse;

abstract class AbstractItemList extends ScrollableList {

	/**
	 * Owning screen that supplies the list size, fonts, draw helpers and the value source for
	 * labels.
	 */
	final ButtonListener2 owner;
	/**
	 * Header column currently held down with the mouse (0, 1 or 2), or -1 if
	 * none.
	 */
	protected int clickState = -1;
	/**
	 * Header column the list is sorted by, or -1 if none.
	 */
	protected int selectedIndex = -1;
	/**
	 * Sort direction of the selected column: -1 or 1, 0 when unsorted.
	 */
	protected int dragState;
	protected Comparator<RegisteredEntry> comparator;
	/**
	 * Sorted in place by setSelected, so slot indices follow the current sort order.
	 */
	protected List<RegisteredEntry> items;
	// Decodes the class's string constants
	static {
		String[] ss = new String[2];
		int i = 0;
		String s = "";
		int length = s.length();
		char c = 16;
		int i1 = -1;
		l1: while (true) {
			i1++;
			char[] cs = s.substring(i1, i1 + c).toCharArray();
			int length1 = cs.length;
			char[] cs1 = cs;
			int i2 = 43;
			int i3 = 0;
			while (true) {
				int i4 = length1;
				char[] cs2 = cs1;
				int i5 = i2;
				length1 = i4;
				if (i4 <= i3) {
					String s1 = new String(cs1).intern();
					int i6 = length1;
					ss[i++] = s1;
					// The character just after each chunk gives the length of the next chunk; the
					// loop ends when no characters remain.
					if ((i1 += c) < length) {
						c = s.charAt(i1);
						break;
					}
					else {
						break l1;
					}
				}
				char[] cs3 = cs1;
				int i6 = i2;
				int i7 = i3;
				char c1 = cs3[i7];
				int i8;
				switch (i3 % 7) {
				case 0:
					i8 = 123;
					break;
				case 1:
					i8 = 29;
					break;
				case 2:
					i8 = 97;
					break;
				case 3:
					i8 = 3;
					break;
				case 4:
					i8 = 3;
					break;
				case 5:
					i8 = 111;
					break;
				default:
					i8 = 44;
					break;
				}
				// Each character is XOR-ed with 43 and with a key picked by its position in the
				// chunk modulo 7.
				cs3[i7] = (char) (c1
						^ (i6 ^ i8));
				i3++;
			}
		}
		STRINGS = ss;
	}

	private static final String[] STRINGS;

	protected AbstractItemList(ButtonListener2 owner, Minecraft mc) {
		// The list fills the owner's width, runs from y 32 to height minus 64, and each slot is 20
		// pixels tall.
		super(mc, owner.width, owner.height, 32, owner.height - 64, 20);

		this.owner = owner;
		setShowSelectionBox(false);
		setHasListHeader(true, 20);
	}

	/**
	 * Slots cannot be selected, so selection events are ignored and no slot is reported as
	 * selected.
	 */
	@Override
	protected void selectSlot(int id, boolean selected,
			int par3, int par4) {}

	@Override
	protected boolean isSlotSelected(int id) {
		return false;
	}

	@Override
	protected final int getSlotCount() {
		return this.items.size();
	}

	@Override
	protected void onClose() {
		this.owner.drawDefaultBackground();
	}

	@Override
	protected void drawHeader(int x, int y, Tessellator tessellator) {
		// The pressed state lasts only while the left button is held; on release every box is
		// drawn unpressed again.
		if (!Mouse.isButtonDown(0)) {
			this.clickState = -1;
		}

		if (this.clickState == 0) {
			// A pressed box uses sprite row v 0 and an unpressed one uses v 18; the three 18-pixel
			// boxes end at x plus 115, 165 and 215.
			ButtonListener2.drawRectOf(this.owner, x + 115 - 18, y + 1, 0, 0);
		}
		else {
			ButtonListener2.drawRectOf(this.owner, x + 115 - 18, y + 1, 0, 18);
		}

		if (this.clickState == 1) {
			ButtonListener2.drawRectOf(this.owner, x + 165 - 18, y + 1, 0, 0);
		}
		else {
			ButtonListener2.drawRectOf(this.owner, x + 165 - 18, y + 1, 0, 18);
		}

		if (this.clickState == 2) {
			ButtonListener2.drawRectOf(this.owner, x + 215 - 18, y + 1, 0, 0);
		}
		else {
			ButtonListener2.drawRectOf(this.owner, x + 215 - 18, y + 1, 0, 18);
		}

		if (this.selectedIndex == -1) {
			return;
		}
		else {
			// The marker sits at 79, 129 or 179 for columns 0, 1 and 2; a dragState of 1 moves it
			// to sprite column u 36, and any other value leaves it at u 18.
			int i = 79;
			int j = 18;

			if (this.selectedIndex == 1) {
				i += 50;
			}
			else if (this.selectedIndex == 2) {
				i += 100;
			}

			if (this.dragState == 1) {
				j += 18;
			}

			ButtonListener2.drawRectOf(this.owner, x + i, y + 1, j, 0);
			return;
		}
	}

	@Override
	protected void onClick(int x, int y) {
		this.clickState = -1;

		// Each hit zone is 36 pixels wide, and clicks in the gaps between zones do nothing. For
		// example, x 140 falls in 129 to 164 and selects column 1.
		if (x >= 79 && x < 79 + 36) {
			this.clickState = 0;
		}
		else if (x >= 129 && x < 129 + 36) {
			this.clickState = 1;
		}
		else if (x >= 179 && x < 179 + 36) {
			this.clickState = 2;
		}

		if (this.clickState < 0) {
			return;
		}
		else {
			this.setSelected(this.clickState);
			this.game.getSoundHandler().playSound(FloatAnimation.create(new NamespacedId(AbstractItemList.STRINGS[0]), 1.0F));
		}
	}

	protected abstract String getEntryLabel(int id);

	protected void drawLabel(Achievement ach, int x, int y, boolean highlight) {
		if (ach != null) {
			// The text is drawn with its right edge at x, white when highlighted and grey
			// otherwise.
			String s = ach.format(ButtonListener2.getValueSource(this.owner).getValue(ach));
			this.owner.drawString(ButtonListener2
					.getLabelFont(this.owner), s,
					x - ButtonListener2.getLabelWidthFont(this.owner).getStringWidth(s),
					y + 5, highlight ? 16777215 : 9474192);
		}
		else {
			String s = "";
			this.owner.drawString(ButtonListener2
					.getEmptyLabelFont(this.owner), s,
					x - ButtonListener2.getEmptyLabelWidthFont(this.owner).getStringWidth(s),
					y + 5, highlight ? 16777215 : 9474192);
		}
	}

	@Override
	protected void onDrag(int x, int y) {
		if (y < this.listTop || y > this.listBottom) {
			return;
		}
		else {
			int k = this.getSlotAt(x, y);
			// l is the left edge of the row content. With listWidth 400, l is 92 and the icon
			// tooltip zone runs from x 132 to 152.
			int l = this.listWidth / 2 - 92 - 16;

			if (k >= 0) {
				if (x < l + 40 || x > l + 40 + 20) {
					return;
				}

				this.drawItemName(this.getItem(k), x, y);
			}
			else {
				String s = "";

				// These zones match the header boxes drawn by drawHeader. With l 92, x from 189 to
				// 207 shows column 0's label.
				if (x >= l + 115 - 18 && x <= l + 115) {
					s = this.getEntryLabel(0);
				}
				else if (x >= l + 165 - 18 && x <= l + 165) {
					s = this.getEntryLabel(1);
				}
				else {
					if (x < l + 215 - 18 || x > l + 215) {
						return;
					}
					
					s = this.getEntryLabel(2);
				}

				s = ("" + Localization2.translate(s)).trim();

				// A label that is empty after trimming shows no tooltip.
				if (s.length() <= 0) {
					return;
				}
				else {
					// The tooltip is placed 12 pixels right of and above the cursor, on a box with
					// 3 pixels of padding around 8-pixel-high text.
					x = x + 12;
					y = y - 12;
					int i1 = ButtonListener2.getTooltipWidthFont(this.owner).getStringWidth(s);
					ButtonListener2.drawModalRect(this.owner, x - 3, y - 3, x + i1 + 3, y + 8 + 3, -1073741824, -1073741824);
					ButtonListener2.getTooltipFont(this.owner).drawStringWithShadow(s, x, y, -1);
				}
			}
		}
	}

	protected void drawItemName(RegisteredEntry listener, int x, int y) {
		if (listener == null) {
			return;
		}

		Item item = listener.getRegistry();
		ItemStack itemstack = new ItemStack(item);
		String s = itemstack.getDisplayName();
		// The display name is joined with STRINGS[1] before it is translated.
		s = ("" + Localization2.translate(s + AbstractItemList.STRINGS[1])).trim();

		if (s.length() <= 0) {
			return;
		}

		x = x + 12;
		y = y - 12;
		int i1 = ButtonListener2.getItemTooltipWidthFont(this.owner).getStringWidth(s);
		ButtonListener2.drawModalRectAlt(this.owner, x - 3, y - 3, x + i1 + 3, y + 8 + 3, -1073741824, -1073741824);
		ButtonListener2.getItemTooltipFont(this.owner).drawStringWithShadow(s, x, y, -1);
	}

	protected final RegisteredEntry getItem(int id) {
		// There is no bounds check, so an id outside items throws.
		return this.items.get(id);
	}

	/**
	 * Cycles the sort order of the given column and re-sorts the list.
	 */
	protected void setSelected(int id) {
		// The cycle runs new column to direction -1, the same column again to 1, then a third
		// click clears the sort (index -1, direction 0).
		if (id == this.selectedIndex) {
			if (this.dragState == -1) {
				this.dragState = 1;
			}
			else {
				this.selectedIndex = -1;
				this.dragState = 0;
			}
		}
		else {
			this.selectedIndex = id;
			this.dragState = -1;
		}

		// The list is re-sorted on every call, including the one that clears the sort.
		Collections.sort(this.items, this.comparator);
	}
}
