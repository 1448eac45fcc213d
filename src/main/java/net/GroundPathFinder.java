/*
 * Finds walkable grid nodes for a ground-bound entity during path search. initialize saves the
 * climbing flag, getStartNode picks the first node and may clear that flag when the entity avoids
 * water and stands in it, and reset restores it, so the three are meant to run in that order.
 * countNeighbors calls findNode for four horizontal neighbours, and findNode sorts cells through
 * evaluateNodeType. evaluateNodeType scans the entity's box of blocks and returns a small integer
 * code that decides whether a node is kept, raised one step or dropped.
 */
package net;

public class GroundPathFinder extends PathEvaluator
{
    private boolean canSwim;
    private boolean canOpenDoors;
    private boolean canClimb;
    private boolean avoidsWater;
    /**
     * Copy of canClimb taken by initialize, so reset can undo the change getStartNode makes when
     * starting in water.
     */
    private boolean savedCanClimb;
    /**
     * Static, so it applies to every finder at once; while false, evaluateNodeType skips blocks
     * whose material is INERT.
     */
    public static boolean useDoors = false;

    @Override
    public void initialize(WorldAccessor worldIn, Entity2 entityIn)
    {
        super.initialize(worldIn, entityIn);
        this.savedCanClimb = this.canClimb;
    }

    /**
     * Restores the climbing flag saved by initialize.
     */
    @Override
    public void reset()
    {
        super.reset();
        // Any setCanClimb call made after initialize is also overwritten here.
        this.canClimb = this.savedCanClimb;
    }

    /**
     * Returns the starting point for a search.
     */
    @Override
    public GridPoint getStartNode(Entity2 entityIn)
    {
        int i;

        if (this.avoidsWater && entityIn.isInWater())
        {
            i = (int)entityIn.getEntityBoundingBox().minY;
            MutableBlockPos blockpos$mutableblockpos = new MutableBlockPos(MathHelper.floor(entityIn.posX), i, MathHelper.floor(entityIn.posZ));

            // Walks up the column under the entity's centre past every air or water block; with
            // water at 62 and 63 and a solid block at 64, i ends at 64.
            for (Block block = world.getBlockState(blockpos$mutableblockpos).getBlockType(); block == Blocks.AIR || block == Blocks.WATER; block = world.getBlockState(blockpos$mutableblockpos).getBlockType())
            {
                ++i;
                blockpos$mutableblockpos.set(MathHelper.floor(entityIn.posX), i, MathHelper.floor(entityIn.posZ));
            }

            // Climbing stays off for the rest of this search, until reset restores it.
            this.canClimb = false;
        }
        else
        {
            // Rounds feet height to the nearest block: minY 64.6 gives floor(65.1) = 65.
            i = MathHelper.floor(entityIn.getEntityBoundingBox().minY + 0.5D);
        }

        // The column comes from the box's minimum corner, not from the posX/posZ used in the water
        // scan.
        return getNode(MathHelper.floor(entityIn.getEntityBoundingBox().minX), i, MathHelper.floor(entityIn.getEntityBoundingBox().minZ));
    }

    /**
     * Returns the node for the given coordinates.
     */
    @Override
    public GridPoint getNodeAt(Entity2 entityIn, double x, double y, double z)
    {
        // Shifts x and z back by half the width to reach the box's corner cell: width 0.6 at x
        // 10.5 gives floor(10.2) = 10.
        return getNode(MathHelper.floor(x - (double)(entityIn.width / 2.0F)), MathHelper.floor(y), MathHelper.floor(z - (double)(entityIn.width / 2.0F)));
    }

