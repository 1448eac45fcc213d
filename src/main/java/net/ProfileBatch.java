package net;

import com.mojang.authlib.GameProfile;

/** The players part of the server's status: the player limit, the players online and a sample of their profiles. */
public class ProfileBatch {
	private final int chunkX;
	private final int chunkZ;
	private GameProfile[] profiles;

	public ProfileBatch(int maxPlayers, int onlinePlayers) {
		this.chunkX = maxPlayers;
		this.chunkZ = onlinePlayers;
	}

	/** The player limit. */
	public int getChunkX() {
		return this.chunkX;
	}

	/** The number of players online. */
	public int getChunkZ() {
		return this.chunkZ;
	}

	public GameProfile[] getProfiles() {
		return this.profiles;
	}

	public void setProfiles(GameProfile[] profiles) {
		this.profiles = profiles;
	}
}
