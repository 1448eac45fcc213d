package net;

import java.util.Random;

/**
 * Ice (id 79): slippery and translucent. Broken by hand over a solid or liquid block it leaves water; block light
 * above 11 melts it into water.
 */
public class GlassBlock extends Block {
    public GlassBlock() {
        super(BlockBehavior.SLIPPERY);
        this.slipperiness = 0.98F;
        this.setTranslucent(true);
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction side) {
        return world.getBlockState(pos).getBlockType() != this && super.shouldSideBeRendered(world, pos, side);
    }

    @Override
    public void harvestBlock(World world, Player player, BlockPos pos, PropertyHolder state, TileEntityBase te) {
        player.addStat(EntryRegistry.propertySlots[Block.getId(this)]);
        player.addExhaustion(0.025F);
        if (this.requiresSpecialTool() && EnchantmentHelper.hasSilkTouch(player)) {
            ItemStack stack = this.getItemStackFor(state);
            if (stack != null) {
                spawnAsEntity(world, pos, stack);
            }
        } else {
            if (world.provider.isNether()) {
                world.setBlockToAir(pos);
                return;
            }
            this.dropBlockAsItem(world, pos, state, EnchantmentHelper.getUnbreakingLevel(player));
            BlockBehavior below = world.getBlockState(pos.down()).getBlockType().getMaterial();
            if (below.isCollidable() || below.isLiquid()) {
                world.setBlockState(pos, Blocks.FLOWING_WATER.getDefaultState());
            }
        }
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void randomTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        if (world.getLightFor(LightType.BLOCK, pos) > 11 - this.getLightOpacity()) {
            if (world.provider.isNether()) {
                world.setBlockToAir(pos);
            } else {
                this.dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
                world.setBlockState(pos, Blocks.WATER.getDefaultState());
            }
        }
    }

    @Override
    public int getLightBlocking() {
        return 0;
    }
}
