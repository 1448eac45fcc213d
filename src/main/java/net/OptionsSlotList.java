package net;

import java.util.ArrayList;
import java.util.List;

/** The mobs panel of the statistics screen: for each kind of mob, how many the player killed and how often it killed the player. */
class OptionsSlotList extends ScrollableList
{
    final ButtonListener2 owner;
    private final List<VoxelDims> mobs = new ArrayList<VoxelDims>();

    public OptionsSlotList(ButtonListener2 owner, Minecraft mc)
    {
        super(mc, owner.width, owner.height, 32, owner.height - 64, mc.fontRenderer.fontHeight * 4);
        this.owner = owner;
        this.setShowSelectionBox(false);
        EntityDataMap stats = ButtonListener2.getStatFile(owner);

        for (VoxelDims info : EntityRegistry.eggInfoById.values())
        {
            if (ArmorSlotList.count(stats, info.killStat) > 0 || ArmorSlotList.count(stats, info.killedByStat) > 0)
            {
                this.mobs.add(info);
            }
        }
    }

    @Override
    protected int getSlotCount()
    {
        return this.mobs.size();
    }

    @Override
    protected void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
    {
    }

    @Override
    protected boolean isSlotSelected(int slotIndex)
    {
        return false;
    }

    @Override
    protected int getContentHeight()
    {
        return this.getSlotCount() * this.slotHeight;
    }

    @Override
    protected void onClose()
    {
        this.owner.drawDefaultBackground();
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        VoxelDims info = this.mobs.get(slotIndex);
        EntityDataMap stats = ButtonListener2.getStatFile(this.owner);
        String id = EntityRegistry.getEntityNameById(info.width);
        String name = Localization2.translate("entity2." + id + ".name");
        int kills = ArmorSlotList.count(stats, info.killStat);
        int deaths = ArmorSlotList.count(stats, info.killedByStat);
        String killText = kills == 0 ? Localization2.translate("optionsslotlist.kills.none", name) : Localization2.translate("optionsslotlist.kills", kills, name);
        String deathText = deaths == 0 ? Localization2.translate("optionsslotlist.deaths.none", name) : Localization2.translate("optionsslotlist.deaths", name, deaths);
        FontRenderer2 font = this.game.fontRenderer;
        this.owner.drawString(font, name, x + 2 - 10, y + 1, 16777215);
        this.owner.drawString(font, killText, x + 2, y + 1 + font.fontHeight, kills == 0 ? 6316128 : 9474192);
        this.owner.drawString(font, deathText, x + 2, y + 1 + font.fontHeight * 2, deaths == 0 ? 6316128 : 9474192);
    }
}
