/*
 * A torch-like block whose CONNECTIONS property holds its facing: UP when standing, or a
 * horizontal side when leaning on a wall. canConnect judges whether a facing is supported by
 * looking at the neighbor opposite it. getStateForPlacement, canPlaceBlockAt, onBlockAdded and
 * neighborChanged all rely on that check, and the last two drop the torch as an item and clear its
 * position once support is gone. The facing also drives the ray-trace bounds, the particle
 * positions and the 1–5 metadata.
 */
package net;

import java.util.Random;

public class WallTorchBlock extends Block {
    /**
     * The allowed facings, filtered by NotDownPredicate; canPlaceBlockAt iterates these values.
     */
    public static final DirectionOptions CONNECTIONS = DirectionOptions.ofFiltered("", new NotDownPredicate());
    protected WallTorchBlock() {
        super(BlockBehavior.FLOOR);
        // New torches default to standing upright; getStateForPlacement and getStateFromMeta also
        // fall back to UP.
        this.setDefaultState(this.blockState.getFirstResult().withValue(CONNECTIONS, Direction.UP));
        this.setTranslucent(true);
        this.setCreativeTab(ItemType.BLOCK);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos position, PropertyHolder state) {
        return null;
    }

    @Override
    public boolean isFullBlock() {
        return false;
    }

    @Override
    public boolean canPlace() {
        return false;
    }

    private boolean isSupported(World world, BlockPos position) {
        // Anything with a solid top surface supports a standing torch; otherwise only fences,
        // glass, stained glass and cobblestone walls do.
        if(World.hasSolidTopSurface(world, position)) return true;
        Block block = world.getBlockState(position).getBlockType();
        return block instanceof FenceBlock || (block == Blocks.GLASS || block == Blocks.COBBLESTONE_WALL || block == Blocks.STAINED_GLASS);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos position) {
        // Placement is allowed if at least one allowed facing has support.
        for (Object direction : CONNECTIONS.getValues()) if(this.canConnect(world, position, (Direction) direction)) return true;
        return false;
    }

    private boolean canConnect(World world, BlockPos iBlockAccess, Direction enumFacing) {
        BlockPos blockPos = iBlockAccess.offset(enumFacing.getOpposite());
        boolean flag = enumFacing.getAxis().isHorizontal();
        // Horizontal facings need a normal cube behind them; UP defers to isSupported; any other
        // facing is rejected.
        if(flag && world.isBlockNormalCube(blockPos, true)) return true;
        else if (enumFacing.equals(Direction.UP)) return this.isSupported(world, blockPos);
        return false;
    }

    @Override
    public PropertyHolder getStateForPlacement(World world, BlockPos blockPos, Direction enumFacing, float hitX, float hitY, float hitZ, int integer, Entity3 livingBase) {
        // Prefer the clicked face when it can hold the torch.
        if (this.canConnect(world, blockPos, enumFacing)) return this.getDefaultState().withValue(CONNECTIONS, enumFacing);
        // otherwise lean against the first horizontal side backed by a normal cube
        for (Object candidate : Directions.HORIZONTAL) {
            Direction side = (Direction) candidate;
            if (world.isBlockNormalCube(blockPos.offset(side.getOpposite()), true)) return this.getDefaultState().withValue(CONNECTIONS, side);
        }
        // With no supported side found it still stands upright, and onBlockAdded then drops it if
        // nothing below holds it.
        return this.getDefaultState();
    }

    @Override
    public void onBlockAdded(World world, BlockPos blockPos, PropertyHolder state) {
        // Checks support right after placement so an unsupported torch drops at once.
        this.dropIfUnsupported(world, blockPos, state);
    }

    @Override
    public void neighborChanged(World world, BlockPos blockPos, PropertyHolder state, Block block) {
        this.tryAttach(world, blockPos, state);
    }

    /**
     * Returns false only when the torch is supported and stays; returns true when
     * dropIfUnsupported removed it or the recheck below removes it.
     */
    protected boolean tryAttach(World world, BlockPos pos, PropertyHolder state) {
        if (this.dropIfUnsupported(world, pos, state)) {
            Direction enumFacing = state.getValue(CONNECTIONS);
            Axis Axis = enumFacing.getAxis();
            Direction enumFacing2 = enumFacing.getOpposite();
            boolean flag = false;
            // Rechecks the neighbor opposite the facing with the same rule canConnect uses for
            // that axis.
            if (Axis.isHorizontal() && !world.isBlockNormalCube(pos.offset(enumFacing2), true)) {
                flag = true;
            } else if (Axis.isVertical() && !isSupported(world, pos.offset(enumFacing2))) {
                flag = true;
            }

            if (flag) {
                dropBlockAsItem(world, pos, state, 0);
                world.setBlockToAir(pos);
                return true;
            }

            return false;
        }

        return true;
    }

