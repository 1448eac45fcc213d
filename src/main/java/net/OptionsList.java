package net;

import java.util.ArrayList;
import java.util.List;

/** The list of shader packs on the shader screen: the pack in use is selected; clicking another switches to it. */
class OptionsList extends ScrollableList
{
    private final VideoSettingsScreen4 screen;
    private List<String> packs = new ArrayList<String>();
    private int selectedIndex;

    public OptionsList(VideoSettingsScreen4 screen, int width, int height, int top, int bottom, int slotHeight)
    {
        super(screen.getGame(), width, height, top, bottom, slotHeight);
        this.screen = screen;
        this.refresh();
    }

    /** Reads the packs again and scrolls the one in use into view. */
    public void refresh()
    {
        this.packs = RenderOptions.listPacks();
        this.updateScreen();
        int visible = (this.listBottom - this.listTop) / this.slotHeight;

        if (this.selectedIndex >= visible)
        {
            this.scrollBy((this.selectedIndex - visible + 1) * this.slotHeight);
        }
    }

    /** Keeps the selection on the pack in use. */
    public void updateScreen()
    {
        this.selectedIndex = Math.max(0, this.packs.indexOf(RenderOptions.getPackName()));
    }

    @Override
    protected int getSlotCount()
    {
        return this.packs.size();
    }

    @Override
    protected void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
    {
        if (slotIndex == this.selectedIndex)
        {
            return;
        }

        this.selectedIndex = slotIndex;
        RenderOptions.setPack(this.packs.get(slotIndex));
        this.screen.updateWidgets();
    }

    @Override
    protected boolean isSlotSelected(int slotIndex)
    {
        return slotIndex == this.selectedIndex;
    }

    @Override
    protected int getScrollBarX()
    {
        return this.listWidth - 6;
    }

    @Override
    public int getSlotWidth()
    {
        return this.listWidth - 20;
    }

    @Override
    protected void onClose()
    {
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY)
    {
        this.screen.drawLabel(this.packs.get(slotIndex), this.listWidth / 2, y + 1, 16777215);
    }
}
