package net;

import java.io.IOException;

/**
 * A packet: it reads and writes its fields in the wire format, and hands itself to the handler of
 * the connection state that it belongs to.
 */
public interface Codec<T extends SelectionListener> {
	void read(PacketBuffer buffer) throws IOException;

	void write(PacketBuffer buffer) throws IOException;

	void process(T handler);
}
