/*
 * Draws and drives a vertical scrolling list of fixed-height slots inside a screen. drawScreen
 * stores the mouse position and clamps the scroll offset. It then draws the optional header, draws
 * each slot through the subclass hooks under a scissor box, and adds a scroll bar when the content
 * overflows. handleMouseInput reads that stored position to select slots, report header clicks,
 * drag the list or bar, and apply the wheel, so drawScreen should run first each frame. Wheel and
 * drag changes are only clamped on the next draw.
 */
package net;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Abstract vertical list of fixed-height slots. Subclasses supply the slot count, the slot drawing
 * and the selection handling. The header height is added above the first slot only after
 * setHasListHeader(true, h).
 */
public abstract class ScrollableList
{
    protected final Minecraft game;
    protected int listWidth;
    protected int listHeight;
    protected int listTop;
    protected int listBottom;
    protected int listRight;
    protected int listLeft;
    protected final int slotHeight;
    private int dragStartX;
    private int dragStartY;
    protected int mouseX;
    protected int mouseY;
    protected boolean visible = true;
    /**
     * Drag state: -1 means the button was released and a new press may start a drag, -2 means no
     * drag until the next release, and any value of zero or more is the mouse y from the previous
     * drag step.
     */
    protected int dragSlot = -2;
    /**
     * Pixels of scroll per pixel of mouse movement while dragging: 1 for the list body, negative
     * and scaled for the scroll bar.
     */
    protected float dragRatio;
    /**
     * Scroll offset in pixels, kept between 0 and getMaxScroll by clampScroll.
     */
    protected float scrollAmount;
    /**
     * Last slot picked by a click; -1 until the first one, and compared with lastClickTime to
     * detect double clicks.
     */
    protected int selectedSlot = -1;
    protected long lastClickTime;
    protected final boolean scrollable = true;
    protected boolean showSlots = true;
    /**
     * Set by setHasListHeader; drawScreen calls drawHeader only while this is true.
     */
    protected boolean mouseDown;
    protected int headerHeight;
    private boolean enabled = true;
    private static String sentinel;

    static {
        if (getSentinel() != null) {
            setSentinel("WaIHp");
        }
    }

    /**
     * Starts with the list at x 0, so listRight equals the width until setLeft moves it.
     */
    public ScrollableList(Minecraft game, int width, int height, int top, int bottom, int slotHeight)
    {
        this.game = game;
        this.listWidth = width;
        this.listHeight = height;
        this.listTop = top;
        this.listBottom = bottom;
        this.slotHeight = slotHeight;
        this.listLeft = 0;
        this.listRight = width;
    }

    /**
     * Also resets listLeft to 0, so any setLeft offset must be applied again after this call.
     */
    public void setBounds(int width, int height, int top, int bottom)
    {
        this.listWidth = width;
        this.listHeight = height;
        this.listTop = top;
        this.listBottom = bottom;
        this.listLeft = 0;
        this.listRight = width;
    }

    public void setShowSelectionBox(boolean showSlots)
    {
        this.showSlots = showSlots;
    }

    /**
     * Turning the header off also zeroes headerHeight, so slot hit tests and positions lose the
     * header gap.
     */
    protected void setHasListHeader(boolean portraitMode, int headerHeight)
    {
        this.mouseDown = portraitMode;
        this.headerHeight = portraitMode ? headerHeight : 0;
    }

    protected abstract int getSlotCount();

    protected abstract void selectSlot(int slotIndex, boolean isDoubleClick, int mouseX, int mouseY);

    protected abstract boolean isSlotSelected(int slotIndex);

    /**
     * For example, 10 slots of 36 px with a 20 px header give 380.
     */
    protected int getContentHeight()
    {
        return this.getSlotCount() * this.slotHeight + this.headerHeight;
    }

    protected abstract void onClose();

    protected void drawExtra(int mouseX, int mouseY, int partialTicks){}

    protected abstract void drawSlot(int slotIndex, int x, int y, int slotHeight, int mouseX, int mouseY);

