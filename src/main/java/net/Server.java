package net;

import com.google.common.collect.Lists;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The server's network: the endpoints it listens on (a socket for the LAN, a local channel for the
 * integrated client) and the connections of the players, whose packets it handles every tick.
 */
public class Server {
	private static final Logger LOGGER = LogManager.getLogger();
	private final MinecraftServer server;
	public volatile boolean isAlive;
	private final List<ChannelFuture> endpoints = Collections.synchronizedList(Lists.<ChannelFuture>newArrayList());
	private final List<NetConnection> connections = Collections.synchronizedList(Lists.<NetConnection>newArrayList());

	public Server(MinecraftServer server) {
		this.server = server;
		this.isAlive = true;
	}

	/** Listens for players on the address and port. */
	public void addLanEndpoint(InetAddress address, int port) throws IOException {
		synchronized (this.endpoints) {
			this.endpoints.add(new ServerBootstrap().channel(NioServerSocketChannel.class).childHandler(new PipelineInitializer(this)).group(NetConnection.NIO_GROUP.get()).localAddress(address, port).bind().syncUninterruptibly());
		}
	}

	/** Opens the local channel that the integrated client connects to, and gives its address. */
	public SocketAddress addLocalEndpoint() {
		ChannelFuture future;

		synchronized (this.endpoints) {
			future = new ServerBootstrap().channel(LocalServerChannel.class).childHandler(new ServerChannelInitializer(this)).group(NetConnection.LOCAL_GROUP.get()).localAddress(LocalAddress.ANY).bind().syncUninterruptibly();
			this.endpoints.add(future);
		}

		return future.channel().localAddress();
	}

	public void terminateEndpoints() {
		this.isAlive = false;

		for (ChannelFuture future : this.endpoints) {
			try {
				future.channel().close().sync();
			} catch (InterruptedException e) {
				LOGGER.error("Interrupted whilst closing channel");
			}
		}
	}

	/** Handles the received packets of every connection and drops the closed ones. */
	public void networkTick() {
		synchronized (this.connections) {
			Iterator<NetConnection> iterator = this.connections.iterator();

			while (iterator.hasNext()) {
				final NetConnection connection = iterator.next();

				if (connection.hasNoChannel()) {
					continue;
				}

				if (!connection.isChannelOpen()) {
					iterator.remove();
					connection.handleDisconnect();
					continue;
				}

				try {
					connection.flush();
				} catch (Exception e) {
					if (connection.isLocal()) {
						CrashReport2 report = CrashReport2.forThrowable(e, "Ticking memory connection");
						report.addCategory("Ticking connection").addDetail("Connection", new ToStringCallable(this, connection));
						throw new DetailedException(report);
					}

					LOGGER.warn("Failed to handle packet for " + connection.getRemoteAddress(), e);
					final NamedTag reason = new NamedTag("Internal server error");
					connection.sendPacketWithListeners(new ItemPacket2(reason), new CompletionListener(this, connection, reason), new GenericFutureListener[0]);
					connection.disableAutoRead();
				}
			}
		}
	}

	public MinecraftServer getMinecraftServer() {
		return this.server;
	}

	static MinecraftServer getOwner(Server network) {
		return network.server;
	}

	static MinecraftServer getServer(Server network) {
		return network.server;
	}

	static List<NetConnection> getConnections(Server network) {
		return network.connections;
	}
}
