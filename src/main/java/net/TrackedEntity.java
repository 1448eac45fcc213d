package net;

public class TrackedEntity extends TileEntityBase
{
    private final Module tracker = new TileEntityViewAdapter(this);

    @Override
    public void writeToNBT(NBTTagCompound compound)
    {
        // Base fields come first, then tracker data. readFromNBT reads in the same order.
        super.writeToNBT(compound);
        tracker.writeData(compound);
    }

    @Override
    public void readFromNBT(NBTTagCompound compound)
    {
        super.readFromNBT(compound);
        tracker.readData(compound);
    }

    /**
     * Retrieves the packet to synchronize the te, if applicable, with the client.
     */
    @Override
    public Codec getDescriptionPacket()
    {
        NBTTagCompound nbtcompound = new NBTTagCompound();
        // Uses the full save tag, so the client receives exactly what would be saved.
        this.writeToNBT(nbtcompound);
        return new ChannelPacket(this.pos, 2, nbtcompound);
    }

    @Override
    public boolean canUpdate()
    {
        // Always ticks.
        return true;
    }
    /**
     * Returns tracker
     */
    public Module getTracker()
    {
        return tracker;
    }

	public KeyBindings getTrackerPosition() {
		return this.tracker.getHandler();
	}
}
