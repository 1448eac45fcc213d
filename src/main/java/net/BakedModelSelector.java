/*
 * Wraps a list of weighted entries as one EntityQuery. Every query method forwards to the
 * container of the first entry. The select method instead turns a seed into an index below the
 * summed weight and returns the container that WeightedPicker.pickAt finds there.
 */
package net;

import java.util.List;

public class BakedModelSelector implements EntityQuery
{
    private final int totalWeight;
    private final List<RankedEntry> entries;
    private final EntityQuery delegate;

    public BakedModelSelector(List<RankedEntry> launcherEntries)
    {
        this.entries = launcherEntries;
        this.totalWeight = WeightedPicker.totalWeight(launcherEntries);
        // The first entry's container answers every interface call, so an empty list fails here
        // with an exception from List.get.
        this.delegate = launcherEntries.get(0).container;
    }

    @Override
    public List<BakedQuad> getEntities(Direction direction)
    {
        return this.delegate.getEntities(direction);
    }

    @Override
    public List<BakedQuad> getAllEntities()
    {
        return this.delegate.getAllEntities();
    }

    @Override
    public boolean isActive()
    {
        return this.delegate.isActive();
    }

    @Override
    public boolean isEnabled()
    {
        return this.delegate.isEnabled();
    }

    @Override
    public boolean isValid()
    {
        return this.delegate.isValid();
    }

    @Override
    public AnimatedSprite getBehavior()
    {
        return this.delegate.getBehavior();
    }

    @Override
    public TransformSet getPathfinder()
    {
        return this.delegate.getPathfinder();
    }

    public EntityQuery select(long seed)
    {
        // The cast applies before the shift, so only the low 32 bits of the seed are used. For
        // example, seed 0x30000 gives 3 and then 3 % totalWeight. After the shift the value lies
        // in -32768..32767, so Math.abs never overflows. A total weight of zero makes the modulo
        // throw ArithmeticException.
        int i = Math.abs((int)seed >> 16);
        return WeightedPicker.pickAt(this.entries, i % this.totalWeight).container;
    }
}
