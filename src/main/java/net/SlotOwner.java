package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

import org.lwjgl.input.Mouse;

/**
 * The creative inventory, opened by the inventory key in creative mode: a tab of {@code ItemType} at a time, its items
 * in the display grid of the {@code CreativeContainer} (scrolled by the wheel), the hotbar below, and tab 11 showing the
 * player's own inventory through {@code DelegatingSlot}s. The window is the client's own: its clicks are played here,
 * and a {@code SlotListener} on the player's inventory window sends each changed slot to the server.
 */
public class SlotOwner extends ContainerScreen
{
    private static final NamespacedId tabsTexture = new NamespacedId("textures/gui/slotowner.png");
    private SlotListener listener;
    private int selectedTab;
    private float currentScroll;
    /** The display grid's and hotbar's slots while tab 11 shows the player's inventory in their place. */
    private List<Slot2> gridSlots;

    public SlotOwner(Player player)
    {
        super(new CreativeContainer(player));
        this.xSize = 195;
        this.ySize = 136;
    }

    @Override
    public void initGui()
    {
        super.initGui();
        // what the server sends for window 0 belongs to the player's inventory window, not to this one
        this.mc.player.openContainer = this.mc.player.inventoryContainer;

        if (this.listener == null)
        {
            this.listener = new SlotListener(this.mc);
            this.mc.player.inventoryContainer.addListener(this.listener);
            this.setCurrentTab(ItemType.VALUES[this.selectedTab]);
        }
    }

    private void setCurrentTab(ItemType tab)
    {
        CreativeContainer container = (CreativeContainer)this.container;
        this.selectedTab = tab.getId();

        if (this.gridSlots != null)
        {
            container.inventorySlots.clear();
            container.inventorySlots.addAll(this.gridSlots);
            this.gridSlots = null;
        }

        if (tab == ItemType.ELYTRA_LIKE)
        {
            // tab 11 (hidden title, no scrolling) shows the inventory window's slots under this window's indices
            this.gridSlots = Lists.newArrayList(container.inventorySlots);
            container.inventorySlots.clear();
            List<Slot2> own = this.mc.player.inventoryContainer.inventorySlots;

            for (int i = 0; i < own.size(); ++i)
            {
                // 0-4 crafting (hidden), 5-8 armour, 9-35 the main inventory, 36-44 the hotbar
                DelegatingSlot slot = new DelegatingSlot(this, own.get(i), i);
                slot.stackLimit = i;
                slot.x = i < 5 ? -2000 : (i < 9 ? 9 + (i - 5) * 18 : 9 + (i % 9) * 18);
                slot.y = i < 5 ? -2000 : (i < 9 ? 18 : (i < 36 ? 54 + (i / 9 - 1) * 18 : 112));
                container.inventorySlots.add(slot);
            }
        }
        else
        {
            container.items.clear();
            tab.collectModels(container.items);
        }

        this.currentScroll = 0.0F;
        container.scrollTo(0.0F);
    }

