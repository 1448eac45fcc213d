/*
 * A list-entry widget bound to one ConfigOption and to the EntryListPanel that tracks which option
 * is selected. Rendering draws the option's name and value, shifted right and brighter when this
 * entry is selected. Key presses only act on the selected entry. Both paths read
 * HudKeyOverlay.getEntities and branch on whether it returns null.
 */
package net;

public class ToggleButton extends GuiWidget {
	private ConfigOption option;
	private EntryListPanel selector;

	public ToggleButton(final EntryListPanel selector, final ConfigOption entry, final float x, final float y, final float width,
			final float height) {
		super(entry.getName(), x, y, width, height);
		this.option = entry;
		this.selector = selector;
	}

	@Override
	public void render(final ScaleCalculator scale) {
		super.render(scale);

		final Entity2[] checkFlags = HudKeyOverlay.getEntities();

		final Compass c = (Compass) ModClient.INSTANCE.getModuleManager().getModule(messages[0]);
		// A selected entry is indented by 8 pixels and drawn in opaque white (0xFFFFFFFF); other
		// entries are drawn in opaque grey (0xFF808080).
		this.minecraft.fontRenderer.drawString(this.getName() + messages[1] + this.getOption().getValue(),
				this.getX() + 2 + (selector.getSelected() == this.getOption() ? 8 : 0), this.getY() + 2.5F,
				selector.getSelected() == this.getOption() ? 0xFFFFFFFF : 0xFF808080);
		// The circle is drawn when getEntities returns null or when this entry is selected.
		if (checkFlags == null || this.selector.getSelected() == this.getOption()) {
			RenderHelper2.drawFilledCircle(this.getX() + 2.0F, this.getY() + 4.0F, 5.0F, RenderHelper2.rainbowColor(4500, -30, 1.0F));
		}
	}

	@Override
	public void onKeyPressed(final int character) {
		final Entity2[] checkFlags = HudKeyOverlay.getEntities();
		super.onKeyPressed(character);
		if (this.selector.getSelected() != this.option) {
			return;
		}
		// Only key code 28 changes the option. With a null entity array the option is set from
		// matchesDefault(); otherwise it is set from the negation.
		if (character == 28) {
			this.option.setEnabled(checkFlags == null ? this.option.matchesDefault() : !this.option.matchesDefault());
		}
	}

	public ConfigOption getOption() {
		return option;
	}

	/**
	 * Index 0 is the module name looked up in render, and index 1 is the separator between the
	 * option name and its value.
	 */
	private static final String[] messages;
	static {
		final String[] _messages = new String[2];
		int _messagesIndex = 0;
		String messageString = "";
		int msgLength = messageString.length();
		int offset = 3;
		int index = -1;
		// Single-source form of the decoding loop with a fixed key: it stops as soon as the source
		// is used up.
		l1: while (true) {
			index++;
			final String message = messageString.substring(index, index + offset);
			final char[] chars = message.toCharArray();
			int msgLen = chars.length;
			for (int i = 0; i < msgLen; i++) {
				char c = chars[i];
				switch (i % 7) {
				case 0:
					c = (char) (c ^ (72 ^ 70));
					break;
				case 1:
					c = (char) (c ^ (72 ^ 6));
					break;
				case 2:
					c = (char) (c ^ (72 ^ 3));
					break;
				case 3:
					c = (char) (c ^ (72 ^ 20));
					break;
				case 4:
					c = (char) (c ^ (72 ^ 124));
					break;
				case 5:
					c = (char) (c ^ (72 ^ 115));
					break;
				case 6:
					c = (char) (c ^ (72 ^ 43));
					break;
				}
				chars[i] = c;
			}
			final String result = new String(chars).intern();

			_messages[_messagesIndex++] = result;
			index += (offset);
			if (index < msgLength) {
				offset = messageString.charAt(index);
			} else {
				break l1;
			}
		}
		messages = _messages;
	}

}
