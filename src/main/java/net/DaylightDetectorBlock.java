package net;

import java.util.Random;

/**
 * The daylight detector (id 151) and its inverted form (id 178): every second its tile entity (KeepAliveTask)
 * has it measure the sky light, and it gives that as redstone power; the inverted one gives the rest to 15.
 * Using it swaps the two.
 */
public class DaylightDetectorBlock extends ContainerBlock {
    public static final IntRangeOptions POWER = IntRangeOptions.of("power", 0, 15);
    private final boolean inverted;

    public DaylightDetectorBlock(boolean inverted) {
        super(BlockBehavior.SUPPORTED);
        this.inverted = inverted;
        this.setDefaultState(this.blockState.getFirstResult().withValue(POWER, 0));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
        this.setCreativeTab(ItemType.CONSUMABLE);
        this.setHardness(0.2F);
        this.setMaterialSound(MATERIAL_WOOD);
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
    }

    @Override
    public int getSignalStrengthSide(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return state.getValue(POWER);
    }

    /** Measures the sky light and sets the power from it. */
    public void tick(World world, BlockPos pos) {
        if (world.provider.hasCeiling()) {
            return;
        }
        PropertyHolder state = world.getBlockState(pos);
        int light = world.getLightFor(LightType.SKY, pos) - world.getSkylightSubtracted();
        float angle = world.getCelestialAngle(1.0F) * (float) Math.PI * 2.0F;
        if (light > 0) {
            float toward = angle < (float) Math.PI ? 0.0F : (float) Math.PI * 2.0F;
            angle += (toward - angle) * 0.2F;
            light = Math.round(light * MathHelper.cos(angle));
        }
        light = MathHelper.clamp(light, 0, 15);
        if (this.inverted) {
            light = 15 - light;
        }
        if (state.getValue(POWER) != light) {
            world.setBlockState(pos, state.withValue(POWER, light), 3);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (!player.abilities.allowEdit) {
            return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
        }
        if (world.isRemote) {
            return true;
        }
        Block other = this.inverted ? Blocks.DAYLIGHT_DETECTOR : Blocks.DAYLIGHT_DETECTOR_INVERTED;
        world.setBlockState(pos, other.getDefaultState().withValue(POWER, state.getValue(POWER)), 4);
        ((DaylightDetectorBlock) other).tick(world, pos);
        return true;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Item.fromBlock(Blocks.DAYLIGHT_DETECTOR);
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Item.fromBlock(Blocks.DAYLIGHT_DETECTOR);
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
    public boolean hasTileEntityDefault() {
        return true;
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new KeepAliveTask();
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(POWER, meta);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(POWER);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, POWER);
    }
}
