package net;

import java.util.concurrent.Callable;

/** The crash report's detail of the tag type that a compound's reader asked for. */
class StringLookup implements Callable<String> {
	private static final String[] TYPE_NAMES = {"end", "byte", "short", "int", "long", "float", "double", "byte array", "string", "list", "compound", "int array"};
	final NBTTagCompound compound;
	final int type;

	StringLookup(NBTTagCompound compound, int type) {
		this.compound = compound;
		this.type = type;
	}

	static String typeName(int type) {
		return type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "unknown type " + type;
	}

	@Override
	public String call() {
		return typeName(this.type);
	}
}
