package net;

import com.mojang.authlib.GameProfile;

import java.util.List;

/** Takes a player off the ban list. */
public class CommandPardonPlayer extends ArgumentParser {
	@Override
	public String getName() {
		return "pardon";
	}

	@Override
	public int getLevel() {
		return 3;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return "commandpardonplayer.usage";
	}

	@Override
	public boolean canUse(HostContext sender) {
		return MinecraftServer.getServer().getPlayerList().getBannedPlayers().isEnabled() && super.canUse(sender);
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length != 1 || args[0].length() <= 0) {
			throw new CommandUsageException("commandpardonplayer.usage");
		}

		UserWhitelist bans = MinecraftServer.getServer().getPlayerList().getBannedPlayers();
		GameProfile profile = bans.getProfileByName(args[0]);

		if (profile == null) {
			throw new FormattedException("commandpardonplayer.failed", args[0]);
		}

		bans.remove(profile);
		sendMessage(sender, this, "commandpardonplayer.success", args[0]);
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		return args.length == 1 ? matchOptions(args, MinecraftServer.getServer().getPlayerList().getBannedPlayers().getNames()) : null;
	}
}
