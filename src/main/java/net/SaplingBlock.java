package net;

import java.util.List;
import java.util.Random;

public class SaplingBlock extends BushBlock implements WorldGenerator {
	private static final String[] LOOKUP_STRINGS;
	public static final EnumOptions<Strings2> WOOD_TYPE;
	public static final IntRangeOptions STAGE;

	protected SaplingBlock() {
		this.setDefaultState(this.blockState.getFirstResult().withValue(WOOD_TYPE, Strings2.OAK).withValue(STAGE, Integer.valueOf(0)));
		float size = 0.4F;
		this.setBlockBounds(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, size * 2.0F, 0.5F + size);
		this.setCreativeTab(ItemType.BLOCK);
	}

	@Override
	public String getDescriptionId() {
		return Localization.translateKey(this.getTranslationKey() + "" + Strings2.OAK.getName() + LOOKUP_STRINGS[1]);
	}

	@Override
	public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
		if (!world.isRemote) {
			super.randomTick(world, pos, state, random);
			if (world.getLight(pos.up()) >= 9 && random.nextInt(7) == 0) {
				this.incrementStage(world, pos, state, random);
			}
		}
	}

	public void incrementStage(World world, BlockPos pos, PropertyHolder state, Random random) {
		if (state.getValue(STAGE).intValue() == 0) {
			world.setBlockState(pos, state.withoutValue(STAGE), 4);
		} else {
			this.placeTree(world, pos, state, random);
		}
	}

	public void placeTree(World world, BlockPos pos, PropertyHolder state, Random random) {
		AbstractFeature generator = random.nextInt(10) == 0 ? new TreeGenerator(true) : new BlockFeatureGen(true);
		int offsetX = 0;
		int offsetZ = 0;
		boolean twoByTwo = false;
		switch (WoodTypeSwitchMap.ordinals[state.getValue(WOOD_TYPE).ordinal()]) {
		case 1:
			spruceSearch:
			for (offsetX = 0; offsetX >= -1; --offsetX) {
				for (offsetZ = 0; offsetZ >= -1; --offsetZ) {
					if (this.isTwoByTwoOfType(world, pos, offsetX, offsetZ, Strings2.SPRUCE)) {
						generator = new MegaTreeFeature(false, random.nextBoolean());
						twoByTwo = true;
						break spruceSearch;
					}
				}
			}

			if (!twoByTwo) {
				offsetZ = 0;
				offsetX = 0;
				generator = new SpruceTreeFeature(true);
			}
			break;
		case 2:
			generator = new ForestTreeFeature(true, false);
			break;
		case 3: {
			PropertyHolder log = Blocks.LOG.getDefaultState().withValue(BlockLog.WOOD_TYPE, Strings2.JUNGLE);
			PropertyHolder leaves = Blocks.LEAVES
					.getDefaultState().withValue(OldLeafBlock.VARIANT, Strings2.JUNGLE)
					.withValue(LeafBlock.PERSISTENT, false);

			jungleSearch:
			for (offsetX = 0; offsetX >= -1; --offsetX) {
				for (offsetZ = 0; offsetZ >= -1; --offsetZ) {
					if (this.isTwoByTwoOfType(world, pos, offsetX, offsetZ, Strings2.JUNGLE)) {
						generator = new TreeFeature(true, 10, 20, log, leaves);
						twoByTwo = true;
						break jungleSearch;
					}
				}
			}

			if (!twoByTwo) {
				offsetZ = 0;
				offsetX = 0;
				generator = new BlockFeatureGen(true, 4 + random.nextInt(7), log, leaves, false);
			}
			break;
		}
		case 4:
			generator = new AcaciaTreeFeature(true);
			break;
		case 5:
			darkOakSearch:
			for (offsetX = 0; offsetX >= -1; --offsetX) {
				for (offsetZ = 0; offsetZ >= -1; --offsetZ) {
					if (this.isTwoByTwoOfType(world, pos, offsetX, offsetZ, Strings2.DARK_OAK)) {
						generator = new CanopyTreeFeature(true);
						twoByTwo = true;
						break darkOakSearch;
					}
				}
			}

			// Dark oak only grows from a 2x2 group of saplings.
			if (!twoByTwo) {
				return;
			}
			break;
		default:
			break;
		}

		PropertyHolder air = Blocks.AIR.getDefaultState();
		// Clear the sapling(s) before the tree grows.
		if (twoByTwo) {
			world.setBlockState(pos.add(offsetX, 0, offsetZ), air, 4);
			world.setBlockState(pos.add(offsetX + 1, 0, offsetZ), air, 4);
			world.setBlockState(pos.add(offsetX, 0, offsetZ + 1), air, 4);
			world.setBlockState(pos.add(offsetX + 1, 0, offsetZ + 1), air, 4);
		} else {
			world.setBlockState(pos, air, 4);
		}

		boolean generated = generator.generate(world, random, pos.add(offsetX, 0, offsetZ));
		// Put the sapling(s) back if the tree could not grow.
		if (!generated) {
			if (twoByTwo) {
				world.setBlockState(pos.add(offsetX, 0, offsetZ), state, 4);
				world.setBlockState(pos.add(offsetX + 1, 0, offsetZ), state, 4);
				world.setBlockState(pos.add(offsetX, 0, offsetZ + 1), state, 4);
				world.setBlockState(pos.add(offsetX + 1, 0, offsetZ + 1), state, 4);
			} else {
				world.setBlockState(pos, state, 4);
			}
		}
	}

	private boolean isTwoByTwoOfType(World world, BlockPos pos, int i, int j, Strings2 type) {
		return this.isSaplingOfType(world, pos.add(i, 0, j), type)
				&& this.isSaplingOfType(world, pos.add(i + 1, 0, j), type)
				&& this.isSaplingOfType(world, pos.add(i, 0, j + 1), type)
				&& this.isSaplingOfType(world, pos.add(i + 1, 0, j + 1), type);
	}

	public boolean isSaplingOfType(World world, BlockPos pos, Strings2 type) {
		PropertyHolder blockState = world.getBlockState(pos);
		return blockState.getBlockType() != this
				? false
				: blockState.getValue(WOOD_TYPE) == type;
	}

	@Override
	public int getMetaValue(PropertyHolder state) {
		return state.getValue(WOOD_TYPE).getMetadata();
	}

	@Override
	public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
		Strings2[] types = Strings2.values();
		int count = types.length;

		for (int index = 0; index < count; ++index) {
			Strings2 type = types[index];
			list.add(new ItemStack(item, 1, type.getMetadata()));
		}
	}

	@Override
	public boolean isValidPosition(World world, BlockPos pos, PropertyHolder state, boolean isBlockChange) {
		return true;
	}

	@Override
	public boolean generate(World world, Random random, BlockPos pos, PropertyHolder state) {
		return world.rand.nextFloat() < 0.45;
	}

	@Override
	public void populate(World world, Random random, BlockPos pos, PropertyHolder state) {
		this.incrementStage(world, pos, state, random);
	}

	@Override
	public PropertyHolder getStateFromMeta(int meta) {
		return this.getDefaultState().withValue(WOOD_TYPE, Strings2.byMetadata(meta & 7))
				.withValue(STAGE, Integer.valueOf((meta & 8) >> 3));
	}

	@Override
	public int getMetaFromState(PropertyHolder state) {
		byte base = 0;
		int meta = base | state.getValue(WOOD_TYPE).getMetadata();
		meta |= state.getValue(STAGE).intValue() << 3;
		return meta;
	}

	@Override
	protected WorldVariants createBlockState() {
		return new WorldVariants(this, WOOD_TYPE, STAGE);
	}

	// Decodes the packed lookup strings.
	static {
		String[] decoded = new String[3];
		int index = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '\u0005';
		int offset = -1;

		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
			int charCount = chars.length;

			for (int position = 0; position < charCount; ++position) {
				byte key;
				switch (position % 7) {
				case 0:
					key = 95;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 101;
					break;
				case 4:
					key = 123;
					break;
				case 5:
					key = 111;
					break;
				default:
					key = 127;
				}

				chars[position] = (char) (chars[position] ^ (106 ^ key));
			}

			decoded[index++] = String.valueOf(chars).intern();
			if ((offset += segmentLength) >= packedLength) {
				break;
			}
			segmentLength = packed.charAt(offset);
		}

		LOOKUP_STRINGS = decoded;
		WOOD_TYPE = EnumOptions.ofEnum(LOOKUP_STRINGS[2], Strings2.class);
		STAGE = IntRangeOptions.of(LOOKUP_STRINGS[0], 0, 1);
	}

}
