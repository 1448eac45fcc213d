package net;

/**
 * The obfuscator's flag holder of the property-file loader: two plain static values that its callers only branch
 * on. Read under enabled() the normal path needs a non-zero value, read under disabled() a zero one.
 */
public final class BranchFlags {
	private static int enabledFlag = 1;
	private static int disabledFlag;

	private BranchFlags() {
	}

	public static int enabled() {
		return enabledFlag;
	}

	public static int disabled() {
		return disabledFlag;
	}
}
