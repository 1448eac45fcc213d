package net;

import java.util.List;
import java.util.Random;

public class StructureBranch extends BasePiece2 {
	private int chainLength;
	private static final String[] KEYS;

	private static String[] lookup() {
		String[] strings = new String[2];
		int index = 0;
		String str = "";
		int length = str.length();
		char segmentLength = '\u0006';
		int seed = 54;
		int pos = -1;

		while (true) {
			pos++;
			char[] chars = str.substring(pos, pos + segmentLength).toCharArray();

			for (int j = 0, len = chars.length; j < len; j++) {
				chars[j] ^= seed;
				switch (j % 7) {
				case 0:
					chars[j] ^= 68;
					break;
				case 1:
					chars[j] ^= 23;
					break;
				case 2:
					chars[j] ^= 9;
					break;
				case 3:
					chars[j] ^= 54;
					break;
				case 4:
					chars[j] ^= 62;
					break;
				case 5:
					chars[j] ^= 24;
					break;
				default:
					chars[j] ^= 30;
				}
			}

			strings[index++] = new String(chars).intern();

			if ((pos += segmentLength) >= length) {
				return strings;
			}

			// the next segment's length precedes it
			segmentLength = str.charAt(pos);
		}
	}

	public StructureBranch() {
	}

	public StructureBranch(WorldGenStartPiece start, int componentType, Random rand, IntBounds structurebb,
			Direction facing) {
		super(start, componentType);
		this.facing = facing;
		this.boundingBox = structurebb;
		this.chainLength = Math.max(structurebb.getXSize(), structurebb.getZSize());
	}

	@Override
	protected void writeAdditional(NBTTagCompound tagCompound) {
		super.writeAdditional(tagCompound);
		tagCompound.putInt(KEYS[0], this.chainLength);
	}

	@Override
	protected void readAdditional(NBTTagCompound tagCompound) {
		super.readAdditional(tagCompound);
		this.chainLength = tagCompound.getInt(KEYS[1]);
	}

	@Override
	public void addComponents(StructureComponent componentIn, List<StructureComponent> listIn, Random rand) {
		boolean flag = false;
		String ad = StructureComponent.getMarker();
		int i = rand.nextInt(5);

		while (i < this.chainLength - 8) {
			StructureComponent structurecomponent = generateLeftChild((WorldGenStartPiece) componentIn, listIn, rand, 0,
					i);

			if (ad == null) {
				break;
			}

			if (structurecomponent != null) {
				i += Math.max(structurecomponent.boundingBox.getXSize(), structurecomponent.boundingBox.getZSize());
				flag = true;
			}

			i += 2 + rand.nextInt(5);
		}

		i = rand.nextInt(5);

		while (i < this.chainLength - 8) {
			StructureComponent structurecomponent1 = generateRightChild((WorldGenStartPiece) componentIn, listIn, rand,
					0, i);

			if (ad == null) {
				break;
			}

			if (structurecomponent1 != null) {
				i += Math.max(structurecomponent1.boundingBox.getXSize(), structurecomponent1.boundingBox.getZSize());
				flag = true;
			}

			i += 2 + rand.nextInt(5);
		}

		if (!flag) {
			return;
		}

		if (rand.nextInt(3) > 0 && this.facing != null) {
			switch (DirectionSwitchMap5.ordinalMap[this.facing.ordinal()]) {
			case 1:
				StructureGenerator.placeRoomPiece((WorldGenStartPiece) componentIn, listIn, rand,
						this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, Direction.WEST,
						this.getComponentType());
				break;

			case 2:
				StructureGenerator.placeRoomPiece((WorldGenStartPiece) componentIn, listIn, rand,
						this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, Direction.WEST,
						this.getComponentType());
				break;

			case 3:
				StructureGenerator.placeRoomPiece((WorldGenStartPiece) componentIn, listIn, rand, this.boundingBox.minX,
						this.boundingBox.minY, this.boundingBox.minZ - 1, Direction.NORTH, this.getComponentType());
				break;

			case 4:
				StructureGenerator.placeRoomPiece((WorldGenStartPiece) componentIn, listIn, rand,
						this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction.NORTH,
						this.getComponentType());
				break;
			}
		}

		if (rand.nextInt(3) > 0 && this.facing != null) {
			switch (DirectionSwitchMap5.ordinalMap[this.facing.ordinal()]) {
			case 1:
				StructureGenerator.placeRoomPiece((WorldGenStartPiece) componentIn, listIn, rand,
						this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, Direction.EAST,
						this.getComponentType());
				break;

			case 2:
				StructureGenerator.placeRoomPiece((WorldGenStartPiece) componentIn, listIn, rand,
						this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, Direction.EAST,
						this.getComponentType());
				break;

			case 3:
				StructureGenerator.placeRoomPiece((WorldGenStartPiece) componentIn, listIn, rand, this.boundingBox.minX,
						this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction.SOUTH, this.getComponentType());
				break;

			case 4:
				StructureGenerator.placeRoomPiece((WorldGenStartPiece) componentIn, listIn, rand,
						this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction.SOUTH,
						this.getComponentType());
				break;
			}
		}
	}

	/**
	 * Discover a valid bounding box. May return null if it does not find one due to
	 * rng. Args: startPiece, listIn, random, x, y, z, direction
	 */
	public static IntBounds findPieceBox(WorldGenStartPiece startPiece, List<StructureComponent> listIn, Random rand,
			int x, int y, int z, Direction facing) {
		String ad = StructureComponent.getMarker();

		int i;
		IntBounds structureboundingbox;

		for (i = 7 * MathHelper.randomRange(rand, 3, 5); i >= 7; i -= 7) {
			structureboundingbox = IntBounds.transformed(x, y, z, 0, 0, 0, 3, 3, i, facing);

			if (ad == null) {
				break;
			}

			if (StructureComponent.findIntersecting(listIn, structureboundingbox) == null) {
				return structureboundingbox;
			}
		}

		return null;
	}

	@Override
	public boolean generate(World worldIn, Random randomIn, IntBounds structureBoundingBoxIn) {
		String ad = StructureComponent.getMarker();
		PropertyHolder iblockstate = this.translateBlockState(Blocks.GRAVEL.getDefaultState());
		PropertyHolder iblockstate1 = this.translateBlockState(Blocks.COBBLESTONE.getDefaultState());
		int i = this.boundingBox.minX;

		while (i <= this.boundingBox.maxX) {
			// without a marker nothing is placed
			if (ad == null) {
				return (this.boundingBox.minZ & 1) != 0;
			}

			for (int j = this.boundingBox.minZ; j <= this.boundingBox.maxZ; ++j) {
				BlockPos blockpos = new BlockPos(i, 64, j);

				if (structureBoundingBoxIn.containsPoint(blockpos)) {
					blockpos = worldIn.getTopPosition(blockpos).down();
					worldIn.setBlockState(blockpos, iblockstate, 2);
					worldIn.setBlockState(blockpos.down(), iblockstate1, 2);
				}
			}

			++i;
		}

		return true;
	}

	static {
		KEYS = StructureBranch.lookup();
	}
}
