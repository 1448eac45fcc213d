/*
 * Defines a block that faces one of four horizontal directions and owns a FurnaceTileEntity: using
 * it opens that entity's container, and breaking it drops the entity's items. On placement the
 * front turns toward the placer, and onBlockAdded then turns it away from a full neighbour.
 * updateLitState swaps the block between Blocks.LIT_FURNACE and Blocks.FURNACE, keeping the facing
 * and putting the saved tile entity back. The static replacing flag tells breakBlock not to drop
 * items during that swap. Facing is saved as metadata using the direction's index.
 */
package net;

import java.util.Random;

public class CampfireBlock extends ContainerBlock
{
	/**
	 * Only horizontal directions are allowed, so every state faces north, south, west or east.
	 */
	public static final DirectionOptions FACING = DirectionOptions.ofFiltered("", Directions.HORIZONTAL);
	/**
	 * Set from the constructor argument; when true, randomDisplayTick shows smoke and flame on the
	 * front face.
	 */
	private final boolean smoky;
	// Set while the block is swapped between its lit and unlit form, so breakBlock leaves the tile entity alone
	private static boolean replacing = false;
	
	protected CampfireBlock(boolean isActive)
	{
		super(BlockBehavior.SEMI_SOLID);
		this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH));
		smoky = isActive;
	}

	@Override
	public Item getItemDropped(PropertyHolder state, Random rand, int fortune)
	{
		// Always drops the unlit furnace item, whichever instance is broken.
		return Item.fromBlock(Blocks.FURNACE);
	}
	
	@Override
	public void onBlockAdded(World world, BlockPos pos, PropertyHolder state)
	{
		this.updateDirection(world, pos, state);
	}
	
	// Turns the front away from a full block when the opposite side is not full
	private void updateDirection(World world, BlockPos pos, PropertyHolder state)
	{
		// Only the server changes the facing; the new state is written even when the facing did
		// not change.
		if (!world.isRemote)
		{
			Block blockNorth = world.getBlockState(pos.north()).getBlockType();
			Block blockSouth = world.getBlockState(pos.south()).getBlockType();
			Block blockWest = world.getBlockState(pos.west()).getBlockType();
			Block blockEast = world.getBlockState(pos.east()).getBlockType();
			Direction facing = (Direction)state.getValue(FACING);
			// For example, a block facing NORTH with stone to the north and air to the south turns
			// SOUTH; if both sides are full, it stays NORTH.
			if (facing == Direction.NORTH && blockNorth.isFullBlock() && !blockSouth.isFullBlock()) {
				facing = Direction.SOUTH;
			} else if (facing == Direction.SOUTH && blockSouth.isFullBlock() && !blockNorth.isFullBlock()) {
				facing = Direction.NORTH;
			} else if (facing == Direction.WEST && blockWest.isFullBlock() && !blockEast.isFullBlock()) {
				facing = Direction.EAST;
			} else if (facing == Direction.EAST && blockEast.isFullBlock() && !blockWest.isFullBlock()) {
				facing = Direction.WEST;
			}
			world.setBlockState(pos, state.withValue(FACING, facing), 2);
		}
	}
	
	@Override
	public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random rand)
	{
		if (smoky)
		{
			Direction facing = (Direction) state.getValue(FACING);
			double x = (double)pos.getX() + 0.5D;
			// y is random between the block's bottom and 6/16 of its height.
			double y = (double)pos.getY() + rand.nextDouble() * 6.0D / 16.0D;
			double z = (double)pos.getZ() + 0.5D;
			// f1 is half a block plus 0.02, so particles appear just outside the front face; f2 is
			// a random sideways offset in [-0.3, 0.3).
			double f1 = 0.52D;
			double f2 = rand.nextDouble() * 0.6D - 0.3D;
			
			// For example, facing EAST at (10, 64, 20) gives x = 10.5 + 0.52 = 11.02, with z =
			// 20.5 + f2.
			switch(facing) {
			case WEST:
				world.spawnParticle(ParticleType.SMOKE_NORMAL, x - f1, y, z + f2, 0.0D, 0.0D, 0.0D);
				world.spawnParticle(ParticleType.FLAME, x - f1, y, z + f2, 0.0D, 0.0D, 0.0D);
				break;
				
			case EAST:
				world.spawnParticle(ParticleType.SMOKE_NORMAL, x + f1, y, z + f2, 0.0, 0.0, 0.0);
				world.spawnParticle(ParticleType.FLAME, x + f1, y, z + f2, 0.0, 0.0, 0.0);
				break;
				
			case NORTH:
				world.spawnParticle(ParticleType.SMOKE_NORMAL, x + f2, y, z - f1, 0.0, 0.0, 0.0);
				world.spawnParticle(ParticleType.FLAME, x + f2, y, z - f1, 0.0, 0.0, 0.0);
				break;
				
			case SOUTH:
				world.spawnParticle(ParticleType.SMOKE_NORMAL, x + f2, y, z + f1, 0.0, 0.0, 0.0);
				world.spawnParticle(ParticleType.FLAME, x + f2, y, z + f1, 0.0, 0.0, 0.0);
				break;
			}
		}
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction facing, float hitX, float hitY, float hitZ)
	{
		// Returns true in every branch, so the click counts as handled even when no container
		// opens.
		if (world.isRemote) {return true;}
		TileEntityBase tile = world.getTileEntity(pos);
		if (!(tile instanceof FurnaceTileEntity)) {return true;}
		player.openContainer((InventoryContainer)((FurnaceTileEntity)tile));
		player.addStat(EntryRegistry.furnaceInteraction);
		return true;
	}
	
	public static void updateLitState(boolean isLit, World world, BlockPos pos)
	{
		// The old state and tile entity are read before the swap so that the facing and the tile
		// entity carry over to the new block.
		PropertyHolder state = world.getBlockState(pos);
        TileEntityBase tile = world.getTileEntity(pos);
        // replacing is reset straight after the swap, so only breakBlock calls made during these
        // setBlockState calls skip dropping items.
        replacing = true;
        if (isLit) {
            world.setBlockState(pos, Blocks.LIT_FURNACE.getDefaultState().withValue(FACING, (Direction)state.getValue(FACING)), 3);
            world.setBlockState(pos, Blocks.LIT_FURNACE.getDefaultState().withValue(FACING, (Direction)state.getValue(FACING)), 3);
        }
        else {
            world.setBlockState(pos, Blocks.FURNACE.getDefaultState().withValue(FACING, (Direction)state.getValue(FACING)), 3);
            world.setBlockState(pos, Blocks.FURNACE.getDefaultState().withValue(FACING, (Direction)state.getValue(FACING)), 3);
        }
        replacing = false;
        // The same tile entity object is revalidated and put back at pos, so its contents survive
        // the swap.
        if (tile != null) {
            tile.revalidate();
            world.setTileEntity(pos, tile);
        }
    }

	@Override
	public TileEntityBase createTileEntity(World par1World, int par2)
	{
		return new FurnaceTileEntity();
	}

	@Override
	public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer)
	{
		// The front faces the placer: a placer looking north gives FACING SOUTH.
		return this.getDefaultState().withValue(FACING, (placer.getHorizontalFacing().getOpposite()));
	}

	@Override
	public void onBlockPlacedBy(World world, BlockPos pos, PropertyHolder state, Entity3 placer, ItemStack stack)
	{
		world.setBlockState(pos, state.withValue(FACING, (placer.getHorizontalFacing().getOpposite())), 2);
		// A stack with a custom name passes that name to the furnace tile entity.
		if (stack.hasDisplayName())
		{
			TileEntityBase tile = world.getTileEntity(pos);
			if ((tile instanceof FurnaceTileEntity))
			{
				((FurnaceTileEntity) tile).setCustomName(stack.getDisplayName());
			}
		}
	}

	@Override
	public void breakBlock(World world, BlockPos pos, PropertyHolder state)
	{
		// During a lit/unlit swap, items are not dropped and comparators are not updated.
		if (replacing) {super.breakBlock(world, pos, state); return;}
		TileEntityBase tile = world.getTileEntity(pos);
		if ((tile instanceof FurnaceTileEntity))
		{
			BlockDropHelper.dropItems(world, pos, (FurnaceTileEntity)tile);
			world.updateComparatorOutput(pos, this);
		}

		super.breakBlock(world, pos, state);
	}

	@Override
	public boolean hasTileEntity()
	{
		return true;
	}

	@Override
	public int getAnalogOutput(World world, BlockPos pos)
	{
		// Comparator strength is computed from the tile entity's contents.
		return Container.computeComparatorOutput(world.getTileEntity(pos));
	}

	@Override
	public Item getItemStack(World world, BlockPos pos)
	{
		return Item.fromBlock(Blocks.FURNACE);
	}

	@Override
	public int getRenderType()
	{
		return 3;
	}

	@Override
	public PropertyHolder adjustState(PropertyHolder state)
	{
		// Ignores the given state and always returns the default state facing SOUTH.
		return this.getDefaultState().withValue(FACING, (Direction.SOUTH));
	}

	@Override
	public PropertyHolder getStateFromMeta(int meta)
	{
		Direction facing = Direction.byIndex(meta);
		// Vertical indices such as UP or DOWN fall back to NORTH, so loaded states stay
		// horizontal.
		if (facing.getAxis() == Axis.Y)
		{
			facing = Direction.NORTH;
		}
		return this.getDefaultState().withValue(FACING, facing);
	}

	@Override
	public int getMetaFromState(PropertyHolder state)
	{
		// For horizontal facings this matches getStateFromMeta both ways.
		return ((Direction)state.getValue(FACING)).getIndex();
	}

	@Override
	protected WorldVariants createBlockState()
	{
		return new WorldVariants(this, FACING);
	}
}
