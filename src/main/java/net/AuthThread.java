package net;

import com.mojang.authlib.GameProfile;

/**
 * The login check of a player on an online-mode server, off the network thread. The sign-in library here is a
 * stand-in that signs nobody in and offers no join check, so no player is verified: a single-player world's server
 * lets the player in under the offline profile, any other refuses the login.
 */
class AuthThread extends Thread {
	final ServerLoginHandler handler;

	AuthThread(ServerLoginHandler handler, String name) {
		super(name);
		this.handler = handler;
	}

	@Override
	public void run() {
		GameProfile profile = ServerLoginHandler.getProfile(this.handler);

		if (ServerLoginHandler.getServer(this.handler).isSinglePlayer()) {
			ServerLoginHandler.getLogger().warn("Failed to verify username but will let them in anyway!");
			ServerLoginHandler.setProfile(this.handler, this.handler.createOfflineProfile(profile));
			ServerLoginHandler.setState(this.handler, LoginState.READY_TO_ACCEPT);
		} else {
			this.handler.disconnect("Failed to verify username!");
			ServerLoginHandler.getLogger().error("Username '" + profile.getName() + "' tried to join with an invalid session");
		}
	}
}
