/*
 * An ore-like block whose instances are told apart by identity against Blocks.REDSTONE_ORE and
 * Blocks.LIT_REDSTONE_ORE. Clicking it, a block event, or activating it spawns particles and swaps
 * the unlit instance for the lit one, and updateTick swaps the lit one back. Drops are redstone
 * with a fortune bonus, plus experience when the drop differs from the block's own item. Powered
 * instances also emit particles on random display ticks.
 */
package net;

import java.util.Random;

public class RedstoneWireBlock2 extends Block 
{
    /**
     * Fixed at construction. When true, the block is also made translucent and randomDisplayTick
     * emits particles.
     */
    private boolean powered;

    public RedstoneWireBlock2(boolean powered) 
    {
        super(BlockBehavior.SEMI_SOLID);
        if (powered)
            this.setTranslucent(true);
        this.powered = powered;
    }

    @Override
    public int tickRate(World world) 
    {
        return 30;
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, Player placer) 
    {
        this.notifyNeighbors(world, pos);
        super.onBlockClicked(world, pos, placer);
    }

    @Override
    public void onBlockEventNoop(World world, BlockPos pos, Entity2 neighbor) 
    {
        this.notifyNeighbors(world, pos);
        super.onBlockEventNoop(world, pos, neighbor);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, PropertyHolder state, Player player, Direction side, float hitX, float hitY, float hitZ) 
    {
        this.notifyNeighbors(world, pos);
        return super.onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
    }

    private void notifyNeighbors(World world, BlockPos pos) 
    {
        this.spawnParticles(world, pos);
        // The check is by identity, so only the unlit ore instance is replaced. A lit instance
        // only gets particles.
        if (this == Blocks.REDSTONE_ORE)
            world.setBlockState(pos, Blocks.LIT_REDSTONE_ORE.getDefaultState());
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) 
    {
        // Reverts the lit instance to the unlit ore. Other instances ignore the tick.
        if (this == Blocks.LIT_REDSTONE_ORE)
            world.setBlockState(pos, Blocks.REDSTONE_ORE.getDefaultState());
    }

    @Override
    public Item getItemDropped(PropertyHolder state, Random random, int fortune) 
    {
        return Items.REDSTONE;
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random) 
    {
        // The bonus adds 0..fortune to the base amount. For example, fortune 2 gives 4–5 plus 0–2,
        // for a total of 4–7. Fortune must be at least 0, because nextInt needs a positive bound.
        return this.quantityDropped(random) + random.nextInt(fortune + 1);
    }

    @Override
    public int quantityDropped(Random random) 
    {
        // nextInt(2) returns 0 or 1, so each drop is 4 or 5.
        return 4 + random.nextInt(2);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float dropChance, int fortune) 
    {
        super.dropBlockAsItemWithChance(world, pos, state, dropChance, fortune);

        // getItemDropped always returns Items.REDSTONE, so experience drops whenever this block's
        // own item is something else. The amount is 1 plus nextInt(5), giving 1–5.
        if (this.getItemDropped(state, world.random, fortune) != Item.fromBlock(this)) 
        {
            int count = 1 + world.random.nextInt(5);
            this.dropExperience(world, pos, count);
        }
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random rand) 
    {
        if (this.powered)
            this.spawnParticles(world, pos);
    }

    private void spawnParticles(World world, BlockPos pos) 
    {
        Random random = world.random;
        // An offset of 1/16 of a block, used to push a particle just outside a face.
        double extent = 0.0625D;

        // Each pass i handles one face: 0 up, 1 down, 2 south, 3 north, 4 east, 5 west. That
        // face's coordinate is moved just outside the cube only when the neighbour there is not a
        // full block.
        for (int i = 0; i < 6; ++i) 
        {
            double x = (pos.getX() + random.nextFloat());
            double y = (pos.getY() + random.nextFloat());
            double z = (pos.getZ() + random.nextFloat());

            if (i == 0 && !world.getBlockState(pos.up()).getBlockType().isFullBlock())
                y = pos.getY() + extent + 1;
            if (i == 1 && !world.getBlockState(pos.down()).getBlockType().isFullBlock())
                y = pos.getY() - extent;
            if (i == 2 && !world.getBlockState(pos.south()).getBlockType().isFullBlock())
                z = (pos.getZ() + extent + 1);
            if (i == 3 && !world.getBlockState(pos.north()).getBlockType().isFullBlock())
                z = (pos.getZ() - extent);
            if (i == 4 && !world.getBlockState(pos.east()).getBlockType().isFullBlock())
                x = pos.getX() + extent + 1;
            if (i == 5 && !world.getBlockState(pos.west()).getBlockType().isFullBlock())
                x = pos.getX() - extent;

            // The particle is spawned only when the point has passed one of these bounds. Its
            // three velocity arguments are all zero.
            if (x < pos.getX() || x > pos.getX() + 1 || y < 0 || y > pos.getY() + 1 || z < pos.getZ() || z > pos.getZ() + 1)
                world.spawnParticle(ParticleType.REDSTONE, x, y, z, 0, 0, 0, new int[0]);
        }
    }

    @Override
    protected ItemStack getItemStackFor(PropertyHolder state) 
    {
        // Both the lit and unlit instances yield the unlit ore as their item stack.
        return new ItemStack(Blocks.REDSTONE_ORE);
    }
}
