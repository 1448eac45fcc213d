package net;

import java.util.HashMap;
import java.util.Map;

/** The groups of sounds, each with its own volume in the settings. */
public enum GameOption2
{
    MASTER("master", 0),
    WEATHER("weather", 3),
    BLOCKS("block", 4),
    MOBS("hostile", 5),
    ANIMALS("neutral", 6),
    PLAYERS("player", 7);

    private static final Map<String, GameOption2> byName = new HashMap<String, GameOption2>();
    private final String name;
    private final int id;

    private GameOption2(String name, int id)
    {
        this.name = name;
        this.id = id;
    }

    public String getName()
    {
        return this.name;
    }

    public int getId()
    {
        return this.id;
    }

    /** The key of the category's name in the language files. */
    public String getLabel()
    {
        return this.name;
    }

    public static GameOption2 byName(String name)
    {
        return byName.get(name);
    }

    static
    {
        for (GameOption2 category : values())
        {
            byName.put(category.getName(), category);
        }
    }
}