    protected void drawHeader(int x, int y, Tessellator tessellator)
    {
    }

    /**
     * Receives a click above the first slot, as x from the slot column's left and y from the
     * content top with scrolling included.
     */
    protected void onClick(int mouseX, int mouseY)
    {
    }

    protected void onDrag(int mouseX, int mouseY)
    {
    }

    /**
     * A y just above the first slot gives a small negative relativeY that integer division still
     * turns into slot 0, so the relativeY >= 0 test is what rejects it. For example, with listTop
     * 32, no header and no scroll, y 30 gives -6 and returns -1, while y 40 gives 4 and slot 0.
     */
    public int getSlotAt(int mouseX, int mouseY)
    {
        int left = this.listLeft + this.listWidth / 2 - this.getSlotWidth() / 2;
        int slotLeft = this.listLeft + this.listWidth / 2 + this.getSlotWidth() / 2;
        int relativeY = mouseY - this.listTop - this.headerHeight + (int)this.scrollAmount - 4;
        int slot = relativeY / this.slotHeight;
        if (mouseX < this.getScrollBarX() && mouseX >= left && mouseX <= slotLeft && slot >= 0 && relativeY >= 0 && slot < this.getSlotCount())
        {
            return slot;
        }
        return -1;
    }

    /**
     * Must run before actionPerformed; until then both ids are 0, so a button with id 0 scrolls
     * up.
     */
    public void registerScrollButtons(int mouseX, int mouseY)
    {
        this.dragStartX = mouseX;
        this.dragStartY = mouseY;
    }

    protected void clampScroll()
    {
        this.scrollAmount = MathHelper.clamp(this.scrollAmount, 0.0F, this.getMaxScroll());
    }

    /**
     * Four pixels of the visible height are kept as top padding. For example, 360 px of content in
     * a list from 32 to 232 gives 360 - 196 = 164, and content shorter than the list gives 0.
     */
    public int getMaxScroll()
    {
        return Math.max(0, this.getContentHeight() - (this.listBottom - this.listTop - 4));
    }

    public int getScrollOffset()
    {
        return (int)this.scrollAmount;
    }

    /**
     * The x test uses the mouseX stored by the last drawScreen, not a passed value.
     */
    public boolean isYInList(int mouseY)
    {
        return mouseY >= this.listTop && mouseY <= this.listBottom && this.mouseX >= this.listLeft && this.mouseX <= this.listRight;
    }

    public void scrollBy(int amount)
    {
        this.scrollAmount += (float)amount;
        this.clampScroll();
        // Cancels a drag in progress, and no new one starts until the button is released.
        this.dragSlot  = -2;
    }

    public void actionPerformed(Button scroll) {
        if (scroll.enabled) {
            // dragStartX and dragStartY hold the ids of the up and down buttons set by
            // registerScrollButtons. One press moves two thirds of a slot, e.g. 36 * 2 / 3 = 24.
            if (scroll.id == this.dragStartX) {
                this.scrollAmount -= (float)(this.slotHeight * 2 / 3);
                this.dragSlot = -2;
                this.clampScroll();
            } else if (scroll.id == this.dragStartY) {
                this.scrollAmount += (float)(this.slotHeight * 2 / 3);
                this.dragSlot = -2;
                this.clampScroll();
            }
        }
    }

