/*
 * For each new Netty channel, builds a serverbound NetConnection, sets an EventRelay for the
 * server's owner as its listener, records it in the server's connection list and appends it to the
 * pipeline under a fixed handler name.
 */
package net;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

class ServerChannelInitializer extends ChannelInitializer<Channel> {

	final Server networkManager;
	private static final String handlerName;

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		while (pos < length) {
			int key;
			switch (pos % 7) {
				case 0:
					key = 22;
					break;
				case 1:
					key = 24;
					break;
				case 2:
					key = 18;
					break;
				case 3:
					key = 99;
					break;
				case 4:
					key = 107;
					break;
				case 5:
					key = 19;
					break;
				default:
					key = 4;
					break;
			}
			// Each character of the literal is XORed with a position-based key, one of seven
			// values combined with 7.
			chars[pos] = (char) (chars[pos] ^ (7 ^ key));
			pos++;
		}
		handlerName = new String(chars).intern();
	}

	ServerChannelInitializer(Server server) {
		this.networkManager = server;
	}

	@Override
	protected void initChannel(Channel channel) throws Exception {
		NetConnection connection = new NetConnection(PacketProtocol.SERVERBOUND);
		connection.setPacketListener(new EventRelay(Server.getOwner(this.networkManager), connection));
		Server.getConnections(this.networkManager).add(connection);
		channel.pipeline().addLast(handlerName, connection);
	}
}
