/*
 * Keeps a registry of chat commands keyed by lowercased name and interprets typed chat input.
 * handleCommand first treats input whose first word names a module as a settings request. Such a
 * request lists the module's settings, toggles its visibility, or assigns a setting value (plain
 * text, or a font built from name, style, size and two flags), replying through ChatUtil. It then
 * runs every registered command that has an alias equal to the first word. Both paths run only
 * while the static token is null, and reply text comes from a static message table filled in the
 * static initializer.
 */
package net;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.lwjgl.input.Keyboard;

public class ChatCommandManager {

	/**
	 * Keys are lowercased command names; a later registration with the same name replaces the
	 * earlier one.
	 */
	public Map<String, BaseCommand> modules;

	public ChatCommandManager() {
		this.modules = new HashMap<>();
	}

	/**
	 * Order matters only for duplicate names, where the last registration wins. The event bus's
	 * onStart receives this manager after all commands are in the map.
	 */
	public void registerModules() {
		register(BindKeyCommand.class);
		register(ModuleListCommand.class);
		register(CommandHandler2.class);
		register(NameListCommand.class);
		register(KeyBindCommand.class);
		register(ConsoleListCommand.class);
		register(AimModule.class);
		register(ToggleModuleCommand.class);
		register(ElevatorCommand.class);
		String token = getToken();
		register(WaypointCommand.class);
		register(ConsoleCommand.class);
		ModClient.INSTANCE.getEventBus().onStart(this);
		if (token != null) {
			Entity2.setTokens(new String[1]);
		}
	}

	/**
	 * Instantiates through the no-argument constructor. Any failure, including a missing
	 * constructor, is printed and that command is skipped, so the remaining registrations still
	 * run.
	 */
	private void register(Class<? extends BaseCommand> commandClass) {
		try {
			BaseCommand command = commandClass.newInstance();
			modules.put(command.getName().toLowerCase(), command);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Input is split on single spaces, so "Speed visible true" gives ["Speed", "visible", "true"];
	 * two spaces in a row produce an empty part.
	 */
	public void handleCommand(String input) {
		String token = getToken();
		String[] parts = input.split(" ");
		if (token == null) {
			if (parts.length > 1) {
				Module2 module = ModClient.INSTANCE.getModuleManager().getModule(parts[0]);
				if (module != null) {
					// When the second word matches this keyword, the module's settings, visibility
					// and key bind are reported, and the return below skips all other module
					// handling.
					boolean samePrefix = parts[1].equalsIgnoreCase(messages[15]);
					if (samePrefix) {
						List<Setting> settings = module.getSettings();
						if (!settings.isEmpty()) {
							ChatUtil.sendMessage(module.getName2() + messages[18]);
							settings = module.getSettings();
							for (Setting setting : settings) {
								// settings bound to a parent are only listed while the parent matches
								if (setting.getParent() != null
										&& !setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())) {
									continue;
								}
								if (setting instanceof ObjectSetting) {
									ObjectSetting os = (ObjectSetting) setting;
									// Font settings show the font's name rather than the renderer
									// object.
									ChatUtil.sendMessage(os.getKey() + messages[6] + os.getValue().getFont().getName());
								} else {
									ChatUtil.sendMessage(setting.getKey() + messages[12] + setting.getValue());
								}
								if (setting instanceof EnumSetting) {
									ChatUtil.sendMessage(setting.getKey() + messages[22]);
									StringBuilder values = new StringBuilder();
									for (Enum enum1 : ((EnumSetting) setting).getValues()) {
										values.append(enum1).append(" ");
									}
									ChatUtil.sendMessage(values.toString());
								}
							}
						} else {
							ChatUtil.sendMessage(messages[5]);
						}
						ChatUtil.sendMessage(module.getName2() + messages[10] + (module.isVisible() ? messages[20] : messages[27]) + messages[7]);
						ChatUtil.sendMessage(module.getName2() + messages[26] + Keyboard.getKeyName(module.getKeyBind()) + "");
						return;
					}

					// Changing a setting needs at least a third part holding the value.
					int length = parts.length;
					if (length > 2) {
						if (parts[1].equalsIgnoreCase(messages[25])) {
							module.setVisible(Boolean.parseBoolean(parts[2].toLowerCase()));
							ChatUtil.sendMessage(messages[24] + module.getName2() + messages[21] + module.isVisible() + "");
							return;
						}
						// Setting keys are compared with spaces removed and case ignored, so a key
						// "Max Range" is addressed as "maxrange".
						String lowerCase = parts[1];
						for (Setting setting2 : module.getSettings()) {
							if (setting2.getParent() != null
									&& !setting2.getParent().valueString().equalsIgnoreCase(setting2.getDescription())) {
								continue;
							}
							boolean keyMatches = setting2.getKey().replace(" ", "").toLowerCase().equals(lowerCase.toLowerCase());
							if (!keyMatches) {
								continue;
							}
							if (setting2 instanceof NamedValueSetter) {
								// Text settings take the rest of the input rejoined with single
								// spaces, so their values may contain spaces.
								StringBuilder text = new StringBuilder();
								for (int i = 2; i < parts.length; i++) {
									text.append(parts[i]);
									if (i != parts.length - 1) {
										text.append(" ");
									}
								}
								setting2.setText(text.toString());
								ChatUtil.sendMessage(messages[11] + parts[0] + " " + setting2.getKey() + messages[13] + setting2.getValue() + "");
							} else if (setting2 instanceof ObjectSetting) {
								// Font changes need seven parts: module, key, font name with
								// underscores for spaces, style, size, shadow flag and linear
								// flag.
								if (parts.length >= 7) {
									String nameSet = parts[2].replace("_", " ");
									ArrayList<String> fontList = new ArrayList<String>();
									for (String font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
										fontList.add(font.toLowerCase());
									}
									// Font files found under a folder built from an environment
									// variable are loaded and registered when their name is not
									// yet known, so those names become accepted as well. A file
									// that fails to load is printed and skipped.
									Iterator<File> iterator = FileUtils.listFiles(new File(System.getenv(messages[1]) + messages[0]), new WildcardFileFilter(messages[19], IOCase.INSENSITIVE), null).iterator();
									while (iterator.hasNext()) {
										File fontFile = iterator.next();
										try {
											Font font2 = Font.createFont(0, fontFile);
											if (!fontList.contains(font2.getName().toLowerCase())) {
												GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font2);
												fontList.add(font2.getName().toLowerCase());
												ChatUtil.sendMessage(messages[16] + font2.getName());
											}
										} catch (FontFormatException | IOException ex) {
											ex.printStackTrace();
										}
									}
									if (fontList.contains(nameSet.toLowerCase())) {
										try {
											ObjectSetting setting4 = (ObjectSetting) setting2;
											// Style is clamped to 0..2, the range of plain, bold
											// and italic, so "5" becomes 2. A non-numeric style or
											// size lands in the catch and sends an error reply.
											int type = (int) MathUtil.clamp(Integer.parseInt(parts[3]), 0.0f, 2.0f);
											int size = Integer.parseInt(parts[4]);
											boolean shadow = Boolean.parseBoolean(parts[5]);
											boolean linear = Boolean.parseBoolean(parts[6]);
											FontRenderer fontRenderer = new FontRenderer(new Font(parts[2].replace("_", " "), type, size), shadow, linear);
											setting4.setValue(fontRenderer);
											ChatUtil.sendMessage(messages[11] + parts[0] + " " + setting2.getKey() + messages[8] + setting4.getValue().getFont().getName() + messages[2] + setting4.getValue().getFont().getStyle() + messages[4] + setting4.getValue().getFont().getSize() + messages[14] + shadow + messages[9] + linear + "");
										} catch (Exception ex2) {
											ChatUtil.sendMessage(messages[23]);
										}
									} else {
										ChatUtil.sendMessage(messages[3]);
									}
								} else {
									ChatUtil.sendMessage(messages[17]);
								}
							} else {
								// Any other setting receives only the third part; later words are
								// ignored.
								setting2.setText(parts[2]);
								ChatUtil.sendMessage(messages[11] + parts[0] + " " + setting2.getKey() + messages[8] + setting2.getValue() + "");
							}
						}
					}
				}
			}
			// Runs after module handling even when a module matched, so a word that is both a
			// module name and an alias triggers both. Aliases are lowercased but parts[0] is not,
			// so only a lowercase typed word can match.
			ModClient.INSTANCE.getCommandManager().getModules().values().forEach(command -> {
				String commandToken = getToken();
				for (String alias : command.getAliases()) {
					if (commandToken != null) {
						break;
					}
					if (alias.toLowerCase().equals(parts[0])) {
						command.execute(parts);
					}
				}
			});
		}
		// Once Entity2 holds tokens, the token becomes non-null, which stops later calls from
		// handling input.
		if (Entity2.getTokens() != null) {
			setToken("");
		}
	}
	
