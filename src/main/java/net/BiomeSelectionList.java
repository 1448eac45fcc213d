/*
 * Adapts a generic scrollable list to a ViewWrapper: slot count, selection, selection state, the
 * per-frame update, slot drawing, content height and scrollbar position all come from the wrapper.
 * drawScreen renders one frame in a fixed order. It stores the mouse position, runs the wrapper
 * update through onClose, clamps scrolling, and draws the header and slots. It then covers the
 * bands above and below the list, draws a scrollbar only when content overflows, and finally
 * handles dragging.
 */
package net;

public class BiomeSelectionList extends ScrollableList
{
    /**
     * Supplies every list metric and callback; the list holds no slot data of its own.
     */
    private final ViewWrapper wrapper;
    
    public BiomeSelectionList(final ViewWrapper wrapper, final int width, final int height, final int top, final int bottom, final int slotHeight) {
        super(Minecraft.getMinecraft(), width, height, top, bottom, slotHeight);
        this.wrapper = wrapper;
    }
    
    @Override
    protected int getSlotCount() {
        return this.wrapper.getBaseValue();
    }
    
    @Override
    protected void selectSlot(final int slotIndex, final boolean doubleClick, final int mouseX, final int mouseY) {
        this.wrapper.onStateChanged(slotIndex, doubleClick, mouseX, mouseY);
    }
    
    @Override
    protected boolean isSlotSelected(final int slotIndex) {
        return this.wrapper.isEnabled(slotIndex);
    }
    
    @Override
    protected void onClose() {
        this.wrapper.onUpdate();
    }
    
    @Override
    protected void drawSlot(final int slotIndex, final int x, final int y, final int slotHeight, final int mouseX, final int mouseY) {
        this.wrapper.drawTexture(slotIndex, x, y, slotHeight, mouseX, mouseY);
    }
    
    public int getWidth() {
        return this.listWidth;
    }
    
    public int getMouseY() {
        return this.mouseY;
    }
    
    public int getMouseX() {
        return this.mouseX;
    }
    
    @Override
    protected int getContentHeight() {
        // Content height comes from the wrapper's getMode, and the thumb size in drawScreen
        // divides by it, so it must be nonzero whenever the list can scroll.
        return this.wrapper.getMode();
    }
    
    @Override
    protected int getScrollBarX() {
        return this.wrapper.getCenterOffset();
    }
    
