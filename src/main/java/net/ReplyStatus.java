package net;

/**
 * The settings of a new world: its seed, game mode, whether structures generate, hardcore, the world
 * type and its generator options, whether commands are allowed and whether a bonus chest is placed.
 */
public final class ReplyStatus {
	private final long timestamp;
	private final GameMode kind;
	private final boolean confirmed;
	private final boolean silent;
	private final OptionKind payload;
	private boolean closed;
	private boolean bonusChest;
	private String note;

	public ReplyStatus(long seed, GameMode gameMode, boolean mapFeatures, boolean hardcore, OptionKind worldType) {
		this.note = "";
		this.timestamp = seed;
		this.kind = gameMode;
		this.confirmed = mapFeatures;
		this.silent = hardcore;
		this.payload = worldType;
	}

	/** Gives a bonus chest at the spawn. */
	public ReplyStatus enableBonusChest() {
		this.bonusChest = true;
		return this;
	}

	/** Allows the player to use commands. */
	public ReplyStatus markSent() {
		this.closed = true;
		return this;
	}

	/** Sets the generator options. */
	public ReplyStatus withNote(String options) {
		this.note = options;
		return this;
	}

	public boolean isBonusChestEnabled() {
		return this.bonusChest;
	}

	/** The seed. */
	public long getTimestamp() {
		return this.timestamp;
	}

	/** The game mode. */
	public GameMode getKind() {
		return this.kind;
	}

	/** Whether structures generate. */
	public boolean isConfirmed() {
		return this.confirmed;
	}

	/** Whether the world is hardcore. */
	public boolean isSilent() {
		return this.silent;
	}

	/** The world type. */
	public OptionKind getPayload() {
		return this.payload;
	}

	/** Whether commands are allowed. */
	public boolean isClosed() {
		return this.closed;
	}

	/** The generator options. */
	public String getNote() {
		return this.note;
	}
}
