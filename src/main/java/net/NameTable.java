package net;

/** The obfuscator's flag holder that PatternBuilder reads and sets (only on a path not normally taken): null to start. */
public final class NameTable {
	private static String[] lookupNames;

	private NameTable() {
	}

	public static String[] getLookupNames() {
		return lookupNames;
	}

	public static void setLookupNames(String[] names) {
		lookupNames = names;
	}
}
