package net;

import java.io.IOException;

/** The change of one block: its position and its new state. */
public class ColorState implements Codec<EntityVisitor> {
	private BlockPos pos;
	private PropertyHolder state;

	public ColorState() {
	}

	public ColorState(World world, BlockPos pos) {
		this.pos = pos;
		this.state = world.getBlockState(pos);
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.pos = buffer.readWrappedLong();
		this.state = (PropertyHolder)Block.STATE_ID_MAP.getByValue(buffer.readVarInt());
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeWrappedLong(this.pos);
		buffer.writeVarInt(Block.STATE_ID_MAP.getId(this.state));
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public BlockPos getPos() {
		return this.pos;
	}

	public PropertyHolder getState() {
		return this.state;
	}
}
