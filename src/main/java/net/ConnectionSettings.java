/*
 * Immutable pair of an enabled flag and a label, both fixed by the constructor.
 */
package net;

public class ConnectionSettings {
	public final boolean enabled;
	public final String label;

	public ConnectionSettings(boolean enabled, String label) {
		this.enabled = enabled;
		this.label = label;
	}
}
