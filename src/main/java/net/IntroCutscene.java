/*
 * World controller that scripts a timed sequence from the world clock. Each tick sends game state
 * packets and chat notifications at fixed times. It also sets a hidden flag once the time passes a
 * threshold. While hidden and a key array is present, it suppresses rendering, blocking and input,
 * and counts idle ticks that later trigger a message. Whether the static key array is null selects
 * between two behaviours in every override.
 */
package net;

public class IntroCutscene extends WorldController {
	/**
	 * Ticks since construction, used to delay the one-off packet past the first 20 ticks.
	 */
	private int tickCount;
	private boolean hidden;
	private boolean finished;
	/**
	 * Ticks spent hidden since the last reset by updateIdle.
	 */
	private int waitTicks;
	private static int[] keys;
	private static final String[] messages;

	static {
		// Chunks are XOR-decoded with seven cycling masks combined with 15. The first chunk is 9
		// characters long; each later length is read from the character just before that chunk,
		// which the index increment skips.
		String[] decoded = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 9;
		setKeys(new int[2]);
		int index = -1;
		while (true) {
			++index;
			char[] chars = packed.substring(index, index + chunkLength).toCharArray();
			for (int pos = 0; pos < chars.length; ++pos) {
				int mask;
				switch (pos % 7) {
					case 0:
						mask = 14;
						break;
					case 1:
						mask = 95;
						break;
					case 2:
						mask = 114;
						break;
					case 3:
						mask = 3;
						break;
					case 4:
						mask = 36;
						break;
					case 5:
						mask = 119;
						break;
					default:
						mask = 7;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (15 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			// each further chunk is prefixed by its length
			if ((index += chunkLength) < packedLength) {
				chunkLength = packed.charAt(index);
			} else {
				break;
			}
		}
		messages = decoded;
	}

	public IntroCutscene(World world) {
		super(world);
	}

	@Override
	public void tick() {
		int[] currentKeys = getKeys();
		super.tick();
		++this.tickCount;
		long time = world.getTime();
		// Day numbers start at 1, so time 48500 is day 3.
		long day = time / 24000L + 1L;
		if (currentKeys != null && !this.finished && this.tickCount > 20) {
			// The flag makes this packet go out only once per instance.
			this.finished = true;
			player.connection.sendPacket(new ChangeGameStatePacket(5, 0.0F));
		}

		// without keys the flag holds for every time except exactly 120500
		this.hidden = currentKeys != null ? time > 120500L : time != 120500L;
		// Without keys, the notification fires only at exactly time 120500, and no later step
		// runs.
		if (currentKeys == null) {
			if (!this.hidden) {
				player.addChatComponentMessage(new AchievementNotification(messages[1]));
			}
			return;
		}

		if (this.hidden) {
			++this.waitTicks;
		}

		// a day lasts 24000 time units
		if (time % 24000L == 500L) {
			// Days 1 to 6 each get a numbered notification at 500 into the day.
			if (day <= 6L) {
				player.addChatComponentMessage(new AchievementNotification(messages[0] + day));
				if (currentKeys == null) {
					Entity2.run(new String[5]);
				}
			}
			return;
		}

		if (day == 1L) {
			if (time == 100L) {
				player.connection.sendPacket(new ChangeGameStatePacket(5, 101.0F));
			} else if (time == 175L) {
				player.connection.sendPacket(new ChangeGameStatePacket(5, 102.0F));
			} else if (time == 250L) {
				player.connection.sendPacket(new ChangeGameStatePacket(5, 103.0F));
			}
			return;
		}

		// On day 5, this matches time 118000.
		if (day == 5L && time % 24000L == 22000L) {
			player.addChatComponentMessage(new AchievementNotification(messages[1]));
		}
	}

	/**
	 * With keys, the counter resets only after more than 100 hidden ticks and posts a message when
	 * it does. Without keys, it always resets.
	 */
	private void updateIdle() {
		int[] currentKeys = getKeys();
		if (currentKeys != null) {
			if (this.waitTicks <= 100) {
				return;
			}
			player.addChatComponentMessage(new AchievementNotification(messages[2]));
		}
		this.waitTicks = 0;
	}

	@Override
	public void render(BlockPos pos, Direction side) {
		int[] currentKeys = getKeys();
		// While hidden with keys, each render call feeds the idle check instead of drawing.
		if (currentKeys != null && this.hidden) {
			this.updateIdle();
			return;
		}

		super.render(pos, side);
	}

	@Override
	public void renderOverlay(BlockPos pos) {
		int[] currentKeys = getKeys();
		if (currentKeys != null && this.hidden) {
			return;
		}

		super.renderOverlay(pos);
	}

	@Override
	public boolean isBlocking(BlockPos pos) {
		int[] currentKeys = getKeys();
		return currentKeys != null && this.hidden ? false : super.isBlocking(pos);
	}

	@Override
	public boolean handleInput(Player user, World level, ItemStack stack) {
		int[] currentKeys = getKeys();
		// Without keys, the hidden flag is returned directly and the parent handler is never
		// consulted.
		if (currentKeys == null) {
			return this.hidden;
		}
		if (this.hidden) {
			this.updateIdle();
			return false;
		}
		return super.handleInput(user, level, stack);
	}

	@Override
	public boolean handleMouse(Player user, World level, ItemStack stack, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		int[] currentKeys = getKeys();
		if (currentKeys == null) {
			return this.hidden;
		}
		if (this.hidden) {
			this.updateIdle();
			return false;
		}
		return super.handleMouse(user, level, stack, pos, side, hitX, hitY, hitZ);
	}

	public static void setKeys(int[] newKeys) {
		keys = newKeys;
	}

	public static int[] getKeys() {
		return keys;
	}
}
