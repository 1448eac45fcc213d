package net;

/** The obfuscator's flag holder that VertexBufferWriter branches on: a plain static value, null on its normal path. */
public final class ClientHooks {
	private static String[] currentEntity;

	private ClientHooks() {
	}

	public static String[] getCurrentEntity() {
		return currentEntity;
	}
}