    @Override
    protected int getScrollBarLeft() {
        // The scrollbar's left edge is its x position, taken from the wrapper.
        return this.getScrollBarX();
    }
    
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        // A hidden list skips both drawing and the wrapper update.
        if (!this.visible) {
            return;
        }
        // Stored before anything is drawn, so getMouseX and getMouseY return this frame's
        // position.
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        // Runs the wrapper's onUpdate once per visible frame, before any drawing.
        this.onClose();
        final int centerOffset = this.getScrollBarX();
        // The scrollbar is 6 pixels wide, running from centerOffset to barRight.
        final int barRight = centerOffset + 6;
        this.clampScroll();
        GlStateManager.disableLighting();
        GlStateManager.disableFog();
        final Tessellator shared = Tessellator.getShared();
        final VertexBuffer2 buffer = shared.getBuffer();
        // Slots are centred horizontally: listLeft plus half the list width minus half the slot
        // width, plus 2; for example, listLeft 0, width 200 and slot width 100 give 52.
        final int listLeft = this.listLeft + this.listWidth / 2 - this.getSlotWidth() / 2 + 2;
        // Content moves up by the scroll amount, so when unscrolled the first slot starts 4 pixels
        // below listTop.
        final int listTop = this.listTop + 4 - (int)this.scrollAmount;
        // The header is drawn only while mouseDown is set.
        if (this.mouseDown) {
            this.drawHeader(listLeft, listTop, shared);
        }
        this.drawSlots(listLeft, listTop, mouseX, mouseY);
        GlStateManager.disableDepthTest();
        // With depth testing off, these bands are drawn over the regions above listTop and below
        // listBottom, hiding slots scrolled outside the list.
        this.drawGradientBackground(0, this.listTop, 255, 255);
        this.drawGradientBackground(this.listBottom, this.listHeight, 255, 255);
        GlStateManager.enableBlend();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour, and 0 and 1 are
        // GL_ZERO and GL_ONE for alpha; 7425 is GL_SMOOTH.
        GlStateManager.setBlendFuncSeparate(770, 771, 0, 1);
        GlStateManager.disableAlphaTest();
        GlStateManager.setShadeModel(7425);
        GlStateManager.disableTexture();
        final int maxScroll = this.getMaxScroll();
        if (maxScroll > 0) {
            // Thumb height is the visible height squared over the content height, clamped between
            // 32 and the visible height minus 8; for example, visible 200 and content 800 give 50.
            final int clamp = MathHelper.clamp((this.listBottom - this.listTop) * (this.listBottom - this.listTop) / this.getContentHeight(), 32, this.listBottom - this.listTop - 8);
            // Maps a scroll of 0 to maxScroll onto listTop through listBottom minus the thumb
            // height; for example, visible 200, thumb 50, maxScroll 600 and scroll 300 give
            // listTop + 75.
            int thumbTop = (int)this.scrollAmount * (this.listBottom - this.listTop - clamp) / maxScroll + this.listTop;
            if (thumbTop < this.listTop) {
                thumbTop = this.listTop;
            }
            // Mode 7 is GL_QUADS. Three quads are each flushed in turn: a black track over the
            // full list height, a gray thumb, then a lighter face one pixel shorter and narrower
            // that leaves a gray edge on the right and bottom.
            buffer.begin(7, BufferLayouts.waterLayout);
            buffer.putPosition(centerOffset, this.listBottom, 0.0).put2d(0.0, 1.0).putColor4i(0, 0, 0, 255).nextVertex();
            buffer.putPosition(barRight, this.listBottom, 0.0).put2d(1.0, 1.0).putColor4i(0, 0, 0, 255).nextVertex();
            buffer.putPosition(barRight, this.listTop, 0.0).put2d(1.0, 0.0).putColor4i(0, 0, 0, 255).nextVertex();
            buffer.putPosition(centerOffset, this.listTop, 0.0).put2d(0.0, 0.0).putColor4i(0, 0, 0, 255).nextVertex();
            shared.flush();
            buffer.begin(7, BufferLayouts.waterLayout);
            buffer.putPosition(centerOffset, thumbTop + clamp, 0.0).put2d(0.0, 1.0).putColor4i(128, 128, 128, 255).nextVertex();
            buffer.putPosition(barRight, thumbTop + clamp, 0.0).put2d(1.0, 1.0).putColor4i(128, 128, 128, 255).nextVertex();
            buffer.putPosition(barRight, thumbTop, 0.0).put2d(1.0, 0.0).putColor4i(128, 128, 128, 255).nextVertex();
            buffer.putPosition(centerOffset, thumbTop, 0.0).put2d(0.0, 0.0).putColor4i(128, 128, 128, 255).nextVertex();
            shared.flush();
            buffer.begin(7, BufferLayouts.waterLayout);
            buffer.putPosition(centerOffset, thumbTop + clamp - 1, 0.0).put2d(0.0, 1.0).putColor4i(192, 192, 192, 255).nextVertex();
            buffer.putPosition(barRight - 1, thumbTop + clamp - 1, 0.0).put2d(1.0, 1.0).putColor4i(192, 192, 192, 255).nextVertex();
            buffer.putPosition(barRight - 1, thumbTop, 0.0).put2d(1.0, 0.0).putColor4i(192, 192, 192, 255).nextVertex();
            buffer.putPosition(centerOffset, thumbTop, 0.0).put2d(0.0, 0.0).putColor4i(192, 192, 192, 255).nextVertex();
            shared.flush();
        }
        // Drag handling runs after drawing, on every visible frame.
        this.onDrag(mouseX, mouseY);
        // Turns texturing and the alpha test back on, switches to flat shading (7424 is GL_FLAT)
        // and disables blending, undoing the state set for the scrollbar.
        GlStateManager.enableTexture();
        GlStateManager.setShadeModel(7424);
        GlStateManager.enableAlphaTest();
        GlStateManager.disableBlend();
    }
}
