/*
 * Dye item whose behaviour turns on the shared value from ItemStack.getControlString(). When that
 * value is null, each method only reports whether its action would apply, or adds a single entry
 * or particle. When it is set, the action is carried out. Metadata picks a DyeColor through
 * byDyeDamage. White grows the targeted block through growCocoa, brown places cocoa on the side of
 * a jungle log, and any colour recolours an unsheared sheep. A successful effect takes one item
 * from the stack; only cocoa placement skips this in creative mode.
 */
package net;

import java.util.List;

public class ItemDye extends Item
{
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public ItemDye()
    {
        // Metadata is read below as a colour index, so the item is flagged as having subtypes and
        // given no durability.
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
        this.setCreativeTab(ItemType.POTION);
    }

    @Override
    public String getUnlocalizedName(ItemStack par1ItemStack)
    {
        int i = par1ItemStack.getMetadata();
        // The key is the parent name, a dot, then the colour name for this stack's metadata.
        return super.getUnlocalizedName() + "." + DyeColor.byDyeDamage(i).getName();
    }

    @Override
    public boolean onItemUse(ItemStack par1ItemStack, Player par2EntityPlayer, World par3World, BlockPos pos, Direction par7, float par8, float par9, float par10)
    {
        String name = ItemStack.getControlString();
        // The edit check targets the neighbouring cell on the clicked face, and both branches
        // below read its result.
        boolean editable = par2EntityPlayer.canPlayerEdit(pos.offset(par7), par7, par1ItemStack);

        if (name == null)
        {
            // Without a control string the edit check result stands in for the metadata.
            if (DyeColor.byDyeDamage(editable ? 1 : 0) == DyeColor.WHITE)
            {
                PropertyHolder var11 = par3World.getBlockState(pos);

                if (var11.getBlockType() == Blocks.LOG && var11.getValue(BlockPlanks.WOOD_TYPE) == Strings2.JUNGLE)
                {
                    // This only reports success; no block is changed when the control string is
                    // null.
                    if (par7 == Direction.DOWN) return false;
                    return par3World.isAir(pos.offset(par7));
                }
            }

            return false;
        }
        else if (!editable)
        {
            return false;
        }
        else
        {
            // From here on, the colour comes from the stack's metadata rather than from the edit
            // check.
            DyeColor col = DyeColor.byDyeDamage(par1ItemStack.getMetadata());

            if (col == DyeColor.WHITE)
            {
                if (growCocoa(par1ItemStack, par3World, pos))
                {
                    // The event plays only on the non-remote side, but success is returned on both
                    // sides.
                    if (!par3World.isRemote) par3World.playEvent(2005, pos, 0);
                    return true;
                }
            }
            else if (col == DyeColor.BROWN)
            {
                PropertyHolder var11 = par3World.getBlockState(pos);
                Block var12 = var11.getBlockType();

                if (var12 == Blocks.LOG && var11.getValue(BlockPlanks.WOOD_TYPE) == Strings2.JUNGLE)
                {
                    // Only the four side faces accept cocoa; top and bottom faces return false.
                    if (par7 == Direction.DOWN) return false;
                    else if (par7 == Direction.UP) return false;
                    else
                    {
                        // pos is moved to the neighbouring cell, so both the air check and the
                        // placement apply there.
                        pos = pos.offset(par7);

                        if (par3World.isAir(pos))
                        {
                            var11 = Blocks.COCOA.getStateForPlacement(par3World, pos, par7, par8, par9, par10, 0, par2EntityPlayer);
                            par3World.setBlockStateWithFlags(pos, var11, 2);

                            if (!par2EntityPlayer.abilities.creativeMode)
                            {
                                par1ItemStack.stackSize--;
                            }

                            return true;
                        }
                        else
                        {
                            // An occupied neighbour still counts as handled, but nothing is placed
                            // or consumed.
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Returns true when the block at pos is a WorldGenerator and isValidPosition accepts it. On
     * the remote side that is all it does; otherwise it calls generate, then populate only if
     * generate returned true.
     */
    public static boolean growCocoa(ItemStack par0ItemStack, World par1World, BlockPos pos)
    {
        String name = ItemStack.getControlString();
        PropertyHolder var4 = par1World.getBlockState(pos);

        if (name == null) return var4.getBlockType() instanceof WorldGenerator;

        if (var4.getBlockType() instanceof WorldGenerator)
        {
            WorldGenerator var5 = (WorldGenerator)var4.getBlockType();

            if (var5.isValidPosition(par1World, pos, var4, par1World.isRemote))
            {
                if (par1World.isRemote) return true;

                if (var5.generate(par1World, par1World.rand, pos, var4))
                {
                    var5.populate(par1World, par1World.rand, pos, var4);
                }

                // One item is removed whether or not generate succeeded, and there is no
                // creative-mode check here.
                par0ItemStack.stackSize--;

                return true;
            }

            return false;
        }
        else
        {
            return false;
        }
    }

    public static void spawnBonemealParticles(World par0World, BlockPos pos, int par5)
    {
        String name = ItemStack.getControlString();

        if (name != null && par5 == 0)
        {
            // With the control string set, a count of 0 means the default of 15 particles.
            par5 = 15;
        }

        Block var6 = par0World.getBlockState(pos).getBlockType();

        if (name != null && var6.getMaterial() == BlockBehavior.INERT)
        {
            return;
        }

        // Bounds are set before the loop because getMaxY below scales each particle's height
        // within the block.
        var6.setBlockBoundsForRay(par0World, pos);

        for (int var7 = 0; var7 < par5; ++var7)
        {
            // Velocities are Gaussian with standard deviation 0.02 on each axis.
            double var8 = random.nextGaussian() * 0.02D;
            double var10 = random.nextGaussian() * 0.02D;
            double var12 = random.nextGaussian() * 0.02D;
            par0World.spawnParticle(ParticleType.VILLAGER_HAPPY, (double)((float)pos.getX() + random.nextFloat()), (double)(pos.getY() + random.nextFloat() * var6.getMaxY()), (double)((float)pos.getZ() + random.nextFloat()), var8, var10, var12, new int[0]);

            // With a null control string, the loop spawns at most one particle.
            if (name == null) break;
        }
    }

    @Override
    public boolean itemInteractionForEntity(ItemStack par1ItemStack, Player par2EntityPlayer, Entity3 entity)
    {
        String name = ItemStack.getControlString();
        if (name == null) return entity instanceof Sheep;
        if (!(entity instanceof Sheep))
        {
            return false;
        }
        Sheep sheep = (Sheep) entity;
        DyeColor col = DyeColor.byDyeDamage(par1ItemStack.getMetadata());
        // A sheared sheep counts as handled but keeps its colour, and no item is used.
        if (sheep.getSheared()) return true;
        // Dye is used only when the colour actually changes; dyeing a sheep its current colour
        // returns true and keeps the item.
        if (sheep.getFleeceColor() != col)
        {
            sheep.setFleeceColor(col);

            --par1ItemStack.stackSize;
        }

        return true;
    }

    /**
     * Adds the items with the same ID but different metadata to the list (16 for dyes).
     */
    @Override
    public void getSubItems(Item par1, ItemType par2CreativeTabs, List<ItemStack> par3List)
    {
        String name = ItemStack.getControlString();
        // With a null control string, only metadata 0 is added before the break.
        for (int var4 = 0; var4 < 16; ++var4)
        {
            par3List.add(new ItemStack(par1, 1, var4));

            if (name == null) break;
        }
    }
}
