package net;

import java.util.Date;
import java.util.List;

/** The list of saved worlds on the world selection screen: name, folder and last play, game mode. */
class WorldListSlot extends ScrollableList
{
    final WorldSelectionScreen screen;

    public WorldListSlot(WorldSelectionScreen screen, Minecraft minecraft)
    {
        super(minecraft, screen.width, screen.height, 32, screen.height - 64, 36);
        this.screen = screen;
    }

    private List<PrioritizedEntry> getSummaries()
    {
        return WorldSelectionScreen.getWorldSummaries(this.screen);
    }

    @Override
    protected int getSlotCount()
    {
        return this.getSummaries().size();
    }

    /** Selecting a world enables its buttons; a double click plays it. */
    @Override
    protected void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
    {
        WorldSelectionScreen.setSelectedIndex(this.screen, slotIndex);
        boolean valid = slotIndex >= 0 && slotIndex < this.getSlotCount();
        WorldSelectionScreen.getPlayButton(this.screen).enabled = valid;
        WorldSelectionScreen.getDeleteButton(this.screen).enabled = valid;
        WorldSelectionScreen.getRenameButton(this.screen).enabled = valid;
        WorldSelectionScreen.getRecreateButton(this.screen).enabled = valid;

        if (isDoubleClick && valid)
        {
            this.screen.loadWorld(slotIndex);
        }
    }

    @Override
    protected boolean isSlotSelected(int slotIndex)
    {
        return slotIndex == WorldSelectionScreen.getSelectedIndex(this.screen);
    }

    @Override
    protected int getContentHeight()
    {
        return this.getSlotCount() * 36;
    }

    @Override
    protected void onClose()
    {
        this.screen.drawDefaultBackground();
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        PrioritizedEntry summary = this.getSummaries().get(slotIndex);
        String name = summary.getKey();

        if (name == null || name.isEmpty())
        {
            name = WorldSelectionScreen.getWorldNameLabel(this.screen) + " " + (slotIndex + 1);
        }

        String folder = summary.getName() + " (" + WorldSelectionScreen.getDateFormat(this.screen).format(new Date(summary.getPriority())) + ")";
        String mode;

        if (summary.isEnabled())
        {
            mode = WorldSelectionScreen.getInfoText(this.screen) + " " + mode(summary);
        }
        else
        {
            mode = mode(summary);
        }

        FontRenderer2 font = this.game.fontRenderer;
        this.screen.drawString(font, name, x + 2, y + 1, 16777215);
        this.screen.drawString(font, folder, x + 2, y + 12, 8421504);
        this.screen.drawString(font, mode, x + 2, y + 12 + 10, 8421504);
    }

    private String mode(PrioritizedEntry summary)
    {
        String mode = WorldSelectionScreen.getGameModeNames(this.screen)[summary.getConfig().getId()];

        if (summary.isVisible())
        {
            mode = TextFormatting.DARK_RED + Localization2.translate("worldlistslot.hardcore") + TextFormatting.RESET;
        }

        if (summary.isLocked())
        {
            mode = mode + ", " + Localization2.translate("worldlistslot.cheats");
        }

        return mode;
    }
}
