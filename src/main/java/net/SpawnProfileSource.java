/*
 * Exposes a SlotContainer's position and world through HostContext. Every other method gives a
 * fixed answer: a constant name, every matchesEntry check passes, no server info, never ready, and
 * setters that ignore their arguments.
 */
package net;

class SpawnProfileSource implements HostContext
{
    final SlotContainer worldData;
    private static final String name = "";

    SpawnProfileSource(SlotContainer worldData)
    {
        this.worldData = worldData;
    }

    @Override
    public String getWorldName()
    {
        return name;
    }

    @Override
    public ChatComponent getSettings()
    {
        // Builds a new NamedTag from the constant name on each call. setSettings discards its
        // argument, so the result never changes.
        return new NamedTag(this.getWorldName());
    }

    @Override
    public void setSettings(ChatComponent component)
    {
    }

    @Override
    public boolean matchesEntry(int level, String entry)
    {
        return true;
    }

    @Override
    public BlockPos getPlayer()
    {
        return worldData.pos;
    }

    @Override
    public BlockBuilder getWorld()
    {
        // Adds 0.5 to each block coordinate; for example, (3, 64, -2) becomes (3.5, 64.5, -1.5).
        return new BlockBuilder(worldData.pos.getX() + 0.5D, worldData.pos.getY() + 0.5D, worldData.pos.getZ() + 0.5D);
    }

    @Override
    public World getNetwork()
    {
        return worldData.world;
    }

    @Override
    public Entity2 getServerInfo()
    {
        return null;
    }

    @Override
    public boolean isReady()
    {
        return false;
    }

    @Override
    public void applyState(CommandOutputType type, int amount)
    {
    }
}