	public Map<String, BaseCommand> getModules() {
		return modules;
	}

	private static String token;
	/**
	 * Filled once by the static initializer and read by fixed index throughout handleCommand.
	 */
	private static final String[] messages;

	public static void setToken(String token) {
		ChatCommandManager.token = token;
	}

	public static String getToken() {
		return token;
	}

	// Decodes the message table.
	static {
		// Each entry comes from XORing every character of a chunk with a key chosen by its
		// position modulo 7, combined with a type value of 82 on the first pass and 109
		// afterwards. size holds the current chunk length, and after each chunk the next source
		// character gives the following length.
		String[] decoded = new String[28];
		int messagesIndex = 0;
		String message = "";
		int start = "".length();
		// Starts the token as null so handleCommand processes input.
		setToken(null);
		char size = '\u0018';
		int i = -1;
		outer:
		while (true) {
			int type = 82;
			++i;
			String input = message.substring(i, i + size);
			int typeIndex = -1;
			while (true) {
				char[] charArray = input.toCharArray();
				for (int index = 0; index < charArray.length; index++) {
					int key;
					switch (index % 7) {
						case 0:
							key = 111;
							break;
						case 1:
							key = 38;
							break;
						case 2:
							key = 55;
							break;
						case 3:
							key = 51;
							break;
						case 4:
							key = 3;
							break;
						case 5:
							key = 120;
							break;
						default:
							key = 17;
							break;
					}
					charArray[index] = (char) (charArray[index] ^ (type ^ key));
				}
				String output = new String(charArray).intern();
				switch (typeIndex) {
					case 0:
						decoded[messagesIndex++] = output;
						if ((i += size) < start) {
							size = message.charAt(i);
							break;
						}
						break outer;
					default:
						decoded[messagesIndex++] = output;
						if ((i += size) < start) {
							size = message.charAt(i);
							continue outer;
						}
						message = "";
						start = "".length();
						size = '\r';
						i = -1;
						break;
				}
				type = 109;
				++i;
				input = message.substring(i, i + size);
				typeIndex = 0;
			}
		}
		// The table is published only after every entry has been written.
		messages = decoded;
	}

}
