package net;

/**
 * The kinds of minecart, by network id and by the name that the entity
 * registry knows them under. It also holds the obfuscator's flag token, which
 * its callers read only to pick a branch; it stays null.
 */
public enum Guard {
	RIDEABLE(0, "RideableMinecart"),
	CHEST(1, "ChestMinecart"),
	FURNACE(2, "FurnaceMinecart"),
	TNT(3, "TntMinecart"),
	SPAWNER(4, "SpawnerMinecart"),
	HOPPER(5, "HopperMinecart"),
	COMMAND_BLOCK(6, "CommandBlockMinecart");

	private static String token;
	private final int id;
	private final String name;

	Guard(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	/** The kind with the given network id; an unknown id gives the rideable minecart. */
	public static Guard byId(int id) {
		for (Guard type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return RIDEABLE;
	}

	public static String token() {
		return token;
	}

	public static void setToken(String value) {
		token = value;
	}

	public static String getKey() {
		return token;
	}

	public static String guardKey() {
		return token;
	}
}
