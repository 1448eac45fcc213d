/*
 * Runs a teleport command that moves an entity either onto another entity or to parsed coordinates
 * with optional yaw and pitch, then reports the move through sendMessage. The number of arguments
 * decides which entity moves and which form is used. Players are moved through their connection
 * with per-axis flags, and other entities are positioned directly. Messages and names come by
 * index from a table that the static initializer fills once. Tab completion offers online player
 * names for the first two arguments.
 */
package net;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class TeleportCommand extends ArgumentParser {
	/**
	 * Read by index in getName, getDisplayName and execute; it is assigned only after the final
	 * chunk has been processed.
	 */
	private static final String[] strings;

	// Decodes the string table when the class is loaded
	static {
		String[] decoded = new String[6];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		// Each chunk's length is stored as the char just before that chunk, so each step reads the
		// length and then advances position past it.
		char chunkLength = '\u0011';
		int position = -1;
		outer: while (true) {
			int key = 109;
			position++;
			String chunk = data.substring(position, position + chunkLength);
			int pass = -1;
			while (true) {
				int currentPass = pass;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				while (true) {
					if (charCount <= index) {
						String value = new String(chars).intern();
						// Pass -1 is the first stage: when its data runs out it resets to a second
						// stage with key 58. Pass 0 stores the finished table and leaves the loop.
						switch (currentPass) {
							case 0:
								decoded[count++] = value;
								if ((position += chunkLength) < dataLength) {
									chunkLength = data.charAt(position);
									break;
								}
								strings = decoded;
								break outer;
							default:
								decoded[count++] = value;
								if ((position += chunkLength) < dataLength) {
									chunkLength = data.charAt(position);
									continue outer;
								}
								data = "";
								dataLength = "".length();
								chunkLength = '\u001c';
								position = -1;
								break;
						}
						key = 58;
						position++;
						chunk = data.substring(position, position + chunkLength);
						pass = 0;
						break;
					}
					char current = chars[index];
					int mask;
					switch (index % 7) {
						case 0:
							mask = 9;
							break;
						case 1:
							mask = 4;
							break;
						case 2:
							mask = 24;
							break;
						case 3:
							mask = 81;
							break;
						case 4:
							mask = 73;
							break;
						case 5:
							mask = 98;
							break;
						default:
							mask = 50;
							break;
					}
					// The XOR value depends on both key and index % 7. For example, at index 8
					// (mask 4) with key 109, each char is XORed with 109 ^ 4 = 105.
					chars[index] = (char) (current ^ (key ^ mask));
					index++;
				}
			}
		}
	}

	@Override
	public String getName() {
		return strings[5];
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(final HostContext sender) {
		return strings[1];
	}

	@Override
	public void execute(final HostContext sender, final String[] args) throws FormattedException {
		// With no arguments the command throws a usage error.
		if (args.length < 1) {
			throw new CommandUsageException(strings[0]);
		} else {
			Entity2 source;
			int nextIndex;

			// With 2, 4 or 6 arguments the first one names the entity to move. Any other count
			// moves the sender, who must be a player.
			if (args.length != 2 && args.length != 4 && args.length != 6) {
				source = requirePlayer(sender);
				nextIndex = 0;
			} else {
				source = getEntity(sender, args[0]);
				nextIndex = 1;
			}

			// One or two arguments means teleporting onto an entity. Other counts need
			// coordinates, for example x y z yaw pitch with five arguments.
			if (args.length != 1 && args.length != 2) {
				// At least three coordinates must follow nextIndex. For example, 4 arguments give
				// nextIndex 1, and 1 + 3 = 4 passes.
				if (args.length < nextIndex + 3) {
					throw new CommandUsageException(strings[0]);
				} else if (source.world == null) {
					return;
				} else {
					Range rangeX = getCoordinate(source.posX, args[nextIndex++], true);
					Range rangeY = getCoordinate(source.posY, args[nextIndex++], 0, 0, false);
					Range rangeZ = getCoordinate(source.posZ, args[nextIndex++], true);
					// A missing rotation passes an empty string, with the entity's current
					// rotation as the base.
					Range rangeRotationY = getCoordinate(source.rotationYaw,
							args.length > nextIndex ? args[nextIndex++] : "", false);
					Range rangeRotationX = getCoordinate(source.rotationPitch,
							args.length > nextIndex ? args[nextIndex] : "", false);

					if (source instanceof Player2) {
						Set<RelativeFlag> relativeFlags = EnumSet.noneOf(RelativeFlag.class);

						// Each range whose isInclusive is true adds its axis to the flags sent
						// with setPlayerLocation.
						if (rangeX.isInclusive()) {
							relativeFlags.add(RelativeFlag.X);
						}

						if (rangeY.isInclusive()) {
							relativeFlags.add(RelativeFlag.Y);
						}

						if (rangeZ.isInclusive()) {
							relativeFlags.add(RelativeFlag.Z);
						}

						if (rangeRotationX.isInclusive()) {
							relativeFlags.add(RelativeFlag.X_ROT);
						}

						if (rangeRotationY.isInclusive()) {
							relativeFlags.add(RelativeFlag.Y_ROT);
						}

						float yaw = (float) rangeRotationY.getMax();
						float pitch = (float) rangeRotationX.getMax();

						if (!rangeRotationY.isInclusive()) {
							yaw = MathHelper.wrapDegrees(yaw);
						}

						if (!rangeRotationX.isInclusive()) {
							pitch = MathHelper.wrapDegrees(pitch);
						}

						// A pitch outside ±90 is folded back and yaw is turned 180 degrees. For
						// example, pitch 100 becomes 80.
						if (pitch > 90.0F || pitch < -90.0F) {
							pitch = MathHelper.wrapDegrees(180.0F - pitch);
							yaw = MathHelper.wrapDegrees(yaw + 180.0F);
						}

						// Any mount is cleared before the position is set.
						source.mountEntity((Entity2) null);
						((Player2) source).connection.setPlayerLocation(rangeX.getMax(), rangeY.getMax(), rangeZ.getMax(), yaw,
								pitch, relativeFlags);
						source.setRotationYawHead(yaw);
					} else {
						float yaw = (float) MathHelper.wrapDegrees(rangeRotationY.getMin());
						float pitch = (float) MathHelper.wrapDegrees(rangeRotationX.getMin());

						if (pitch > 90.0F || pitch < -90.0F) {
							pitch = MathHelper.wrapDegrees(180.0F - pitch);
							yaw = MathHelper.wrapDegrees(yaw + 180.0F);
						}

						source.setPositionAndRotation(rangeX.getMin(), rangeY.getMin(), rangeZ.getMin(), yaw, pitch);
						source.setRotationYawHead(yaw);
					}

					// The message always reports the getMin values, although the player path moves
					// to the getMax values.
					sendMessage(sender, this, strings[2], source.getName(), rangeX.getMin(), rangeY.getMin(),
							rangeZ.getMin());
				}
			} else {
				// The target is always the last argument. With one argument, the sender moves to
				// it.
				Entity2 target = getEntity(sender, args[args.length - 1]);

				// Moving across worlds is refused with an error.
				if (target.world != source.world) {
					throw new FormattedException(strings[4]);
				} else {
					source.mountEntity((Entity2) null);

					if (source instanceof Player2) {
						((Player2) source).connection.setPlayerLocation(target.posX, target.posY, target.posZ, target.rotationYaw, target.rotationPitch);
					} else {
						source.setPositionAndRotation(target.posX, target.posY, target.posZ, target.rotationYaw, target.rotationPitch);
					}

					sendMessage(sender, this, strings[3], source.getName(), target.getName());
				}
			}
		}
	}

	@Override
	public List<String> tabComplete(final HostContext sender, final String[] args, final BlockPos pos) {
		// Null is returned for argument counts other than 1 or 2.
		return args.length != 1 && args.length != 2 ? null
				: filterMatches(args, MinecraftServer.getServer().getOnlinePlayerNames());
	}

	@Override
	public boolean matchesArgs(final String[] args, final int index) {
		return index == 0;
	}
}
