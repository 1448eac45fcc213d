/*
 * Base for structure pieces that branch new pieces off their sides, spawn villagers, and can swap
 * block states while they build. generateLeftChild and generateRightChild choose a side from the
 * piece's facing and pass placement to StructureGenerator.placeBranchPiece. Every block written
 * through placeBlock, fillBlocks or placeBlockSafely first goes through translateBlockState, which
 * changes blocks only while enabled is true. placedCount lives on the piece, so repeated spawn
 * calls continue from the last villager instead of starting over.
 */
package net;

import java.util.List;
import java.util.Random;

abstract class BranchingStructurePiece extends StructureComponent {

	/**
	 * Starts at -1 and is only saved and loaded here.
	 */
	protected int chainIndex = -1;
	/**
	 * Number of villagers this piece has already spawned; placeBlocksInRange starts counting from
	 * it.
	 */
	private int placedCount;
	/**
	 * Turns on the block swaps in translateBlockState; it stays false unless a start piece or a
	 * setter sets it.
	 */
	private boolean enabled;

	public BranchingStructurePiece() {
	}

	/**
	 * With a null start piece, enabled keeps its default of false.
	 */
	protected BranchingStructurePiece(WorldGenStartPiece startPiece, int randomType) {
		super(randomType);
		if (startPiece != null) {
			enabled = startPiece.validBiome;
		}
	}

	/** Whether the village stands in the desert, where it is built of sandstone. */
	protected void setValidBiome(boolean value) {
		enabled = value;
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbtTagCompound) {
		// Tag names come from the keys table built in the static block below.
		nbtTagCompound.putInt(keys[3], chainIndex);
		nbtTagCompound.putInt(keys[2], placedCount);
		nbtTagCompound.putBoolean(keys[5], enabled);
	}

	@Override
	protected void readAdditional(NBTTagCompound nbtTagCompound) {
		chainIndex = nbtTagCompound.getInt(keys[0]);
		placedCount = nbtTagCompound.getInt(keys[1]);
		enabled = nbtTagCompound.getBoolean(keys[4]);
	}

	protected StructureComponent generateLeftChild(WorldGenStartPiece componentAltar, List<StructureComponent> listing, Random random, int y, int x) {
		if (this.facing != null) {
			// Cases 1 and 2 branch one block past minZ, facing NORTH; cases 3 and 4 branch one
			// block past minX, facing WEST. Any other case, or a null facing, yields null.
			switch (DirectionSwitchMap.directionOrdinals[this.facing.ordinal()]) {
				case 1:	
					return StructureGenerator.placeBranchPiece(componentAltar, listing, random, boundingBox.minX + x, boundingBox.minY + y, boundingBox.minZ - 1, Direction.NORTH, getComponentType());
				case 2:	
					return StructureGenerator.placeBranchPiece(componentAltar, listing, random, boundingBox.minX + x, boundingBox.minY + y, boundingBox.minZ - 1, Direction.NORTH, getComponentType());
				case 3:	
					return StructureGenerator.placeBranchPiece(componentAltar, listing, random, boundingBox.minX - 1, boundingBox.minY + y, boundingBox.minZ + x, Direction.WEST, getComponentType());
				case 4:	
					return StructureGenerator.placeBranchPiece(componentAltar, listing, random, boundingBox.minX - 1, boundingBox.minY + y, boundingBox.minZ + x, Direction.WEST, getComponentType());
			}
		}
		return null;
	}

