/*
 * A skull block tile that stores a type, a rotation and, for type 3, a player profile. NBT keys
 * come from a string table built once at class load. Setting a profile or loading a name-only
 * profile passes through fillProfile, which may replace it with a fuller profile from the server's
 * profile cache and session service. The sync packet carries the full saved tag.
 */
package net;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class TileEntitySkull extends TileEntityBase {
	/**
	 * The value 3 marks a skull with a player profile, both in setPlayerProfile and in
	 * readFromNBT.
	 */
	private int skullType;
	private int skullRotation;
	private GameProfile playerProfile = null;
	/**
	 * Ten NBT and property keys, read by index in the methods below.
	 */
	private static final String[] stringTable;

	static {
		// Decodes two length-prefixed blocks of XOR-masked strings into the string table
		String[] strings = new String[10];
		int stringIndex = 0;
		String encoded = "";
		int encodedLength = "".length();
		int segmentLength = 3;
		int position = -1;
		int key = 119;
		boolean secondBlock = false;

		// The first segment length is set in advance. After each segment the next character gives
		// the length of the following one, and the position starts at -1 so that the first
		// increment gives 0. When the first block ends, the loop resets with a new key and a
		// starting length of 5. It stops when the second block ends.
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + segmentLength).toCharArray();

			for (int i = 0; i < chars.length; i++) {
				int mask;

				switch (i % 7) {
					case 0 -> mask = 114;
					case 1 -> mask = 62;
					case 2 -> mask = 8;
					case 3 -> mask = 121;
					case 4 -> mask = 76;
					case 5 -> mask = 51;
					default -> mask = 3;
				}

				// With key 119 at position 0, the combined mask is 119 ^ 114 = 5.
				chars[i] = (char)(chars[i] ^ (key ^ mask));
			}

			strings[stringIndex++] = new String(chars).intern();
			position += segmentLength;
			if (position < encodedLength) {
				segmentLength = encoded.charAt(position);
				continue;
			}

			if (secondBlock) {
				break;
			}

			encoded = "";
			encodedLength = "".length();
			segmentLength = 5;
			position = -1;
			key = 45;
			secondBlock = true;
		}

		stringTable = strings;
	}

	@Override
    public void writeToNBT(NBTTagCompound nbt) {
		super.writeToNBT(nbt);
		// The & 255 keeps only the low 8 bits, so 300 is stored as 44.
		nbt.putByte(stringTable[3], (byte)(this.skullType & 255));
		nbt.putByte(stringTable[6], (byte)(this.skullRotation & 255));
		if (this.playerProfile != null) {
			NBTTagCompound nbttagcompound = new NBTTagCompound();
			ProfileNbtUtil.writeProfile(nbttagcompound, this.playerProfile);
			nbt.put(stringTable[9], nbttagcompound);
		}
	}

	@Override
    public void readFromNBT(NBTTagCompound nbt) {
		super.readFromNBT(nbt);
		this.skullType = nbt.getByte(stringTable[7]);
		this.skullRotation = nbt.getByte(stringTable[0]);
		// A profile is restored only for type 3. A full compound is preferred, and a plain name is
		// the fallback.
		if (this.skullType == 3) {
			if (nbt.hasType(stringTable[8], 10)) {
				this.playerProfile = ProfileNbtUtil.readProfile(nbt.getCompound(stringTable[9]));
			} else if (nbt.hasType(stringTable[5], 8)) {
				String s = nbt.getString(stringTable[1]);
				// An empty name leaves the profile unchanged. Otherwise a profile with no id is
				// built and then completed.
				if (!TextUtil.isEmptyString(s)) {
					this.playerProfile = new GameProfile(null, s);
					this.refreshProfile();
				}
			}
		}
	}

	public GameProfile getPlayerProfile() {
		return this.playerProfile;
	}

	@Override
    public Codec getDescriptionPacket() {
		NBTTagCompound nbttagcompound = new NBTTagCompound();
		this.writeToNBT(nbttagcompound);
		return new ChannelPacket(this.pos, 4, nbttagcompound);
	}

	public void setSkullType(int type) {
		this.skullType = type;
		// Changing the type always drops any profile.
		this.playerProfile = null;
	}

	public void setPlayerProfile(GameProfile gameProfile) {
		this.skullType = 3;
		this.playerProfile = gameProfile;
		this.refreshProfile();
	}

	private void refreshProfile() {
		this.playerProfile = fillProfile(this.playerProfile);
		// The stored profile is replaced by the filled one before validate() runs.
		this.validate();
	}

	/**
	 * Returns the input unchanged when it is null, has an empty name, is already complete with the
	 * wanted property, no server is running, or the cache has no match. Otherwise it returns the
	 * cached profile, first filled by the session service when that profile lacks the property.
	 */
	public static GameProfile fillProfile(GameProfile input) {
		if (input != null && !TextUtil.isEmptyString(input.getName())) {
			if (input.isComplete() && input.getProperties().containsKey(stringTable[4])) {
				return input;
			} else {
				MinecraftServer minecraftserver = MinecraftServer.getServer();
				if (minecraftserver == null) {
					return input;
				} else {
					GameProfile gameprofile = minecraftserver.getProfileCache().getProfileByName(input.getName());
					if (gameprofile == null) {
						return input;
					}

					Property property = Iterables.getFirst(gameprofile.getProperties().get(stringTable[2]), null);
					if (property == null) {
						gameprofile = MinecraftServer.getServer().getSessionService().fillProfileProperties(gameprofile, true);
					}

					return gameprofile;
				}
			}
		} else {
			return input;
		}
	}

	public int getSkullType() {
		return this.skullType;
	}

	public int getSkullRotation() {
		return this.skullRotation;
	}

	public void setSkullRotation(int rotation) {
		this.skullRotation = rotation;
	}
}
