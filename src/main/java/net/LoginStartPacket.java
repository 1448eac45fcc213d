package net;

import com.mojang.authlib.GameProfile;

import java.io.IOException;

/** The client starts the login with the player's name. */
public class LoginStartPacket implements Codec<EventListener2> {
	private GameProfile profile;

	public LoginStartPacket() {
	}

	public LoginStartPacket(GameProfile profile) {
		this.profile = profile;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.profile = new GameProfile(null, buffer.readString(16));
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeString(this.profile.getName());
	}

	@Override
	public void process(EventListener2 handler) {
		handler.handleHello(this);
	}

	public GameProfile getProfile() {
		return this.profile;
	}
}
