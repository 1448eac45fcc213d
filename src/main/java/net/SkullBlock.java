/*
 * Implements a skull item with one subtype per variant name, where metadata selects the variant
 * and metadata 3 can carry a player profile in its tag. Placing it validates the target, sets a
 * skull block on the non-remote side and configures its tile entity's type or profile and
 * rotation. Display names and stored tags are derived from the same tag keys. All keys and variant
 * suffixes come from a string table that is decoded when the class loads, before any method can
 * use it.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class SkullBlock extends Item {

	/**
	 * Holds one suffix per subtype; its length sets how many subtypes are listed and which
	 * metadata values are valid.
	 */
	private static final String[] variantNames;

	public SkullBlock() {
		this.setCreativeTab(ItemType.BLOCK);
		this.setMaxDamage(0);
		this.setHasSubtypes(true);
	}

	@Override
	public boolean onItemUse(ItemStack stack, Player playerIn, World worldIn, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (side == Direction.DOWN) {
			return false;
		} else {
			// A passable clicked block is replaced in place; otherwise the skull goes into the
			// neighbour on the clicked face, and only if the clicked block is solid.
			boolean flag = worldIn.getBlockState(pos).getBlockType().isPassable(worldIn, pos);

			if (!flag) {
				if (!worldIn.getBlockState(pos).getBlockType().getMaterial().isSolid()) {
					return false;
				}

				pos = pos.offset(side);
			}

			if (!playerIn.canPlayerEdit(pos, side, stack)) {
				return false;
			} else if (!Blocks.SKULL.canPlaceBlockAt(worldIn, pos)) {
				return false;
			} else if (worldIn.isRemote) {
				return true;
			} else {
				worldIn.setBlockState(pos, Blocks.SKULL.getDefaultState().withValue(BlockSkull.FACING, side), 3);
				int i = 0;

				if (side == Direction.UP) {
					// Yaw is mapped to one of 16 steps: yaw 90 gives 4.5, floored to 4; yaw -90
					// gives -3.5, floored to -4, and & 15 turns that into 12. Skulls placed on
					// walls keep rotation 0.
					i = MathHelper.floor(playerIn.rotationYaw * 16.0F / 360.0F + 0.5D) & 15;
				}

				TileEntityBase tileentity = worldIn.getTileEntity(pos);

				if (tileentity instanceof TileEntitySkull) {
					TileEntitySkull tileentityskull = (TileEntitySkull) tileentity;

					if (stack.getMetadata() == 3) {
						GameProfile gameprofile = null;

						// With no usable tag entry the profile stays null, and it is still written
						// to the tile entity.
						if (stack.hasTagCompound()) {
							NBTTagCompound nbttagcompound = stack.getTagCompound();

							if (nbttagcompound.hasType(stringTable[4], 10)) {
								gameprofile = ProfileNbtUtil.readProfile(nbttagcompound.getCompound(stringTable[2]));
							} else if (nbttagcompound.hasType(stringTable[2], 8) && (nbttagcompound.getString(stringTable[2])).length() > 0) {
								// A name-only profile is built with a null id when the tag holds a
								// non-empty string rather than a compound.
								gameprofile = new GameProfile(null, nbttagcompound.getString(stringTable[2]));
							}
						}

						tileentityskull.setPlayerProfile(gameprofile);
					} else {
						tileentityskull.setSkullType(stack.getMetadata());
					}

					tileentityskull.setSkullRotation(i);
					Blocks.SKULL.setTileData(worldIn, pos, tileentityskull);
				}

				// One item is consumed even when no skull tile entity was found at the position.
				--stack.stackSize;
				return true;
			}
		}
	}

	@Override
	public void getSubItems(Item item, ItemType tab, List<ItemStack> list) {
		for (int i = 0; i < variantNames.length; ++i)
			list.add(new ItemStack(item, 1, i));
	}

	@Override
	public int getMetadata(int i) {
		return i;
	}

	@Override
	public String getUnlocalizedName(ItemStack stack) {
		int i = stack.getMetadata();

		// Metadata outside the table, for example -1 or 5, falls back to variant 0 instead of
		// indexing past the array.
		if (i < 0 || i >= variantNames.length)
			i = 0;

		return super.getUnlocalizedName() + "" + variantNames[i];
	}

	@Override
	public String getDisplayName(ItemStack stack) {
		// Only metadata 3 gets a formatted name, taken from a string tag directly or from inside a
		// compound tag; anything else uses the parent's name.
		if (stack.getMetadata() == 3 && stack.hasTagCompound() && stack.getTagCompound().hasType(stringTable[2], 8))
			return Localization.formatKey(stringTable[9], stack.getTagCompound().getString(stringTable[2]));
		else if (stack.getMetadata() == 3 && stack.hasTagCompound() && stack.getTagCompound().hasType(stringTable[2], 10)) {
			NBTTagCompound nbttagcompound = stack.getTagCompound().getCompound(stringTable[2]);

			if (nbttagcompound.hasType(stringTable[3], 8))
				return Localization.formatKey(stringTable[10], nbttagcompound.getString(stringTable[0]));
		}

		return super.getDisplayName(stack);
	}

	@Override
	public boolean updateItemStackNBT(NBTTagCompound tag) {
		super.updateItemStackNBT(tag);
		// A non-empty string name is replaced in the tag by a filled profile compound under the
		// same key, and true signals that the tag changed.
		if (tag.hasType(stringTable[2], 8) && tag.getString(stringTable[2]).length() > 0) {
			GameProfile gameprofile = TileEntitySkull.fillProfile(new GameProfile(null, tag.getString(stringTable[2])));
			tag.put(stringTable[2], ProfileNbtUtil.writeProfile(new NBTTagCompound(), gameprofile));
			return true;
		}
		return false;
	}

	private static final String[] stringTable;

	static {
		// Both packed strings are decoded into one 11-slot array; the second call starts at the
		// count the first one returned.
		String[] decoded = new String[11];
		int count = unpack("", 4, 79, decoded, 0);
		unpack("", 22, 106, decoded, count);
		stringTable = decoded;
		// The order of the variant suffixes, and so the meaning of each metadata value, is fixed
		// here by table index.
		variantNames = new String[]{stringTable[7], stringTable[6], stringTable[8], stringTable[1], stringTable[5]};
	}

	// Each XOR-encoded segment is followed by a char holding the length of the next one.
	private static int unpack(String packed, int firstLength, int key, String[] out, int count) {
		// Position starts at -1 so that the increment at the top of the loop lands on index 0 for
		// the first segment. Later increments skip the length char. For example, with a first
		// length of 4, chars 0 to 3 are decoded, the char at index 4 gives the next length n, and
		// the next segment covers indexes 5 to 4 + n.
		int segmentLength = firstLength;
		int position = -1;
		while (true) {
			position++;
			out[count++] = decrypt(packed.substring(position, position + segmentLength), key);
			// Decoding stops once the position reaches or passes the end of the packed string, and
			// the running count is returned.
			if ((position += segmentLength) >= packed.length())
				return count;
			segmentLength = packed.charAt(position);
		}
	}

	private static String decrypt(String segment, int key) {
		char[] chars = segment.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 26;
				break;
			case 1:
				mask = 125;
				break;
			case 2:
				mask = 32;
				break;
			case 3:
				mask = 91;
				break;
			case 4:
				mask = 36;
				break;
			case 5:
				mask = 111;
				break;
			default:
				mask = 65;
				break;
			}
			// The key is combined with a mask that repeats every 7 positions, so the same chars
			// decode differently depending on their offset in the segment.
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
