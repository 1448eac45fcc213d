package net;

import java.util.List;

/**
 * A fence: a post that joins the fences, fence gates and full solid blocks beside it, one and a half blocks high
 * for what collides with it.
 */
public class FenceBlock extends Block {
    public static final BooleanOptions NORTH = BooleanOptions.create("north");
    public static final BooleanOptions EAST = BooleanOptions.create("east");
    public static final BooleanOptions SOUTH = BooleanOptions.create("south");
    public static final BooleanOptions WEST = BooleanOptions.create("west");

    public FenceBlock(BlockBehavior material) {
        this(material, material.getMaterial());
    }

    public FenceBlock(BlockBehavior material, MapColor mapColor) {
        super(material, mapColor);
        this.setDefaultState(this.blockState.getFirstResult().withValue(NORTH, false).withValue(EAST, false)
                .withValue(SOUTH, false).withValue(WEST, false));
        this.setCreativeTab(ItemType.BLOCK);
    }

    @Override
    public void addCollisionBoxes(World world, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> list, Entity2 entity) {
        boolean north = this.canConnectTo(world, pos.north());
        boolean south = this.canConnectTo(world, pos.south());
        boolean west = this.canConnectTo(world, pos.west());
        boolean east = this.canConnectTo(world, pos.east());
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;
        if (north) {
            minZ = 0.0F;
        }
        if (south) {
            maxZ = 1.0F;
        }
        if (north || south) {
            this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.5F, maxZ);
            super.addCollisionBoxes(world, pos, state, mask, list, entity);
        }
        minZ = 0.375F;
        maxZ = 0.625F;
        if (west) {
            minX = 0.0F;
        }
        if (east) {
            maxX = 1.0F;
        }
        if (west || east || !north && !south) {
            this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.5F, maxZ);
            super.addCollisionBoxes(world, pos, state, mask, list, entity);
        }
        if (north) {
            minZ = 0.0F;
        }
        if (south) {
            maxZ = 1.0F;
        }
        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        float minX = this.canConnectTo(world, pos.west()) ? 0.0F : 0.375F;
        float maxX = this.canConnectTo(world, pos.east()) ? 1.0F : 0.625F;
        float minZ = this.canConnectTo(world, pos.north()) ? 0.0F : 0.375F;
        float maxZ = this.canConnectTo(world, pos.south()) ? 1.0F : 0.625F;
        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public boolean isFullBlock() {
        return false;
    }

    @Override
    public boolean canPlace() {
        return false;
    }

    @Override
    public boolean canSustainGrass(WorldAccessor world, BlockPos pos) {
        return false;
    }

    /** Fences join fences of the same material, fence gates, and full solid blocks other than pumpkins. */
    public boolean canConnectTo(WorldAccessor world, BlockPos pos) {
        Block block = world.getBlockState(pos).getBlockType();
        if (block == Blocks.BARRIER) {
            return false;
        }
        if (block instanceof FenceBlock && block.material == this.material || block instanceof FenceGateBlock) {
            return true;
        }
        return block.material.isConditionalActive() && block.canPlace() && block.material != BlockBehavior.PRESSED;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction side) {
        return true;
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        return world.isRemote || LeashItem.leashNearbyEntities(player, world, pos);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return 0;
    }

    @Override
    public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
        return state.withValue(NORTH, this.canConnectTo(world, pos.north())).withValue(EAST, this.canConnectTo(world, pos.east()))
                .withValue(SOUTH, this.canConnectTo(world, pos.south())).withValue(WEST, this.canConnectTo(world, pos.west()));
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, NORTH, EAST, WEST, SOUTH);
    }
}
