/*
 * Shows a 230×219 container screen where the player picks slot options from a four-row grid and
 * then confirms with one button. initGui adds a confirm button and a close button and sets
 * pendingSync. The next updateScreen builds the grid from TileEntitySkull2.LAYOUT, enabling rows
 * by inventory field 0 and marking the choices stored in fields 1 and 2. A click on a grid button
 * writes one of those fields and rebuilds the whole screen. Confirming sends both fields as a
 * named payload and closes the screen.
 */
package net;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ContainerScreen2 extends ContainerScreen {

	private static final Logger LOGGER;
	private static final NamespacedId texture;
	private InventoryContainer inventory;
	private SettingsButtonAlt toggleButton;
	/**
	 * Set by initGui and cleared once the grid is built, so the grid is added only once per
	 * initGui call.
	 */
	private boolean pendingSync;

	private static final String[] strings;
	public ContainerScreen2(PlayerInventory playerInventory, InventoryContainer inventory) {
		super(new ContainerImpl(playerInventory, inventory));
		this.inventory = inventory;
		this.xSize = 230;
		this.ySize = 219;
	}

	@Override
	public void initGui() {
		super.initGui();
		// The ids -1 and -2 are how actionPerformed tells these two buttons apart from grid
		// buttons. The toggle starts disabled, and updateScreen re-evaluates it on every tick.
		buttonList.add(toggleButton = new SettingsButtonAlt(this, -1, guiLeft + 164, guiTop + 107));
		buttonList.add(new SettingsButton(this, -2, guiLeft + 190, guiTop + 107));
		pendingSync = true;
		toggleButton.enabled = false;
	}

	@Override
	public void updateScreen() throws IOException {
		super.updateScreen();

		// Field 0 gates the rows: a row whose index is not below it is disabled, and row 3 needs a
		// value above 3. For example, 2 enables rows 0 and 1 and disables rows 2 and 3.
		int dirty = inventory.getFieldValue(0);
		String syncTag = SlotListener.getLabel();
		int slot1 = inventory.getFieldValue(1);
		int slot2 = inventory.getFieldValue(2);
		if (syncTag == null && pendingSync && dirty >= 0) {
			pendingSync = false;
			for (int row = 0; row <= 2; row++) {
				TileEntitySkull2.Layout[] pattern = TileEntitySkull2.LAYOUT[row];
				int columns = pattern.length;
				// Buttons are 22 px wide with 2 px gaps, so 3 columns give 22*3+2*2=70.
				// Subtracting 70/2 centres the row on guiLeft+76: it runs from x 41 to x 111.
				int width = 22 * columns + 2 * (columns - 1);
				for (int col = 0; col < columns; col++) {
					TileEntitySkull2.Layout slotLayout = TileEntitySkull2.LAYOUT[row][col];
					int slot = slotLayout.slotIndex;
					// The id packs the row above bit 8 and the slot into the low 8 bits, so row 2
					// slot 5 gives 512+5=517.
					ItemSlotWidget button = new ItemSlotWidget(this, (row << 8) | slot, guiLeft + 76 + col * 24 - width / 2, guiTop + 22 + row * 25, slot, row);
					buttonList.add(button);
					if (row >= dirty) {
						button.enabled = false;
					} else if (slot == slot1) {
						button.setSelected(true);
					}
				}
			}

			// Adds one spare column for the extra button at 77, so the widened row stays centred
			// on x 167.
			int columns = TileEntitySkull2.LAYOUT[3].length + 1;
			int width = 22 * columns + 2 * (columns - 1);
			for (int col = 0; col < columns - 1; col++) {
				TileEntitySkull2.Layout slotLayout = TileEntitySkull2.LAYOUT[3][col];
				int slot = slotLayout.slotIndex;
				ItemSlotWidget button = new ItemSlotWidget(this, (3 << 8) | slot, guiLeft + 167 + col * 24 - width / 2, guiTop + 47, slot, 3);
				buttonList.add(button);
				if (dirty <= 3) {
					button.enabled = false;
				} else if (slot == slot2) {
					button.setSelected(true);
				}
			}
			// When a first choice exists, the same slot is offered again in row 3, where it can
			// become the second choice.
			if (slot1 > 0) {
				ItemSlotWidget button = new ItemSlotWidget(this, (3 << 8) | slot1, guiLeft + 167 + (columns - 1) * 24 - width / 2, guiTop + 47, slot1, 3);
				buttonList.add(button);
				if (dirty <= 3) {
					button.enabled = false;
				} else if (slot1 == slot2) {
					button.setSelected(true);
				}
			}

		}

		// The confirm button works only with a stack in slot 0 and a first choice made.
		toggleButton.enabled = (inventory.getStack(0) != null && slot1 > 0) ? true : false;
	}

	@Override
	protected void actionPerformed(Button button) throws IOException {
		String syncTag = SlotListener.getLabel();
		boolean dirty;
		int slot1;
		if (syncTag == null && button.id == -2) {
			minecraft.displayGuiScreen(null);
			return;
		}

		if (syncTag == null && button.id == -1) {
			String id = strings[3];
			// The two ints go field 1 first, then field 2, and the receiver must read them in that
			// order.
			PacketBuffer out = new PacketBuffer(Unpooled.buffer());
			out.writeInt(inventory.getFieldValue(1));
			out.writeInt(inventory.getFieldValue(2));
			minecraft.getNetHandler().sendPacket(new NamedPayload(id, out));
			minecraft.displayGuiScreen(null);
			return;
		}

		dirty = button instanceof ItemSlotWidget;
		if (syncTag == null && !dirty) {
			return;
		}

		// A click on an already selected grid button changes nothing.
		if (syncTag == null && ((ItemSlotWidget) button).isSelected()) {
			return;
		}

		// Reverses the id packing: 517 gives slot 5 and row 2, so the slot is written to field 1.
		// Row 3 writes field 2 instead.
		slot1 = button.id;
		int slot2 = slot1 & 255;
		int row = slot1 >> 8;
		if (syncTag == null && row < 3) {
			inventory.setFieldValue(1, slot2);
		} else {
			inventory.setFieldValue(2, slot2);
		}

		// initGui sets pendingSync again, so the following updateScreen rebuilds the grid with the
		// new selection marked.
		buttonList.clear();
		initGui();
		updateScreen();
	}

	@Override
	protected void drawForegroundLayer(int mouseX, int mouseY) {
		RenderHelper.enableStandardItemLighting();
		String syncTag = SlotListener.getLabel();
		// The two headings sit above the grid areas centred at x 76 and x 167.
		drawString(fontRenderer, Localization2.translate(strings[1]), 62, 10, 14737632);
		drawString(fontRenderer, Localization2.translate(strings[0]), 169, 10, 14737632);

		// only the first hovered button gets the mouse position
		for (Iterator iterator = buttonList.iterator(); iterator.hasNext(); ) {
			Button button = (Button) iterator.next();
			if (syncTag != null) {
				return;
			}
			if (button.isHovered()) {
				// The mouse position is made relative to the GUI origin, the same origin the
				// labels above are drawn in.
				button.mouseMoved(mouseX - guiLeft, mouseY - guiTop);
				break;
			}
		}

		RenderHelper.disableStandardItemLighting();
	}

	@Override
	protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
		GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		minecraft.getTextureManager().bindTexture(texture);
		// These values recompute the centred origin that guiLeft and guiTop hold.
		int left = (width - xSize) / 2;
		int top = (height - ySize) / 2;
		drawTexturedModalRect(left, top, 0, 0, xSize, ySize);
		// Raising zLevel draws the four icons, spaced 22 px apart, above the texture. Resetting it
		// afterwards leaves later item rendering unchanged.
		itemRenderer.zLevel = 100.0F;
		itemRenderer.renderItemIntoGUI(new ItemStack(Items.EMERALD), left + 42, top + 109);
		itemRenderer.renderItemIntoGUI(new ItemStack(Items.DIAMOND), left + 42 + 22, top + 109);
		itemRenderer.renderItemIntoGUI(new ItemStack(Items.GOLD_INGOT), left + 42 + 44, top + 109);
		itemRenderer.renderItemIntoGUI(new ItemStack(Items.IRON_INGOT), left + 42 + 66, top + 109);
		itemRenderer.zLevel = 0.0F;
	}

	/** The plug-in channel that the chosen effects travel on; the server takes them from it. */
	static String getChannel() {
		return strings[3];
	}

	// Decodes the packed string table in two parts, each with its own seed
	static {
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0015';
		int offset = -1;
		int seed = 71;
		boolean secondPart = false;
		while (true) {
			offset++;
			// The loop-top increment skips the length character, and each chunk after the first
			// takes its length from the character that follows the previous chunk.
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
					case 0:
						mask = 103;
						break;
					case 1:
						mask = 29;
						break;
					case 2:
						mask = 103;
						break;
					case 3:
						mask = 53;
						break;
					case 4:
						mask = 30;
						break;
					case 5:
						mask = 90;
						break;
					default:
						mask = 53;
						break;
				}
				// The key for each character combines the part's seed with a mask that repeats
				// every 7 characters.
				chars[k] = (char) (chars[k] ^ (seed ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (secondPart) {
				break;
			}
			packed = "";
			packedLength = packed.length();
			chunkLength = '!';
			offset = -1;
			seed = 116;
			secondPart = true;
		}
		// strings must be assigned before texture, because texture is built from entry 2.
		strings = decoded;
		LOGGER = LogManager.getLogger();
		texture = new NamespacedId(strings[2]);
	}

	static NamespacedId getTexture() {
		return texture;
	}

	/**
	 * This helper and the two below are identical: each forwards straight to drawTooltip on the
	 * given screen.
	 */
	static void drawLabel(ContainerScreen2 screen, String text, int x, int y) {
		screen.drawTooltip(text, x, y);
	}

	static void drawLabelAlt(ContainerScreen2 screen, String text, int x, int y) {
		screen.drawTooltip(text, x, y);
	}

	static void drawLabelShared(ContainerScreen2 screen, String text, int x, int y) {
		screen.drawTooltip(text, x, y);
	}
}
