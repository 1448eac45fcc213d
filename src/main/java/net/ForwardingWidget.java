package net;

public class ForwardingWidget extends SlotListBase {

    private final ScreenWidget screen;

    public ForwardingWidget(ScreenWidget screen, int u, int v, int w, int h, int s) {
        super(Minecraft.getMinecraft(), u, v, w, h, s);
        this.screen = screen;
    }

    @Override
    protected int getValue() {
        return this.screen.getValue();
    }

    @Override
    protected void onSelect(int id, boolean doubleClick, int mX, int mY) {
        this.screen.onSelect(id, doubleClick, mX, mY);
    }

    @Override
    protected boolean isEnabled(int id) {
        return this.screen.isEnabled(id);
    }

    @Override
    protected void onClick() {
        this.screen.onClick();
    }

    @Override
    protected void drawRect(int left, int top, int right, int bottom, int color, int size) {
        this.screen.drawRect(left, top, right, bottom, color, size);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getDepth() {
        return this.depth;
    }

    @Override
    protected int getPadding() {
        return this.screen.getPadding();
    }

    @Override
    protected int getCenterX() {
        return this.screen.getCenterX();
    }

    @Override
    public void refresh() {
        super.refresh();
    }
}
