/*
 * Builds a status line for a PlayerData by formatting its air supply, flying flag, score and
 * invulnerable flag through a template decoded at class load. The values are read on each call(),
 * so the text reflects the player at that moment.
 */
package net;

import java.util.concurrent.Callable;

class StatusCallable3 implements Callable<String> {
	final PlayerData owner;
	private static final String template;

	StatusCallable3(PlayerData owner) {
		this.owner = owner;
	}

	@Override
	public String call() throws Exception {
		// The four arguments fill the template's placeholders by position, so reordering them
		// changes the output.
		return String.format(
				template,
				new Object[]{
						Integer.valueOf(PlayerData.peekAirSupply(this.owner)),
						Boolean.valueOf(PlayerData.peekFlying(this.owner)),
						Integer.valueOf(PlayerData.peekScore(this.owner)),
						Boolean.valueOf(PlayerData.peekInvulnerable(this.owner))
				}
		);
	}

	// decodes the format template
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		byte key = 68;

		for (int i = 0; i < length; i++) {
			char ch = chars[i];
			byte mask;

			// The mask cycles through seven values by character position and is combined with the
			// fixed key 68.
			switch (i % 7) {
				case 0:
					mask = 65;
					break;
				case 1:
					mask = 113;
					break;
				case 2:
					mask = 118;
					break;
				case 3:
					mask = 122;
					break;
				case 4:
					mask = 101;
					break;
				case 5:
					mask = 37;
					break;
				default:
					mask = 87;
			}

			chars[i] = (char) (ch ^ key ^ mask);
		}

		template = new String(chars).intern();
	}
}
