package net;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Pings the servers of the server list: asks each for its status (motd, players, version, icon) and the round trip,
 * and falls back to the old ping of the servers that do not answer the status request.
 */
public class NetworkClient {
	private static final Splitter SPLITTER = Splitter.on('\0').limit(6);
	private static final Logger LOGGER = LogManager.getLogger();
	private final List<NetConnection> connections = Collections.synchronizedList(Lists.<NetConnection>newArrayList());
	/** The address and the entry of an old ping; ServerPingHandler reads them. */
	ServerAddress handshake;
	FrameStats serverInfo;

	public NetworkClient() {
	}

	private NetworkClient(ServerAddress handshake, FrameStats serverInfo) {
		this.handshake = handshake;
		this.serverInfo = serverInfo;
	}

	static Logger getLogger() {
		return LOGGER;
	}

	static Splitter getSplitter() {
		return SPLITTER;
	}

	/** Called when the status ping failed without an answer: tries the old ping. */
	static void setPingResult(NetworkClient client, FrameStats server) {
		client.tryCompatibilityPing(server);
	}

	public void ping(FrameStats server) throws UnknownHostException {
		ServerAddress address = ServerAddress.parseAddress(server.serverIp);
		NetConnection connection = NetConnection.connectToServer(InetAddress.getByName(address.toAsciiHost()), address.getPort(), false);
		this.connections.add(connection);
		server.ping = -1L;
		server.playerList = null;
		connection.setPacketListener(new ServerPinger(this, connection, server));
		connection.sendPacket(new StatusPacket2(47, address.toAsciiHost(), address.getPort(), ConnectionState.STATUS));
		connection.sendPacket(new NoOpHandler());
	}

	private void tryCompatibilityPing(FrameStats server) {
		final ServerAddress address = ServerAddress.parseAddress(server.serverIp);
		final NetworkClient context = new NetworkClient(address, server);
		new Bootstrap().group((EventLoopGroup) NetConnection.NIO_GROUP.get()).handler(new ChannelInitializer<Channel>() {
			@Override
			protected void initChannel(Channel channel) throws Exception {
				try {
					channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
				} catch (ChannelException ignored) {
				}

				channel.pipeline().addLast(new ServerPingHandler(context));
			}
		}).channel(NioSocketChannel.class).connect(address.toAsciiHost(), address.getPort());
	}

	/** Handles what the open pings received; drops the closed ones. */
	public void pingPendingNetworks() {
		synchronized (this.connections) {
			Iterator<NetConnection> iterator = this.connections.iterator();

			while (iterator.hasNext()) {
				NetConnection connection = iterator.next();

				if (connection.isChannelOpen()) {
					connection.flush();
				} else {
					iterator.remove();
					connection.handleDisconnect();
				}
			}
		}
	}

	public void clearPendingNetworks() {
		synchronized (this.connections) {
			Iterator<NetConnection> iterator = this.connections.iterator();

			while (iterator.hasNext()) {
				NetConnection connection = iterator.next();

				if (connection.isChannelOpen()) {
					iterator.remove();
					connection.disconnect(new NamedTag("Cancelled"));
				}
			}
		}
	}
}
