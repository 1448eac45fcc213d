/*
 * Base for resource-pack lists that draw a bold, underlined title header above 36-pixel rows
 * backed by a caller-supplied entry list. Subclasses supply only getTitle. Slot count and entry
 * lookup read the list on every call, so changes the caller makes to it show up on the next frame.
 */
package net;

import java.util.List;

public abstract class TitledSlotList extends EntryListBase
{
    protected final Minecraft minecraft;
    protected final List<ResourcePackEntry> entries;
    
    public TitledSlotList(final Minecraft minecraft, final int width, final int height, final List<ResourcePackEntry> entries) {
        // The bottom edge is height - 51.
        super(minecraft, width, height, 32, height - 55 + 4, 36);
        this.minecraft = minecraft;
        this.entries = entries;
        this.centerListVertically = false;
        // The header is 1.5 font lines tall, truncated; for example, a 9-pixel font gives 13.
        this.setHasListHeader(true, (int)(minecraft.fontRenderer.fontHeight * 1.5f));
    }
    
    @Override
    protected void drawHeader(final int x, final int y, final Tessellator bufferPool) {
        final String s = "" + TextFormatting.UNDERLINE + TextFormatting.BOLD + this.getTitle();
        // The title is centred on the list and drawn at y, but never lower than listTop + 3.
        this.minecraft.fontRenderer.drawString(s, x + this.listWidth / 2 - this.minecraft.fontRenderer.getStringWidth(s) / 2, Math.min(this.listTop + 3, y), 16777215);
    }
    
    protected abstract String getTitle();
    
    public List<ResourcePackEntry> getEntries() {
        return this.entries;
    }
    
    @Override
    protected int getSlotCount() {
        return this.getEntries().size();
    }
    
    @Override
    public ResourcePackEntry getListEntry(final int index) {
        return this.getEntries().get(index);
    }
    
    @Override
    public int getSlotWidth() {
        return this.listWidth;
    }
    
    @Override
    protected int getScrollBarX() {
        // The scrollbar occupies the rightmost 6 pixels of the list.
        return this.listRight - 6;
    }
}
