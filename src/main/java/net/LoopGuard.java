package net;

/** The obfuscator's flag holder that RendererRegistry branches on: a plain static value, zero on its normal path. */
public final class LoopGuard {
	private static int value;

	private LoopGuard() {
	}

	public static int value() {
		return value;
	}
}
