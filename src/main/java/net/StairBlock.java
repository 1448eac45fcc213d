package net;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class StairBlock extends Block {

	public static final DirectionOptions FACING;
	public static final EnumOptions<Half> HALF;
	public static final EnumOptions<StairsShape> SHAPE;

	private static final int[][] occlusionMasks;

	static {
		// The property names are stored encoded; each part is XOR-decoded before use
		String[] names = new String[3];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char partLength = '\u0005';
		int index = -1;
		while (true) {
			index++;
			char[] chars = encoded.substring(index, index + partLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 7) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 43;
					break;
				case 2:
					key = 106;
					break;
				case 3:
					key = 72;
					break;
				case 4:
					key = 72;
					break;
				case 5:
					key = 10;
					break;
				default:
					key = 4;
					break;
				}
				chars[j] = (char) (chars[j] ^ (4 ^ key));
			}
			names[count++] = new String(chars).intern();
			if ((index += partLength) < length) {
				partLength = encoded.charAt(index);
				continue;
			}
			break;
		}
		FACING = DirectionOptions.ofFiltered(names[1], Directions.HORIZONTAL);
		HALF = EnumOptions.ofEnum(names[2], Half.class);
		SHAPE = EnumOptions.ofEnum(names[0], StairsShape.class);
		occlusionMasks = new int[][] {};
	}

	private final Block baseBlock;
	private final PropertyHolder baseState;

	private boolean collecting;
	private int corner;

	protected StairBlock(PropertyHolder state) {
		super(state.getBlockType().material);
		this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH).withValue(HALF, Half.BOTTOM).withValue(SHAPE, StairsShape.STRAIGHT));
		baseBlock = state.getBlockType();
		baseState = state;
		setResistance(baseBlock.explosionResistance);
		this.setResistance(baseBlock.resistance / 3.0F);
		this.setMaterialSound(baseBlock.soundType);
		setLightOpacity(255);
		this.setCreativeTab(ItemType.EMPTY);
	}

	@Override
	public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
		if(collecting) {
			// One of the eight half-size corner boxes, picked by the bits of the corner index
			setBlockBounds(0.5f * (corner % 2), 0.5f * (corner / 4 % 2), 0.5f * (corner / 2 % 2), 0.5f + 0.5f * (corner % 2), 0.5f + 0.5f * (corner / 4 % 2), 0.5f + 0.5f * (corner / 2 % 2));
		} else {
			setBlockBounds(0, 0, 0, 1, 1, 1);
		}
	}

	@Override
	public boolean isFullBlock() {
		return false;
	}

	@Override
	public boolean canPlace() {
		return false;
	}

	public void addUpperHalfBox(WorldAccessor world, BlockPos pos) {
		if (world.getBlockState(pos).getValue(HALF) == Half.TOP) {
			setBlockBounds(0, 1 / 2f, 0, 1, 1, 1);
		} else {
			setBlockBounds(0, 0, 0, 1, 1 / 2f, 1);
		}
	}

	public static boolean setUnlocalizedName(Block state) {
		return state instanceof StairBlock;
	}

	public static boolean isConnectedStair(WorldAccessor world, BlockPos pos, PropertyHolder state) {
		PropertyHolder state2 = world.getBlockState(pos);
		Block block = state2.getBlockType();
		if (setUnlocalizedName(block)) {
			return state2.getValue(HALF) == state.getValue(HALF) && state2.getValue(FACING) == state.getValue(FACING);
		}
		return false;
	}

	public int getOuterShape(WorldAccessor world, BlockPos pos) {
		PropertyHolder state = world.getBlockState(pos);
		Direction facing = state.getValue(FACING);
		Half half = state.getValue(HALF);
		boolean flag = half == Half.TOP;
		if (facing == Direction.EAST) {
			PropertyHolder state2 = world.getBlockState(pos.east());
			Block block = state2.getBlockType();
			if (setUnlocalizedName(block) && half == state2.getValue(HALF)) {
				Direction enumfacing = state2.getValue(FACING);
				if (enumfacing == Direction.NORTH && !isConnectedStair(world, pos.south(), state)) {
					return flag ? 1 : 2;
				} else if (enumfacing == Direction.SOUTH && !isConnectedStair(world, pos.north(), state)) {
					return flag ? 2 : 1;
				}
			}
		} else if (facing == Direction.WEST) {
			PropertyHolder state3 = world.getBlockState(pos.west());
			Block block1 = state3.getBlockType();
			if (setUnlocalizedName(block1) && half == state3.getValue(HALF)) {
				Direction enumfacing1 = state3.getValue(FACING);
				if (enumfacing1 == Direction.NORTH && !isConnectedStair(world, pos.south(), state)) {
					return flag ? 2 : 1;
				} else if (enumfacing1 == Direction.SOUTH && !isConnectedStair(world, pos.north(), state)) {
					return flag ? 1 : 2;
				}
			}
		} else if (facing == Direction.SOUTH) {
			PropertyHolder iblockstate3 = world.getBlockState(pos.south());
			Block block2 = iblockstate3.getBlockType();
			if (setUnlocalizedName(block2) && half == iblockstate3.getValue(HALF)) {
				Direction enumfacing2 = iblockstate3.getValue(FACING);
				if (enumfacing2 == Direction.WEST && !isConnectedStair(world, pos.east(), state)) {
					return flag ? 2 : 1;
				} else if (enumfacing2 == Direction.EAST && !isConnectedStair(world, pos.west(), state)) {
					return flag ? 1 : 2;
				}
			}
		} else if (facing == Direction.NORTH) {
			PropertyHolder iblockstate2 = world.getBlockState(pos.north());
			Block block3 = iblockstate2.getBlockType();
			if (setUnlocalizedName(block3) && half == iblockstate2.getValue(HALF)) {
				Direction enumfacing3 = iblockstate2.getValue(FACING);
				if (enumfacing3 == Direction.WEST && !isConnectedStair(world, pos.east(), state)) {
					return flag ? 1 : 2;
				} else if (enumfacing3 == Direction.EAST && !isConnectedStair(world, pos.west(), state)) {
					return flag ? 2 : 1;
				}
			}
		}

		return 0;
	}

	public int getInnerShape(WorldAccessor world, BlockPos pos) {
		PropertyHolder state = world.getBlockState(pos);
		Direction facing = state.getValue(FACING);
		Half half = state.getValue(HALF);
		boolean flag = half == Half.TOP;
		if (facing == Direction.EAST) {
			PropertyHolder state1 = world.getBlockState(pos.west());
			Block block = state1.getBlockType();

			if (setUnlocalizedName(block) && half == state1.getValue(HALF)) {
				Direction enumfacing = state1.getValue(FACING);
				if (enumfacing == Direction.NORTH && !isConnectedStair(world, pos.north(), state)) {
					return flag ? 1 : 2;
				} else if (enumfacing == Direction.SOUTH && !isConnectedStair(world, pos.south(), state)) {
					return flag ? 2 : 1;
				}
			}
		} else if (facing == Direction.WEST) {
			PropertyHolder state2 = world.getBlockState(pos.east());
			Block block1 = state2.getBlockType();
			if (setUnlocalizedName(block1) && half == state2.getValue(HALF)) {
				Direction enumfacing1 = state2.getValue(FACING);
				if (enumfacing1 == Direction.NORTH && !isConnectedStair(world, pos.north(), state)) {
					return flag ? 2 : 1;
				} else if (enumfacing1 == Direction.SOUTH && !isConnectedStair(world, pos.south(), state)) {
					return flag ? 1 : 2;
				}
			}
		} else if (facing == Direction.SOUTH) {
			PropertyHolder iblockstate2 = world.getBlockState(pos.north());
			Block block2 = iblockstate2.getBlockType();
			if (setUnlocalizedName(block2) && half == iblockstate2.getValue(HALF)) {
				Direction enumfacing2 = iblockstate2.getValue(FACING);
				if (enumfacing2 == Direction.WEST && !isConnectedStair(world, pos.west(), state)) {
					return flag ? 2 : 1;
				} else if (enumfacing2 == Direction.EAST && !isConnectedStair(world, pos.east(), state)) {
					return flag ? 1 : 2;
				}
			}
		} else if (facing == Direction.NORTH) {
			PropertyHolder iblockstate3 = world.getBlockState(pos.south());
			Block block3 = iblockstate3.getBlockType();
			if (setUnlocalizedName(block3) && half == iblockstate3.getValue(HALF)) {
				Direction enumfacing3 = iblockstate3.getValue(FACING);
				if (enumfacing3 == Direction.WEST && !isConnectedStair(world, pos.west(), state)) {
					return flag ? 1 : 2;
				} else if (enumfacing3 == Direction.EAST && !isConnectedStair(world, pos.east(), state)) {
					return flag ? 2 : 1;
				}
			}
		}

		return 0;
	}

	public boolean shouldSplitBox(WorldAccessor world, BlockPos pos) {
		PropertyHolder state3 = world.getBlockState(pos);
		Direction enumfacing = state3.getValue(FACING);
		Half half = state3.getValue(HALF);
		boolean top = half == Half.TOP;
		float minY = 0.5f;
		float maxY = 1.0f;
		if (top) {
			minY = 0.0f;
			maxY = 0.5f;
		}
		float minX = 0.0f;
		float maxX = 1.0f;
		float minZ = 0.0f;
		float maxZ = 0.5f;
		boolean result = true;
		if (enumfacing == Direction.EAST) {
			minX = 0.5f;
			maxZ = 1.0f;
			PropertyHolder iBlockState = world.getBlockState(pos.east());
			Block block = iBlockState.getBlockType();
			if (setUnlocalizedName(block) && half == iBlockState.getValue(HALF)) {
				Direction enumfacing2 = iBlockState.getValue(FACING);
				if (enumfacing2 == Direction.NORTH && !isConnectedStair(world, pos.south(), state3)) {
					maxZ = 0.5f;
					result = false;
				} else if (enumfacing2 == Direction.SOUTH && !isConnectedStair(world, pos.north(), state3)) {
					minZ = 0.5f;
					result = false;
				}
			}
		} else if (enumfacing == Direction.WEST) {
			maxX = 0.5f;
			maxZ = 1.0f;
			PropertyHolder iBlockState2 = world.getBlockState(pos.west());
			Block block2 = iBlockState2.getBlockType();
			if (setUnlocalizedName(block2) && half == iBlockState2.getValue(HALF)) {
				Direction enumfacing3 = iBlockState2.getValue(FACING);
				if (enumfacing3 == Direction.NORTH && !isConnectedStair(world, pos.south(), state3)) {
					maxZ = 0.5f;
					result = false;
				} else if (enumfacing3 == Direction.SOUTH && !isConnectedStair(world, pos.north(), state3)) {
					minZ = 0.5f;
					result = false;
				}
			}
		} else if (enumfacing == Direction.SOUTH) {
			minZ = 0.5f;
			maxZ = 1.0f;
			PropertyHolder iBlockState3 = world.getBlockState(pos.south());
			Block block3 = iBlockState3.getBlockType();
			if (setUnlocalizedName(block3) && half == iBlockState3.getValue(HALF)) {
				Direction enumfacing4 = iBlockState3.getValue(FACING);
				if (enumfacing4 == Direction.WEST && !isConnectedStair(world, pos.east(), state3)) {
					maxX = 0.5f;
					result = false;
				} else if (enumfacing4 == Direction.EAST && !isConnectedStair(world, pos.west(), state3)) {
					minX = 0.5f;
					result = false;
				}
			}
		} else if (enumfacing == Direction.NORTH) {
			PropertyHolder iBlockState4 = world.getBlockState(pos.north());
			Block block4 = iBlockState4.getBlockType();
			if (setUnlocalizedName(block4) && half == iBlockState4.getValue(HALF)) {
				Direction enumfacing5 = iBlockState4.getValue(FACING);
				if (enumfacing5 == Direction.WEST && !isConnectedStair(world, pos.east(), state3)) {
					maxX = 0.5f;
					result = false;
				} else if (enumfacing5 == Direction.EAST && !isConnectedStair(world, pos.west(), state3)) {
					minX = 0.5f;
					result = false;
				}
			}
		}

		setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
		return result;
	}

	public boolean shouldUseCornerBox(WorldAccessor world, BlockPos pos) {
		PropertyHolder state3 = world.getBlockState(pos);
		Direction enumfacing = state3.getValue(FACING);
		Half half = state3.getValue(HALF);
		boolean top = half == Half.TOP;
		float minY = 0.5f;
		float maxY = 1.0f;
		if (top) {
			minY = 0.0f;
			maxY = 0.5f;
		}
		float minX = 0.0f;
		float maxX = 0.5f;
		float minZ = 0.5f;
		float maxZ = 1.0f;
		boolean result = false;
		if (enumfacing == Direction.EAST) {
			PropertyHolder iBlockState = world.getBlockState(pos.west());
			Block block = iBlockState.getBlockType();
			if (setUnlocalizedName(block) && half == iBlockState.getValue(HALF)) {
				Direction enumfacing2 = iBlockState.getValue(FACING);
				if (enumfacing2 == Direction.NORTH && !isConnectedStair(world, pos.north(), state3)) {
					minZ = 0.0f;
					maxZ = 0.5f;
					result = true;
				} else if (enumfacing2 == Direction.SOUTH && !isConnectedStair(world, pos.south(), state3)) {
					minZ = 0.5f;
					maxZ = 1.0f;
					result = true;
				}
			}
		} else if (enumfacing == Direction.WEST) {
			PropertyHolder iBlockState2 = world.getBlockState(pos.east());
			Block block2 = iBlockState2.getBlockType();
			if (setUnlocalizedName(block2) && half == iBlockState2.getValue(HALF)) {
				minX = 0.5f;
				maxX = 1.0f;
				Direction enumfacing3 = iBlockState2.getValue(FACING);
				if (enumfacing3 == Direction.NORTH && !isConnectedStair(world, pos.north(), state3)) {
					minZ = 0.0f;
					maxZ = 0.5f;
					result = true;
				} else if (enumfacing3 == Direction.SOUTH && !isConnectedStair(world, pos.south(), state3)) {
					minZ = 0.5f;
					maxZ = 1.0f;
					result = true;
				}
			}
		} else if (enumfacing == Direction.SOUTH) {
			PropertyHolder iBlockState3 = world.getBlockState(pos.north());
			Block block3 = iBlockState3.getBlockType();
			if (setUnlocalizedName(block3) && half == iBlockState3.getValue(HALF)) {
				minZ = 0.0f;
				maxZ = 0.5f;
				Direction enumfacing4 = iBlockState3.getValue(FACING);
				if (enumfacing4 == Direction.WEST && !isConnectedStair(world, pos.west(), state3)) {
					result = true;
				} else if (enumfacing4 == Direction.EAST && !isConnectedStair(world, pos.east(), state3)) {
					minX = 0.5f;
					maxX = 1.0f;
					result = true;
				}
			}
		} else if (enumfacing == Direction.NORTH) {
			PropertyHolder iBlockState4 = world.getBlockState(pos.south());
			Block block4 = iBlockState4.getBlockType();
			if (setUnlocalizedName(block4) && half == iBlockState4.getValue(HALF)) {
				Direction enumfacing5 = iBlockState4.getValue(FACING);
				if (enumfacing5 == Direction.WEST && !isConnectedStair(world, pos.west(), state3)) {
					result = true;
				} else if (enumfacing5 == Direction.EAST && !isConnectedStair(world, pos.east(), state3)) {
					minX = 0.5f;
					maxX = 1.0f;
					result = true;
				}
			}
		}

		if (result) {
			setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
		}
		return result;
	}

	@Override
	public void addCollisionBoxes(World world, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> list, Entity2 collidingEntity) {
		addUpperHalfBox(world, pos);
		super.addCollisionBoxes(world, pos, state, mask, list, collidingEntity);
		boolean flag = this.shouldSplitBox(world, pos);
		super.addCollisionBoxes(world, pos, state, mask, list, collidingEntity);

		if (flag && this.shouldUseCornerBox(world, pos)) {
			super.addCollisionBoxes(world, pos, state, mask, list, collidingEntity);
		}

		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
		this.baseBlock.randomTick(world, pos, state, random);
	}

	@Override
	public void onBlockClicked(World world, BlockPos pos, Player neighborBlock) {
		this.baseBlock.onBlockClicked(world, pos, neighborBlock);
	}

	@Override
	public void onPlaced(World world, BlockPos pos, PropertyHolder state) {
		this.baseBlock.onPlaced(world, pos, state);
	}

	@Override
	public int getLightValueAt(WorldAccessor world, BlockPos pos) {
		return this.baseBlock.getLightValueAt(world, pos);
	}

	@Override
	public float getBlastResistance(Entity2 exploder) {
		return this.baseBlock.getBlastResistance(exploder);
	}

	@Override
	public BlockRenderLayer getMobilityFlag() {
		return this.baseBlock.getMobilityFlag();
	}

	@Override
	public int tickRate(World world) {
		return this.baseBlock.tickRate(world);
	}

	@Override
	public BoundingBox getBoundingBox(World world, BlockPos pos) {
		return this.baseBlock.getBoundingBox(world, pos);
	}

	@Override
	public BlockBuilder modifyAcceleration(World world, BlockPos pos, Entity2 entity, BlockBuilder vec) {
		return baseBlock.modifyAcceleration(world, pos, entity, vec);
	}

	@Override
	public boolean isSolidShape() {
		return this.baseBlock.isSolidShape();
	}

	@Override
	public boolean canBeSupported(PropertyHolder state, boolean hasBlacklist) {
		return this.baseBlock.canBeSupported(state, hasBlacklist);
	}

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		return this.baseBlock.canPlaceBlockAt(world, pos);
	}

	@Override
	public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
		this.neighborChanged(world, pos, this.baseState, Blocks.AIR);
		this.baseBlock.onBlockAdded(world, pos, this.baseState);
	}

	@Override
	public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
		this.baseBlock.breakBlock(world, pos, this.baseState);
	}

	@Override
	public void onBlockEventNoop(World world, BlockPos pos, Entity2 entity) {
		this.baseBlock.onBlockEventNoop(world, pos, entity);
	}

	@Override
	public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
		this.baseBlock.updateTick(world, pos, state, random);
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
		return this.baseBlock.onBlockActivated(world, pos, this.baseState, player, Direction.DOWN, 0.0F, 0.0F, 0.0F);
	}

	@Override
	public void onBlockExploded(World world, BlockPos pos, Explosion entityIn) {
		this.baseBlock.onBlockExploded(world, pos, entityIn);
	}

	@Override
	public MapColor getMapColor(PropertyHolder state) {
		return this.baseBlock.getMapColor(this.baseState);
	}

	@Override
	public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
		PropertyHolder retVal = super.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, meta, placer);
		retVal = retVal.withValue(FACING, placer.getHorizontalFacing()).withValue(SHAPE, StairsShape.STRAIGHT);

		return side != Direction.DOWN && (side == Direction.UP || (double) hitY <= 0.5D)
				? retVal.withValue(HALF, Half.BOTTOM)
				: retVal.withValue(HALF, Half.TOP);
	}

	@Override
	public PlacementEntry rayTrace(World world, BlockPos pos, BlockBuilder startRaytrace, BlockBuilder endRaytrace) {
		PlacementEntry[] allSides = new PlacementEntry[8];
		PropertyHolder state = world.getBlockState(pos);

		int facing = state.getValue(FACING).getHorizontalIndex();
		// Top or bottom, as an integer for bit operations.
		int topBottom = state.getValue(HALF) == Half.TOP ? 1 : 0;
		int tSum = (topBottom << 2);
		int key = tSum + facing; // key is an index in the mask array based on the direction currently
									// faced and if top or bottom
		int[] hurstArray = StairBlock.occlusionMasks[key]; // Corner cases to skip, used to set to null later

		// Ray-trace each corner box that is not masked out.
		this.collecting = true;
		for (int corner = 0; corner < 8; corner++) {
			this.corner = corner;
			if (Arrays.binarySearch(hurstArray, corner) < 0) {
				PlacementEntry raytrace = super.rayTrace(world, pos, startRaytrace, endRaytrace);
				allSides[corner] = raytrace;
			}
		}

		for (int j : hurstArray) {
			allSides[j] = null;
		}

		// Keep the hit farthest from the end point.
		PlacementEntry currentLastEntry = null;
		double bestDist = 0.0;
		for (PlacementEntry aabb : allSides) {
			if (aabb != null) {
				double dist = aabb.size.distanceSquared(endRaytrace);
				if (dist > bestDist) {
					currentLastEntry = aabb;
					bestDist = dist;
				}
			}
		}
		return currentLastEntry;

	}

	@Override
	public PropertyHolder getStateFromMeta(int meta) {
		PropertyHolder iblockstate = this.getDefaultState().withValue(HALF, (meta & 4) > 0 ? 
				Half.TOP : Half.BOTTOM);
		iblockstate = iblockstate.withValue(FACING, Direction.byIndex(5 - (meta & 3)));
		return iblockstate;
	}

	@Override
	public int getMetaFromState(PropertyHolder state) {
		int i = 0;

		if (state.getValue(HALF) == Half.TOP) {
			i |= 4;
		}

		{
			i |= 5 - state.getValue(FACING).getIndex();
		}

		return i;
	}

	@Override
	public PropertyHolder getActualState(PropertyHolder state, WorldAccessor worldIn, BlockPos pos) {
		if (shouldSplitBox(worldIn, pos)) {
			switch (this.getInnerShape(worldIn, pos)) {
			case 0:
				state = state.withValue(SHAPE, StairsShape.STRAIGHT);
				break;
			case 1:
				state = state.withValue(SHAPE, StairsShape.INNER_RIGHT);
				break;
			case 2:
				state = state.withValue(SHAPE, StairsShape.INNER_LEFT);
			}
		}else {
			switch (this.getOuterShape(worldIn, pos)) {
			case 0:
				state = state.withValue(SHAPE, StairsShape.STRAIGHT);
				break;
			case 1:
				state = state.withValue(SHAPE, StairsShape.OUTER_RIGHT);
				break;
			case 2:
				state = state.withValue(SHAPE, StairsShape.OUTER_LEFT);
			}
		}

		return state;
	}

	@Override
	protected WorldVariants createBlockState() {
		return new WorldVariants(this, FACING, HALF, SHAPE);
	}

}
