package net;

/**
 * The obfuscator's flag that GuiCredentialsEdit reads only to pick a branch; null keeps it on its normal path.
 */
public final class ClientState {
	private static String[] instance;

	private ClientState() {
	}

	public static String[] getInstance() {
		return instance;
	}
}
