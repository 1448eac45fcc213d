package net;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * A screen over an open container: it draws the container's slots and their stacks between the screen's own
 * background and foreground layers, and turns clicks on slots into window clicks sent to the server: clicks and
 * shift-clicks, clicks outside, double clicks, drags of the held stack over slots, the pick key's clone, and the
 * number and drop keys over a slot.
 */
public abstract class ContainerScreen extends GuiScreen
{
    /** The player inventory's texture, which also holds the potion effect icons. */
    protected static final NamespacedId backgroundTexture = new NamespacedId("textures/gui/containerscreen.png");
    protected int xSize = 176;
    protected int ySize = 166;
    public Container container;
    protected int guiLeft;
    protected int guiTop;
    private Slot2 hoveredSlot;
    /** While a button is down with a stack held: the slot pressed on, the slots the stack was dragged over, the drag's mode. */
    private Slot2 pressedSlot;
    private int pressedButton;
    private int dragMode;
    private final Set<Slot2> dragSlots = new LinkedHashSet<Slot2>();
    private Slot2 lastClickSlot;
    private int lastClickButton;
    private long lastClickTime;

    public ContainerScreen(Container container)
    {
        this.container = container;
        this.allowUserInput = true;
    }

    @Override
    public void initGui()
    {
        super.initGui();
        this.mc.player.openContainer = this.container;
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawBackgroundLayer(partialTicks, mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)this.guiLeft, (float)this.guiTop, 0.0F);
        this.hoveredSlot = null;

        for (Slot2 slot : this.container.inventorySlots)
        {
            this.drawSlot(slot);

            if (slot.isActive() && this.isPointInRegion(slot.x, slot.y, 16, 16, mouseX, mouseY))
            {
                this.hoveredSlot = slot;
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                this.drawGradientRect(slot.x, slot.y, slot.x + 16, slot.y + 16, -2130706433, -2130706433);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
            }
        }

        this.drawForegroundLayer(mouseX, mouseY);
        ItemStack held = this.mc.player.inventory.getItemStack();

        if (held != null)
        {
            this.itemRenderer.renderWithNameTag(held, mouseX - this.guiLeft - 8, mouseY - this.guiTop - 8);
            this.itemRenderer.renderEntityLabel(this.fontRenderer, held, (float)(mouseX - this.guiLeft - 8), (float)(mouseY - this.guiTop - 8));
        }

        GL11.glPopMatrix();

