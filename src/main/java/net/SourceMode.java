package net;

import java.util.HashMap;
import java.util.Map;

/** What a sound entry of sounds.json names: a sound file, or another sound event. */
public enum SourceMode {
	FILE("file"),
	SOUND_EVENT("event");

	private static final Map<String, SourceMode> byName = new HashMap<String, SourceMode>();
	private final String name;

	private SourceMode(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public static SourceMode byName(String name) {
		return byName.get(name);
	}

	static {
		for(SourceMode mode : values()) {
			byName.put(mode.name, mode);
		}
	}
}
