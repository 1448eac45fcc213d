package net;

import java.io.IOException;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * A screen over an open container: it draws the container's slots and their stacks between the screen's own
 * background and foreground layers, and turns clicks on slots into window clicks sent to the server.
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
        Slot2 clicked = null;

        for (Slot2 slot : this.container.inventorySlots)
        {
            if (slot.isActive() && this.isPointInRegion(slot.x, slot.y, 16, 16, mouseX, mouseY))
            {
                clicked = slot;
            }
        }

        if (clicked != null)
        {
            this.handleMouseClick(clicked.stackLimit, mouseButton, isShiftKeyDown() ? 1 : 0);
        }
        else if (outside && (mouseButton == 0 || mouseButton == 1))
        {
            this.handleMouseClick(-999, mouseButton, 0);
        }
    }

    private void handleMouseClick(int slotId, int mouseButton, int mode)
    {
        this.mc.controller.clickWindow(this.container.windowId, slotId, mouseButton, mode, this.mc.player);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        if (keyCode == Keyboard.KEY_ESCAPE || keyCode == this.mc.gameSettings.keyBinding.getId())
        {
            this.mc.player.closeScreen();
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
