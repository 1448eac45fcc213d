/*
 * Implements a lamp that swaps between the unlit and lit redstone lamp states as its position
 * gains or loses power; the enabled flag marks the lit instance, which also gets light level 1.0.
 * Switching happens only when world.isRemote is false and Strings2.getMarker() is non-null. Both
 * instances drop and pick as the unlit lamp.
 */
package net;

import java.util.Random;

public class BlockSapling extends Block
{
    private final boolean enabled;

    public BlockSapling(boolean enabled)
    {
        super(BlockBehavior.FRAGILE);
        String marker = Strings2.getMarker();

        // without a marker the field keeps its default value and no light level is set
        this.enabled = marker != null && enabled;

        if (this.enabled)
        {
            this.setLightLevel(1.0F);
        }
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, PropertyHolder state)
    {
        String marker = Strings2.getMarker();

        if (marker == null || world.isRemote)
        {
            return;
        }

        if (this.enabled)
        {
            // A lit lamp placed without power turns unlit at once; an unlit one placed with power
            // turns lit.
            if (!world.isBlockPowered(pos))
            {
                world.setBlockState(pos, Blocks.REDSTONE_LAMP.getDefaultState(), 2);
            }
        }
        else if (world.isBlockPowered(pos))
        {
            world.setBlockState(pos, Blocks.LIT_REDSTONE_LAMP.getDefaultState(), 2);
        }
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block blk)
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
                // Turning off is deferred by a scheduled tick of 4 rather than done here;
                // updateTick checks power again first, so power lost for a shorter time does not
                // turn the lamp off.
                world.scheduleUpdate(pos, this, 4);
            }
        }
        else if (world.isBlockPowered(pos))
        {
            world.setBlockState(pos, Blocks.LIT_REDSTONE_LAMP.getDefaultState(), 2);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random rand)
    {
        String marker = Strings2.getMarker();

        if (marker == null || world.isRemote)
        {
            return;
        }

        if (this.enabled && !world.isBlockPowered(pos))
        {
            world.setBlockState(pos, Blocks.REDSTONE_LAMP.getDefaultState(), 2);
        }
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune)
    {
        // Both the lit and unlit instances yield the unlit lamp item.
        return Item.fromBlock(Blocks.REDSTONE_LAMP);
    }

    @Override
    public Item getItemStack(World world, BlockPos pos)
    {
        return Item.fromBlock(Blocks.REDSTONE_LAMP);
    }

    @Override
    protected ItemStack getItemStackFor(PropertyHolder state)
    {
        return new ItemStack(Blocks.REDSTONE_LAMP);
    }
}
