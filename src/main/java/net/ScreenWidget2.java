/*
 * Wraps a ScrollListWidget built with this object as its owner and forwards drawing, mouse
 * handling and scrolling to it. Its hooks are empty or return zero or false, so subclasses
 * override the ones they need.
 */
package net;

public class ScreenWidget2 {

    private final ScrollListWidget delegate;

    public ScreenWidget2(int left, int right, int top, int bottom, int length) {
        // The delegate receives this instance and the bounds in the same order the constructor
        // gets them.
        delegate = new ScrollListWidget(this, left, right, top, bottom,
                length);
    }

    public void updateBounds(int x, int y, float delta) {
        delegate.drawScreen(x, y, delta);
    }

    public int getWidth() {
        // Returns the delegate's left value rather than a computed width; getHeight and getOffset
        // likewise return the delegate's top and right.
        return delegate.getLeft();
    }

    public int getHeight() {
        return delegate.getTop();
    }

    public int getOffset() {
        return delegate.getRight();
    }

    protected void onDraw(int index, int x, int y, int height, RenderCalls renderCalls, int mouseX,
            int mouseY) {
    }

    public void drawElement(int index, int x, int y, int height, int mouseX, int mouseY) {
        // Supplies the shared RenderCalls.INSTANCE, so onDraw overrides need not obtain it
        // themselves.
        onDraw(index, x, y, height, RenderCalls.INSTANCE, mouseX, mouseY);
    }

    public int getScrollStep() {
        return 0;
    }

    public void onToggle(int index, boolean state, int x, int y) {
    }

    public boolean isEnabled(int index) {
        return false;
    }

    public void onInit() {
    }

    public int getMinWidth() {
        return 0;
    }

    public int getCenterX() {
        // Half the left value plus 124; for example, a left of 200 gives 224.
        return (delegate.getLeft() / 2) + 124;
    }

    /**
     * Lets the delegate handle the current mouse input
     */
    public void refresh() {
        delegate.handleMouseInput();
    }

    public void onAnimate(int index, int x, int y, float delta, int value) {
    }

    /**
     * Passes the offset on to the delegate
     *
     * @param offset the offset to jump to
     */
    public void scrollTo(int offset) {
        // The value is passed to scrollBy as it is, whereas setScroll first subtracts the current
        // offset.
        delegate.scrollBy(offset);
    }

    public int getMaxScroll() {
        return delegate.getMaxScroll();
    }

    protected void onDrawBackground(int left, int top, int right, int bottom) {
    }

    public void onLayout(int index, int x, int y, int width, int height) {
    }

    public void onHover(int index, int x, int y, RenderCalls renderCalls) {
    }

    public void setScroll(int amount) {
        // Turns an absolute target into a delta: a target of 50 with a current offset of 30 calls
        // scrollBy(20).
        delegate.scrollBy(amount - delegate.getScrollOffset());
    }
}
