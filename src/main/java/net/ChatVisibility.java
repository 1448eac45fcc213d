package net;

/** Which chat messages the player wants to see: all, only the game's own, or none. */
public enum ChatVisibility
{
    FULL(0),
    SYSTEM(1),
    HIDDEN(2);

    private final int id;

    private ChatVisibility(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return this.id;
    }

    public static ChatVisibility byId(int id)
    {
        for (ChatVisibility visibility : values())
        {
            if (visibility.id == id)
            {
                return visibility;
            }
        }

        return FULL;
    }
}
