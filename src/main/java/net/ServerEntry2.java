package net;

public class ServerEntry2 implements RegionPainter {
	private final RegistryEntry server;
	private final String serverName;
	private final Button statusLabel;
	private final Button joinButton;
	final ModuleList screen;

	private ServerEntry2(ModuleList screen, RegistryEntry server) {
		this.screen = screen;
		this.server = server;
		this.serverName = Localization2.translate(server.getIdentifier());
		this.statusLabel = new Button(0, 0, 0, 75, 20, Localization2.translate(server.getIdentifier()));
		this.joinButton = new Button(0, 0, 0, 50, 20, Localization2.translate(decodedStrings[2]));
	}

	@Override
	public void drawQuad(int x, int y, int top, int left, int width, int mouseX, int mouseY, boolean hovered) {
		String[] strings = DrawUtil.getStrings();
		int selected = ModuleList.getModule(screen).grabbedControl == server ? 1 : 0;
		ModuleList.getWorld(screen).fontRenderer.drawText(serverName, y + 90 - ModuleList.getMaxWidth(screen), top + width / 2
				- ModuleList.getWorld(screen).fontRenderer.fontHeight / 2, 16777215);
		joinButton.xPosition = y + 190;
		joinButton.yPosition = top;
		int i = server.getId();
		if (strings != null)
			i = i != server.getOriginalId() ? 1 : 0;
		joinButton.enabled = (i & 1) != 0;
		joinButton.drawButton(ModuleList.getWorld(screen), mouseX, mouseY);
		statusLabel.xPosition = y + 105;
		statusLabel.yPosition = top;
		statusLabel.displayString = GameSettings.getKeyDisplayString(server.getId());
		// set when another entry uses the same id
		int duplicate = 0;
		i = server.getId();
		if (strings != null) {
			if (i != 0) {
				for (RegistryEntry entry2 : ModuleList.getWorld(screen).gameSettings.keyBindings) {
					if (entry2 != server && entry2.getId() == server.getId()) {
						duplicate = 1;
						break;
					}
				}
			}
			i = selected;
		}
		if (strings != null && i != 0) {
			statusLabel.displayString = TextFormatting.WHITE + decodedStrings[0] + TextFormatting.YELLOW
					+ statusLabel.displayString + TextFormatting.WHITE + decodedStrings[1];
		} else {
			if (strings != null)
				i = duplicate;
			if (i != 0)
				statusLabel.displayString = TextFormatting.RED + statusLabel.displayString;
		}
		statusLabel.drawButton(ModuleList.getWorld(screen), mouseX, mouseY);
	}

	@Override
	public boolean isRegionFree(int index, int mouseX, int mouseY, int button, int relativeX, int relativeY) {
		String[] strings = DrawUtil.getStrings();
		boolean flag = statusLabel.mousePressed(ModuleList.getWorld(screen), mouseX, mouseY);
		if (strings != null) {
			if (flag) {
				ModuleList.getModule(screen).grabbedControl = server;
				return true;
			}
			flag = joinButton.mousePressed(ModuleList.getWorld(screen), mouseX, mouseY);
			if (flag) {
				ModuleList.getWorld(screen).gameSettings.setKeyCode(server, server.getOriginalId());
				RegistryEntry.rebuildLookup();
			}
		}
		return flag;
	}

	@Override
	public void clearCell(int x, int y, int z) {
	}

	@Override
	public void fillBox(int x, int y, int z, int width, int height, int depth) {
		statusLabel.onRelease(y, z);
		joinButton.onRelease(y, z);
	}

	/* synthetic */ ServerEntry2(ModuleList screen, RegistryEntry server, Marker6 marker) {
		this(screen, server);
	}

	private final static String[] decodedStrings;
	static {
		// decode the obfuscated string table
		String[] strings = new String[3];
		int count = 0;
		String data = "";
		int length = data.length();
		char chunkLength = '\u0002';
		int index = -1;
		while (true) {
			index++;
			char[] chars = data.substring(index, index + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 7) {
					case 0:
						key = 4;
						break;
					case 1:
						key = 63;
						break;
					case 2:
						key = 106;
						break;
					case 3:
						key = 83;
						break;
					case 4:
						key = 76;
						break;
					case 5:
						key = 101;
						break;
					default:
						key = 102;
						break;
				}
				chars[j] = (char) (chars[j] ^ (62 ^ key));
			}
			strings[count++] = new String(chars).intern();
			if ((index += chunkLength) >= length)
				break;
			chunkLength = data.charAt(index);
		}
		decodedStrings = strings;
	}
}
