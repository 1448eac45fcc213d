package net;

import com.mojang.authlib.GameProfile;

public class Player2 extends Player {
	public Player2(World world, GameProfile profile) {
		super(world, profile);
	}

	@Override
	public boolean isSpectator() {
		return false;
	}
}