    /**
     * Clamping here also settles wheel and drag changes made by handleMouseInput since the last
     * frame.
     */
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        int scrollBarX = this.getScrollBarX();
        int scrollBarWidth = scrollBarX + 6;
        this.clampScroll();
        GlStateManager.disableLighting();
        GlStateManager.disableFog();
        Tessellator tessellator = Tessellator.getInstance();
        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        float scale = 32.0f;
        int contentLeft = this.listLeft + this.listWidth / 2 - this.getSlotWidth() / 2 + 2;
        int contentTop = this.listTop + 4 - (int)this.scrollAmount;
        RenderHelper2.drawBorder(this.listWidth / 2 - 150, this.listTop - 2, 310.0, this.listHeight - 84, 0.5, -16777216, 1730224417);
        if (this.mouseDown)
        {
            // Header and slots share contentTop, which already subtracts the scroll, so both
            // scroll together.
            this.drawHeader(contentLeft, contentTop, tessellator);
        }
        this.drawSlots(contentLeft, contentTop, mouseX, mouseY);
        GlStateManager.disableDepthTest();
        GlStateManager.enableBlend();
        GlStateManager.setBlendFuncSeparate(770, 771, 0, 1);
        GlStateManager.disableAlphaTest();
        GlStateManager.setShadeModel(7425);
        GlStateManager.disableTexture();
        int maxScroll = this.getMaxScroll();
        // A positive maxScroll implies a positive content height, so the division below cannot be
        // by zero.
        if (maxScroll > 0)
        {
            // The thumb is sized by the visible share of the content, then held between 32 px and
            // the list height less 8. For example, a 200 px list over 360 px of content gives
            // 40000 / 360 = 111.
            int scrollBarHeight = (this.listBottom - this.listTop) * (this.listBottom - this.listTop) / this.getContentHeight();
            scrollBarHeight = MathHelper.clamp(scrollBarHeight, 32, this.listBottom - this.listTop - 8);
            // The offset maps linearly onto the thumb's free travel. With scroll 82 of 164 and a
            // 111 px thumb in 200 px, that is 82 * 89 / 164 = 44 px below listTop.
            int scrollBarTop = (int)this.scrollAmount * (this.listBottom - this.listTop - scrollBarHeight) / maxScroll + this.listTop;
            if (scrollBarTop < this.listTop)
            {
                scrollBarTop = this.listTop;
            }
            RenderHelper2.drawRectColor((double)(scrollBarX + 33), (double)this.listTop - 0.5, 2.0, this.listBottom - 31, -14606047);
            RenderHelper2.drawRectColor((double)(scrollBarX + 33) + 0.5, (double)scrollBarTop, 1.0, scrollBarHeight, -15374912);
        }
        this.onDrag(mouseX, mouseY);
        GlStateManager.enableTexture();
        GlStateManager.setShadeModel(7424);
        GlStateManager.enableAlphaTest();
        GlStateManager.disableBlend();
    }

    /**
     * A press is handled twice. The button-event block selects without double-click detection. The
     * held-button block, while dragSlot is -1, selects again with the 250 ms double-click test and
     * starts a drag.
     */
    public void handleMouseInput()
    {
        if (this.isYInList(this.mouseY)) {
            int mouseButton = Mouse.getEventButton();
            if (mouseButton == 0 && Mouse.getEventButtonState() && this.mouseY >= this.listTop && this.mouseY <= this.listBottom) {
                int left = (this.listWidth - this.getSlotWidth()) / 2;
                int right = (this.listWidth + this.getSlotWidth()) / 2;
                int relativeY = this.mouseY - this.listTop - this.headerHeight + (int)this.scrollAmount - 4;
                int slot = relativeY / this.slotHeight;
                if (slot < this.getSlotCount() && this.mouseX >= left && this.mouseX <= right && slot >= 0 && relativeY >= 0) {
                    this.selectSlot(slot, false, this.mouseX, this.mouseY);
                    this.selectedSlot = slot;
                } else if (this.mouseX >= left && this.mouseX <= right && relativeY < 0) {
                    // Clicks above the first slot inside the slot column go to onClick instead of
                    // selecting anything.
                    this.onClick(this.mouseX - left, this.mouseY - this.listTop + (int)this.scrollAmount - 4);
                }
            }
            if (Mouse.isButtonDown(0) && this.isEnabled()) {
                if (this.dragSlot == -1) {
                    boolean isDragged = true;
                    if (this.mouseY >= this.listTop && this.mouseY <= this.listBottom) {
                        int left = (this.listWidth - this.getSlotWidth()) / 2;
                        int right = (this.listWidth + this.getSlotWidth()) / 2;
                        int relativeY = this.mouseY - this.listTop - this.headerHeight + (int)this.scrollAmount - 4;
                        int slot = relativeY / this.slotHeight;
                        if (slot < this.getSlotCount() && this.mouseX >= left && this.mouseX <= right && slot >= 0 && relativeY >= 0) {
                            boolean isDoubleClick = slot == this.selectedSlot && Minecraft.getSystemTime() - this.lastClickTime < 250L;
                            this.selectSlot(slot, isDoubleClick, this.mouseX, this.mouseY);
                            this.selectedSlot = slot;
                            this.lastClickTime = Minecraft.getSystemTime();
                        } else if (this.mouseX >= left && this.mouseX <= right && relativeY < 0) {
                            this.onClick(this.mouseX - left, this.mouseY - this.listTop + (int)this.scrollAmount - 4);
                            // A header click starts no drag, so moving the mouse afterwards does
                            // not scroll.
                            isDragged = false;
                        }
                        int scrollBarLeft = this.getScrollBarLeft();
                        int scrollBarRight = scrollBarLeft + 6;
                        // Dragging the scroll bar moves the list in the opposite direction, scaled to the bar's travel
                        if (this.mouseX >= scrollBarLeft && this.mouseX <= scrollBarRight) {
                            this.dragRatio = -1.0f;
                            int maxScroll = this.getMaxScroll();
                            // Raising maxScroll to 1 avoids dividing by zero when nothing can
                            // scroll.
                            if (maxScroll < 1) {
                                maxScroll = 1;
                            }
                            int barHeight = MathHelper.clamp((int)((float)((this.listBottom - this.listTop) * (this.listBottom - this.listTop)) / this.getContentHeight()), 32, this.listBottom - this.listTop - 8);
                            // For the bar, the ratio is -1 divided by thumb travel over maxScroll.
                            // A 200 px list with 400 px of content has maxScroll 204 and a 100 px
                            // thumb, giving -2.04, so moving the bar down 10 px adds 20.4 to the
                            // scroll.
                            this.dragRatio /= (float)(this.listBottom - this.listTop - barHeight) / (float)maxScroll;
                        } else {
                            this.dragRatio = 1.0f;
                        }
                        if (isDragged) {
                            this.dragSlot = this.mouseY;
                        } else {
                            this.dragSlot = -2;
                        }
                    } else {
                        this.dragSlot = -2;
                    }
                } else if (this.dragSlot >= 0) {
                    // With ratio 1, moving the mouse down 10 px lowers the scroll by 10, so the
                    // content follows the pointer.
                    this.scrollAmount -= (float)(this.mouseY - this.dragSlot) * this.dragRatio;
                    this.dragSlot = this.mouseY;
                }
            } else {
                // Releasing the button re-arms the drag, which is the only way back to -1 from -2.
                this.dragSlot = -1;
            }
            int wheel = Mouse.getEventDWheel();
            if (wheel != 0) {
                if (wheel > 0) {
                    wheel = -1;
                } else {
                    wheel = 1;
                }
                // Each wheel notch moves half a slot, rounded toward zero: 36 px slots move 18,
                // and 35 px slots move 17.
                this.scrollAmount += (float)(wheel * this.slotHeight / 2);
            }
        }
    }

    public void setEnabled(boolean flag)
    {
        this.enabled = flag;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * Fixed column width used by hit tests, the selection box and drawing; subclasses may override
     * it.
     */
    public int getSlotWidth() {
        return 220;
    }

    protected void drawSlots(int left, int top, int mouseX, int mouseY)
    {
        int slotCount = this.getSlotCount();
        Tessellator.getInstance().getBuffer();
        for (int i = 0; i < slotCount; ++i)
        {
            // Slot tops include the header offset, matching the hit tests in getSlotAt and
            // handleMouseInput.
            int slotTop = top + i * this.slotHeight + this.headerHeight;
            int scaledSlotHeight = this.slotHeight - 4;
            // drawExtra runs only for slots lying wholly above or below the list area, with the
            // slot index, left and top as its arguments.
            if (slotTop > this.listBottom || slotTop + scaledSlotHeight < this.listTop) {
                this.drawExtra(i, left, slotTop);
            }
            // 3089 = GL_SCISSOR_TEST, clips drawing to the list area
            if (this.showSlots && this.isSlotSelected(i)) {
                // The selection box is drawn before the slot so that the slot's contents appear on
                // top of it.
                int x = this.listLeft + (this.listWidth / 2 - this.getSlotWidth() / 2);
                int x2 = this.listLeft + this.listWidth / 2 + this.getSlotWidth() / 2;
                GL11.glPushMatrix();
                GL11.glEnable((int)3089);
                RenderHelper2.applyScissor(new ScaleCalculator(Minecraft.getMinecraft()), this.listLeft - 4, this.listTop, this.listWidth, this.listBottom - 31);
                RenderHelper2.drawBorder(x, slotTop, 230.0, 33.0, 0.5, -14606047, 2171169);
                RenderHelper2.drawRectColor((double)x + 0.5, slotTop + 0.5, 229.0, 32.0, -1440669407);
                GL11.glDisable((int)3089);
                GL11.glPopMatrix();
            }
            // Each slot gets its own scissor box, so rows partly out of view are cut at the list
            // edges.
            GL11.glPushMatrix();
            GL11.glEnable((int)3089);
            RenderHelper2.applyScissor(new ScaleCalculator(Minecraft.getMinecraft()), this.listLeft - 4, this.listTop, this.listWidth, this.listBottom - 31);
            this.drawSlot(i, left, slotTop, scaledSlotHeight, mouseX, mouseY);
            GL11.glDisable((int)3089);
            GL11.glPopMatrix();
        }
    }

    protected int getScrollBarX()
    {
        return this.listWidth / 2 + 124;
    }

    /** Where drawScreen draws the scroll bar, 33 px right of getScrollBarX; a press there drags the bar. */
    protected int getScrollBarLeft()
    {
        return this.getScrollBarX() + 33;
    }

    /**
     * Draws one quad across the list width from y headerHeightB to headerHeightA, in grey 64 with
     * alphaB at the first edge and alphaA at the second, so the alpha fades between them. Texture
     * coordinates are positions divided by 32, so the bound texture repeats every 32 px; mode 7 is
     * GL_QUADS.
     */
    protected void drawGradientBackground(int headerHeightA, int headerHeightB, int alphaA, int alphaB)
    {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBuffer2 worldrenderer = tessellator.getBuffer();
        this.game.getTextureManager().bindTexture(DrawUtil.primaryTexture);
        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        float scale = 32.0f;
        worldrenderer.begin(7, BufferLayouts.waterLayout);
        worldrenderer.putPosition(this.listLeft, headerHeightB, 0.0).put2d(0.0, headerHeightB / 32.0f).putColor4i(64, 64, 64, alphaB).nextVertex();
        worldrenderer.putPosition(this.listLeft + this.listWidth, headerHeightB, 0.0).put2d(this.listWidth / 32.0f, headerHeightB / 32.0f).putColor4i(64, 64, 64, alphaB).nextVertex();
        worldrenderer.putPosition(this.listLeft + this.listWidth, headerHeightA, 0.0).put2d(this.listWidth / 32.0f, headerHeightA / 32.0f).putColor4i(64, 64, 64, alphaA).nextVertex();
        worldrenderer.putPosition(this.listLeft, headerHeightA, 0.0).put2d(0.0, headerHeightA / 32.0f).putColor4i(64, 64, 64, alphaA).nextVertex();
        tessellator.draw();
        if(StateFlags.getFlags() != null)setSentinel("LbrPOc");
    }

    /**
     * Keeps listRight equal to listLeft plus listWidth, which isYInList relies on.
     */
    public void setLeft(int l)
    {
        this.listLeft = l;
        this.listRight = l + this.listWidth;
    }

    public int getSlotHeight()
    {
        return this.slotHeight;
    }

    public static void setSentinel(String sentinel) {
        ScrollableList.sentinel = sentinel;
    }

    public static String getSentinel() {
        return sentinel;
    }
}
