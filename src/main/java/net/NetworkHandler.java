/*
 * Contract for a connection handler that sets two boolean modes, can be reset, and writes packets.
 */
package net;

import java.io.IOException;

public interface NetworkHandler {
	void configure(boolean authenticated, boolean compressed);
	
	void reset();
	
	void writePacket(ResourceSource2 packet) throws IOException;

	 int getPacketId();

	 TextureHandle getInfo();
}
