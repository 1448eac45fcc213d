package net;

import java.util.List;
import java.util.Random;

/**
 * The cauldron (id 118): holds up to three levels of water, filled from a water bucket (or by rain) and drawn
 * off into glass bottles; it puts out burning entities standing in its water.
 */
public class DeadBushBlock2 extends Block {
    public static final IntRangeOptions LEVEL = IntRangeOptions.of("level", 0, 3);

    public DeadBushBlock2() {
        super(BlockBehavior.NON_REACTIVE, MapColor.COLOR_11);
        this.setDefaultState(this.blockState.getFirstResult().withValue(LEVEL, 0));
        this.setCreativeTab(ItemType.BLOCK);
    }

    @Override
    public void addCollisionBoxes(World world, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> list, Entity2 entity) {
        float wall = 0.125F;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.3125F, 1.0F);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, wall, 1.0F, 1.0F);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, wall);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        this.setBlockBounds(1.0F - wall, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 1.0F - wall, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxes(world, pos, state, mask, list, entity);
        this.onDestroyed();
    }

    @Override
    public void onDestroyed() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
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
    public void onBlockEventRandom(World world, BlockPos pos, PropertyHolder state, Entity2 entity) {
        int level = state.getValue(LEVEL);
        float surface = pos.getY() + (6.0F + 3 * level) / 16.0F;
        if (!world.isRemote && entity.isBurning() && level > 0 && entity.getEntityBoundingBox().minY <= surface) {
            entity.extinguish();
            this.setWaterLevel(world, pos, state, level - 1);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        }
        ItemStack held = player.inventory.getCurrentItem();
        if (held == null) {
            return true;
        }
        int level = state.getValue(LEVEL);
        Item item = held.getItem();
        if (item == Items.WATER_BUCKET) {
            if (level < 3) {
                if (!player.abilities.creativeMode) {
                    player.inventory.setStack(player.inventory.currentItem, new ItemStack(Items.BUCKET));
                }
                this.setWaterLevel(world, pos, state, 3);
            }
            return true;
        }
        if (item == Items.GLASS_BOTTLE) {
            if (level > 0) {
                if (!player.abilities.creativeMode) {
                    ItemStack potion = new ItemStack(Items.POTION, 1, 0);
                    if (!player.inventory.addItemStackToInventory(potion)) {
                        world.spawnEntity(new ItemEntity2(world, pos.getX() + 0.5D, pos.getY() + 1.5D, pos.getZ() + 0.5D, potion));
                    }
                    if (--held.stackSize <= 0) {
                        player.inventory.setStack(player.inventory.currentItem, null);
                    }
                }
                this.setWaterLevel(world, pos, state, level - 1);
            }
            return true;
        }
        return false;
    }

    public void setWaterLevel(World world, BlockPos pos, PropertyHolder state, int level) {
        world.setBlockState(pos, state.withValue(LEVEL, MathHelper.clamp(level, 0, 3)), 2);
        world.updateComparatorOutput(pos, this);
    }

    /** Rain now and then adds a level. */
    @Override
    public void onBlockClicked(World world, BlockPos pos) {
        if (world.rand.nextInt(20) == 1) {
            PropertyHolder state = world.getBlockState(pos);
            if (state.getValue(LEVEL) < 3) {
                world.setBlockState(pos, state.withValue(LEVEL, state.getValue(LEVEL) + 1), 2);
            }
        }
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune) {
        return Items.CAULDRON;
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return Items.CAULDRON;
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public int getAnalogOutput(World world, BlockPos pos) {
        return world.getBlockState(pos).getValue(LEVEL);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(LEVEL, meta);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(LEVEL);
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, LEVEL);
    }
}
