package net;

import com.google.common.collect.Maps;

import java.util.Map;

/** What a chat text shows when the mouse is over it: its name in the chat's JSON, and whether chat may carry it. */
public enum Category2
{
    SHOW_TEXT("show_text", true),
    SHOW_ACHIEVEMENT("show_achievement", true),
    SHOW_ITEM("show_item", true),
    SHOW_ENTITY("show_entity", true);

    private static final Map<String, Category2> BY_NAME = Maps.newHashMap();
    private final boolean allowed;
    private final String name;

    private Category2(String name, boolean allowed)
    {
        this.name = name;
        this.allowed = allowed;
    }

    public boolean isAllowed()
    {
        return this.allowed;
    }

    public String getName()
    {
        return this.name;
    }

    /** The kind by its JSON name; null for an unknown name. */
    public static Category2 fromString(String name)
    {
        return BY_NAME.get(name);
    }

    static
    {
        for (Category2 category : values())
        {
            BY_NAME.put(category.getName(), category);
        }
    }
}