    protected boolean dropIfUnsupported(World world, BlockPos pos, PropertyHolder state) {
        // Supported only when the passed state really is this block and its stored facing can
        // connect.
        if (state.getBlockType() == this && this.canConnect(world, pos, state.getValue(CONNECTIONS)))
            return true;
        else {
            // Checks the live world block, not the passed state, so a position already holding
            // another block is left alone.
            if (world.getBlockState(pos).getBlockType() == this) {
                dropBlockAsItem(world, pos, state, 0);
                world.setBlockToAir(pos);
            }
            return false;
        }
    }

    @Override
    public PlacementEntry rayTrace(World world, BlockPos blockPos, BlockBuilder pos, BlockBuilder end) {
        Direction enumFacing = world.getBlockState(blockPos).getValue(CONNECTIONS);
        // Half-width of the wall box: 0.15 gives a 0.3-wide box centred on one side, from height
        // 0.2 to 0.8.
        float f = 0.15F;

        // Facing EAST gives x 0 to 0.3 and z 0.35 to 0.65, so the box hugs the x=0 side of the
        // cell.
        if(enumFacing == Direction.EAST) this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
        else if(enumFacing == Direction.WEST) this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
        else if (enumFacing == Direction.SOUTH) this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
        else if (enumFacing == Direction.NORTH) this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
        else {
            // Standing torch: a thinner box, x and z 0.4 to 0.6, from the floor up to 0.6.
            f = 0.1F;
            this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.6F, 0.5F + f);
        }

        return super.rayTrace(world, blockPos, pos, end);
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        Direction enumFacing = state.getValue(CONNECTIONS);
        double d0 = pos.getX() + 0.5D;
        double d1 = pos.getY() + 0.7D;
        double d2 = pos.getZ() + 0.5D;
        double d3 = 0.22D;
        double d4 = 0.27D;
        if (enumFacing.getAxis().isHorizontal()) {
            Direction enumFacing1 = enumFacing.getOpposite();
            // Wall torch: smoke and flame are shifted 0.27 along the opposite facing's x and z
            // offsets and raised 0.22 to y+0.92, with zero velocity.
            world.spawnParticle(ParticleType.SMOKE_NORMAL, d0 + d4 * enumFacing1.getOffsetX(), d1 + d3, d2 + d4 * enumFacing1.getOffsetZ(), 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(ParticleType.FLAME, d0 + d4 * enumFacing1.getOffsetX(), d1 + d3, d2 + d4 * enumFacing1.getOffsetZ(), 0.0D, 0.0D, 0.0D, new int[0]);
        } else {
            // Standing torch: particles at the cell centre, 0.7 up.
            world.spawnParticle(ParticleType.SMOKE_NORMAL, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(ParticleType.FLAME, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        PropertyHolder iBlockState = this.getDefaultState();
        // Meta 1–4 map to EAST, WEST, SOUTH, NORTH; 5 and every other value, including 0, map to
        // UP.
        switch(meta) {
            case 1:
                iBlockState = iBlockState.withValue(CONNECTIONS, Direction.EAST);
                break;
            case 2:
                iBlockState = iBlockState.withValue(CONNECTIONS, Direction.WEST);
                break;
            case 3:
                iBlockState = iBlockState.withValue(CONNECTIONS, Direction.SOUTH);
                break;
            case 4:
                iBlockState = iBlockState.withValue(CONNECTIONS, Direction.NORTH);
                break;
            case 5:
            default:
                iBlockState = iBlockState.withValue(CONNECTIONS, Direction.UP);
        }
        return iBlockState;
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int i = 0;
        // The facing's ordinal indexes HorizontalDirectionIndexMap.directionIndex; table values
        // 1–4 pass through unchanged and any other becomes 5, which getStateFromMeta reads as UP.
        switch(HorizontalDirectionIndexMap.directionIndex[state.getValue(CONNECTIONS).ordinal()]) {
            case 1:
                i |= 1;
                break;
            case 2:
                i |= 2;
                break;
            case 3:
                i |= 3;
                break;
            case 4:
                i |= 4;
                break;
            default:
                i |= 5;
        }
        return i;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, CONNECTIONS);
    }
}
