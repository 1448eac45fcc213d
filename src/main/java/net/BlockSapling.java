package net;

import java.util.Random;

public class BlockSapling extends Block
{
    private final boolean enabled;

    public BlockSapling(boolean enabled)
    {
        super(Material2.FRAGILE);
        String marker = Strings2.getMarker();

        // without a marker the field keeps its default value and no light level is set
        this.enabled = marker != null && enabled;

        if (this.enabled)
        {
            this.setLightLevel(1.0F);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState3 state)
    {
        String marker = Strings2.getMarker();

        if (marker == null || world.isRemote)
        {
            return;
        }

        if (this.enabled)
        {
            if (!world.isBlockPowered(pos))
            {
                world.setBlockState(pos, Blocks.redstoneLamp.getDefaultState(), 2);
            }
        }
        else if (world.isBlockPowered(pos))
        {
            world.setBlockState(pos, Blocks.litRedstoneLamp.getDefaultState(), 2);
        }
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState3 state, Block blk)
    {
        String marker = Strings2.getMarker();

        if (marker == null || world.isRemote)
        {
            return;
        }

        if (this.enabled)
        {
            if (!world.isBlockPowered(pos))
            {
                world.scheduleUpdate(pos, this, 4);
            }
        }
        else if (world.isBlockPowered(pos))
        {
            world.setBlockState(pos, Blocks.litRedstoneLamp.getDefaultState(), 2);
        }
    }

    @Override
    public void grow(World world, BlockPos pos, BlockState3 state, Random rand)
    {
        String marker = Strings2.getMarker();

        if (marker == null || world.isRemote)
        {
            return;
        }

        if (this.enabled && !world.isBlockPowered(pos))
        {
            world.setBlockState(pos, Blocks.redstoneLamp.getDefaultState(), 2);
        }
    }

    @Override
    public Item getItemDrop(BlockState3 state, Random rand, int fortune)
    {
        return Item.getItemFromBlock(Blocks.redstoneLamp);
    }

    @Override
    public Item getItemStack(World world, BlockPos pos)
    {
        return Item.getItemFromBlock(Blocks.redstoneLamp);
    }

    @Override
    protected ItemStack createStackedItem(BlockState3 state)
    {
        return new ItemStack(Blocks.redstoneLamp);
    }
}
