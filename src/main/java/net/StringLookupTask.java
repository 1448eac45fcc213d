package net;

import java.util.concurrent.Callable;

/** The crash report's detail of the tag type that a compound holds under a name. */
class StringLookupTask implements Callable<String> {
	final NBTTagCompound compound;
	final String name;

	StringLookupTask(NBTTagCompound compound, String name) {
		this.compound = compound;
		this.name = name;
	}

	@Override
	public String call() {
		Tag tag = (Tag) NBTTagCompound.getMap(this.compound).get(this.name);
		return tag == null ? "none" : StringLookup.typeName(tag.getType());
	}
}
