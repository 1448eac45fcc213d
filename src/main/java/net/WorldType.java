package net;

/** Whether a server's resource pack is taken without asking, refused, or asked about. */
public enum WorldType
{
    ENABLED("enabled"),
    DISABLED("disabled"),
    PROMPT("prompt");

    private final AchievementNotification name;

    private WorldType(String name)
    {
        this.name = new AchievementNotification("addServer.resourcePack." + name);
    }

    public AchievementNotification getName()
    {
        return this.name;
    }
}
