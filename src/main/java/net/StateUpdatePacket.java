package net;

import java.io.IOException;

/**
 * The first packet of the play state: the player's entity id, game mode, hardcore flag, dimension,
 * difficulty, the server's player limit, the world type and whether the debug screen is reduced.
 */
public class StateUpdatePacket implements Codec<EntityVisitor> {
	private int entityId;
	private boolean hardcoreMode;
	private GameMode gameType;
	private int dimension;
	private Difficulty2 difficulty;
	private int maxPlayers;
	private OptionKind worldType;
	private boolean reducedDebugInfo;

	public StateUpdatePacket() {
	}

	public StateUpdatePacket(int entityId, GameMode gameType, boolean hardcoreMode, int dimension, Difficulty2 difficulty, int maxPlayers, OptionKind worldType, boolean reducedDebugInfo) {
		this.entityId = entityId;
		this.gameType = gameType;
		this.hardcoreMode = hardcoreMode;
		this.dimension = dimension;
		this.difficulty = difficulty;
		this.maxPlayers = maxPlayers;
		this.worldType = worldType;
		this.reducedDebugInfo = reducedDebugInfo;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.entityId = buffer.readInt();
		int mode = buffer.readUnsignedByte();
		this.hardcoreMode = (mode & 8) == 8;
		this.gameType = GameMode.fromId(mode & -9);
		this.dimension = buffer.readByte();
		this.difficulty = Difficulty2.fromId(buffer.readUnsignedByte());
		this.maxPlayers = buffer.readUnsignedByte();
		this.worldType = OptionKind.fromName(buffer.readString(16));

		if (this.worldType == null) {
			this.worldType = OptionKind.primary;
		}

		this.reducedDebugInfo = buffer.readBoolean();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeInt(this.entityId);
		int mode = this.gameType.getId();

		if (this.hardcoreMode) {
			mode |= 8;
		}

		buffer.writeByte(mode);
		buffer.writeByte(this.dimension);
		buffer.writeByte(this.difficulty.getId());
		buffer.writeByte(this.maxPlayers);
		buffer.writeString(this.worldType.getLabel());
		buffer.writeBoolean(this.reducedDebugInfo);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public int getEntityId() {
		return this.entityId;
	}

	public boolean isHardcoreMode() {
		return this.hardcoreMode;
	}

	public GameMode getGameType() {
		return this.gameType;
	}

	public int getDimension() {
		return this.dimension;
	}

	public Difficulty2 getDifficulty() {
		return this.difficulty;
	}

	public int getMaxPlayers() {
		return this.maxPlayers;
	}

	public OptionKind getWorldType() {
		return this.worldType;
	}

	public boolean isReducedDebugInfo() {
		return this.reducedDebugInfo;
	}
}
