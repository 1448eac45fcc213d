/*
 * Holds a named, timestamped point with a scale defaulting to 1 and a location starting at the
 * origin. The constructor replaces Entity2's names with a new two-slot array whenever the shared
 * static key is non-null.
 */
package net;

public class NamedPoint
{
    public NamedPoint(String name, long time)
    {
        String currentKey = getKey();
        this.location = new Point2D(0.0D, 0.0D);
        this.name = name;
        this.time = time;
        if (currentKey != null) {
            Entity2.setNames(new String[2]);
        }
    }

    public String name;
    public long time;
    public float scale = 1.0F;
    public Point2D location;
    private static String key;
    static
    {
        if (getKey() != null) {
            setKey("");
        }
    }
    public static void setKey(String key)
    {
        NamedPoint.key = key;
    }
    public static String getKey()
    {
        return key;
    }
}
