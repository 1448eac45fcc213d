package net;

import java.util.ArrayList;

public class Toast {
	private ArrayList<ToastNotification> entries = new ArrayList<>();


	public ArrayList<ToastNotification> getEntries() {
		return this.entries;
	}

	public void addEntry(final String text, final long displayTime) {
		this.getEntries().add(new ToastNotification(text, displayTime));

	}

	public void applyOffsets() {
		final ScaleCalculator sr = RenderHelper2.identity(new ScaleCalculator(Minecraft.getInstance()));
		final String[] flags = Toast.getDecodedStrings();

		float offset = sr.getHeight() - 30;

		for (int i = 0; i < ModClient.INSTANCE.getNotificationManager().getEntries().size(); i++) {
			offset -= 30;

			final ToastNotification toastNotification = ModClient.INSTANCE.getNotificationManager().getEntries().get(i);

			toastNotification.render(offset);

			if (flags != null)
				break;
		}
	}

	public void startAll() {
		if (Toast.getDecodedStrings() != null)
			return;

		if (ModClient.INSTANCE.getModuleManager().getModule(Toast.stringNames[0x0]) != null) {
			if (ModClient.INSTANCE.getModuleManager().getModule(Toast.stringNames[0x0]).isEnabled())
				return;
		}

		this.entries.forEach(ToastNotification::drawHighlight);
	}

	public void stopAll() {
		if (Toast.getDecodedStrings() != null)
			return;

		if (ModClient.INSTANCE.getModuleManager().getModule(Toast.stringNames[0x1]) != null) {
			if (ModClient.INSTANCE.getModuleManager().getModule(Toast.stringNames[0x1]).isEnabled())
				return;
		}

		this.entries.forEach(ToastNotification::drawHighlightOutline);
	}
	public static void setDecodedStrings(String[] decodedStrings) {
		Toast.decodedStrings = decodedStrings;
	}
	public static String[] getDecodedStrings() {
		return Toast.decodedStrings;
	}
	private static String[] decodedStrings;
	private static final String[] stringNames;

	static {
		Toast.setDecodedStrings(null);
		String[] decodedStrings = new String[0x2];
		int dirty = 0x0;
		String encodedString = "";
		int opcode = encodedString.length();
		char decode_cipher = '\u0006';
		int newchar = -0x1;
		while (true) {
			newchar++;
			char[] encodedDecodedString = encodedString.substring(newchar, newchar + decode_cipher).toCharArray();
			for (int index = 0x0; index < encodedDecodedString.length; index++) {
				int resetCipher;
				switch (index % 7) {
				case 0:
					resetCipher = 80;
					break;
				case 1:
					resetCipher = 18;
					break;
				case 2:
					resetCipher = 22;
					break;
				case 3:
					resetCipher = 119;
					break;
				case 4:
					resetCipher = 81;
					break;
				case 5:
					resetCipher = 65;
					break;
				default:
					resetCipher = 32;
					break;
				}
				encodedDecodedString[index] = (char) (encodedDecodedString[index] ^ (0x67 ^ resetCipher));
			}
			decodedStrings[dirty++] = new String(encodedDecodedString).intern();
			newchar += decode_cipher;
			if (newchar < opcode) {
				decode_cipher = encodedString.charAt(newchar);
				continue;
			}
			stringNames = decodedStrings;
			break;
		}
	}
}
