/*
 * Holds a list of widgets and passes key presses, mouse clicks and releases, and drawing to each
 * widget in list order, after the base screen has handled them. layoutEntries fills the list with
 * one ScrollPanel per Category. drawScreen also paints a fixed box in the bottom-right corner that
 * opens EntryListScreen, and it skips all widget work while Direction.isLocked() is true. The box
 * label comes from a two-entry string table built once at class load.
 */
package net;

import java.io.IOException;
import java.util.ArrayList;

import org.lwjgl.input.Mouse;

public class EntryListScreen2 extends GuiScreen
{
    /**
     * Filled only by layoutEntries, which appends without clearing, so each further call adds
     * another set of panels.
     */
    private final ArrayList<Widget2> entries;
    private static final String[] stringTable;
    
    public EntryListScreen2() {
        this.entries = new ArrayList<Widget2>();
    }
    
    public void layoutEntries() {
        // When not expanded, only the first category gets a panel; either way the flag is flipped
        // at the end if Entity2 reports a current screen.
        final boolean flag = Direction.isExpanded();
        int i = 2;
        int j = 2;
        layout: {
            for (final Category category : Category.values()) {
                this.getEntries().add(new ScrollPanel(category, i, j, 115.0f, 18.0f));
                // Breaking the labeled block also skips the tick below, so widgets are ticked only
                // after every category has a panel.
                if (!flag) {
                    break layout;
                }
                // next column if it still fits on screen, else start a new row
                if (i + 235 < new ScaleCalculator(Minecraft.getMinecraft()).getWidth()) {
                    i += 120;
                }
                else {
                    i = 2;
                    j += 20;
                }
            }
            this.getEntries().forEach(Widget2::tick);
        }
        if (Entity2.getCurrentScreen() == null) {
            return;
        }
        Direction.setExpanded(!flag);
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        final boolean flag = Direction.isLocked();
        // Set to 1 when no world is loaded, but it keeps that value only on the locked path; when
        // not locked, a missing world gets a full-display fill and 0 is passed instead.
        int transition = this.mc.world == null ? 1 : 0;
        if (!flag) {
            if (transition != 0) {
                RenderHelper2.drawRectColor(0.0, 0.0, this.mc.displayWidth, this.mc.displayHeight, -15527149);
            }
            transition = 0;
        }
        ScreenTransition.beginScissor(transition, 0, this.mc.displayWidth, this.mc.displayHeight, 5.0f);
        final ScaleCalculator scaledResolution = new ScaleCalculator(Minecraft.getMinecraft());
        // A 100 by 20 box sitting 2 px in from the right and bottom edges; the hit test below uses
        // the same rectangle.
        RenderHelper2.drawBorder(scaledResolution.getWidth() - 102, scaledResolution.getHeight() - 22, 100.0, 20.0, 0.5, -15374912, -14606047);
        Fonts.DEFAULT.drawString(EntryListScreen2.stringTable[1], (double)(scaledResolution.getWidth() - 51 - Fonts.DEFAULT.getStringWidth(EntryListScreen2.stringTable[0]) / 2.0f), (double)(scaledResolution.getHeight() - 16), -1);
        if (!flag) {
            // Polls whether the left button is held during drawing, so the new screen opens on the
            // first frame the button is down over the box.
            if (RangeTest.isWithinBounds(mouseX, mouseY, scaledResolution.getWidth() - 102, scaledResolution.getHeight() - 22, 100.0, 20.0) && Mouse.isButtonDown(0)) {
                Minecraft.getMinecraft().displayGuiScreen(new EntryListScreen());
            }
            super.drawScreen(mouseX, mouseY, partialTicks);
            this.getEntries().forEach(widget -> widget.draw(mouseX, mouseY, partialTicks));
        }
        // On every locked frame, Entity2.reset gets a new four-slot array whose slots are all
        // null.
        if (flag) {
            Entity2.reset(new String[4]);
        }
    }
    
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) throws IOException {
        super.keyTyped(typedChar, keyCode);
        this.getEntries().forEach(widget -> widget.keyTyped(typedChar, keyCode));
    }
    
    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.getEntries().forEach(widget -> widget.mouseClicked(mouseX, mouseY, mouseButton));
    }
    
    @Override
    protected void mouseReleased(final int mouseX, final int mouseY, final int state) {
        super.mouseReleased(mouseX, mouseY, state);
        this.getEntries().forEach(widget -> widget.mouseReleased(mouseX, mouseY, state));
    }
    
    @Override
    public boolean doesPauseGame() {
        return false;
    }
    
    public ArrayList<Widget2> getEntries() {
        return this.entries;
    }
    
    private static WrappedException wrapException(final WrappedException ex) {
        return ex;
    }
    
    static {
        final String[] table = new String[2];
        int count = 0;
        final String data = "";
        final int dataLength = "".length();
        // The first chunk is 11 chars long; each later chunk length is the char code stored right
        // after the previous chunk.
        int chunkLength = 11;
        int position = -1;
        // decodes the string table
        while (true) {
            ++position;
            final char[] array = data.substring(position, position + chunkLength).toCharArray();
            final int length3 = array.length;
            for (int j = 0; j < length3; ++j) {
                final char c = array[j];
                int n6 = 0;
                // Each char is XORed with 71 combined with one of seven values picked by its index
                // mod 7.
                switch (j % 7) {
                    case 0: {
                        n6 = 46;
                        break;
                    }
                    case 1: {
                        n6 = 24;
                        break;
                    }
                    case 2: {
                        n6 = 67;
                        break;
                    }
                    case 3: {
                        n6 = 126;
                        break;
                    }
                    case 4: {
                        n6 = 19;
                        break;
                    }
                    case 5: {
                        n6 = 45;
                        break;
                    }
                    default: {
                        n6 = 58;
                        break;
                    }
                }
                array[j] = (char)(c ^ (71 ^ n6));
            }
            table[count++] = new String(array).intern();
            // Moves to the length char; the ++position at the loop top then steps over it. So if
            // the first chunk takes positions 0 to 10, its length char sits at 11 and the next
            // chunk starts at 12.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            break;
        }
        stringTable = table;
    }
}
