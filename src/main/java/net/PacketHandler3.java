package net;

/** The server's handler of the handshake, the first packet of every connection. */
public interface PacketHandler3 extends SelectionListener {
	void handle(StatusPacket2 packet);
}