	protected StructureComponent generateRightChild(WorldGenStartPiece startPiece, List<StructureComponent> pieceList, Random random, int y, int x) {
		if (this.facing != null) {
			// Mirrors generateLeftChild on the far sides: maxZ + 1 facing SOUTH, or maxX + 1
			// facing EAST.
			switch (DirectionSwitchMap.directionOrdinals[this.facing.ordinal()]) {
				case 1:	
					return StructureGenerator.placeBranchPiece(startPiece, pieceList, random, boundingBox.minX + x, boundingBox.minY + y, boundingBox.maxZ + 1, Direction.SOUTH, getComponentType());
				case 2:	
					return StructureGenerator.placeBranchPiece(startPiece, pieceList, random, boundingBox.minX + x, boundingBox.minY + y, boundingBox.maxZ + 1, Direction.SOUTH, getComponentType());
				case 3:	
					return StructureGenerator.placeBranchPiece(startPiece, pieceList, random, boundingBox.maxX + 1, boundingBox.minY + y, boundingBox.minZ + x, Direction.EAST, getComponentType());
				case 4:	
					return StructureGenerator.placeBranchPiece(startPiece, pieceList, random, boundingBox.maxX + 1, boundingBox.minY + y, boundingBox.minZ + x, Direction.EAST, getComponentType());
			}
		}
		return null;
	}

	/**
	 * Averages the surface height over the columns of this piece's box that lie inside pos,
	 * counting any surface below sea level as sea level. Example: tops 60 and 70 with sea level 63
	 * give (63 + 70) / 2 = 66 by integer division.
	 */
	protected int computeAverageHeight(World world, IntBounds pos) {
		int readings = 0;
		int sum = 0;
		MutableBlockPos blockPos = new MutableBlockPos();

		for (int z = boundingBox.minZ; z <= boundingBox.maxZ; ++z) {
			for (int x = boundingBox.minX; x <= boundingBox.maxX; ++x) {
				// Y is fixed at 64 because only the X and Z of the point are used by the bounds
				// test.
				blockPos.set(x, 64, z);
				if (pos.containsPoint(blockPos)) {
					sum += Math.max(world.getTopSolidOrLiquidBlock(blockPos).getY(), world.getSeaLevel());
					++readings;
				}
			}
		}

		// Returns -1 when no column falls inside pos, which also avoids dividing by zero.
		return (readings == 0) ? (-1) : (sum / readings);
	}

	protected static boolean hasValidState(IntBounds box) {
		// A null box, or one with minY of 10 or less, is rejected.
		return box != null && box.minY > 10;
	}

	/** The villager spawner under the names some houses call it by. */
	protected void placeColumn(World world, IntBounds box, int x, int y, int z, int count) {
		this.placeBlocksInRange(world, box, x, y, z, count);
	}

	protected void placeSegment(World world, IntBounds box, int x, int y, int z, int count) {
		this.placeBlocksInRange(world, box, x, y, z, count);
	}

