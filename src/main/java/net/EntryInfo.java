package net;

/**
 * One property entry of the video extension's custom items (read from a resource pack's property file): the
 * layer it draws on (order), its weight (score: heavier entries are tried first), the path of its property
 * file (name) and its own name (label). EntryComparator sorts entries in that order. Custom items are off in
 * this build (Platform.isCustomItemsEnabled()), so no pack's entries are read.
 */
public class EntryInfo
{
    public final int order;
    public final int score;
    public final String name;
    public final String label;

    public EntryInfo(int order, int score, String name, String label)
    {
        this.order = order;
        this.score = score;
        this.name = name;
        this.label = label;
    }
}
