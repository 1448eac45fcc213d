/*
 * Builds a horizontally facing block, an inset box 14/16 high, that opens the player's ender chest
 * inventory bound to a TileEntityEnderChest it creates at its position. Facing is set opposite the
 * placer's horizontal facing, first in getStateForPlacement and again in onBlockPlacedBy. Metadata
 * stores the direction index, with vertical values falling back to north. Breaking drops eight
 * obsidian items and needs a special tool, and randomDisplayTick emits portal particles around the
 * block.
 */
package net;

import java.util.Random;

public class LecternBlock extends ContainerBlock
{
    /**
     * Limited to Directions.HORIZONTAL, so up and down are never valid values.
     */
    public static final DirectionOptions FACING;

    static
    {
        // The property name is stored encoded and decoded when the class loads
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            // Picks a key that repeats every seven characters; each character is XORed with 64
            // combined with that key.
            switch (i % 7)
            {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 61;
                    break;
                case 3:
                    mask = 98;
                    break;
                case 4:
                    mask = 93;
                    break;
                case 5:
                    mask = 86;
                    break;
                default:
                    mask = 47;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (64 ^ mask));
        }

        FACING = DirectionOptions.ofFiltered(new String(chars).intern(), Directions.HORIZONTAL);
    }

    protected LecternBlock()
    {
        super(BlockBehavior.SEMI_SOLID);
        this.setDefaultState(this.blockState.getFirstResult().withValue(FACING, Direction.NORTH));
        this.setCreativeTab(ItemType.BLOCK);
        // One sixteenth inset on each horizontal side and 14/16 tall.
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
    }

    @Override
    public boolean isFullBlock()
    {
        return false;
    }

    @Override
    public boolean canPlace()
    {
        return false;
    }

    @Override
    public int getRenderType()
    {
        return 2;
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random rand, int fortune)
    {
        return Item.fromBlock(Blocks.OBSIDIAN);
    }

    @Override
    public int quantityDropped(Random random)
    {
        // Always eight obsidian items per break, whatever the random source gives.
        return 8;
    }

    @Override
    protected boolean requiresSpecialTool()
    {
        return true;
    }

    @Override
    public PropertyHolder getStateForPlacement(World worldIn, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer)
    {
        // Faces back toward the placer: a placer facing north yields a block facing south.
        return this.getDefaultState().withValue(FACING, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public void onBlockPlacedBy(World worldIn, BlockPos pos, PropertyHolder state, Entity3 placer, ItemStack stack)
    {
        // Writes the same facing again with flag 2 after the block is already in the world.
        worldIn.setBlockState(pos, state.withValue(FACING, placer.getHorizontalFacing().getOpposite()), 2);
    }

    @Override
    public TileEntityBase createTileEntity(World world, int meta)
    {
        return new TileEntityEnderChest();
    }

    @Override
    public void randomDisplayTick(World worldIn, BlockPos pos, PropertyHolder state, Random rand)
    {
        for (int i = 0; i < 3; ++i)
        {
            // j and k are each -1 or +1, which picks one of four points a quarter block from the
            // centre on x and z.
            int j = rand.nextInt(2) * 2 - 1;
            int k = rand.nextInt(2) * 2 - 1;
            double d0 = (double)pos.getX() + 0.5D + 0.25D * (double)j;
            double d1 = (double)((float)pos.getY() + rand.nextFloat());
            double d2 = (double)pos.getZ() + 0.5D + 0.25D * (double)k;
            // Horizontal speeds share the sign of the offsets, so particles move away from the
            // centre; vertical speed stays within ±0.0625.
            double d3 = (double)(rand.nextFloat() * (float)j);
            double d4 = ((double)rand.nextFloat() - 0.5D) * 0.125D;
            double d5 = (double)(rand.nextFloat() * (float)k);
            worldIn.spawnParticle(ParticleType.PORTAL, d0, d1, d2, d3, d4, d5);
        }
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta)
    {
        Direction enumfacing = Direction.byIndex(meta);

        // FACING does not allow vertical indices, so they fall back to north rather than failing.
        if (enumfacing.getAxis() == Axis.Y)
        {
            enumfacing = Direction.NORTH;
        }

        return this.getDefaultState().withValue(FACING, enumfacing);
    }

    @Override
    public int getMetaFromState(PropertyHolder state)
    {
        return state.getValue(FACING).getIndex();
    }

    @Override
    protected WorldVariants createBlockState()
    {
        return new WorldVariants(this, FACING);
    }

    @Override
    public boolean onBlockActivated(World worldIn, BlockPos pos, PropertyHolder state, Player playerIn, Direction facing, float hitX, float hitY, float hitZ)
    {
        ItemContainer inventoryenderchest = playerIn.getInventoryEnderChest();
        TileEntityBase tileentity = worldIn.getBlockEntity(pos);

        // Every branch reports the click as handled. The chest opens only when the player has an
        // ender inventory, the tile is a TileEntityEnderChest, the block above is not a normal
        // cube and the world is not remote.
        if (inventoryenderchest == null)
        {
            return true;
        }
        else if (!(tileentity instanceof TileEntityEnderChest))
        {
            return true;
        }
        else
        {
            boolean flag = worldIn.getBlockState(pos.up()).getBlockType().isNormalCube();

            if (flag)
            {
                return true;
            }
            else if (worldIn.isRemote)
            {
                return true;
            }
            else
            {
                // Binds the player's ender inventory to this tile before opening it, then counts
                // the opening as a stat.
                inventoryenderchest.setInventory((TileEntityEnderChest)tileentity);
                playerIn.openContainer(inventoryenderchest);
                playerIn.addStat(EntryRegistry.enderChestOpened);
                return true;
            }
        }
    }
}
