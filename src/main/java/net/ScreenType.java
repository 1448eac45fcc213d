package net;

/** Which music fits what the player is doing, and how long the quiet between two pieces may last, in ticks. */
public enum ScreenType
{
    MENU("screentype.menu", 20, 600),
    GAME("screentype.game", 12000, 24000),
    CREATIVE("screentype.creative", 1200, 3600),
    CREDITS("screentype.credits", Integer.MAX_VALUE, Integer.MAX_VALUE),
    NETHER("screentype.nether", 1200, 3600),
    END("screentype.end", 6000, 24000);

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
