package net;

/**
 * The direction of a packet: CLIENTBOUND packets go from the server to the client, SERVERBOUND
 * ones the other way.
 */
public enum PacketProtocol {
	SERVERBOUND,
	CLIENTBOUND;
}
