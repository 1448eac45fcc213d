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
}
