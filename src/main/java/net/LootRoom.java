package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class LootRoom extends AbstractDoorPiece {
	private static final List<WeightedLoot> chestLoot;
	protected int variant;

	public LootRoom() {
	}

	public LootRoom(int type, Random rand, IntBounds bounds, Direction facing) {
		super(type);
		this.facing = facing;
		this.type = this.randomType(rand);
		this.boundingBox = bounds;
		this.variant = rand.nextInt(5);
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt) {
		super.writeAdditional(nbt);
		nbt.putInt(nbtKeys[1], this.variant);
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt) {
		super.readAdditional(nbt);
		this.variant = nbt.getInt(nbtKeys[0]);
	}

	@Override
	public void addComponents(StructureComponent parent, List<StructureComponent> parts, Random rand) {
		this.generateForward((StructureStartPiece) parent, parts, rand, 4, 1);
		this.generateLeft((StructureStartPiece) parent, parts, rand, 1, 4);
		this.generateRight((StructureStartPiece) parent, parts, rand, 1, 4);
	}

	public static LootRoom createPiece(List<StructureComponent> parts, Random rand, int xOffset, int yOffset, int zOffset, Direction facing, int type) {
		IntBounds bounds = IntBounds.transformed(xOffset, yOffset, zOffset, -4, -1, 0, 11, 7, 11, facing);
		return isLargeEnough(bounds) && StructureComponent.findIntersecting(parts, bounds) == null ? new LootRoom(type, rand, bounds, facing) : null;
	}

	@Override
	public boolean generate(World world, Random rand, IntBounds bounds) {
		if (this.isAreaClear(world, bounds)) {
			return false;
		} else {
			this.fillBox(world, bounds, 0, 0, 0, 10, 6, 10, true, rand, BlockStateFactory.getDefaultState());
			this.placeStructure(world, rand, bounds, this.type, 4, 1, 0);
			this.fillBox(world, bounds, 4, 1, 10, 6, 3, 10, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
			this.fillBox(world, bounds, 0, 1, 4, 0, 3, 6, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
			this.fillBox(world, bounds, 10, 1, 4, 10, 3, 6, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
			switch (this.variant) {
			case 0:
				this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 5, 1, 5, bounds);
				this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 5, 2, 5, bounds);
				this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 5, 3, 5, bounds);
				this.placeBlock(world, Blocks.TORCH.getDefaultState(), 4, 3, 5, bounds);
				this.placeBlock(world, Blocks.TORCH.getDefaultState(), 6, 3, 5, bounds);
				this.placeBlock(world, Blocks.TORCH.getDefaultState(), 5, 3, 4, bounds);
				this.placeBlock(world, Blocks.TORCH.getDefaultState(), 5, 3, 6, bounds);
				this.placeBlock(world, Blocks.FLOWING_WATER.getDefaultState(), 4, 1, 4, bounds);
				this.placeBlock(world, Blocks.FLOWING_WATER.getDefaultState(), 4, 1, 5, bounds);
				this.placeBlock(world, Blocks.FLOWING_WATER.getDefaultState(), 4, 1, 6, bounds);
				this.placeBlock(world, Blocks.FLOWING_WATER.getDefaultState(), 6, 1, 4, bounds);
				this.placeBlock(world, Blocks.FLOWING_WATER.getDefaultState(), 6, 1, 5, bounds);
				this.placeBlock(world, Blocks.FLOWING_WATER.getDefaultState(), 6, 1, 6, bounds);
				this.placeBlock(world, Blocks.FLOWING_WATER.getDefaultState(), 5, 1, 4, bounds);
				this.placeBlock(world, Blocks.FLOWING_WATER.getDefaultState(), 5, 1, 6, bounds);
				break;
			case 1:
				for (int z = 0; z < 5; ++z) {
					this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 3, 1, 3 + z, bounds);
					this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 7, 1, 3 + z, bounds);
					this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 3 + z, 1, 3, bounds);
					this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 3 + z, 1, 7, bounds);
				}

				this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 5, 1, 5, bounds);
				this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 5, 2, 5, bounds);
				this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 5, 3, 5, bounds);
				this.placeBlock(world, Blocks.STONE_SLAB.getDefaultState(), 5, 4, 5, bounds);
				break;
			case 2:
				for (int z = 1; z <= 9; ++z) {
					this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 1, 3, z, bounds);
					this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 9, 3, z, bounds);
				}

				for (int z = 1; z <= 9; ++z) {
					this.placeBlock(world, Blocks.PLANKS.getDefaultState(), z, 3, 1, bounds);
					this.placeBlock(world, Blocks.PLANKS.getDefaultState(), z, 3, 9, bounds);
				}

				this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 5, 1, 4, bounds);
				this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 5, 1, 6, bounds);
				this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 5, 3, 4, bounds);
				this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 5, 3, 6, bounds);
				this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 4, 1, 5, bounds);
				this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 6, 1, 5, bounds);
				this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 4, 3, 5, bounds);
				this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 6, 3, 5, bounds);

				for (int z = 1; z <= 3; ++z) {
					this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 4, z, 4, bounds);
					this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 6, z, 4, bounds);
					this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 4, z, 6, bounds);
					this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 6, z, 6, bounds);
				}

				this.placeBlock(world, Blocks.TORCH.getDefaultState(), 5, 3, 5, bounds);

				for (int z = 2; z <= 8; ++z) {
					this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 2, 3, z, bounds);
					this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 3, 3, z, bounds);
					// the middle rows leave an opening around the centre column
					if (z <= 3 || z >= 7) {
						this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 4, 3, z, bounds);
						this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 5, 3, z, bounds);
						this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 6, 3, z, bounds);
					}

					this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 7, 3, z, bounds);
					this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 8, 3, z, bounds);
				}

				this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(facingState(Blocks.OAK_STAIRS, Direction.WEST.getIndex())), 9, 1, 3, bounds);
				this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(facingState(Blocks.OAK_STAIRS, Direction.WEST.getIndex())), 9, 2, 3, bounds);
				this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(facingState(Blocks.OAK_STAIRS, Direction.WEST.getIndex())), 9, 3, 3, bounds);
				this.generateChest(world, bounds, rand, 3, 4, 8, WeightedLoot.appendAll(chestLoot, Items.ENCHANTED_BOOK.createRandomStack(rand)), 1 + rand.nextInt(4));
			}

			return true;
		}
	}

	private static final String[] nbtKeys;

	// Decodes the tag keys, then builds the chest loot table
	static {
		String[] decoded = new String[2];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0004';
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
					nbtKeys = decoded;
					chestLoot = Lists.newArrayList(new WeightedLoot[] { new WeightedLoot(Items.IRON_INGOT, 0, 1, 5, 10), new WeightedLoot(Items.GOLD_INGOT, 0, 1, 3, 5), new WeightedLoot(Items.REDSTONE, 0, 4, 9, 5), new WeightedLoot(Items.COAL, 0, 3, 8, 10), new WeightedLoot(Items.BREAD, 0, 1, 3, 15), new WeightedLoot(Items.APPLE, 0, 1, 3, 15), new WeightedLoot(Items.IRON_PICKAXE, 0, 1, 1, 1) });
					break outer;
				}
				int mask;
				switch (index % 7) {
				case 0:
					mask = 30;
					break;
				case 1:
					mask = 42;
					break;
				case 2:
					mask = 45;
					break;
				case 3:
					mask = 37;
					break;
				case 4:
					mask = 79;
					break;
				case 5:
					mask = 4;
					break;
				default:
					mask = 120;
					break;
				}
				chars[index] = (char) (chars[index] ^ (102 ^ mask));
				++index;
			}
		}
	}
}
