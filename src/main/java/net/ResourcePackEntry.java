package net;

import java.util.List;

/**
 * One resource pack in the two lists of the resource pack screen: its icon, name and description, and the arrows
 * that move it into the enabled list, out of it, or up and down in it.
 */
public abstract class ResourcePackEntry implements RegionPainter
{
    private static final NamespacedId ARROWS_TEXTURE = new NamespacedId("textures/gui/arrows_texture.png");
    /** The pack format that this client reads; a pack of another format asks before it is enabled. */
    static final int PACK_FORMAT = 1;
    protected final Minecraft manager;
    protected final GuiResourcePacks packs;

    public ResourcePackEntry(GuiResourcePacks packs)
    {
        this.packs = packs;
        this.manager = Minecraft.getInstance();
    }

    protected abstract int getPackFormat();

    protected abstract String getDescription();

    protected abstract String getName();

    protected abstract void bindIcon();

    @Override
    public void drawQuad(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected)
    {
        if (this.getPackFormat() != PACK_FORMAT)
        {
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            DrawUtil.drawRect(x - 1, y - 1, x + listWidth - 9, y + slotHeight + 1, 0xFF8B0000);
        }

        this.bindIcon();
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        DrawUtil.drawTexturedRectScaled(x, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        FontRenderer2 font = this.manager.fontRenderer;
        String name = this.getName();

        if (selected && this.canMove())
        {
            this.manager.getTextureManager().bindTexture(ARROWS_TEXTURE);
            DrawUtil.drawRect(x, y, x + 32, y + 32, 0xA0909090);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            int relX = mouseX - x;
            int relY = mouseY - y;

            if (this.canMoveRight())
            {
                DrawUtil.drawTexturedRectScaled(x, y, 0.0F, relX < 32 ? 32.0F : 0.0F, 32, 32, 256.0F, 256.0F);
            }
            else
            {
                if (this.canMoveLeft())
                {
                    DrawUtil.drawTexturedRectScaled(x, y, 32.0F, relX < 16 ? 32.0F : 0.0F, 32, 32, 256.0F, 256.0F);
                }

                if (this.canMoveUp())
                {
                    DrawUtil.drawTexturedRectScaled(x, y, 96.0F, relX < 32 && relX > 16 && relY < 16 ? 32.0F : 0.0F, 32, 32, 256.0F, 256.0F);
                }

                if (this.canMoveDown())
                {
                    DrawUtil.drawTexturedRectScaled(x, y, 64.0F, relX < 32 && relX > 16 && relY > 16 ? 32.0F : 0.0F, 32, 32, 256.0F, 256.0F);
                }
            }
        }

        int textWidth = listWidth - 32 - 6 - 8;

        if (font.getStringWidth(name) > textWidth)
        {
            name = font.trimStringToWidth(name, textWidth - font.getStringWidth("...")) + "...";
        }

        font.drawStringWithShadow(name, (float)(x + 32 + 2), (float)(y + 1), 16777215);
        List<String> lines = font.listFormattedStringToWidth(this.getDescription(), textWidth);

        for (int i = 0; i < 2 && i < lines.size(); ++i)
        {
            font.drawStringWithShadow(lines.get(i), (float)(x + 32 + 2), (float)(y + 12 + 10 * i), 8421504);
        }
    }

    /** Whether the pack may be moved at all; the built-in pack stays where it is. */
    protected boolean canMove()
    {
        return true;
    }

    protected boolean canMoveRight()
    {
        return !this.packs.isEnabled(this);
    }

    protected boolean canMoveLeft()
    {
        return this.packs.isEnabled(this);
    }

    protected boolean canMoveUp()
    {
        List<ResourcePackEntry> list = this.packs.getEntriesFor(this);
        int index = list.indexOf(this);
        return index > 0 && list.get(index - 1).canMove();
    }

    protected boolean canMoveDown()
    {
        List<ResourcePackEntry> list = this.packs.getEntriesFor(this);
        int index = list.indexOf(this);
        return index >= 0 && index < list.size() - 1 && list.get(index + 1).canMove();
    }

    @Override
    public boolean isRegionFree(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY)
    {
        if (!this.canMove() || relativeX > 32)
        {
            return false;
        }

        if (this.canMoveRight())
        {
            // marked before the confirm screen too: back on this screen its lists are kept rather than read again from disk
            this.packs.markChanged();

            if (this.getPackFormat() != PACK_FORMAT)
            {
                String title = Localization2.translate("resourcepackentry.incompatible.title");
                String text = Localization2.translate("resourcepackentry.incompatible.text");
                this.manager.displayGuiScreen(new ConfirmScreen(new ResourcePackListener(this), title, text, 0));
                return true;
            }

            this.packs.getEntriesFor(this).remove(this);
            this.packs.getAcceptableEntries().add(0, this);
            return true;
        }

        if (relativeX < 16 && this.canMoveLeft())
        {
            this.packs.getEntriesFor(this).remove(this);
            this.packs.getAvailableEntries().add(0, this);
            this.packs.markChanged();
            return true;
        }

        if (relativeX > 16 && relativeY < 16 && this.canMoveUp())
        {
            List<ResourcePackEntry> list = this.packs.getEntriesFor(this);
            int index = list.indexOf(this);
            list.remove(this);
            list.add(index - 1, this);
            this.packs.markChanged();
            return true;
        }

        if (relativeX > 16 && relativeY > 16 && this.canMoveDown())
        {
            List<ResourcePackEntry> list = this.packs.getEntriesFor(this);
            int index = list.indexOf(this);
            list.remove(this);
            list.add(index + 1, this);
            this.packs.markChanged();
            return true;
        }

        return false;
    }

    @Override
    public void fillBox(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY)
    {
    }

    @Override
    public void clearCell(int slotIndex, int x, int y)
    {
    }
}
