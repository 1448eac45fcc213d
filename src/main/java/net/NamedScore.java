/*
 * Holds a name with a score and a weight, and orders instances by score with ties broken by name.
 * compareTo casts its argument and delegates to compareByScore, so comparing against any other
 * type throws ClassCastException.
 */
package net;

public final class NamedScore implements Comparable
{
    public String name;
    public double score;
    public double weight;
    private static final String DECODED;

    public NamedScore(String name, double score, double weight)
    {
        this.name = name;
        this.score = score;
        this.weight = weight;
    }

    /**
     * When the state array is non-null, a higher score sorts first: this.score 5 against
     * other.score 3 returns -1. When it is null, only a larger other.score returns early with 1,
     * and every other case, including a larger this.score, falls through to the name comparison.
     * Names compare in reverse order, other against this.
     */
    public int compareByScore(NamedScore other)
    {
        Entity2[] states = Profiler.getStateArray();

        if (states != null)
        {
            if (other.score < this.score)
            {
                return -1;
            }

            if (other.score > this.score)
            {
                return 1;
            }
        }
        else if (!(other.score <= this.score))
        {
            return 1;
        }

        return other.name.compareTo(this.name);
    }

    public int computeHash()
    {
        // Keeps only the bits of the name's hash that are set in the mask, then adds a constant.
        // Equal names give equal results, and score and weight play no part.
        return (this.name.hashCode() & 11184810) + 4473924;
    }

    @Override
    public int compareTo(Object other)
    {
        return this.compareByScore((NamedScore)other);
    }

    static
    {
        // Decodes the masked string constant
        String s = "";
        char[] chars = s.toCharArray();
        int length = chars.length;
        char seed = 53;
        int index = 0;

        while (true)
        {
            if (length <= index)
            {
                s = new String(chars);
                s = s.intern();
                DECODED = s;
                break;
            }

            char ch = chars[index];
            char mask;

            switch (index % 7)
            {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 102;
                    break;
                case 3:
                    mask = 119;
                    break;
                case 4:
                    mask = 35;
                    break;
                case 5:
                    mask = 67;
                    break;
                default:
                    mask = 66;
            }

            chars[index] = (char)(ch ^ seed ^ mask);
            ++index;
        }
    }
}
