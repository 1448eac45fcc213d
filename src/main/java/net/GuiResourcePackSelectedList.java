package net;

import java.util.List;

/** The right-hand list of the resource pack screen: the packs in use, the topmost first. */
public class GuiResourcePackSelectedList extends TitledSlotList
{
    public GuiResourcePackSelectedList(Minecraft minecraft, int width, int height, List<ResourcePackEntry> entries)
    {
        super(minecraft, width, height, entries);
    }

    @Override
    protected String getTitle()
    {
        return Localization2.translate("guiresourcepackselectedlist.title");
    }
}
