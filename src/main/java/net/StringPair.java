package net;

public class StringPair
{
    /** The first string */
    private String first;

    /** The second string; null when only the first was given */
    private String second;

    public StringPair(String k, String v)
    {
        this.first = k;
        this.second = v;
    }

    public StringPair(String k)
    {
        this.first = k;
    }

    /**
     * getter for the first string
     */
    public String getFirst()
    {
        return this.first;
    }

    /**
     * getter for the second string
     */
    public String getSecond()
    {
        return this.second;
    }
}
