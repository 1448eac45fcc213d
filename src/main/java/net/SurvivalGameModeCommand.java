/*
 * Shares the running server on the local network in survival mode through
 * MinecraftServer.shareToLan and reports the outcome with one of two messages. The messages13
 * texts are decoded once by the static initializer.
 */
package net;

public class SurvivalGameModeCommand extends ArgumentParser
{
	@Override
	public String getName() {
		return messages13[1];
	}

	@Override
	public String getDisplayName(HostContext hostcontext) {
		return messages13[2];
	}

	@Override
	public void execute(HostContext hostcontext, String[] astring) throws FormattedException {
		// The share call runs before the check, so it happens even when the success message is not
		// sent. A non-null result with null flags sends messages13[0] with that result as its
		// argument. Any other case sends messages13[3] with no arguments.
		int[] checkFlags = Module.getCheckFlags();
		String s = MinecraftServer.getServer().shareToLan(GameMode.SURVIVAL, false);

		if (checkFlags == null && s != null) {
			sendMessage(hostcontext, this, messages13[0], new Object[] {
				s
			});
		} else {
			sendMessage(hostcontext, this, messages13[3], new Object[0]);
		}
	}

	private static final String[] messages13;

	/**
	 * XORs each char with key i and one of seven constants chosen by index modulo 7, returning the
	 * interned result.
	 */
	private static String decode(char[] achar, int i)
	{
		for (int j = 0; j < achar.length; ++j) {
			switch (j % 7) {
			case 0:
				achar[j] = (char) (achar[j] ^ i ^ 48);
				break;

			case 1:
				achar[j] = (char) (achar[j] ^ i ^ 7);
				break;

			case 2:
				achar[j] = (char) (achar[j] ^ i ^ 54);
				break;

			case 3:
				achar[j] = (char) (achar[j] ^ i ^ 55);
				break;

			case 4:
				achar[j] = (char) (achar[j] ^ i ^ 127);
				break;

			case 5:
				achar[j] = (char) (achar[j] ^ i ^ 6);
				break;

			default:
				achar[j] = (char) (achar[j] ^ i ^ 18);
			}
		}

		return new String(achar).intern();
	}

	// Decodes the message table from two length-prefixed encoded blocks
	static {
		String[] astring = new String[4];
		int i = 0;
		String s = "";
		int j = "".length();
		char c = '\u0018';
		int l = -1;
		int key = 40;
		boolean secondPart = false;

		while (true) {
			astring[i++] = decode(s.substring(++l, l + c).toCharArray(), key);

			if ((l += c) < j) {
				c = s.charAt(l);
				continue;
			}

			if (secondPart) {
				break;
			}

			secondPart = true;
			s = "";
			j = "".length();
			c = '\u0016';
			l = -1;
			key = 100;
		}

		messages13 = astring;
	}

	private static FormattedException passThrough(FormattedException formattedexception) {
		return formattedexception;
	}
}
