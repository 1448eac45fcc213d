package net;

/** Shows the download's progress screen on the game's thread while a server's resource pack downloads. */
class FetchTask implements Runnable
{
    final DiskCache cache;
    final Minecraft minecraft;
    final InfoScreen2 screen;

    FetchTask(DiskCache cache, Minecraft minecraft, InfoScreen2 screen)
    {
        this.cache = cache;
        this.minecraft = minecraft;
        this.screen = screen;
    }

    @Override
    public void run()
    {
        this.minecraft.displayGuiScreen(this.screen);
    }
}
