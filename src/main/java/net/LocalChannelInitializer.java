package net;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

/** The client's side of a local connection to the integrated server: packets pass as they are, without framing. */
final class LocalChannelInitializer extends ChannelInitializer<Channel> {
	final NetConnection connection;

	LocalChannelInitializer(NetConnection connection) {
		this.connection = connection;
	}

	@Override
	protected void initChannel(Channel channel) throws Exception {
		channel.pipeline().addLast("packet_handler", this.connection);
	}
}
