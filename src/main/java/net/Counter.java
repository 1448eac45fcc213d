/*
 * Holds one named integer score that belongs to a ScoreObjective within a Scoreboard and reports
 * its changes back to that Scoreboard. increase, decrease and refresh all write through setCount,
 * which notifies the table on every call while GameObject.needsInit() is true, and otherwise only
 * when the value changes or the counter is still dirty. When the objective's descriptor is
 * complex, the manual change methods can throw instead, depending on GameObject state. refresh
 * then sets the value from the descriptor's computation over a player list.
 */
package net;

import java.util.Comparator;
import java.util.List;

public class Counter
{
    /** A comparator used for sorting counters */
    public static final Comparator<Counter> comparator = new CounterComparator();
    /**
     * Table whose onScoreUpdated is called whenever setCount decides that a change must be
     * reported.
     */
    private final Scoreboard table;

    /**
     * Objective whose descriptor decides whether manual changes are refused and how refresh
     * computes the value.
     */
    private final ScoreObjective owner;

    /** Name of the counter */
    private final String name;

    /** Internal count value for this counter */
    private int count;
    private boolean locked;
    /**
     * Starts true, so the first setCount outside initialization reports to the table even if the
     * value stays at its initial zero.
     */
    private boolean dirty;

    public Counter(Scoreboard table, ScoreObjective owner, String name)
    {
        this.table = table;
        this.owner = owner;
        this.name = name;
        this.dirty = true;
    }

    /**
     * Increases the value represented by this counter by the given amount
     */
    public void increase(int amount)
    {
        // A complex descriptor refuses the change unless GameObject.needsInit() is true.
        if (!GameObject.needsInit() && this.owner.getDescriptor().isComplex())
        {
            throw new IllegalStateException(strings[0]);
        }
        else
        {
            // For example, count 4 with amount 3 stores 7 and notifies the table because 7 differs
            // from 4; int addition wraps on overflow.
            this.setCount(this.getCount() + amount);
        }
    }

    /**
     * Decrease the value represented by this counter by the given amount
     */
    public void decrease(int amount)
    {
        if (GameObject.isInitialized() && this.owner.getDescriptor().isComplex())
        {
            throw new IllegalStateException(strings[0]);
        }
        else
        {
            this.setCount(this.getCount() - amount);
        }
    }

    /**
     * Shorthand for increase(1) ;
     */
    public void increment()
    {
        if (GameObject.isInitialized() && this.owner.getDescriptor().isComplex())
        {
            throw new IllegalStateException(strings[1]);
        }
        else
        {
            // The change goes through increase, so increase's own complex-descriptor check runs
            // again after this one.
            this.increase(1);
        }
    }

    public int getCount()
    {
        return this.count;
    }

    public void setCount(int newCount)
    {
        // Read once, before the write, so that a single state decides which branch notifies.
        boolean needsInit = GameObject.needsInit();

        int previous = this.count;
        this.count = newCount;

        // During initialization every call notifies the table, even with an unchanged value, and
        // dirty is left as it was.
        if (needsInit)
        {
            this.getTable().onScoreUpdated(this);
        }
        else if (previous != newCount || this.dirty)
        {
            // Outside initialization an unchanged value is reported only while dirty: a fresh
            // counter set to 0 notifies once, and a second setCount(0) then does nothing.
            this.dirty = false;
            this.getTable().onScoreUpdated(this);
        }
    }

    public ScoreObjective getOwner()
    {
        return this.owner;
    }

    public String getName()
    {
        return this.name;
    }

    public Scoreboard getTable()
    {
        return this.table;
    }

    public boolean isLocked()
    {
        return this.locked;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public void refresh(List<Player> players)
    {
        // Goes through setCount, so a recomputed weight equal to the current count is not reported
        // again once dirty is cleared.
        this.setCount(this.owner.getDescriptor().computeWeight(players));
    }

    /**
     * Exception messages: index 0 is used by increase and decrease, index 1 by increment.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table
    static {
        String[] decoded = new String[2];
        int index = 0;
        String data = "";
        int length = data.length();
        char delim = '\u001d';
        int i = -1;
        outer:
        while (true) {
            i += 1;
            String substr = data.substring(i, i + delim);
            char[] chars = substr.toCharArray();
            int count = chars.length;
            int mask = 57;
            int j = 0;
            while (true) {
                if (count <= j) {
                    decoded[index++] = new String(chars).intern();
                    if ((i += delim) >= length) {
                        break outer;
                    }
                    delim = data.charAt(i);
                    break;
                }
                char ch = chars[j];
                char keyChar;
                switch (j % 7) {
                    case 0:  keyChar = 121;  break;
                    case 1:  keyChar = 124;  break;
                    case 2:  keyChar = 97;  break;
                    case 3:  keyChar = 63;  break;
                    case 4:  keyChar = 46;  break;
                    case 5:  keyChar = 45;  break;
                    default: keyChar = 21;  break;
                }
                chars[j] = (char)(ch ^ (mask ^ keyChar));
                j += 1;
            }
        }
        strings = decoded;
    }
}
