package net;

import java.io.IOException;

/** The status request: a packet without fields that asks the server for its status. */
public class NoOpHandler implements Codec<ClientListener> {
	@Override
	public void read(PacketBuffer buffer) throws IOException {
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
	}

	@Override
	public void process(ClientListener handler) {
		handler.onEventB(this);
	}
}