    @Override
    public void handleMouseInput() throws IOException
    {
        super.handleMouseInput();
        int wheel = Integer.signum(Mouse.getEventDWheel());
        CreativeContainer container = (CreativeContainer)this.container;

        if (wheel != 0 && ItemType.VALUES[this.selectedTab].isEnabled() && container.canScroll())
        {
            int hiddenRows = (container.items.size() + 9 - 1) / 9 - 5;
            this.currentScroll = Math.max(0.0F, Math.min(1.0F, this.currentScroll - (float)wheel / (float)hiddenRows));
            container.scrollTo(this.currentScroll);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        if (mouseButton == 0)
        {
            for (ItemType tab : ItemType.VALUES)
            {
                if (this.isPointInRegion(tab.getTier() * 28, tab.isPrimaryFlag() ? -28 : this.ySize, 28, 28, mouseX, mouseY))
                {
                    this.setCurrentTab(tab);
                    return;
                }
            }
        }

        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Plays the click here: out of the window the held stack is thrown (the server drops slot -1), in tab 11 it goes
     * to the player's inventory window, on the display grid it takes a full stack (a number key into that hotbar slot)
     * or lets the held one go; the changed inventory slots then reach the server.
     */
    @Override
    protected void handleMouseClick(int slotId, int mouseButton, int mode)
    {
        PlayerInventory inventory = this.mc.player.inventory;
        ItemStack held = inventory.getItemStack();
        Slot2 slot = slotId >= 0 ? this.container.getSlot(slotId) : null;

        if (slotId == -999 && mode == 0)
        {
            if (held != null)
            {
                this.mc.controller.sendSlot(mouseButton == 0 ? held : held.splitStack(1), -1);

                if (mouseButton == 0 || held.stackSize == 0)
                {
                    inventory.setItemStack(null);
                }
            }

            return;
        }

        if (this.gridSlots != null)
        {
            int own = slot != null ? DelegatingSlot.getDelegate((DelegatingSlot)slot).stackLimit : slotId;
            this.mc.player.inventoryContainer.slotClick(own, mouseButton, mode, this.mc.player);
        }
        else if (slot != null && slot.container == SlotListener.getContainer())
        {
            ItemStack full = slot.hasItem() ? slot.getStack().copy() : null;

            if (full != null)
            {
                full.stackSize = full.getMaxStackSize();
            }

            if (mode == 2 && full != null)
            {
                inventory.setStack(mouseButton, full);
            }
            else if (mode <= 3 && held == null && full != null)
            {
                inventory.setItemStack(full);
            }
            else if (mode <= 1 && held != null)
            {
                inventory.setItemStack(null);
            }
        }
        else
        {
            this.container.slotClick(slotId, mouseButton, mode, this.mc.player);
        }

        this.mc.player.inventoryContainer.detectAndSendChanges();
    }

    @Override
    public void onGuiClosed()
    {
        if (this.mc.player != null)
        {
            this.handleMouseClick(-999, 0, 0);
            this.mc.player.inventoryContainer.removeListener(this.listener);
        }

        super.onGuiClosed();
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY)
    {
        ItemType tab = ItemType.VALUES[this.selectedTab];

        if (tab.isVisible())
        {
            this.fontRenderer.drawString(Localization2.translate(tab.getUnlocalizedName()), 8.0F, 6.0F, 4210752);
        }
    }

    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        ItemType current = ItemType.VALUES[this.selectedTab];
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        for (ItemType tab : ItemType.VALUES)
        {
            if (tab != current)
            {
                this.drawTab(tab, false);
            }
        }

        this.mc.getTextureManager().bindTexture(new NamespacedId("textures/gui/slotowner/" + current.getDescription()));
        this.drawTexturedRect(this.guiLeft, this.guiTop, 0, 0, this.xSize, this.ySize);

        if (current.isEnabled())
        {
            this.mc.getTextureManager().bindTexture(tabsTexture);
            this.drawTexturedRect(this.guiLeft + 175, this.guiTop + 18 + (int)(75.0F * this.currentScroll), ((CreativeContainer)this.container).canScroll() ? 232 : 244, 0, 12, 15);
        }

        this.drawTab(current, true);
    }

    private void drawTab(ItemType tab, boolean selected)
    {
        boolean top = tab.isPrimaryFlag();
        int x = this.guiLeft + tab.getTier() * 28;
        int y = top ? this.guiTop - 28 : this.guiTop + this.ySize - 4;
        this.mc.getTextureManager().bindTexture(tabsTexture);
        this.drawTexturedRect(x, y, tab.getTier() * 28, (top ? 0 : 64) + (selected ? 32 : 0), 28, 32);
        this.itemRenderer.renderWithNameTag(tab.getModel(), x + 6, y + (top ? 9 : 7));
    }
}
