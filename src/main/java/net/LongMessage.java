package net;

import java.io.IOException;

/** The answer to the ping: the server sends back the client's time. */
public class LongMessage implements Codec<PacketHandler> {
	private static String[] cachedNames;
	private long value;

	public LongMessage() {
	}

	public LongMessage(long value) {
		this.value = value;
	}

	public static String[] getCachedNames() {
		return cachedNames;
	}

	public static void setCachedNames(String[] names) {
		cachedNames = names;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.value = buffer.readLong();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeLong(this.value);
	}

	@Override
	public void process(PacketHandler handler) {
		handler.handleClientPacket(this);
	}

	public long getValue() {
		return this.value;
	}
}
