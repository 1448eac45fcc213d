/*
 * Hanging painting entity whose motive sets its size. The placement constructor tries each motive
 * against the wall and picks a random one that fits, and the titled constructor then looks the
 * motive up by title. The motive title is saved to NBT and read back from it, with a fallback when
 * nothing matches. Breaking the painting drops a painting item, and the position setters move it
 * by whole offsets from its block position.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class EntityPainting extends HangingEntity {

	public BoxTexture motive;
	/**
	 * Three strings built once at class load. Index 0 names the game rule checked in
	 * setRidingEntity; indexes 1 and 2 are the NBT keys used to write and read the motive title.
	 */
	private static final String[] nbtKeys;

	static {
		// Splits the packed string into chunks, the first 13 chars long and each later length
		// taken from the char after the previous chunk. Every char is XORed with 66 ^ one of seven
		// values picked by its index mod 7, and each result is interned into keys.
		String[] keys = new String[3];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\r';
		int offset = -1;
		outer:
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int charCount = chars.length;
			int index = 0;
			while (true) {
				if (charCount <= index) {
					keys[count++] = new String(chars).intern();
					if ((offset += chunkLength) < packedLength) {
						chunkLength = packed.charAt(offset);
						break;
					}
					nbtKeys = keys;
					break outer;
				}
				int key;
				switch (index % 7) {
					case 0:
						key = 19;
						break;
					case 1:
						key = 58;
						break;
					case 2:
						key = 120;
						break;
					case 3:
						key = 42;
						break;
					case 4:
						key = 51;
						break;
					case 5:
						key = 108;
						break;
					default:
						key = 33;
						break;
				}
				chars[index] = (char) (chars[index] ^ (66 ^ key));
				index++;
			}
		}
	}
	
	public EntityPainting(final World world) {
		super(world);
	}
	
	/**
	 * Each motive is assigned and setFacing is called, so the bounding box is rebuilt for that
	 * motive's size before hasSpaceAround tests whether it fits. When guardKey is non-null, the
	 * loop stops after the first motive.
	 */
	public EntityPainting(final World world, final BlockPos pos, final Direction facing) {
		super(world, pos);
		String guardKey = Guard.guardKey();
		List list = Lists.newArrayList();
		BoxTexture[] textures = BoxTexture.values();
		int length = textures.length;

		for (int i = 0; i < length; ++i) {
			BoxTexture texture = textures[i];
			this.motive = texture;
			this.setFacing(facing);

			if (guardKey != null) {
				break;
			}

			if (this.hasSpaceAround()) {
				list.add(texture);
			}
		}

		// If no motive fitted, motive stays as the last one tried in the loop.
		if (!list.isEmpty()) {
			this.motive = (BoxTexture) list.get(this.random.nextInt(list.size()));
		}

		// Rebuilds the bounding box for the motive actually chosen rather than the last one tried.
		this.setFacing(facing);
	}

	/**
	 * Runs the placement constructor first, so a random fitting motive is kept when no title
	 * matches.
	 */
	public EntityPainting(final World world, final BlockPos pos, final Direction facing, final String title) {
		this(world, pos, facing);
		final BoxTexture[] boxTextures = BoxTexture.values();
		String guardKey = Guard.guardKey();
		final int length = boxTextures.length;

		for(int i = 0; i < length; ++i) {
			final BoxTexture boxTexture = boxTextures[i];
			if (guardKey != null) {
				return;
			}
			
			if (boxTexture.title.equals(title)) {
				this.motive = boxTexture;
				break;
			}
		}

		// Recomputes the bounding box for the motive found by title.
		this.setFacing(facing);
	}

	@Override
	public void writeEntityToNBT(final NBTTagCompound nbt) {
		nbt.putString(nbtKeys[1], this.motive.title);
		super.writeEntityToNBT(nbt);
	}

	@Override
	public void readEntityFromNBT(final NBTTagCompound nbt) {
		String guardKey = Guard.guardKey();
		// The motive is only replaced on an exact title match; a missing or unknown title leaves
		// it unchanged.
		String s = nbt.getString(nbtKeys[2]);
		BoxTexture[] textures = BoxTexture.values();
		int length = textures.length;

		for (int i = 0; i < length; ++i) {
			BoxTexture texture = textures[i];
			if (guardKey != null) break;
			
			if (texture.title.equals(s)) {
				this.motive = texture;
			}
		}
		// A painting built with the world-only constructor has no motive yet, so one is supplied
		// here before the size getters dereference it.
		if (guardKey==null)if (this.motive == null) {
			this.motive = BoxTexture.KEBAB;
		}

		super.readEntityFromNBT(nbt);
	}

	@Override
	public int getSizeX() {
		return this.motive.sizeX;
	}

	@Override
	public int getSizeZ() {
		return this.motive.sizeY;
	}

	/**
	 * Drops a painting item when the game rule allows it, unless the destroyer is a player in creative mode.
	 */
	@Override
	public void setRidingEntity(Entity2 destroyer) {
		String guardKey = Guard.guardKey();
		// The game-rule name comes from nbtKeys[0]; with the rule off, nothing drops.
		boolean flag = this.world.getGameRules().getBoolean(nbtKeys[0]);
		
		if (guardKey == null) {
			if (!flag) {
				return;
			}

			flag = destroyer instanceof Player;			
		}

		if (flag) {
			final Player player = (Player) destroyer;
			if (player.abilities.creativeMode) {
				return;
			}
		}
		
		this.entityDropItem(new ItemStack(Items.PAINTING), 0.0F);
	}

	@Override
	public void setPositionAndRotation(final double x, final double y, final double z, final float yaw, final float pitch) {
		// Adds the requested offset to the block position and places the entity there instead of
		// at the exact coordinates; yaw and pitch are ignored.
		final BlockPos pos = this.getPosition().add(x - this.posX, y - this.posY, z - this.posZ);
		setPosition(pos.getX(), pos.getY(), pos.getZ());
	}

	@Override
	public void setPositionAndRotation2(final double x, final double y, final double z, final float yaw, final float pitch, final int increments, final boolean teleport) {
		// Interpolated position updates go through the same block-offset placement; increments and
		// teleport are ignored.
		final BlockPos pos = this.getPosition().add(x - this.posX, y - this.posY, z - this.posZ);		
		setPosition(pos.getX(), pos.getY(), pos.getZ());
	}
}
