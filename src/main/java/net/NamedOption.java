/*
 * Immutable holder for an option's numeric id, name and enabled flag, all fixed at construction
 * and read back through getters.
 */
package net;

public class NamedOption {
	private final int id;
	private final String name;
	private final boolean enabled;
	
	public NamedOption(int id, String name, boolean flags) {
		this.id = id;
		this.name = name;
		this.enabled = flags;
	}
	

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
