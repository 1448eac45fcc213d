/*
 * Base class for rail blocks: a flat, non-colliding, non-light-blocking block that must sit on a
 * solid block. On the server, placement runs the shape through RailTrack, and powered variants
 * then get one neighbour check. Each neighbour change either drops the rail, when the block below
 * or the block an ascending rail leans on is not solid, or hands off to the onRailUpdate hook.
 * Breaking notifies the block above for ascending shapes, and also the rail's own position and the
 * block below for powered variants. Subclasses supply the shape property.
 */
package net;

public abstract class AbstractRailBlock extends Block {

	public static boolean isPowered(final World world, final BlockPos pos) {
		return isRail(world.getBlockState(pos));
	}
	
	public static boolean isRail(final PropertyHolder state) {
		Block block = state.getBlockType();
		// Matches by block identity against exactly these four rail types.
		return (block == Blocks.RAIL) || (block == Blocks.GOLDEN_RAIL) || (block == Blocks.DETECTOR_RAIL) || (block == Blocks.ACTIVATOR_RAIL);
	}

	protected final boolean powered;

	protected AbstractRailBlock(boolean powered) {
		super(BlockBehavior.FLOOR);
		this.powered = powered;
		// The default shape is one eighth of a block high; setBlockBoundsForRay switches between
		// this and a taller box.
		setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
		this.setCreativeTab(ItemType.SPECIAL);
	}

	/**
	 * Returns the property that controls the shape of this rail.
	 * 
	 * @return Shape property.
	 */
	public abstract Registry<RailDirection> getShapeProperty();

	@Override
	public boolean isFullBlock() {
		return false;
	}

	@Override
	public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
		// Rails have no collision box.
		return null;
	}

	@Override
	public PlacementEntry rayTrace(World world, BlockPos pos, BlockBuilder location, BlockBuilder direction) {
		// Bounds are stored on the block, not per position, so they must be reset for this
		// position's shape before the trace uses them.
		setBlockBoundsForRay(world, pos);
		return super.rayTrace(world, pos, location, direction);
	}

	@Override
	public void setBlockBoundsForRay(WorldAccessor accessor, BlockPos pos) {
		PropertyHolder state = accessor.getBlockState(pos);
		// If the queried position holds a different block, the shape is treated as null and the
		// flat box is used.
		RailDirection direction = state.getBlockType() == this ? state.getValue(getShapeProperty()) : null;
		if(direction != null && direction.isAscending()) {
			// Ascending rails use a box 0.625 high, so slopes can be hit above the flat height.
			setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.625f, 1.0f);
		} else {
			setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
		}
	}

	@Override
	public boolean canPlace() {
		return false;
	}

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		return World.isSolidAt(world, pos.down());
	}
	
	@Override
	public void onBlockAdded(World world, BlockPos pos, PropertyHolder state) {
		if(!world.clientSide) {
			// Passes init as true; powered rails then run one neighbour check with the new state
			// to pick up the current power.
			state = this.findPoweredState(world, pos, state, true);
			if(this.powered) {
				this.neighborChanged(world, pos, state, this);
			}
		}
	}

	@Override
	public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
		if(!world.clientSide) {
			RailDirection direction = state.getValue(getShapeProperty());
			// Any true condition drops the rail; for example, ASCENDING_EAST with a non-solid
			// block to the east drops it even when the block below is solid.
			boolean light = !World.isSolidAt(world, pos.down());
			light = light || direction == RailDirection.ASCENDING_EAST && !World.isSolidAt(world, pos.east());
			light = light || direction == RailDirection.ASCENDING_WEST && !World.isSolidAt(world, pos.west());
			light = light || direction == RailDirection.ASCENDING_NORTH && !World.isSolidAt(world, pos.north());
			light = light || direction == RailDirection.ASCENDING_SOUTH && !World.isSolidAt(world, pos.south());
			if(light) {
				dropBlockAsItem(world, pos, state, 0);
				world.removeBlock(pos);
			} else {
				this.onRailUpdate(world, pos, state, neighbor);
			}
		}
	}

	/**
	 * Empty by default; called only when the rail keeps its support.
	 */
	protected void onRailUpdate(final World world, final BlockPos pos, final PropertyHolder state,
		final Block neighbor) {}

	protected PropertyHolder findPoweredState(World world, BlockPos pos, PropertyHolder state, boolean init) {
		// The client returns the state unchanged; the server rebuilds the connections and passes
		// whether this position is receiving power.
		return world.clientSide ? state
			: new RailTrack(this, world, pos, state).connect(world.isReceivingPower(pos), init).getState();
	}

	@Override
	public int getLightBlocking() {
		return 0;
	}

	@Override
	public BlockRenderLayer getMobilityFlag() {
		return BlockRenderLayer.CUTOUT;
	}

	@Override
	public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
		super.breakBlock(world, pos, state);
		// An ascending rail also reaches into the block above, so that position is told of the
		// change.
		if(state.getValue(getShapeProperty()).isAscending()) {
			world.notifyNeighbors(pos.up(), this);
		}
		
		if(this.powered) {
			world.notifyNeighbors(pos, this);
			world.notifyNeighbors(pos.down(), this);
		}
	}
}
