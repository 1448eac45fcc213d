package net;

import java.util.List;
import java.util.Random;

public class StartRoom extends AbstractDoorPiece {
	private boolean isOpen;

	public StartRoom() {
	}

	public StartRoom(int depth, Random rand, int centerX, int centerZ) {
		super(depth);
		this.isOpen = true;
		this.facing = Directions.HORIZONTAL.random(rand);
		this.type = DoorType.OPENING;

		switch (DoorTypeLookup.facingIndices[this.facing.ordinal()]) {
		case 1:
		case 4:
			this.boundingBox = new IntBounds(centerX, 64, centerZ, centerX + 5 - 1, 74, centerZ + 5 - 1);
			break;
		default:
			this.boundingBox = new IntBounds(centerX, 64, centerZ, centerX + 5 - 1, 74, centerZ + 5 - 1);
		}

	}

	public StartRoom(int depth, Random rand, IntBounds bounds, Direction facing) {
		super(depth);
		this.isOpen = false;
		this.facing = facing;
		this.type = this.randomType(rand);
		this.boundingBox = bounds;
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt) {
		super.writeAdditional(nbt);
		nbt.putBoolean(keys[1], this.isOpen);
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt) {
		super.readAdditional(nbt);
		this.isOpen = nbt.getBoolean(keys[0]);
	}

	@Override
	public void addComponents(StructureComponent parent, List<StructureComponent> parts, Random rand) {
		if (this.isOpen) {
			BlockStateFactory.requireClass(RoomPiece4.class);
		}

		this.generateForward((StructureStartPiece) parent, parts, rand, 1, 1);
	}

	public static StartRoom createPiece(List<StructureComponent> parts, Random rand, int startX, int startY, int startZ, Direction facing, int type) {
		IntBounds bounds = IntBounds.transformed(startX, startY, startZ, -1, -7, 0, 5, 11, 5, facing);
		return isLargeEnough(bounds) && StructureComponent.findIntersecting(parts, bounds) == null ? new StartRoom(type, rand, bounds, facing) : null;
	}

	@Override
	public boolean generate(World world, Random rand, IntBounds bounds) {
		if (this.isAreaClear(world, bounds)) {
			return false;
		} else {
			this.fillBox(world, bounds, 0, 0, 0, 4, 10, 4, true, rand, BlockStateFactory.getDefaultState());
			this.placeStructure(world, rand, bounds, this.type, 1, 7, 0);
			this.placeStructure(world, rand, bounds, DoorType.OPENING, 1, 1, 4);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 2, 6, 1, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 1, 5, 1, bounds);
			this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.STONE.getMeta()), 1, 6, 1, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 1, 5, 2, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 1, 4, 3, bounds);
			this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.STONE.getMeta()), 1, 5, 3, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 2, 4, 3, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 3, 3, 3, bounds);
			this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.STONE.getMeta()), 3, 4, 3, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 3, 3, 2, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 3, 2, 1, bounds);
			this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.STONE.getMeta()), 3, 3, 1, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 2, 2, 1, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 1, 1, 1, bounds);
			this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.STONE.getMeta()), 1, 2, 1, bounds);
			this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 1, 1, 2, bounds);
			this.placeBlock(world, Blocks.STONE_SLAB.getStateFromMeta(StoneType.STONE.getMeta()), 1, 1, 3, bounds);
			return true;
		}
	}

	private static final String[] keys;

	// Decodes the tag keys
	static {
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0006';
		int pos = -1;
	outer:
		while (true) {
			++pos;
			char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			while (true) {
				if (chars.length <= index) {
					decoded[count++] = new String(chars).intern();
					if ((pos += chunkLength) < encodedLength) {
						chunkLength = encoded.charAt(pos);
						break;
					}
					keys = decoded;
					break outer;
				}
				int mask;
				switch (index % 7) {
				case 0:
					mask = 56;
					break;
				case 1:
					mask = 109;
					break;
				case 2:
					mask = 30;
					break;
				case 3:
					mask = 19;
					break;
				case 4:
					mask = 89;
					break;
				case 5:
					mask = 25;
					break;
				default:
					mask = 26;
					break;
				}
				chars[index] = (char) (chars[index] ^ (101 ^ mask));
				++index;
			}
		}
	}
}
