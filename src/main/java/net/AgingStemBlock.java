/*
 * Models an edible block whose age runs from 0 to 6 and whose shape shrinks from its low-x side as
 * it ages. Each activation or click by a player who can eat goes through useGrowthItem, which
 * grants nutrition and raises the age by one, removing the block when it is eaten at age 6. The
 * same age value drives the ray bounds, the collision box, the metadata and the analog output.
 * canSurviveOn ties both placement and neighbour updates to a solid block underneath.
 */
package net;

import java.util.Random;

public class AgingStemBlock extends Block
{
    /**
     * Age from 0 to 6 inclusive; getStateFromMeta and getMetaFromState also use it unchanged as
     * the block's metadata.
     */
    public static final IntRangeOptions AGE;

    static
    {
        // The property name is stored encoded and decoded when the class loads
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            // Picks a key that repeats every seven characters; each character is then XORed with
            // 39 combined with that key.
            switch (i % 7)
            {
                case 0:
                    mask = 30;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 74;
                    break;
                case 4:
                    mask = 111;
                    break;
                case 5:
                    mask = 60;
                    break;
                default:
                    mask = 126;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (39 ^ mask));
        }

        AGE = IntRangeOptions.of(new String(chars).intern(), 0, 6);
    }

    protected AgingStemBlock()
    {
        super(BlockBehavior.SOFT);
        // New blocks start at age 0, the widest shape.
        this.setDefaultState(this.blockState.getFirstResult().withValue(AGE, 0));
        this.setTranslucent(true);
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor worldAccess, BlockPos pos)
    {
        float f = 0.0625F;
        // Minimum x grows by two sixteenths per age step: age 0 gives 1/16, age 3 gives 7/16 and
        // age 6 gives 13/16, while the other sides stay inset by 1/16 and the top sits at half
        // height.
        float width = (1 + worldAccess.getBlockState(pos).getValue(AGE) * 2) / 16.0F;
        this.setBlockBounds(width, 0.0F, f, 1.0F - f, 0.5F, 1.0F - f);
    }

    @Override
    public void onDestroyed()
    {
        float f = 0.0625F;
        // Restores the age 0 shape, which setBlockBoundsForRay otherwise leaves narrowed after it
        // reads an older block.
        this.setBlockBounds(f, 0.0F, f, 1.0F - f, 0.5F, 1.0F - f);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state)
    {
        float f = 0.0625F;
        // Uses the same width formula as setBlockBoundsForRay, but reads it from the given state
        // and offsets it to world coordinates; at age 6 the box spans x+13/16 to x+15/16.
        float width = (1 + state.getValue(AGE) * 2) / 16.0F;
        return new BoundingBox((double)((float)pos.getX() + width), (double)pos.getY(), (double)((float)pos.getZ() + f), (double)((float)pos.getX() + 1 - f), (double)((float)pos.getY() + 0.5F), (double)((float)pos.getZ() + 1 - f));
    }

    @Override
    public BoundingBox getBoundingBox(World world, BlockPos pos)
    {
        // Reuses the collision box so the selection outline matches what entities collide with.
        return this.getCollisionBox(world, pos, world.getBlockState(pos));
    }

    @Override
    public boolean canPlace()
    {
        return false;
    }

    @Override
    public boolean isFullBlock()
    {
        return false;
    }

    @Override
    public boolean onBlockActivated(World worldIn, BlockPos pos, PropertyHolder state, Player player, Direction facing, float hitX, float hitY, float hitZ)
    {
        // Reports the interaction as handled even when the player cannot eat and nothing changes.
        this.useGrowthItem(worldIn, pos, state, player);
        return true;
    }

    @Override
    public void onBlockClicked(World worldIn, BlockPos pos, Player playerIn)
    {
        this.useGrowthItem(worldIn, pos, worldIn.getBlockState(pos), playerIn);
    }

    private void useGrowthItem(World worldIn, BlockPos pos, PropertyHolder state, Player playerIn)
    {
        // Nothing happens, not even the stat, unless the player can eat.
        if (playerIn.canEat(false))
        {
            playerIn.addStat(EntryRegistry.bitesTaken);
            playerIn.getFoodStats().addNutrition(2, 0.1F);
            int i = state.getValue(AGE);

            // Eating at age 6 removes the block; below that the age rises by one, so seven bites
            // clear a fresh block.
            if (i >= 6)
            {
                worldIn.setBlockToAir(pos);
            }
            else
            {
                worldIn.setBlockState(pos, state.withValue(AGE, i + 1), 3);
            }
        }
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos pos)
    {
        // Placement needs both the base check and a solid block below.
        return super.canPlaceBlockAt(worldIn, pos) ? this.canSurviveOn(worldIn, pos) : false;
    }

    @Override
    public void neighborChanged(World worldIn, BlockPos pos, PropertyHolder state, Block blockIn)
    {
        // Any neighbour change re-checks the support and removes the block once the block below is
        // no longer solid.
        if (!this.canSurviveOn(worldIn, pos))
        {
            worldIn.setBlockToAir(pos);
        }
    }

    private boolean canSurviveOn(World worldIn, BlockPos pos)
    {
        PropertyHolder state = worldIn.getBlockState(pos.down());
        // Only the material's solidity counts, not the shape of the block below.
        return state.getBlockType().getMaterial().isSolid();
    }

    @Override
    public int quantityDropped(Random random)
    {
        // Breaking yields nothing; getItemStack still reports wheat seeds as the pick item.
        return 0;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune)
    {
        return null;
    }

    @Override
    public Item getItemStack(World worldIn, BlockPos pos)
    {
        return Items.WHEAT_SEEDS;
    }

    @Override
    public BlockRenderLayer getMobilityFlag()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        return this.getDefaultState().withValue(AGE, meta);
    }

    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        return state.getValue(AGE);
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, AGE);
    }

    @Override
    public int getAnalogOutput(World worldIn, BlockPos pos)
    {
        // Output falls as the block is eaten: age 0 gives 14, age 3 gives 8 and age 6 gives 2.
        return (7 - worldIn.getBlockState(pos).getValue(AGE)) * 2;
    }

    @Override
    public boolean hasTileEntity()
    {
        return true;
    }
}
