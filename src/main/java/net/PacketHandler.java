package net;

/** The client's handler of the status state: the server's status and its answer to the ping. */
public interface PacketHandler extends SelectionListener {
	void handleServerPacket(PayloadSerializer packet);

	void handleClientPacket(LongMessage packet);
}
