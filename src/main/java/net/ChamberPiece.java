/*
 * Builds a bookshelf-lined room piece for a larger structure. create first tries a box sized 14,
 * 11, 15 and then a 6-high one, and returns null if neither fits; the constructor records in
 * flagged whether the box is taller than 6. generate fills the shell, door, cobwebs, shelf walls
 * and shelf rows. Only when flagged is set does it add an upper gallery with railing, a ladder and
 * a hanging fence-and-torch fixture, and then it places one or two loot chests. flagged is the
 * only state beyond the superclass, and it is saved and loaded after the superclass data.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class ChamberPiece extends AbstractDoorPiece {
	/**
	 * Shared loot table for both chests in generate; each chest receives it with one enchanted
	 * book stack appended.
	 */
	private static final List<WeightedLoot> weightedEntries;
	/**
	 * Selects the two-level layout in generate and is kept across save and load through the NBT
	 * methods.
	 */
	private boolean flagged;
	private static final String[] nbtKeys;

	@Override
	protected void writeAdditional(final NBTTagCompound nbt) {
		// Superclass data is written first, then flagged; readAdditional reads in the same order.
		super.writeAdditional(nbt);
		nbt.putBoolean(ChamberPiece.nbtKeys[0], this.flagged);
	}

	@Override
	protected void readAdditional(final NBTTagCompound nbt) {
		super.readAdditional(nbt);
		this.flagged = nbt.getBoolean(ChamberPiece.nbtKeys[1]);
	}

	/**
	 * Leaves flagged false and the inherited fields at their defaults until readAdditional fills
	 * them.
	 */
	public ChamberPiece() {
	}

	public ChamberPiece(final int scp, final Random rand, final IntBounds size, final Direction f) {
		super(scp);
		this.facing = f;
		this.type = this.randomType(rand);
		this.boundingBox = size;
		// A box whose y size exceeds 6 is the tall variant from create; a 6-high fallback box
		// leaves this false.
		this.flagged = (size.getYSize() > 6);
	}

	public static ChamberPiece create(final List<StructureComponent> paramList, final Random rand, final int x, final int y, final int z, final Direction facing,
			final int scpreset) {
		// First try the tall box with offsets -4, -1, 0 and size 14, 11, 15, relative to x, y, z
		// and facing.
		IntBounds bounds = IntBounds.transformed(x, y, z, -4, -1, 0, 14, 11, 15, facing);
		if (!isLargeEnough(bounds) || StructureComponent.findIntersecting(paramList, bounds) != null) {
			// The fallback keeps the same footprint with height 6; if that box is also too small
			// or overlaps a listed piece, no room is built.
			bounds = IntBounds.transformed(x, y, z, -4, -1, 0, 14, 6, 15, facing);
			if (!isLargeEnough(bounds) || StructureComponent.findIntersecting(paramList, bounds) != null) {
				return null;
			}
		}
		return new ChamberPiece(scpreset, rand, bounds, facing);
	}

	@Override
	public boolean generate(final World world, final Random rand, final IntBounds boundsIn) {
		// When canPlace reports true, nothing is placed and false is returned.
		if (this.canPlace(world, boundsIn)) {
			return false;
		}
		// Inner height is 11 for flagged rooms and 6 otherwise, so the shell spans y 0 to i-1 and
		// matches the box height chosen in create.
		int i = 11;
		if (!this.flagged) {
			i = 6;
		}
		fillBox(world, boundsIn, 0, 0, 0, 13, i - 1, 14, true, rand, BlockStateFactory.getStoneSelector());
		// Door of the stored type at local 4, 1, 0 on the front face, z=0.
		placeStructure(world, rand, boundsIn, this.type, 4, 1, 0);
		// Cobwebs appear at a 0.07 chance per spot in the lower interior, y 1 to 4.
		fillRandomly(world, boundsIn, rand, 0.07f, 2, 1, 1, 11, 4, 13, Blocks.WEB.getDefaultState(), Blocks.WEB.getDefaultState(), false);
		// Side walls at x=1 and x=12 for z 1..13: (j-1)%4==0 holds at j=1, 5, 9 and 13, which get
		// plank pillars and torches at x=2 and x=11; every other z gets bookshelves. Flagged rooms
		// repeat the walls at y 6..9.
		for (int j = 1; j <= 13; ++j) {
			if ((j - 1) % 4 == 0) {
				fillBox(world, boundsIn, 1, 1, j, 1, 4, j, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
				fillBox(world, boundsIn, 12, 1, j, 12, 4, j, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
				placeBlock(world, Blocks.TORCH.getDefaultState(), 2, 3, j, boundsIn);
				placeBlock(world, Blocks.TORCH.getDefaultState(), 11, 3, j, boundsIn);
				if (this.flagged) {
					fillBox(world, boundsIn, 1, 6, j, 1, 9, j, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
					fillBox(world, boundsIn, 12, 6, j, 12, 9, j, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
				}
			} else {
				fillBox(world, boundsIn, 1, 1, j, 1, 4, j, Blocks.BOOKSHELF.getDefaultState(), Blocks.BOOKSHELF.getDefaultState(), false);
				fillBox(world, boundsIn, 12, 1, j, 12, 4, j, Blocks.BOOKSHELF.getDefaultState(), Blocks.BOOKSHELF.getDefaultState(), false);
				if (this.flagged) {
					fillBox(world, boundsIn, 1, 6, j, 1, 9, j, Blocks.BOOKSHELF.getDefaultState(), Blocks.BOOKSHELF.getDefaultState(), false);
					fillBox(world, boundsIn, 12, 6, j, 12, 9, j, Blocks.BOOKSHELF.getDefaultState(), Blocks.BOOKSHELF.getDefaultState(), false);
				}
			}
		}
		// Free-standing shelf rows at z=3, 5, 7, 9, 11, each made of three two-wide blocks (x 3-4,
		// 6-7, 9-10), leaving x=5 and x=8 as walkways.
		for (int j = 3; j < 12; j += 2) {
			fillBox(world, boundsIn, 3, 1, j, 4, 3, j, Blocks.BOOKSHELF.getDefaultState(), Blocks.BOOKSHELF.getDefaultState(), false);
			fillBox(world, boundsIn, 6, 1, j, 7, 3, j, Blocks.BOOKSHELF.getDefaultState(), Blocks.BOOKSHELF.getDefaultState(), false);
			fillBox(world, boundsIn, 9, 1, j, 10, 3, j, Blocks.BOOKSHELF.getDefaultState(), Blocks.BOOKSHELF.getDefaultState(), false);
		}
		if (this.flagged) {
			// Gallery floor at y=5: strips along both side walls plus strips at z 1-2 and z 12-13,
			// leaving x 4..9 by z 3..11 open above the shelves.
			fillBox(world, boundsIn, 1, 5, 1, 3, 5, 13, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
			fillBox(world, boundsIn, 10, 5, 1, 12, 5, 13, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
			fillBox(world, boundsIn, 4, 5, 1, 9, 5, 2, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
			fillBox(world, boundsIn, 4, 5, 12, 9, 5, 13, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
			// Three extra planks at (9,11), (8,11) and (9,10) widen the floor in the corner near
			// the ladder.
			placeBlock(world, Blocks.PLANKS.getDefaultState(), 9, 5, 11, boundsIn);
			placeBlock(world, Blocks.PLANKS.getDefaultState(), 8, 5, 11, boundsIn);
			placeBlock(world, Blocks.PLANKS.getDefaultState(), 9, 5, 10, boundsIn);
			// Railing at y=6 on the gallery's inner edge; the x=10 rail stops at z=10 and the z=12
			// rail stops at x=8, which keeps the ladder corner open.
			fillBox(world, boundsIn, 3, 6, 2, 3, 6, 12, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
			fillBox(world, boundsIn, 10, 6, 2, 10, 6, 10, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
			fillBox(world, boundsIn, 4, 6, 2, 9, 6, 2, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
			fillBox(world, boundsIn, 4, 6, 12, 8, 6, 12, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 9, 6, 11, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 8, 6, 11, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 9, 6, 10, boundsIn);
			// A single ladder state derived from the piece's orientation is reused for seven rungs
			// at x=10, z=13, y 1..7, passing through the gallery floor at y=5.
			final int i2 = getMetadataWithOffset(Blocks.LADDER, 3);
			placeBlock(world, Blocks.LADDER.getStateFromMeta(i2), 10, 1, 13, boundsIn);
			placeBlock(world, Blocks.LADDER.getStateFromMeta(i2), 10, 2, 13, boundsIn);
			placeBlock(world, Blocks.LADDER.getStateFromMeta(i2), 10, 3, 13, boundsIn);
			placeBlock(world, Blocks.LADDER.getStateFromMeta(i2), 10, 4, 13, boundsIn);
			placeBlock(world, Blocks.LADDER.getStateFromMeta(i2), 10, 5, 13, boundsIn);
			placeBlock(world, Blocks.LADDER.getStateFromMeta(i2), 10, 6, 13, boundsIn);
			placeBlock(world, Blocks.LADDER.getStateFromMeta(i2), 10, 7, 13, boundsIn);
			// The hanging fixture is centred on x 6-7 at z=7: a two-wide fence column from y=7 to
			// y=9, arms at y=7 one step out in x and z, and a torch on each arm at y=8.
			final int j2 = 7;
			final int k2 = 7;
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2 - 1, 9, k2, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2, 9, k2, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2 - 1, 8, k2, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2, 8, k2, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2 - 1, 7, k2, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2, 7, k2, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2 - 2, 7, k2, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2 + 1, 7, k2, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2 - 1, 7, k2 - 1, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2 - 1, 7, k2 + 1, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2, 7, k2 - 1, boundsIn);
			placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), j2, 7, k2 + 1, boundsIn);
			placeBlock(world, Blocks.TORCH.getDefaultState(), j2 - 2, 8, k2, boundsIn);
			placeBlock(world, Blocks.TORCH.getDefaultState(), j2 + 1, 8, k2, boundsIn);
			placeBlock(world, Blocks.TORCH.getDefaultState(), j2 - 1, 8, k2 - 1, boundsIn);
			placeBlock(world, Blocks.TORCH.getDefaultState(), j2 - 1, 8, k2 + 1, boundsIn);
			placeBlock(world, Blocks.TORCH.getDefaultState(), j2, 8, k2 - 1, boundsIn);
			placeBlock(world, Blocks.TORCH.getDefaultState(), j2, 8, k2 + 1, boundsIn);
		}
		// The first chest at 3,3,5 replaces a bookshelf in the z=5 row; 1 + nextInt(4) gives a
		// count from 1 to 4.
		fillWithLoot(world, boundsIn, rand, 3, 3, 5,
				WeightedLoot.appendAll(ChamberPiece.weightedEntries, Items.ENCHANTED_BOOK.createRandomStack(rand, 1, 5, 2)), 1 + rand.nextInt(4));
		if (this.flagged) {
			// Clears y=9 above the second chest; the j=1 plank column had filled both this spot
			// and the chest's spot at y=8.
			placeBlock(world, Blocks.AIR.getDefaultState(), 12, 9, 1, boundsIn);
			fillWithLoot(world, boundsIn, rand, 12, 8, 1,
					WeightedLoot.appendAll(ChamberPiece.weightedEntries, Items.ENCHANTED_BOOK.createRandomStack(rand, 1, 5, 2)), 1 + rand.nextInt(4));
		}
		return true;
	}

	static {
		// Decodes the NBT keys from length-prefixed, XOR-masked chunks
		final String[] keys = new String[2];
		int count = 0;
		final String encoded = "";
		final int length = encoded.length();
		// The first chunk has a fixed length of 4; after each chunk, the next character gives the
		// length of the following chunk and is skipped by the ++pos at the top of the loop.
		int chunkLength = 4;
		int pos = -1;
		while (true) {
			++pos;
			final char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; ++k) {
				final int key;
				// The mask cycles with the index inside the chunk with period 7, and each value is
				// further XORed with 100.
				switch (k % 7) {
					case 0: {
						key = 109;
						break;
					}
					case 1: {
						key = 59;
						break;
					}
					case 2: {
						key = 37;
						break;
					}
					case 3: {
						key = 103;
						break;
					}
					case 4: {
						key = 122;
						break;
					}
					case 5: {
						key = 9;
						break;
					}
					default: {
						key = 20;
						break;
					}
				}
				chars[k] = (char) (chars[k] ^ (100 ^ key));
			}
			// Each chunk becomes one interned key; the array holds two, so a third chunk would
			// overflow it.
			keys[count++] = new String(chars).intern();
			if ((pos += chunkLength) < length) {
				chunkLength = encoded.charAt(pos);
				continue;
			}
			break;
		}
		nbtKeys = keys;
		weightedEntries = Lists
				.newArrayList(new WeightedLoot[] { new WeightedLoot(Items.BOOK, 0, 1, 3, 20),
						new WeightedLoot(Items.PAPER, 0, 2, 7, 20), new WeightedLoot(Items.MAP, 0, 1, 1, 1),
						new WeightedLoot(Items.COMPASS, 0, 1, 1, 1) });
	}
}
