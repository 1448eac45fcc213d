/*
 * Screen that hands its lifecycle, input and drawing to a ControlFlagHolder and offers font and
 * drawing helpers so the holder can build the content. Entries are SliderSetting objects, and the
 * list stores each entry's getHandle() button. getEntries and actionPerformed cast every button
 * back to ConfigWidget and read its handler, so any button added here must be a ConfigWidget. Some
 * overrides call the holder and then super (init, clicks, raw input, ticks, close). Others call
 * only the holder (drawScreen, release, drag, key typed), so the superclass behaviour for those
 * never runs.
 */
package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class ChatOptionsSlotList extends GuiScreen {

    private ControlFlagHolder handle;

    public ChatOptionsSlotList(ControlFlagHolder unit) {
        handle = unit;
        // Replaces the inherited button list in the constructor, before initGui can run, so each
        // add, remove and clear made through the entry methods goes to a synchronized list.
        this.buttonList = Collections.synchronizedList(Lists.newArrayList());
    }

    public ControlFlagHolder getHandle() {
        return handle;
    }

    @Override
    public void initGui() {
        // The holder initialises before super.initGui runs.
        handle.init();
        super.initGui();
    }

    public void drawCenteredString(String text, int x, int y, int color) {
        super.drawCenteredString(fontRenderer, text, x, y, color);
    }

    public void drawString(String text, int x, int y, int color) {
        super.drawString(fontRenderer, text, x, y, color);
    }

    @Override
    public void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height) {
        // The holder is notified first, then the rectangle is still drawn by the superclass.
        handle.drawTexturedRect(x, y, textureX, textureY, width, height);
        super.drawTexturedModalRect(x, y, textureX, textureY, width, height);
    }

    @Override
    public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
        super.drawGradientRect(left, top, right, bottom, startColor, endColor);
    }

    @Override
    public void drawDefaultBackground() {
        super.drawDefaultBackground();
    }

    @Override
    public boolean doesPauseGame() {
        return super.doesPauseGame();
    }

    @Override
    public void drawWorldBackground(int tint) {
        super.drawWorldBackground(tint);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // super.drawScreen is not called, so anything it would paint is left to the holder.
        handle.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void drawItemTooltip(ItemStack stack, int x, int y) {
        super.drawItemTooltip(stack, x, y);
    }

    @Override
    public void drawTooltip(String text, int x, int y) {
        super.drawTooltip(text, x, y);
    }

    @Override
    public void drawTooltipLines(List<String> lines, int x, int y) {
        super.drawTooltipLines(lines, x, y);
    }

    @Override
    public void updateScreen() throws IOException {
        handle.tick();
        super.updateScreen();
    }

    public int getSlotWidth() {
        // Returns the font's line height, not a width measured from any slot.
        return fontRenderer.fontHeight;
    }

    public int getStringWidth(String text) {
        return fontRenderer.getStringWidth(text);
    }

    public void drawText(String string, int p1, int p2, int color) {
        fontRenderer.drawString(string, p1, p2, color);
    }

    public List<String> wrapText(String string, int width) {
        return fontRenderer.listFormattedStringToWidth(string, width);
    }

    @Override
    public final void actionPerformed(Button button) throws IOException {
        // Every clicked button is cast to ConfigWidget; any other button type would throw
        // ClassCastException here.
        handle.onButtonClick(((ConfigWidget) button).getHandler());
    }

    public void clearEntries() {
        this.buttonList.clear();
    }

    public void addEntry(SliderSetting setting) {
        this.buttonList.add(setting.getHandle());
    }

    public List<SliderSetting> getEntries() {
        // Presized to the button count; the result follows buttonList order, one handler per
        // button.
        List<SliderSetting> rtv = Lists.newArrayListWithExpectedSize(buttonList.size());
        for (Button btn : this.buttonList) {
            rtv.add(((ConfigWidget) btn).getHandler());
        }
        return rtv;
    }

    public void removeEntry(SliderSetting setting) {
        // Removes the first button equal to the entry's handle; if there is none, the list is
        // unchanged.
        this.buttonList.remove(setting.getHandle());
    }
    
    @Override
    public void mouseClicked(int x, int y, int btn) throws IOException {
        handle.mouseClicked(x, y, btn);
        super.mouseClicked(x, y, btn);
    }

    @Override
    public void handleMouseInput() throws IOException {
        handle.handleMouseInput();
        super.handleMouseInput();
    }

    @Override
    public void handleKeyboardInput() throws IOException {
        handle.handleKeyboardInput();
        super.handleKeyboardInput();
    }

    @Override
    public void mouseReleased(int x, int y, int state) {
        // Only the holder sees releases; the superclass handler is bypassed.
        handle.mouseReleased(x, y, state);
    }

    @Override
    public void mouseClickMove(int x, int y, int clickedButton, long timeSinceLastClick) {
        handle.mouseDragged(x, y, clickedButton, timeSinceLastClick);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) throws IOException {
        handle.keyTyped(typedChar, keyCode);
    }

    @Override
    public void onChanged(boolean result, int id) {
        // Forwards the confirmation outcome and its id unchanged to the holder.
        handle.confirmResult(result, id);
    }

    @Override
    public void onGuiClosed() {
        // The holder is told about closing before the superclass cleanup runs.
        handle.onClosed();
        super.onGuiClosed();
    }
}
