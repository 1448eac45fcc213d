/*
 * A Codec message carrying a block position, two byte-sized counters and a block type. read and
 * write use the same field order: position, level, count, block id. process passes the whole entry
 * to an EntityVisitor.
 */
package net;

import java.io.IOException;

public class PackedEntry implements Codec<EntityVisitor> {

	private BlockPos id;
	private int level, count;
	private Block type;

	/**
	 * The no-argument form leaves every field unset until read fills them.
	 */
	public PackedEntry() {

	}

	public PackedEntry(BlockPos id, Block type, int lev, int cnt) {
		this.id = id;
		this.level = lev;
		this.count = cnt;
		this.type = type;
	}

	@Override
	public void read(PacketBuffer b) throws IOException {
		id = b.readWrappedLong();
		// level and count each travel as a single byte and are read back unsigned, so they range
		// from 0 to 255.
		level = b.readUnsignedByte();
		count = b.readUnsignedByte();
		// The block id is masked to its low 12 bits on both sides, so 4097 & 0xFFF gives 1.
		type = Block.getBlockById(b.readVarInt() & 0xFFF);
	}

	@Override
	public void write(PacketBuffer b) throws IOException {
		b.writeWrappedLong(id);
		b.writeByte(level);
		b.writeByte(count);
		b.writeVarInt(Block.getId(type) & 0xFFF);
	}

	@Override
	public void process(EntityVisitor l) {
		l.visit(this);
	}

	public BlockPos getId() {
		return id;
	}

	public int getLevel() {
		return level;
	}

	public Block getType() {
		return type;
	}

	public int getCount() {
		return count;
	}

}
