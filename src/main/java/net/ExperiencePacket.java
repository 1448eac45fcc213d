package net;

import java.io.IOException;

/**
 * The player's abilities: invulnerable, flying, allowed to fly, creative, with the flying and walking
 * speeds. The server sends them to the client, and the client sends its flying state back.
 */
public class ExperiencePacket implements Codec<SelectionListener> {
	private boolean invulnerable;
	private boolean flying;
	private boolean allowFlying;
	private boolean creativeMode;
	private float flySpeed;
	private float walkSpeed;

	public ExperiencePacket() {
	}

	public ExperiencePacket(PlayerCapabilities abilities) {
		this.invulnerable = abilities.invulnerable;
		this.flying = abilities.flying;
		this.allowFlying = abilities.allowFlying;
		this.creativeMode = abilities.creativeMode;
		this.flySpeed = abilities.getFlySpeed();
		this.walkSpeed = abilities.getWalkSpeed();
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		byte flags = buffer.readByte();
		this.invulnerable = (flags & 1) != 0;
		this.flying = (flags & 2) != 0;
		this.allowFlying = (flags & 4) != 0;
		this.creativeMode = (flags & 8) != 0;
		this.flySpeed = buffer.readFloat();
		this.walkSpeed = buffer.readFloat();
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		byte flags = 0;

		if (this.invulnerable) {
			flags = (byte)(flags | 1);
		}

		if (this.flying) {
			flags = (byte)(flags | 2);
		}

		if (this.allowFlying) {
			flags = (byte)(flags | 4);
		}

		if (this.creativeMode) {
			flags = (byte)(flags | 8);
		}

		buffer.writeByte(flags);
		buffer.writeFloat(this.flySpeed);
		buffer.writeFloat(this.walkSpeed);
	}

	/** The client's handler takes it from the server, the server's handler from the client. */
	@Override
	public void process(SelectionListener handler) {
		if (handler instanceof EntityVisitor) {
			((EntityVisitor)handler).visit(this);
		} else {
			((Visitor)handler).visit(this);
		}
	}

	public boolean isInvulnerable() {
		return this.invulnerable;
	}

	public boolean isFlying() {
		return this.flying;
	}

	public boolean isAllowFlying() {
		return this.allowFlying;
	}

	public boolean isCreativeMode() {
		return this.creativeMode;
	}

	public float getFlySpeed() {
		return this.flySpeed;
	}

	public float getWalkSpeed() {
		return this.walkSpeed;
	}
}
