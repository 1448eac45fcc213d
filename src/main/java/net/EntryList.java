package net;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

/** The spectator menu's page of players to teleport to: every player of the list given, or of the server, spectators left out. */
public class EntryList implements EntryProvider, Handler
{
    private final List<Handler> children = Lists.newArrayList();

    public EntryList()
    {
        this(Minecraft.getInstance().getNetHandler().getPlayerInfoCollection());
    }

    public EntryList(Collection<PlayerInfo> players)
    {
        List<PlayerInfo> sorted = Lists.newArrayList(players);
        sorted.sort(new PlayerIdComparator());

        for (PlayerInfo info : sorted)
        {
            if (info.getGameType() != GameMode.SPECTATOR)
            {
                this.children.add(new GameProfileEntry(info.getGameProfile()));
            }
        }
    }

    @Override
    public List<Handler> getEntries()
    {
        return this.children;
    }

    @Override
    public ChatComponent getDescriptor()
    {
        return new NamedTag(Localization2.translate("entrylist.prompt"));
    }

    @Override
    public void accept(StateHistory stateHistory)
    {
        stateHistory.replaceContainer(this);
    }

    @Override
    public ChatComponent getResult()
    {
        return new NamedTag(Localization2.translate("entrylist.teleport"));
    }

    @Override
    public void apply(float partialTicks, int mouseX)
    {
        Minecraft.getInstance().getTextureManager().bindTexture(HotbarOverlay.iconsTexture);
        DrawUtil.drawTexturedRectScaled(0, 0, 0.0F, 0.0F, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isReady()
    {
        return !this.children.isEmpty();
    }
}
