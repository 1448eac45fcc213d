package net;

/** The server's handler of the status state: the status request and the ping. */
public interface ClientListener extends SelectionListener {
	void onEventB(NoOpHandler packet);

	void onEventA(LongPacket packet);
}
