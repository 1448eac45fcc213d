package net;

import java.io.IOException;

/** The player swings the arm; the packet has no fields. */
public class NoOpPacketHandler implements Codec<Visitor> {
	@Override
	public void read(PacketBuffer buffer) throws IOException {
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
	}

	@Override
	public void process(Visitor handler) {
		handler.visit(this);
	}
}
