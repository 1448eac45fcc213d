package net;

import java.io.IOException;

/** The data of a block entity at a position; the type tells which kind of block entity reads it. */
public class ChannelPacket implements Codec<EntityVisitor> {
	private BlockPos pos;
	private int type;
	private NBTTagCompound tag;

	public ChannelPacket() {
	}

	public ChannelPacket(BlockPos pos, int type, NBTTagCompound tag) {
		this.pos = pos;
		this.type = type;
		this.tag = tag;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.pos = buffer.readWrappedLong();
		this.type = buffer.readUnsignedByte();
		this.tag = buffer.readNbt();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeWrappedLong(this.pos);
		buffer.writeByte((byte)this.type);
		buffer.writeNbt(this.tag);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public BlockPos getPos() {
		return this.pos;
	}

	public int getType() {
		return this.type;
	}

	public NBTTagCompound getTag() {
		return this.tag;
	}
}
