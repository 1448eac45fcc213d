/*
 * Adapts the spawner logic to a tile entity: world and position come from the owner, spawner
 * events are queued as block events on the spawner block at that position, and a new spawn entry
 * triggers a block update there.
 */
package net;

class DelegatingRenderState extends MobSpawnerLogic
{
    DelegatingRenderState(TileEntityInventoryHolder holder)
    {
        this.owner = holder;
    }

    @Override
    public void broadcastEvent(int event)
    {
        this.owner.world.addBlockEvent(this.owner.pos, Blocks.MOB_SPAWNER, event, 0);
    }

    @Override
    public World getWorld()
    {
        return this.owner.world;
    }

    @Override
    public BlockPos getSpawnPos()
    {
        return this.owner.pos;
    }

    @Override
    public void setNextSpawnData(SettingsEntry entry)
    {
        // The flag is read before super.setNextSpawnData runs; when it is zero and the owner has
        // no world yet, the superclass still stores the entry but no block update is requested.
        int flag = getGlobalFlag();
        super.setNextSpawnData(entry);
        World world;
        try {
            world = this.getWorld();
            if (flag == 0)
            {
                if (world == null)
                {
                    return;
                }
                world = this.getWorld();
            }
        } catch (WrappedException e) {
            throw rethrow(e);
        }
        world.markBlockForUpdate(this.owner.pos);
    }

    private static WrappedException rethrow(WrappedException e)
    {
        return e;
    }

    final TileEntityInventoryHolder owner;
}
