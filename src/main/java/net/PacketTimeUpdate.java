package net;

import java.io.IOException;

/** The world's total time and its time of day; a negative time of day tells that the day cycle stands. */
public class PacketTimeUpdate implements Codec<EntityVisitor> {
	private long totalWorldTime;
	private long worldTime;

	public PacketTimeUpdate() {
	}

	public PacketTimeUpdate(long totalWorldTime, long worldTime, boolean doDaylightCycle) {
		this.totalWorldTime = totalWorldTime;
		this.worldTime = worldTime;

		if (!doDaylightCycle) {
			this.worldTime = -this.worldTime;

			if (this.worldTime == 0L) {
				this.worldTime = -1L;
			}
		}
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.totalWorldTime = buffer.readLong();
		this.worldTime = buffer.readLong();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeLong(this.totalWorldTime);
		buffer.writeLong(this.worldTime);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public long getTotalWorldTime() {
		return this.totalWorldTime;
	}

	public long getWorldTime() {
		return this.worldTime;
	}
}
