package net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Announces a game open to the LAN: every 1.5 s it sends the game's motd and port to the group and port that the
 * multiplayer screen's detector ({@link MulticastListener}) listens to, until it is interrupted.
 */
public class LanAnnouncer extends Thread {
	private static final Logger LOGGER = LogManager.getLogger();
	private final String motd;
	private final String port;

	public LanAnnouncer(String motd, String port) {
		super("LAN Server Announcer #" + NetGlobals.getCounter().incrementAndGet());
		this.motd = motd;
		this.port = port;
		this.setDaemon(true);
	}

	/** The announcement in the form that the detector reads ({@link UrlParts}). */
	static String getAnnouncement(String motd, String port) {
		return "[MOTD]" + motd + "[/MOTD][AD]" + port + "[/AD]";
	}

	@Override
	public void run() {
		byte[] data = getAnnouncement(this.motd, this.port).getBytes();

		try (DatagramSocket socket = new DatagramSocket()) {
			InetAddress group = InetAddress.getByName(MulticastListener.getGroupAddress());

			while (!this.isInterrupted()) {
				socket.send(new DatagramPacket(data, data.length, group, MulticastListener.PORT));
				Thread.sleep(1500L);
			}
		} catch (InterruptedException e) {
			// the server stopped
		} catch (IOException | LinkageError e) {
			LOGGER.warn("LAN announcement stopped: {}", e.toString());
		}
	}
}
