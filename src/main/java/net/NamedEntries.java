package net;

import java.util.List;

/** One variant of a block state definition: its name and the models it may show, with their weights. */
public class NamedEntries {
	private final String name;
	private final List<ItemDescriptor> entries;

	public NamedEntries(String name, List<ItemDescriptor> entries) {
		this.name = name;
		this.entries = entries;
	}

	public String getName() {
		return this.name;
	}

	public List<ItemDescriptor> getEntries() {
		return this.entries;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof NamedEntries)) {
			return false;
		}
		NamedEntries entries = (NamedEntries) other;
		return this.name.equals(entries.name) && this.entries.equals(entries.entries);
	}

	@Override
	public int hashCode() {
		return 31 * this.name.hashCode() + this.entries.hashCode();
	}
}
