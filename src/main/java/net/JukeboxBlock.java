package net;

/**
 * The jukebox (id 84): takes a record (RegisteredItem) and plays it; used again, it stops and hands the record
 * back out. Its tile entity (StateHolder) keeps the record.
 */
public class JukeboxBlock extends ContainerBlock {
    public static final BooleanOptions HAS_RECORD = BooleanOptions.create("has_record");

    protected JukeboxBlock() {
        super(BlockBehavior.SUPPORTED, MapColor.COLOR_10);
        this.setDefaultState(this.blockState.getFirstResult().withValue(HAS_RECORD, false));
        this.setCreativeTab(ItemType.BLOCK);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (state.getValue(HAS_RECORD)) {
            this.dropRecord(world, pos, state);
            world.setBlockState(pos, state.withValue(HAS_RECORD, false), 2);
            return true;
        }
        return false;
    }

    public void insertRecord(World world, BlockPos pos, PropertyHolder state, ItemStack record) {
        if (!world.isRemote) {
            TileEntityBase tile = world.getTileEntity(pos);
            if (tile instanceof StateHolder) {
                ((StateHolder) tile).setHolder(new ItemStack(record.getItem(), 1, record.getMetadata()));
                world.setBlockState(pos, state.withValue(HAS_RECORD, true), 2);
            }
        }
    }

    private void dropRecord(World world, BlockPos pos, PropertyHolder state) {
        if (world.isRemote) {
            return;
        }
        TileEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof StateHolder) {
            StateHolder jukebox = (StateHolder) tile;
            ItemStack record = jukebox.getHolder();
            if (record != null) {
                world.playAuxSFX(1005, pos, 0);
                jukebox.setHolder(null);
                double x = world.random.nextFloat() * 0.7F + 0.15D;
                double y = world.random.nextFloat() * 0.7F + 0.66D;
                double z = world.random.nextFloat() * 0.7F + 0.15D;
                ItemEntity2 dropped = new ItemEntity2(world, pos.getX() + x, pos.getY() + y, pos.getZ() + z, record.copy());
                dropped.setDefaultPickupDelay();
                world.spawnEntity(dropped);
            }
        }
    }

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        this.dropRecord(world, pos, state);
        super.breakBlock(world, pos, state);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
        if (!world.isRemote) {
            super.dropBlockAsItemWithChance(world, pos, state, chance, 0);
        }
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta) {
        return new StateHolder();
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getAnalogOutput(World world, BlockPos pos) {
        TileEntityBase tile = world.getTileEntity(pos);
        if (tile instanceof StateHolder) {
            ItemStack record = ((StateHolder) tile).getHolder();
            if (record != null) {
                return Item.getId(record.getItem()) + 1 - Item.getId(Items.RECORD_13);
            }
        }
        return 0;
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(HAS_RECORD, meta > 0);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(HAS_RECORD) ? 1 : 0;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, HAS_RECORD);
    }
}
