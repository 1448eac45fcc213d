package net;

import com.google.common.collect.Maps;

import java.util.Map;

/** How an objective's scores are shown: as numbers or as hearts. */
public enum ScoreDisplayType {
	INTEGER("integer"),
	HEARTS("hearts");

	private static final Map<String, ScoreDisplayType> BY_NAME = Maps.newHashMap();
	private final String name;

	private ScoreDisplayType(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public static ScoreDisplayType fromName(String name) {
		ScoreDisplayType type = BY_NAME.get(name);
		return type == null ? INTEGER : type;
	}

	static {
		for (ScoreDisplayType type : values()) {
			BY_NAME.put(type.getName(), type);
		}
	}
}
