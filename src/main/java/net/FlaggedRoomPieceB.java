package net;

import java.util.List;
import java.util.Random;

public class FlaggedRoomPieceB extends WeightedPieceBase {

	/** Set with a one in three chance; cleared once the contents have been generated. */
	private boolean flipped;
	private static final String[] nbtKeys;

	// Decodes the stored NBT keys.
	static {
		String[] keys = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0005';
		int offset = -1;
		decode:
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			while (true) {
				if (chars.length <= index) {
					keys[count++] = new String(chars).intern();
					if ((offset += chunkLength) < packedLength) {
						chunkLength = packed.charAt(offset);
						break;
					}
					break decode;
				}
				int mask;
				switch (index % 7) {
					case 0:
						mask = 72;
						break;
					case 1:
						mask = 82;
						break;
					case 2:
						mask = 92;
						break;
					case 3:
						mask = 26;
						break;
					case 4:
						mask = 27;
						break;
					case 5:
						mask = 107;
						break;
					default:
						mask = 119;
						break;
				}
				chars[index] = (char) (chars[index] ^ (8 ^ mask));
				index++;
			}
		}
		nbtKeys = keys;
	}
	
	
	public FlaggedRoomPieceB() {}
	
	public FlaggedRoomPieceB(int componentType, Random random, IntBounds mutableblockpos, Direction facing) {
		super(componentType);
		this.facing = facing;
		this.boundingBox = mutableblockpos;
		this.flipped = random.nextInt(3) == 0;
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt) {
		super.readAdditional(nbt);
		this.flipped = nbt.getBoolean(nbtKeys[1]);
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt) {
		super.writeAdditional(nbt);
		nbt.putBoolean(nbtKeys[0], this.flipped);
	}

	@Override
	public void addComponents(StructureComponent stairs, List<StructureComponent> listIn, Random rand) {
		this.findPieceNorth((PieceStart)stairs, listIn, rand, 0, 1, true);
	}

	public static FlaggedRoomPieceB createPiece(List<StructureComponent> components, Random rand, int x, int y, int z, Direction coordBaseMode, int componentType) {
		IntBounds mutableblockpos = IntBounds.transformed(x, y, z, -1, 0, 0, 5, 7, 5, coordBaseMode);
		return !isValidBox(mutableblockpos) || StructureComponent.findIntersecting(components, mutableblockpos) != null ? null : new FlaggedRoomPieceB(componentType, rand, mutableblockpos, coordBaseMode);
	}

	@Override
	public boolean generate(World worldIn, Random randomIn, IntBounds structureBoundingBoxIn) {
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 0, 0, 4, 1, 4, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 2, 0, 4, 5, 4, FancyStructures.air.getDefaultState(), FancyStructures.air.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 4, 2, 0, 4, 5, 4, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 4, 3, 1, 4, 4, 1, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 4, 3, 3, 4, 4, 3, FancyStructures.windowBlock.getDefaultState(), FancyStructures.windowBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 2, 0, 0, 5, 0, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 2, 4, 3, 5, 4, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 1, 3, 4, 1, 4, 4, FancyStructures.windowBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 3, 3, 4, 3, 4, 4, FancyStructures.windowBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);
		if (this.flipped && structureBoundingBoxIn.containsPoint(new BlockPos(this.getXWithOffset(3, 3), this.getYWithOffset(2), this.getZWithOffset(3, 3)))) {
			this.flipped = false;
			this.generateChestContents(worldIn, structureBoundingBoxIn, randomIn, 3, 2, 3, pieceWeights, 2 + randomIn.nextInt(4));
		}

		this.fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 6, 0, 4, 6, 4, FancyStructures.wallBlock.getDefaultState(), FancyStructures.wallBlock.getDefaultState(), false);

		for(int i = 0; i <= 4; ++i) {
			for(int j = 0; j <= 4; ++j) {
				this.fillDownwards(worldIn, FancyStructures.wallBlock.getDefaultState(), i, -1, j, structureBoundingBoxIn);
			}
		}

		return true;
	}
}