    @Override
    public int countNeighbors(GridPoint[] pathOptions, Entity2 entityIn, GridPoint productPoint, GridPoint point, float maxDistance)
    {
        int i = 0;
        int j = 0;

        // A step-up of one block is allowed only when the cell directly above the current node has
        // type 1.
        if (this.getNodeType(entityIn, productPoint.x, productPoint.y + 1, productPoint.z) == 1)
        {
            j = 1;
        }

        // Only the four horizontal neighbours are probed, so pathOptions needs room for at least
        // four entries.
        GridPoint pathpoint = this.findNode(entityIn, productPoint.x, productPoint.y, productPoint.z + 1, j);
        GridPoint pathpoint1 = this.findNode(entityIn, productPoint.x - 1, productPoint.y, productPoint.z, j);
        GridPoint pathpoint2 = this.findNode(entityIn, productPoint.x + 1, productPoint.y, productPoint.z, j);
        GridPoint pathpoint3 = this.findNode(entityIn, productPoint.x, productPoint.y, productPoint.z - 1, j);


        // A neighbour is kept only if it exists, its open flag is clear and it lies closer than
        // maxDistance to point; kept nodes are packed from index 0 and their count returned.
        if (pathpoint != null && !pathpoint.open && pathpoint.distanceTo(point) < maxDistance)
        {

            pathOptions[i++] = pathpoint;

        }

        if (pathpoint1 != null && !pathpoint1.open && pathpoint1.distanceTo(point) < maxDistance)
        {

            pathOptions[i++] = pathpoint1;

        }

        if (pathpoint2 != null && !pathpoint2.open && pathpoint2.distanceTo(point) < maxDistance)
        {

            pathOptions[i++] = pathpoint2;

        }

        if (pathpoint3 != null && !pathpoint3.open && pathpoint3.distanceTo(point) < maxDistance)
        {
            pathOptions[i++] = pathpoint3;
        }

        return i;

    }

    /**
     * Returns the node the entity can stand on in the given column, stepping up or dropping down as needed, or null.
     *  
     * @param completion how far the node may be raised to step up
     */
    private GridPoint findNode(Entity2 validEntity, int x, int y, int z, int completion)
    {
        GridPoint pathpoint = null;
        int i = this.getNodeType(validEntity, x, y, z);

        // Type 2 is returned as is, skipping the step-up and fall checks below.
        if (i == 2)
        {
            return this.getNode(x, y, z);
        }
        else
        {
            if (i == 1)
            {
                pathpoint = this.getNode(x, y, z);
            }

            // If the cell gave no node, try it raised by completion, unless its type is -3 or -4,
            // and only when the raised cell has type 1; y then follows the raised node.
            if (pathpoint == null && completion > 0 && i != -3 && i != -4 && this.getNodeType(validEntity, x, y + completion, z) == 1)
            {

                pathpoint = this.getNode(x, y + completion, z);
                y += completion;
            }

            if (pathpoint != null)
            {

                int j1 = 0;
                int k1 = 0;

                // Drops the node while the cell beneath has type 1, so it settles on the first
                // cell whose type is not 1.
                while (y > 0)
                {

                    k1 = this.getNodeType(validEntity, x, y - 1, z);

                    // Type -1 arises only while climbing is on, so a climbing entity rejects the
                    // column instead of falling.
                    if (this.canClimb && k1 == -1)
                    {
                        return null;
                    }

                    if (k1 != 1)
                    {
                        break;
                    }

                    // Limits descents to getMaxFallHeight: with a maximum of 3, three drops
                    // succeed and a fourth open cell below gives null.
                    if (j1++ >= validEntity.getMaxFallHeight())
                    {
                        return null;
                    }

                    if (--y <= 0)
                    {
                        return null;
                    }

                    pathpoint = this.getNode(x, y, z);
                }

                // A fall that stops above a cell of type -2 is refused.
                if (k1 == -2)
                {
                    return null;
                }
                
            }
        }

        return pathpoint;
    }

    private int getNodeType(Entity2 validEntity, int x, int y, int z)
    {
        // Uses this finder's size and flags, so results change when the setters or getStartNode
        // alter them.
        return evaluateNodeType(this.world, validEntity, x, y, z, this.sizeX, this.sizeY, this.sizeZ, this.canClimb, this.canOpenDoors, this.canSwim);
    }

