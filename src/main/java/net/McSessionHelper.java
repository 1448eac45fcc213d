package net;

/** The plain screen API's hold on the game: shows its screens and keeps whether the game is in the online-worlds menu. */
public final class McSessionHelper
{
    private McSessionHelper()
    {
    }

    public static void setCurrentSession(ControlFlagHolder screen)
    {
        Minecraft.getInstance().displayGuiScreen(screen.createScreen());
    }

    public static void setOptionEnabled(boolean connectedToRealms)
    {
        Minecraft.getInstance().setConnectedToRealms(connectedToRealms);
    }

    /** Called when a join failed: the game keeps nothing that a failed join leaves behind (the game's own join, ServerConnectThread, clears nothing either). */
    public static void flushCache()
    {
    }
}
