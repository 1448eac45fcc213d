package net;

public class ConfigHolder2 {

	private final AuthSession config;

	public ConfigHolder2(AuthSession config) {
		this.config = config;
	}

}