        if (held == null && this.hoveredSlot != null && this.hoveredSlot.hasItem())
        {
            this.drawItemTooltip(this.hoveredSlot.getStack(), mouseX, mouseY);
        }
    }

    private void drawSlot(Slot2 slot)
    {
        ItemStack stack = slot.getStack();

        if (stack != null)
        {
            this.zLevel = 100.0F;
            this.itemRenderer.renderWithNameTag(stack, slot.x, slot.y);
            this.itemRenderer.renderEntityLabel(this.fontRenderer, stack, (float)slot.x, (float)slot.y);
            this.zLevel = 0.0F;
        }
    }

    protected void drawForegroundLayer(int mouseX, int mouseY)
    {
    }

    protected abstract void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY);

    /** Whether the mouse is within the rectangle, given relative to the screen's corner. */
    protected boolean isPointInRegion(int left, int top, int width, int height, int mouseX, int mouseY)
    {
        mouseX -= this.guiLeft;
        mouseY -= this.guiTop;
        return mouseX >= left - 1 && mouseX < left + width + 1 && mouseY >= top - 1 && mouseY < top + height + 1;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        boolean outside = mouseX < this.guiLeft || mouseY < this.guiTop || mouseX >= this.guiLeft + this.xSize || mouseY >= this.guiTop + this.ySize;
        Slot2 clicked = this.getSlotAt(mouseX, mouseY);
        ItemStack held = this.mc.player.inventory.getItemStack();
        long now = Minecraft.getSystemTime();
        boolean doubleClick = clicked != null && clicked == this.lastClickSlot && mouseButton == this.lastClickButton && now - this.lastClickTime < 250L;
        this.lastClickSlot = clicked;
        this.lastClickButton = mouseButton;
        this.lastClickTime = now;
        int dragMode = mouseButton == 0 || mouseButton == 1 ? mouseButton : (mouseButton - 100 == this.mc.gameSettings.pickKey.getId() ? 2 : -1);

        if (clicked != null && held == null && dragMode == 2)
        {
            this.handleMouseClick(clicked.stackLimit, mouseButton, 3);
        }
        else if (clicked != null && held != null && doubleClick && mouseButton == 0)
        {
            this.handleMouseClick(clicked.stackLimit, mouseButton, 6);
        }
        else if (clicked != null && held != null && !isShiftKeyDown() && dragMode >= 0 && Container.isValidDragMode(dragMode, this.mc.player))
        {
            // with a stack held the click waits for the release: dragged over more slots, the stack spreads over them
            this.pressedSlot = clicked;
            this.pressedButton = mouseButton;
            this.dragMode = dragMode;
            this.dragSlots.clear();
            this.dragSlots.add(clicked);
        }
        else if (clicked != null)
        {
            this.handleMouseClick(clicked.stackLimit, mouseButton, isShiftKeyDown() ? 1 : 0);
        }
        else if (outside && (mouseButton == 0 || mouseButton == 1))
        {
            this.handleMouseClick(-999, mouseButton, 0);
        }
    }

    @Override
    protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick)
    {
        Slot2 slot = this.getSlotAt(mouseX, mouseY);

        if (this.pressedSlot != null && slot != null && clickedMouseButton == this.pressedButton)
        {
            this.dragSlots.add(slot);
        }
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        super.mouseReleased(mouseX, mouseY, state);

        if (this.pressedSlot == null || state != this.pressedButton)
        {
            return;
        }

        if (this.dragSlots.size() > 1)
        {
            this.handleMouseClick(-999, this.dragMode << 2, 5);

            for (Slot2 slot : this.dragSlots)
            {
                this.handleMouseClick(slot.stackLimit, this.dragMode << 2 | 1, 5);
            }

            this.handleMouseClick(-999, this.dragMode << 2 | 2, 5);
        }
        else
        {
            this.handleMouseClick(this.pressedSlot.stackLimit, this.pressedButton, 0);
        }

        this.pressedSlot = null;
        this.dragSlots.clear();
    }

    /** The active slot under the mouse, or null. */
    private Slot2 getSlotAt(int mouseX, int mouseY)
    {
        Slot2 found = null;

        for (Slot2 slot : this.container.inventorySlots)
        {
            if (slot.isActive() && this.isPointInRegion(slot.x, slot.y, 16, 16, mouseX, mouseY))
            {
                found = slot;
            }
        }

        return found;
    }

    protected void handleMouseClick(int slotId, int mouseButton, int mode)
    {
        this.mc.controller.clickWindow(this.container.windowId, slotId, mouseButton, mode, this.mc.player);
    }

    /** Closes the window; over a slot, with no stack held, a number key swaps it with that hotbar slot and the drop key throws one item (with Ctrl the stack). */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.gameSettings.keyBinding.getId())
        {
            this.mc.player.closeScreen();
        }
        else if (this.hoveredSlot != null && this.mc.player.inventory.getItemStack() == null)
        {
            for (int i = 0; i < 9; ++i)
            {
                if (keyCode == this.mc.gameSettings.hotbarKeys[i].getId())
                {
                    this.handleMouseClick(this.hoveredSlot.stackLimit, i, 2);
                }
            }

            if (keyCode == this.mc.gameSettings.dropKey.getId())
            {
                this.handleMouseClick(this.hoveredSlot.stackLimit, isCtrlKeyDown() ? 1 : 0, 4);
            }
        }
    }

    @Override
    public void onGuiClosed()
    {
        if (this.mc.player != null)
        {
            this.container.onContainerClosed(this.mc.player);
        }
    }

    @Override
    public boolean doesPauseGame()
    {
        return false;
    }

    @Override
    public void updateScreen() throws IOException
    {
        super.updateScreen();

        if (!this.mc.player.isEntityAlive() || this.mc.player.isDead)
        {
            this.mc.player.closeScreen();
        }
    }
}
