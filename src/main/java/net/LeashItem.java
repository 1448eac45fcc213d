/*
 * Lets a player move their leashed creatures onto a fence. Using the item on a fence block finds
 * each leashed Entity4 within seven blocks whose holder is that player. Each such leash is handed
 * to a PressureSensor at the fence, either one already there or one spawned for the purpose.
 */
package net;

public class LeashItem extends Item
{
    public LeashItem()
    {
        this.setCreativeTab(ItemType.TOOL);
    }


    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction face, float facingX, float facingY, float facingZ)
    {


        Block element = world.getBlockState(pos).getBlockType();

        if (element instanceof FenceBlock)
        {
            // On the client nothing changes, but true is still returned, so both sides report the
            // use as handled.
            if (world.isRemote)
            {
                return true;
            }
            else
            {
                leashNearbyEntities(player, world, pos);
                return true;
            }
        }else{
            return false;
        }
    }

    public static boolean leashNearbyEntities(Player player, World worldIn, BlockPos pos)
    {
        // This can be null; a holder is spawned only once a matching entity turns up, so none
        // appears when nothing is moved.
        PressureSensor       holder   = PressureSensor.findAt(worldIn, pos);
        boolean       flag     = false;
        double        d0       = 7.0D;
        int           i        = pos.getX();
        int           j        = pos.getY();
        int           k        = pos.getZ();

        // The box reaches d0 in every direction from the block's integer coordinates, e.g. pos
        // (10, 64, 10) gives (3, 57, 3) to (17, 71, 17).
        for (Entity4 entity4 : worldIn.getEntitiesWithinAABB(Entity4.class, new BoundingBox((double)i - d0, (double)j - d0, (double)k - d0, (double)i + d0, (double)j + d0, (double)k + d0)))
        {
            if (entity4.isLeashed() && entity4.getLeashHolder() == player)
            {
                if (holder == null)
                {
                    holder = PressureSensor.createAndSpawn(worldIn, pos);
                }

                entity4.setLeashHolder(holder, true);
                flag = true;
            }
        }

        // True when at least one entity was moved to the holder.
        return flag;
    }
}
