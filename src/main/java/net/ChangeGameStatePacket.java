package net;

import java.io.IOException;

/**
 * Tells the client of a change of the game's state: 0 invalid bed, 1 and 2 rain start and end, 3 game
 * mode, 4 credits, 5 demo message, 6 arrow hit, 7 rain strength, 8 thunder strength, 10 guardian curse.
 */
public class ChangeGameStatePacket implements Codec<EntityVisitor> {
	private int state;
	private float value;

	public ChangeGameStatePacket() {
	}

	public ChangeGameStatePacket(int state, float value) {
		this.state = state;
		this.value = value;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.state = buffer.readUnsignedByte();
		this.value = buffer.readFloat();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeByte(this.state);
		buffer.writeFloat(this.value);
	}

	@Override
	public void process(EntityVisitor handler) {
		handler.visit(this);
	}

	public int getGameState() {
		return this.state;
	}

	public float getValue() {
		return this.value;
	}
}
