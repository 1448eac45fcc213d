/*
 * Implements a chat command that spawns an entity by name, either at the caller's default position
 * or at three parsed coordinates, optionally built from an NBT compound given in the remaining
 * arguments. The static initializer fills the strings table once at class load, and every message,
 * key and command name below is read from it by index. execute checks the arguments and validates
 * the position, and it handles one special name by spawning a Bomb directly. For any other name it
 * builds the entity through EntityRegistry and then walks nested compounds to spawn and mount a
 * chain of riders.
 */
package net;

import java.util.List;

public class CommandSpawnEntity extends ArgumentParser {

	/**
	 * Built by the static initializer; indices 0 through 12 are all read below.
	 */
	private static final String[] strings;

	static {
		String[] values = new String[13];
		int index = 0;
		String data = "";
		int length = "".length();
		char block = 26;
		int seed = -1;

		// Each pass takes a segment of block chars at seed and XORs every char with keyByte
		// combined with a constant picked by position modulo 7. It stores the interned result,
		// moves seed past the segment, and reads the char there as the next segment's length.
		outer:
		while (true) {
			int keyByte = 65;
			seed++;

			String segment = data.substring(seed, seed + block);
			int mod = -1;

			while (true) {
				int key = mod;
				key = mod;
				char[] buffer = segment.toCharArray();
				int length0 = buffer.length;
				char[] buffer2 = buffer;
				int keyByte2 = keyByte;
				int i = 0;

				while (true) {
					int length2 = length0;
					char[] buffer3 = buffer2;
					keyByte2 = keyByte;
					length0 = length2;

					if (length2 <= i) {
						break;
					}

					char[] buffer4 = buffer2;
					int keyByte3 = keyByte;
					int i2 = i;
					char value = buffer4[i2];
					int moduli;

					switch (i % 7) {
					case 0:
						moduli = 20;
						break;
					case 1:
						moduli = 50;
						break;
					case 2:
						moduli = 57;
						break;
					case 3:
						moduli = 20;
						break;
					case 4:
						moduli = 20;
						break;
					case 5:
						moduli = 24;
						break;
					default:
						moduli = 33;
					}

					int keyBit = moduli;
					buffer4[i2] = (char) (value ^ (keyByte3 ^ keyBit));
					i++;
				}

				String value = new String(buffer2).intern();
				int value2 = length0;

				// key is -1 on the first group, and those segments restart the outer loop with
				// keyByte 65. After that group ends, data is reset and mod becomes 0, so case 0
				// decodes the rest with keyByte 103 and publishes the table when seed passes
				// length.
				switch (key) {
				case 0:
					values[index++] = value;

					if ((seed += block) < length) {
						block = data.charAt(seed);
						break;
					}

					strings = values;
					break outer;
				default:
					values[index++] = value;

					if ((seed += block) < length) {
						block = data.charAt(seed);
						continue outer;
					}

					data = "";
					length = "".length();
					block = 13;
					seed = -1;
				}

				keyByte = 103;
				seed++;
				segment = data.substring(seed, seed + block);
				mod = 0;
			}
		}
	}

	@Override
	public String getName() {
		return strings[2];
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext context) {
		return strings[10];
	}

	@Override
	public void execute(HostContext context, String[] args) throws FormattedException {
		String name;
		// The entity name is mandatory; without it a usage exception is thrown.
		if (args.length < 1) {
			throw new CommandUsageException(strings[8]);
		}
		name = args[0];
		// Defaults come from context: pos from getPlayer() and x, y, z from the fields of
		// getWorld().
		BlockPos pos = context.getPlayer();
		BlockBuilder playerPos = context.getWorld();
		double x = playerPos.x;
		double y = playerPos.y;
		double z = playerPos.z;
		// Coordinates replace the defaults only when all three are present, so two or three
		// arguments leave the defaults unchanged; the boolean is true for x and z and false for y.
		if (args.length >= 4) {
			x = parseCoord(x, args[1], true);
			y = parseCoord(y, args[2], false);
			z = parseCoord(z, args[3], true);
			pos = new BlockPos(x, y, z);
		}
		World world = context.getNetwork();
		if (!world.isValidPosition(pos)) {
			throw new FormattedException(strings[0]);
		}
		// This name skips the registry and NBT: a Bomb is spawned at x, y, z and any further
		// arguments are ignored.
		boolean isBomb = strings[11].equals(name);
		if (isBomb) {
			world.spawnEntity(new Bomb(world, x, y, z));
			sendMessage(context, this, strings[5]);
			return;
		}
		NBTTagCompound tag = new NBTTagCompound();
		boolean hasTag = false;
		// Arguments from index 4 onward are joined and parsed as NBT, so "name 1 2 3 {...}" yields
		// a tag; a parse error is rethrown with the parser's message.
		if (args.length >= 5) {
			ChatComponent component = buildComponent(context, args, 4);
			try {
				tag = NbtParser.parse(component.getUnformattedText());
			} catch (ValidationException ex) {
				throw new FormattedException(strings[1], ex.getMessage());
			}
			hasTag = true;
		}
		// The name is written after parsing, so it replaces that key if the user's NBT set it.
		tag.putString(strings[9], name);
		Entity2 entity;
		try {
			entity = EntityRegistry.createEntityFromNbt(tag, world);
		} catch (RuntimeException ex) {
			throw new FormattedException(strings[7]);
		}
		if (entity == null) {
			throw new FormattedException(strings[6]);
		}
		entity.setLocationAndAngles(x, y, z, entity.rotationYaw, entity.rotationPitch);
		// Initial-spawn setup runs only for Entity4 instances and only when no NBT was supplied.
		if (!hasTag) {
			boolean isBlock = entity instanceof Entity4;
			if (isBlock) {
				((Entity4) entity).onInitialSpawn(world.getDifficultyForLocation(new BlockPos(entity)), (Marker4) null);
			}
		}
		world.addEntity(entity);
		Entity2 currentEntity = entity;
		NBTTagCompound passengerData = tag;
		// Each step checks that the current compound holds strings[12] as a compound (type 10). It
		// then spawns the child at strings[4] at the same x, y, z, mounts it on the previous
		// entity and descends into it. A null child ends the loop.
		while (currentEntity != null) {
			if (passengerData.hasType(strings[12], 10)) {
				NBTTagCompound passenger = passengerData.getCompound(strings[4]);
				Entity2 passengerEntity = EntityRegistry.createEntityFromNbt(passenger, world);
				if (passengerEntity != null) {
					passengerEntity.setLocationAndAngles(x, y, z, passengerEntity.rotationYaw, passengerEntity.rotationPitch);
					world.addEntity(passengerEntity);
					passengerEntity.mountEntity(currentEntity);
				}
				currentEntity = passengerEntity;
				passengerData = passengerData.getCompound(strings[4]);
			} else {
				break;
			}
		}
		sendMessage(context, this, strings[3]);
	}

	@Override
	public List<String> tabComplete(HostContext context, String[] args, BlockPos pos) {
		if (args.length == 1) {
			return filterMatches(args, EntityRegistry.getEntityNames());
		}
		// Arguments two to four get coordinate completion from index 1; more than four return
		// null.
		return args.length > 1 && args.length <= 4 ? completeCoordinates(args, 1, pos) : null;
	}
}
