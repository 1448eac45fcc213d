package net;

import java.util.List;
import java.util.Random;

/**
 * The brewing stand (id 117): a rod on a base with three bottle places (HAS_BOTTLE), which its block entity
 * (TileEntityEnchantingTable) shows. Used, it opens the brewing window; broken, it drops its contents and its item.
 */
public class SnowLayerBlock extends ContainerBlock {
    public static final BooleanOptions[] HAS_BOTTLE = {BooleanOptions.create("has_bottle_0"), BooleanOptions.create("has_bottle_1"),
            BooleanOptions.create("has_bottle_2")};

    public SnowLayerBlock() {
        super(BlockBehavior.NON_REACTIVE);
        this.setDefaultState(this.blockState.getFirstResult().withValue(HAS_BOTTLE[0], false).withValue(HAS_BOTTLE[1], false)
                .withValue(HAS_BOTTLE[2], false));
        this.setCreativeTab(ItemType.POTION);
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new TileEntityEnchantingTable();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            TileEntityBase tile = world.getTileEntity(pos);
            if (tile instanceof TileEntityEnchantingTable) {
                player.openContainer((TileEntityEnchantingTable)tile);
            }
        }
        return true;
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        TileEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof TileEntityEnchantingTable) {
            BlockDropHelper.dropItems(world, pos, (TileEntityEnchantingTable)tile);
        }
        super.breakBlock(world, pos, state);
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
    public void addCollisionBoxes(World world, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> list, Entity2 entity) {
        this.setBlockBounds(0.4375F, 0.0F, 0.4375F, 0.5625F, 0.875F, 0.5625F);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        this.onDestroyed();
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
    }

    @Override
    public void onDestroyed() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        double x = pos.getX() + 0.4F + rand.nextFloat() * 0.2F;
        double y = pos.getY() + 0.7F + rand.nextFloat() * 0.3F;
        double z = pos.getZ() + 0.4F + rand.nextFloat() * 0.2F;
        world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0D, 0.0D, 0.0D);
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Items.BREWING_STAND;
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Items.BREWING_STAND;
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        PropertyHolder state = this.getDefaultState();
        for (int i = 0; i < 3; ++i) {
            state = state.withValue(HAS_BOTTLE[i], (meta & 1 << i) > 0);
        }
        return state;
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        int meta = 0;
        for (int i = 0; i < 3; ++i) {
            if (state.getValue(HAS_BOTTLE[i])) {
                meta |= 1 << i;
            }
        }
        return meta;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, HAS_BOTTLE[0], HAS_BOTTLE[1], HAS_BOTTLE[2]);
    }
}
