/*
 * Keeps the UserSession passed to its constructor in a private final field.
 */
package net;

public class ConfigHolder2 {

	private final UserSession config;

	public ConfigHolder2(UserSession config) {
		this.config = config;
	}

}
