package net;

/** A saved server's row in the multiplayer screen (LoginCallback): the screen it stands in and the server that ServerPingTask pings. */
class SavedServerEntry
{
    private final LoginCallback owner;
    private final FrameStats server;

    SavedServerEntry(LoginCallback owner, FrameStats server)
    {
        this.owner = owner;
        this.server = server;
    }

    static LoginCallback getOwner(SavedServerEntry entry)
    {
        return entry.owner;
    }

    static FrameStats getServerData(SavedServerEntry entry)
    {
        return entry.server;
    }
}
