/*
 * Holds entries whose index acts as a weight and picks one at random, applying the group's two
 * scale factors to the chosen point. getIndex sums all weights and pickRandom draws against that
 * sum. getValue delegates to pickRandom, so the group can itself act as a weighted entry whose
 * weight is its total.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class RandomEntryGroup implements IndexedValue
{
    private final List<IndexedValue<AnchorPoint>> entries = Lists.<IndexedValue<AnchorPoint>>newArrayList();
    private final Random random = new Random();
    private final NamespacedId owner;
    private final GameOption2 settings;
    private double scaleX;
    private double scaleY;

    public RandomEntryGroup(NamespacedId owner, double scale, double scaleY, GameOption2 opts)
    {
        this.owner = owner;
        this.scaleY = scaleY;
        this.scaleX = scale;
        this.settings = opts;
    }

    @Override
    public int getIndex()
    {
        int s = 0;
        for (final IndexedValue<AnchorPoint> entry : this.entries)
        {
            s = s + entry.getIndex();
        }
        return s;
    }

    /**
     * Picks an entry weighted by its index and applies this group's scales to it.
     */
    public AnchorPoint pickRandom()
    {
        int total = this.getIndex();

        // An empty list or a zero total returns the default sprite, because nextInt would throw
        // for a bound of zero.
        if (this.entries.isEmpty() || total == 0)
        {
            return SoundHandler.DEFAULT_SPRITE;
        }

        // The draw lies in 0..total-1. With weights 2 and 3 the total is 5: draws 0-1 pick the
        // first entry, and draws 2-4 pick the second after 2 is subtracted.
        int i = this.random.nextInt(total);

        for (IndexedValue<AnchorPoint> entry : this.entries)
        {
            i -= entry.getIndex();

            if (i < 0)
            {
                AnchorPoint point = entry.getValue();
                // Each coordinate of the point returned by the entry is multiplied through its
                // setters.
                point.setX(point.getX() * this.scaleX);
                point.setY(point.getY() * this.scaleY);
                return point;
            }
        }

        return SoundHandler.DEFAULT_SPRITE;
    }

    /**
     * Add an entry to this group
     */
    public void addEntry(IndexedValue<AnchorPoint> entry)
    {
        this.entries.add(entry);
    }

    public NamespacedId getOwner()
    {
        return this.owner;
    }

    public GameOption2 getSettings()
    {
        return this.settings;
    }

    @Override
    public Object getValue()
    {
        return this.pickRandom();
    }
}
