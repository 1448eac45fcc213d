package net;

import com.google.common.collect.Maps;

import java.util.Map;

/** When a team's name tags or death messages are shown: always, never, or hidden for the other teams or the own team. */
public enum Visibility {
	ALWAYS("always", 0),
	NEVER("never", 1),
	HIDE_FOR_OTHER_TEAMS("hideForOtherTeams", 2),
	HIDE_FOR_OWN_TEAM("hideForOwnTeam", 3);

	private static final Map<String, Visibility> BY_NAME = Maps.newHashMap();
	/** The name it is saved and sent under. */
	public final String field_178830_e;
	public final int id;

	private Visibility(String name, int id) {
		this.field_178830_e = name;
		this.id = id;
	}

	public static String[] getNames() {
		return BY_NAME.keySet().toArray(new String[BY_NAME.size()]);
	}

	public static Visibility fromName(String name) {
		return BY_NAME.get(name);
	}

	static {
		for (Visibility visibility : values()) {
			BY_NAME.put(visibility.field_178830_e, visibility);
		}
	}
}
