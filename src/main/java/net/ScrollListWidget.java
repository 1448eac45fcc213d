/*
 * A scrollable list that keeps no slot data itself: slot count, selection, clicks, drawing,
 * content height and scroll bar position all come from the host ScreenWidget2 passed in. It
 * exposes the list's left, top and right edges and reports layout back to the host after certain
 * mouse input. Its own slot loop lays out each row and tells the host about selected rows.
 */
package net;

import org.lwjgl.input.Mouse;

public class ScrollListWidget extends ScrollableList
{
    private final ScreenWidget2 host;

    public ScrollListWidget(ScreenWidget2 host, int width, int height, int topIn, int bottomIn, int slotHeightIn)
    {
        super(Minecraft.getInstance(), width, height, topIn, bottomIn, slotHeightIn);
        this.host = host;
    }

    @Override
    protected int getSlotCount()
    {
        return host.getScrollStep();
    }

    @Override
    protected void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY)
    {
        host.onToggle(slotIndex, isDoubleClick, mouseX, mouseY);
    }

    @Override
    protected boolean isSlotSelected(int slotIndex)
    {
        return host.isEnabled(slotIndex);
    }

    @Override
    protected void onClose()
    {
        host.onInit();
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int height, int mouseXIn, int mouseYIn)
    {
        host.drawElement(slotIndex, x, y, height, mouseXIn, mouseYIn);
    }

    public int getLeft()
    {
        return super.listLeft;
    }

    public int getTop()
    {
        return super.listTop;
    }

    public int getRight()
    {
        return super.listRight;
    }

    @Override
    protected int getContentHeight()
    {
        return host.getMinWidth();
    }

    @Override
    protected int getScrollBarX()
    {
        return host.getCenterX();
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();

        // Runs after the superclass has processed the event, and only when the list is scrolled
        // down and the event is a button press.
        if (this.scrollAmount > 0.0F && Mouse.getEventButtonState())
        {
            host.onLayout(this.listTop, this.listBottom, this.headerHeight, this.getContentHeight(), this.slotHeight);
        }
    }

    public void onSlotInteract(int x, int y, int height, RenderCalls renderCalls)
    {
        host.onHover(x, y, height, renderCalls);
    }

    @Override
    protected void drawSlots(int x, int y, int mouseX, int mouseY)
    {
        int i = this.getSlotCount();

        for (int j = 0; j < i; ++j)
        {
            // Row top is y plus j row heights plus the header; with y=40, slotHeight=20,
            // headerHeight=4 and j=2 this gives 84, and l is 16.
            int k = y + j * super.slotHeight + super.headerHeight;
            int l = super.slotHeight - 4;

            // Rows lying wholly below listBottom or above listTop get drawExtra; drawSlot below
            // still runs for every row.
            if (k > this.listBottom || k + l < this.listTop)
            {
                this.drawExtra(j, x, k);
            }

            if (super.showSlots && this.isSlotSelected(j))
            {
                this.onSlotInteract(super.listLeft, k, l, RenderCalls.INSTANCE);
            }

            this.drawSlot(j, x, k, l, mouseX, mouseY);
        }
    }
}
