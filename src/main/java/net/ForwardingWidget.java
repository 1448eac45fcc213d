/*
 * Adapts a ScrollableList to a ScreenWidget by forwarding the list's callbacks to the wrapped
 * screen: slot count, selection, selected state, close, slot drawing, content height and scroll
 * bar position. The list therefore holds no slot data of its own, and the public getters only
 * expose inherited list fields.
 */
package net;

public class ForwardingWidget extends ScrollableList {

    private final ScreenWidget screen;

    public ForwardingWidget(ScreenWidget screen, int u, int v, int w, int h, int s) {
        // Always binds to the global Minecraft instance; the five ints go to ScrollableList
        // unchanged.
        super(Minecraft.getMinecraft(), u, v, w, h, s);
        this.screen = screen;
    }

    @Override
    protected int getSlotCount() {
        return this.screen.getValue();
    }

    @Override
    protected void selectSlot(int id, boolean doubleClick, int mX, int mY) {
        this.screen.onSelect(id, doubleClick, mX, mY);
    }

    @Override
    protected boolean isSlotSelected(int id) {
        return this.screen.isEnabled(id);
    }

    @Override
    protected void onClose() {
        this.screen.onClick();
    }

    @Override
    protected void drawSlot(int left, int top, int right, int bottom, int color, int size) {
        this.screen.drawRect(left, top, right, bottom, color, size);
    }

    public int getWidth() {
        return this.listWidth;
    }

    public int getHeight() {
        return this.mouseY;
    }

    public int getDepth() {
        return this.mouseX;
    }

    @Override
    protected int getContentHeight() {
        return this.screen.getPadding();
    }

    @Override
    protected int getScrollBarX() {
        return this.screen.getCenterX();
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
    }
}
