package net;

/** The results of a command that a sender can bind to a score: successes, affected blocks, entities, items, and the queried value. */
public enum CommandOutputType {
	SUCCESS_COUNT(0, "SuccessCount"),
	AFFECTED_BLOCKS(1, "AffectedBlocks"),
	AFFECTED_ENTITIES(2, "AffectedEntities"),
	AFFECTED_ITEMS(3, "AffectedItems"),
	QUERY_RESULT(4, "QueryResult");

	private final int id;
	private final String name;

	private CommandOutputType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public static String[] getNames() {
		String[] names = new String[values().length];

		for (CommandOutputType type : values()) {
			names[type.getId()] = type.getName();
		}

		return names;
	}

	/** The type of the name, or null. */
	public static CommandOutputType fromName(String name) {
		for (CommandOutputType type : values()) {
			if (type.getName().equals(name)) {
				return type;
			}
		}

		return null;
	}
}