	protected void placeBlocksInRange(World world, IntBounds maximumY, int minAdditionalX, int minY, int minAdditionalZ, int maxVillagerCount) {
		// Spawns villagers at indices placedCount through maxVillagerCount - 1, stepping one block
		// along the piece's local X axis. Example: placedCount 1 and a count of 3 spawn indices 1
		// and 2 at local X offsets +1 and +2.
		for (int i = placedCount; i < maxVillagerCount; ++i) {
			int x = getXWithOffset(minAdditionalX + i, minAdditionalZ);
			int y = getWorldY(minY);
			int z = getZWithOffset(minAdditionalX + i, minAdditionalZ);
			// stop at the first position outside the bounds
			if (!maximumY.containsPoint(new BlockPos(x, y, z))) {
				// placedCount is not advanced for this spot, so a later call with wider bounds
				// retries from here.
				break;
			}
			++placedCount;
			VillagerEntity villager = new VillagerEntity(world);
			// The 0.5 offsets center the villager on its block.
			villager.setPositionAndRotation(x + 0.5D, y, z + 0.5D, 0.0F, 0.0F);
			villager.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(villager)), (Marker4) null);
			// adjustY receives the villager index and its current variant; here it returns the
			// variant unchanged.
			villager.setVariant(adjustY(i, villager.getVariant()));
			world.spawnEntity(villager);
		}
	}

	protected int adjustY(int x, int y) {
		return y;
	}

	protected PropertyHolder translateBlockState(PropertyHolder blockState) {
		// While disabled, every state passes through unchanged.
		if (!enabled) {
			return blockState;
		} else {
			Block block = blockState.getBlockType();
			// Glass and glass panes become plain stone; sandstone, stone, spruce or oak stairs,
			// and sand are replaced as below; anything else is kept.
			if (block != Blocks.GLASS && block != Blocks.GLASS_PANE) {
				if (block == Blocks.SANDSTONE) {
					return Blocks.STONE.getStateFromMeta(SmoothMode.DEFAULT.getMeta());
				} else if (block == Blocks.STONE) {
					return Blocks.STONE.getStateFromMeta(SmoothMode.SMOOTH.getMeta());
				} else if (block == Blocks.SPRUCE_STAIRS) {
					// Only the FACING property carries over to the replacement stairs.
					return Blocks.STONE_STAIRS.getDefaultState().withValue(StairBlock.FACING, blockState.getValue(StairBlock.FACING));
				} else if (block == Blocks.OAK_STAIRS) {
					return Blocks.STONE_STAIRS.getDefaultState().withValue(StairBlock.FACING, blockState.getValue(StairBlock.FACING));
				} else {
					return (block == Blocks.SAND) ? Blocks.STONE.getDefaultState() : blockState;
				}
			} else {
				return Blocks.STONE.getDefaultState();
			}
		}
	}

	@Override
	protected void placeBlock(World par1World, PropertyHolder blockState, int posX, int posY, int posZ, IntBounds par6StructureBoundingBox) {
		// Translation happens before the superclass places anything, so subclasses drawing through
		// these methods get the swapped blocks automatically.
		super.placeBlock(par1World, translateBlockState(blockState), posX, posY, posZ, par6StructureBoundingBox);
	}

	@Override
	protected void fillBlocks(World par1World, IntBounds par2StructureBoundingBox, int par3, int par4, int par5, int par6, int par7, int par8, PropertyHolder componentSourcePos, PropertyHolder componentSecondSourcePos, boolean par11) {
		// Both fill states are translated, so the outline and the inside of a filled region are
		// swapped alike.
		super.fillBlocks(par1World, par2StructureBoundingBox, par3, par4, par5, par6, par7, par8, translateBlockState(componentSourcePos), translateBlockState(componentSecondSourcePos), par11);
	}

	@Override
	protected void placeBlockSafely(World par1World, PropertyHolder blockState, int par3, int par4, int par5, IntBounds par6StructureBoundingBox) {
		super.placeBlockSafely(par1World, translateBlockState(blockState), par3, par4, par5, par6StructureBoundingBox);
	}

	protected void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private static final String[] keys;
	static {
		// decodes the NBT keys from two encoded blocks, each chunk after the first prefixed by its length
		String[] decoded = new String[6];
		// Runs the decoding over two data blocks. The second starts with a chunk length of 6 and
		// key 49, and lastBlock ends the loop after it.
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 4;
		int i = -1;
		int key = 119;
		boolean lastBlock = false;
		while (true) {
			++i;
			char[] chars = data.substring(i, i + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; ++j) {
				// Each character is XORed with the block's key and with a mask chosen by its
				// position modulo 7.
				chars[j] ^= key ^ (switch (j % 7) {
					case 0 -> 4;
					case 1 -> 58;
					case 2 -> 74;
					case 3 -> 54;
					case 4 -> 4;
					case 5 -> 65;
					default -> 66;
				});
			}
			decoded[count++] = new String(chars).intern();
			if ((i += chunkLength) < dataLength) {
				// After each chunk, the next character gives the length of the following chunk.
				chunkLength = data.charAt(i);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "";
			dataLength = data.length();
			chunkLength = 6;
			i = -1;
			key = 49;
			lastBlock = true;
		}
		keys = decoded;
	}
}
