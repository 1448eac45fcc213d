/*
 * Draws one list entry as three text lines and turns clicks into selection and double-click events
 * on the callback. The first line is a translated table entry, the second is the parent's name,
 * and the third is either the parent's value or, when the client's hide-address setting is on,
 * another translated entry. The third line is drawn only when DrawUtil.getStrings() returns
 * non-null. Clicks share the lastClickTime state across calls. fillBox and clearCell are empty.
 */
package net;

public class AbstractWidget2 implements RegionPainter {

	/**
	 * Receives the clicked entry index through setSelected, and onDoubleClick when two clicks land
	 * within 250 ms.
	 */
	private final LoginCallback handler;
	protected final Minecraft client;
	protected final NamedTimestamp parent;
	/**
	 * Starts at 0, so on the first click elapsed equals the whole system time and cannot trigger a
	 * double click.
	 */
	private long lastClickTime = 0L;
	private static final String[] KEYS;

	static {
		// decodes the string table
		String[] decoded = new String[2];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u001a';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			// each character is masked with the seed and a key that cycles every 7 positions
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 7) {
					case 0:
						key = 13;
						break;
					case 1:
						key = 5;
						break;
					case 2:
						key = 13;
						break;
					case 3:
						key = 70;
						break;
					case 4:
						key = 110;
						break;
					case 5:
						key = 121;
						break;
					default:
						key = 28;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (48 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			break;
		}
		KEYS = decoded;
	}

	protected AbstractWidget2(LoginCallback handler, NamedTimestamp name) {
		this.handler = handler;
		this.parent = name;
		this.client = Minecraft.getInstance();
	}

	@Override
	public void drawQuad(int i, int left, int top, int right, int bottom, int m, int s, boolean v) {
		// Text starts 35 px right of left (a 32 px column plus 3 px gap), and the rows sit at
		// top+1, top+12 and top+23.
		client.fontRenderer.drawString(Localization2.translate(KEYS[" ".length()]), left + 32 + 3, top + 1, 16777215);
		String[] dna = DrawUtil.getStrings();
		client.fontRenderer.drawString(parent.getName(), left + 32 + 3, top + 12, 8421504);
		boolean hidden = client.gameSettings.hideAddress;
		if (dna == null)
			return;
		if (hidden)
			client.fontRenderer.drawString(Localization2.translate(KEYS["".length()]), left + 32 + 3, top + 12 + 11, 3158064);
		else
			client.fontRenderer.drawString(parent.getValue(), left + 32 + 3, top + 12 + 11, 3158064);
	}

	@Override
	public boolean isRegionFree(int a, int b, int c, int d, int e, int f) {
		String[] lnd = DrawUtil.getStrings();
		handler.setSelected(a);
		// Elapsed time is measured against the previous click before lastClickTime is overwritten
		// below.
		long elapsed = Minecraft.getSystemTime() - lastClickTime;
		if (lnd == null)
			return elapsed != 250L;
		// a second click within 250 ms counts as a double click
		if (elapsed < 250L)
			handler.onDoubleClick();
		// Stamped after the double-click check, so the next click is measured from this one. For
		// example, clicks at 1000 and 1200 ms give 200 < 250, which is a double click.
		lastClickTime = Minecraft.getSystemTime();
		return false;
	}

	/**
	 * fillBox and clearCell are required by RegionPainter but draw nothing.
	 */
	@Override
	public void fillBox(int a, int b, int c, int d, int e, int f) {

	}

	@Override
	public void clearCell(int a, int b, int c) {

	}

	public NamedTimestamp getParent() {
		return parent;
	}

}
