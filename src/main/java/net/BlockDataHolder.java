package net;

/**
 * One block of a multi-block change: its place in the chunk packed into a short (x in the top four
 * bits, z in the next four, y in the low byte) and its new state.
 */
public class BlockDataHolder {
	private final StateArrayData packet;
	private final short data;
	private final PropertyHolder state;

	public BlockDataHolder(StateArrayData packet, short data, PropertyHolder state) {
		this.packet = packet;
		this.data = data;
		this.state = state;
	}

	public BlockDataHolder(StateArrayData packet, short data, Chunk chunk) {
		this.packet = packet;
		this.data = data;
		this.state = chunk.getBlockState(this.getPos());
	}

	public short getData() {
		return this.data;
	}

	public BlockPos getPos() {
		ChunkPos chunk = StateArrayData.getSize(this.packet);
		return new BlockPos((chunk.chunkX << 4) + (this.data >> 12 & 15), this.data & 255, (chunk.chunkZ << 4) + (this.data >> 8 & 15));
	}

	public PropertyHolder getState() {
		return this.state;
	}
}