    /**
     * Classifies the blocks the entity would occupy when placed at the given position.
     */
    public static int evaluateNodeType(WorldAccessor worldIn, Entity2 entityIn, int x, int y, int z, int xSize, int ySize, int zSize, boolean canClimb, boolean canBreakDoorsIn, boolean canSwimIn)
    {
        // Set when lava, air or water is seen; if no block ends the scan early, the result is 2
        // with it set and 1 without.
        boolean flag = false;
        BlockPos blockpos = new BlockPos(entityIn);
        MutableBlockPos blockpos$mutableblockpos = new MutableBlockPos();

        for (int i = x; i < x + xSize; ++i)
        {
            for (int j = y; j < y + ySize; ++j)
            {
                for (int k = z; k < z + zSize; ++k)
                {
                    blockpos$mutableblockpos.set(i, j, k);
                    Block block = worldIn.getBlockState(blockpos$mutableblockpos).getBlockType();

                    // While useDoors is false, INERT blocks never affect the result.
                    if (block.getMaterial() == BlockBehavior.INERT && !useDoors) continue;

                    // Lava only sets the flag here; the block still runs through the later checks,
                    // where it returns -4 unless an earlier rule skips it.
                    if (block == Blocks.LAVA || block == Blocks.FLOWING_LAVA)
                    {
                        flag = true;
                    }
                    else if (block == Blocks.AIR || block == Blocks.WATER)
                    {
                        if (canClimb)
                        {
                            return -1;
                        }

                        flag = true;
                    }
                    else if (!canSwimIn && block instanceof DoorBlock && block.getMaterial() == BlockBehavior.SUPPORTED)
                    {
                        return 0;
                    }

                    // Reads the same position from the entity's own world rather than from
                    // worldIn.
                    Block block1 = entityIn.world.getBlockState(blockpos$mutableblockpos).getBlockType();

                    if (block1 instanceof AbstractRailBlock)
                    {
                        // A rail in the box is passed over only when the entity itself stands on
                        // or just above a rail; otherwise the cell gets -3.
                        boolean cantream = entityIn.world.getBlockState(blockpos).getBlockType() instanceof AbstractRailBlock || entityIn.world.getBlockState(blockpos.down()).getBlockType() instanceof AbstractRailBlock;

                        if (!cantream)
                        {
                            return -3;
                        }

                        continue;
                    }

                    if (block.canSustainGrass(worldIn, blockpos$mutableblockpos))
                    {
                        continue;
                    }

                    // A SUPPORTED door reaches this check only when canSwimIn is true, since the
                    // earlier check returned 0 otherwise.
                    if (canBreakDoorsIn && block instanceof DoorBlock && block.getMaterial() == BlockBehavior.SUPPORTED)
                    {
                        continue;
                    }

                    // Fences, gates and walls give -3, which findNode will not step up over.
                    if (block instanceof FenceBlock || block instanceof FenceGateBlock || block instanceof WallBlock)
                    {
                        return -3;
                    }

                    if (block == Blocks.LAVA || block == Blocks.FLOWING_LAVA)
                    {
                        return -4;
                    }

                    BlockBehavior material = block.getMaterial();

                    // Any other block whose material is not CONDITIONAL_SLAB blocks the cell with
                    // 0; a CONDITIONAL_SLAB gives -2 unless the entity is in lava, in which case
                    // the scan goes on.
                    if (material != BlockBehavior.CONDITIONAL_SLAB)
                        return 0;

                    if (!entityIn.isInLava())
                    {
                        return -2;
                    }
                }
            }
        }

        return flag ? 2 : 1;
    }

    public void setCanSwim(boolean canSwimIn)
    {
        this.canSwim = canSwimIn;
    }

    public void setOpenDoors(boolean canBreakDoorsIn)
    {
        canOpenDoors = canBreakDoorsIn;
    }

    public void setCanClimb(boolean canClimbIn)
    {
        canClimb = canClimbIn;
    }

    public void setAvoidsWater(boolean avoidsWaterIn)
    {
        // Read only by getStartNode, so it changes where a search starts, not the neighbour
        // checks.
        avoidsWater = avoidsWaterIn;
    }

    public boolean getCanSwim()
    {
        return canSwim;
    }

    public boolean getAvoidsWater()
    {
        return avoidsWater;
    }

    public boolean getCanClimb()
    {
        return canClimb;
    }
}
