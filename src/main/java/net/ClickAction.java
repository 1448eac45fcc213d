package net;

import com.google.common.collect.Maps;

import java.util.Map;

/** What a click on a chat text does: its name in the chat's JSON, and whether chat from outside may carry it. */
public enum ClickAction
{
    OPEN_URL("open_url", true),
    OPEN_FILE("open_file", false),
    RUN_COMMAND("run_command", true),
    SUGGEST_COMMAND("suggest_command", true);

    private static final Map<String, ClickAction> BY_NAME = Maps.newHashMap();
    private final boolean allowed;
    private final String name;

    private ClickAction(String name, boolean allowed)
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

    /** The action by its JSON name; null for an unknown name. */
    public static ClickAction fromString(String name)
    {
        return BY_NAME.get(name);
    }

    static
    {
        for (ClickAction action : values())
        {
            BY_NAME.put(action.getName(), action);
        }
    }
}
