/*
 * Shows a mouse settings screen: a two-column grid of sliders or toggle buttons, a button with id
 * 200 that returns to the parent screen, and a button with id 201 that resets key bindings. While
 * grabbedControl is set, the next key press or mouse click is stored as that binding's code, and
 * then RegistryEntry.rebuildLookup is called. drawScreen enables the reset button only while some
 * binding differs from its default. Labels come from a table built in the static initializer.
 */
package net;

import java.io.IOException;

public class MouseOptionsScreen extends GuiScreen {
	/**
	 * The options placed in the grid; their order in this array sets their positions.
	 */
	private static final GameOption[] options;
	private GuiScreen parent;
	protected String title = MouseOptionsScreen.labels[3];
	private GameSettings gameSettings;
	/**
	 * The binding waiting for a new key or mouse button; null when no capture is in progress.
	 */
	public RegistryEntry grabbedControl = null;
	public long releaseTime;
	private ModuleList controlList;
	/**
	 * Holds the id 201 button so drawScreen can enable or disable it each frame.
	 */
	private Button sliderButton;
	private static final String[] labels;

	public MouseOptionsScreen(
			final GuiScreen parent,
			final GameSettings gameSettingsObj) {
		this.parent = parent;
		this.gameSettings = gameSettingsObj;
	}

	@Override
	public void initGui() {
		this.controlList = new ModuleList(this, this.mc);
		buttonList
				.add(new Button(200, width / 2 - 155, height - 29,
						150, 20, Localization
								.translateKey(MouseOptionsScreen.labels[2])));
		this.buttonList.add(this.sliderButton = new Button(201,
				width / 2 - 155 + 160, height - 29, 150, 20,
				Localization
						.translateKey(MouseOptionsScreen.labels[0])));
		this.title = Localization
				.translateKey(MouseOptionsScreen.labels[1]);
		int idx = 0;
		// Position comes from the index: even indices go left and odd go right, and rows are 24
		// apart. For example, idx 2 lands in the left column at y = 18 + 24 = 42.
		for (final GameOption ho : MouseOptionsScreen.options) {
			if (ho.isFloat()) {
				this.buttonList.add(new SettingSlider3(ho
						.getId(), width / 2
						- 155 + idx % 2 * 160,
						18 + 24 * (idx >> 1), ho));
			} else {
				this.buttonList.add(new SettingWidget(ho
						.getId(), width / 2
						- 155 + idx % 2 * 160,
						18 + 24 * (idx >> 1), ho,
						this.gameSettings.getOptionDisplayString(ho)));
			}
			++idx;
		}
	}

	@Override
	public void onGuiClosed() {
		super.onGuiClosed();
		this.controlList.onClose();
	}

	@Override
	protected void actionPerformed(final Button b)
			throws IOException {
		if (b.id == 200) {
			this.mc.displayGuiScreen(this.parent);
		} else if (b.id == 201) {
			// Restores every binding to its default key
			final RegistryEntry[] bindings = this.mc.gameSettings.keyBindings;
			final int length = bindings.length;
			int i = 0;
			while (i < length) {
				final RegistryEntry bi = bindings[i];
				bi.setId(bi.getOriginalId());
				++i;
			}
			RegistryEntry.rebuildLookup();
		} else if (b.id < 100 && b instanceof SettingWidget) {
			this.gameSettings.setOptionValue(
					((SettingWidget) b)
							.getOption(), 1);
			b.displayString = this.gameSettings
					.getOptionDisplayString(GameOption
							.byId(b.id));
		}
	}

	@Override
	protected void mouseClicked(final int x, final int y,
			final int s) throws IOException {
		if (this.grabbedControl != null) {
			// Mouse buttons are stored as negative key codes
			this.gameSettings.setKeyCode(
					this.grabbedControl, -100 + s);
			this.grabbedControl = null;
			RegistryEntry.rebuildLookup();
			return;
		}
		// Only left clicks go to the list first; other buttons, and left clicks the list does not
		// take, go to the default handling.
		if (s != 0
				|| !this.controlList.mouseClicked(x, y, s)) {
			super.mouseClicked(x, y, s);
		}
	}

	@Override
	protected void mouseReleased(final int x, final int y,
			final int state) {
		if (state != 0
				|| !this.controlList.mouseReleased(x, y, state)) {
			super.mouseReleased(x, y, state);
		}
	}

	@Override
	protected void keyTyped(final char c, final int code)
			throws IOException {
		if (this.grabbedControl != null) {
			// Key code 1 clears the binding to 0 instead of binding it.
			if (code == 1) {
				this.gameSettings.setKeyCode(
						this.grabbedControl, 0);
			} else if (code != 0) {
				this.gameSettings.setKeyCode(
						this.grabbedControl, code);
			} else if (c > '\0') {
				// A typed character with no key code is stored offset by 256, so 'a' (97) becomes
				// 353.
				this.gameSettings.setKeyCode(
						this.grabbedControl, c + '\u0100');
			}
			this.grabbedControl = null;
			this.releaseTime = Minecraft.getSystemTime();
			RegistryEntry.rebuildLookup();
			// Returning here keeps the captured key out of the screen's default key handling.
			return;
		}
		super.keyTyped(c, code);
	}

	@Override
	public void drawScreen(final int mouseX, final int mouseY,
			final float partialTicks) {
		drawDefaultBackground();
		this.controlList.drawScreen(mouseX, mouseY, partialTicks);
		// The title is drawn in white after the list, and the buttons are drawn last by super so
		// they sit on top.
		this.drawCenteredString(this.fontRenderer,
				this.title, width / 2, 8,
				16777215);
		boolean flag = true;
		final RegistryEntry[] z = this.gameSettings.keyBindings;
		for (int length = z.length,
				i = 0; i < length; ++i) {
			final RegistryEntry bi = z[i];
			if (bi.getId() != bi.getOriginalId()) {
				flag = false;
				break;
			}
		}
		// Reset is only available when some binding differs from its default
		this.sliderButton.enabled = !flag;
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	static {
		// Decodes the string table in two parts, each with its own seed
		final String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// Each segment's length is read from the character just before it, starting with this
		// first length.
		int segmentLength = '\u0011';
		int position = -1;
		int seed = 48;
		boolean lastPart = false;
		while (true) {
			++position;
			final char[] chars = packed.substring(position,
					position + segmentLength).toCharArray();
			for (int k = 0; k < chars.length; ++k) {
				final int key;
				switch (k % 7) {
				case 0:
					key = 1;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 102;
					break;
				case 3:
					key = 125;
					break;
				case 4:
					key = 38;
					break;
				case 5:
					key = 60;
					break;
				default:
					key = 110;
					break;
				}
				// Each character is XORed with the seed combined with a key picked by its position
				// modulo seven.
				chars[k] = (char) (chars[k] ^ (seed ^ key));
			}
			decoded[count++] = new String(chars).intern();
			position += segmentLength;
			if (position < packedLength) {
				segmentLength = packed.charAt(position);
				continue;
			}
			// After the first part runs out, the loop starts over once with a second packed string
			// and seed; when the second part ends, the loop stops.
			if (lastPart) {
				break;
			}
			packed = "";
			packedLength = packed.length();
			segmentLength = '\b';
			position = -1;
			seed = 86;
			lastPart = true;
		}
		labels = decoded;
		options = new GameOption[] {
				GameOption.INVERT_MOUSE,
				GameOption.SENSITIVITY,
				GameOption.TOUCHSCREEN };
	}
}
