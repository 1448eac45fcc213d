package net;

/** Which music fits what the player is doing, and how long the quiet between two pieces may last, in ticks. */
public enum ScreenType
{
    MENU("music.menu", 20, 600),
    GAME("music.game", 12000, 24000),
    CREATIVE("music.game.creative", 1200, 3600),
    CREDITS("music.game.end.credits", Integer.MAX_VALUE, Integer.MAX_VALUE),
    NETHER("music.game.nether", 1200, 3600),
    END("music.game.end", 6000, 24000);

    private final NamespacedId key;
    private final int minDelay;
    private final int maxDelay;

    private ScreenType(String sound, int minDelay, int maxDelay)
    {
        this.key = new NamespacedId(sound);
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    public NamespacedId getKey()
    {
        return this.key;
    }

    public int getMinDelay()
    {
        return this.minDelay;
    }

    public int getMaxDelay()
    {
        return this.maxDelay;
    }
}
