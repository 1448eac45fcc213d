/*
 * A menu screen that hosts one CategoryPanel, passes key, click, release and close events to it,
 * keeps it inside the window on resize, and does not pause the game. Each frame it draws a button
 * frame in the bottom-right corner that opens an EntryListScreen while the left mouse button is
 * held over it, and eases a scroll point toward a slider module's size value. When
 * Item.getMarker() returns a non-null marker, initGui, drawScreen and setWorldAndResolution take
 * shorter paths. Labels come from a strings table that the static initializer fills once.
 */
package net;

import java.io.IOException;

import org.lwjgl.input.Mouse;

public class MenuScreen2 extends GuiScreen {

    private CategoryPanel panel = null;
    private Point2D scroll = new Point2D(0, 0);

    public void initGui() {
        final String marker = Item.getMarker();
        // with a marker present the existing panel is used as it is
        if (marker == null) {
            if (panel != null)
                return;
            // The panel is made only once; later initGui calls, such as after a resize, return
            // early and keep the same panel and its position.
            panel = new CategoryPanel(strings[2], 2, 2, 395, 315);
        }
        panel.onTick();
    }

    /**
     * Draw the screen
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        final String marker = Item.getMarker();
        if (this.mc.world == null) {
            RenderHelper2.drawRectColor(0, 0, this.mc.displayWidth, this.mc.displayHeight, -15527149);
        }

        final ScaleCalculator resolution = new ScaleCalculator(Minecraft.getMinecraft());
        final SliderModule slider = (SliderModule) ModClient.INSTANCE.getModuleManager().getModule(strings[0]);

        RenderHelper2.drawBorder(resolution.getWidth() - 102, resolution.getHeight() - 22, 100, 20, 0.5, -15374912, -14606047);
        Fonts.main.drawString(strings[3], resolution.getWidth() - 51 - (Fonts.main.getStringWidth(strings[1]) / 2), resolution.getHeight() - 16, -1);

        // with a marker present only the button frame and its label are drawn
        if (marker == null) {
            if (RangeTest.isWithinBounds(mouseX, mouseY, resolution.getWidth() - 102, resolution.getHeight() - 22, 100, 20)) {
                // The button is checked every frame rather than on a click event, so it fires
                // whenever button 0 is down over the frame.
                if (Mouse.isButtonDown(0)) {
                    Minecraft.getMinecraft().displayGuiScreen(new EntryListScreen());
                }
            }

            super.drawScreen(mouseX, mouseY, partialTicks);
            this.panel.onScroll(mouseX, mouseY, partialTicks);
            // The step factor 5 / FPS shrinks as the frame rate rises; at 60 FPS it is 5/60, about
            // 0.083.
            scroll.lerpTo(slider.sizeRange.getValue().intValue(), 0, 5f / Minecraft.getDebugFPS());
        }

        if (marker != null) {
            Entity2.setMarkers(new String[1]);
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        super.keyTyped(typedChar, keyCode);
        panel.onKeyTyped(typedChar, keyCode);
    }

    /**
     * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
     */
    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        panel.onClickAt(mouseX, mouseY, mouseButton);
    }

    /**
     * Called when a mouse button is released.
     */
    @Override
    protected void mouseReleased(final int mouseX, final int mouseY, final int state) {
        super.mouseReleased(mouseX, mouseY, state);

        panel.onKeyAt(mouseX, mouseY, state);
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        panel.onRelease();
        // Only the x of the scroll point is reset on close, so the next frames ease it from 0 back
        // toward the slider value.
        scroll.setX(0);
    }

    @Override
    public boolean doesPauseGame() {
        return false;
    }

    @Override
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        final String marker = Item.getMarker();
        super.setWorldAndResolution(mc, width, height);

        if (marker != null) {
            // with a marker present the horizontal overflow moves the panel vertically
            if ((panel.getX() + panel.getWidth()) > width) {
                panel.setY(height - panel.getHeight());
            }
        } else {
            // Each clamp is checked on its own; for example, a 395-wide panel at x 200 in a
            // 500-wide window moves to x 105.
            if ((panel.getX() + panel.getWidth()) > width) {
                panel.setX(width - panel.getWidth());
            }
            if ((panel.getY() + panel.getHeight()) > height) {
                panel.setY(height - panel.getHeight());
            }
        }

        if (Entity2.getMarkers() != null) {
            Item.setMarker("");
        }
    }

    private static final String[] strings;

    static {
        // The text is read as length-prefixed chunks: c is the first chunk's length, and the char
        // after each chunk gives the next length. Each chunk is XORed with key i and a
        // seven-character cycle, interned, and stored in order. Once the first pool is used up, a
        // second pool is read with its own first length and key. The array has four slots, so the
        // two pools together must yield at most four chunks.
        String[] decrypted = new String[4];
        int d_index = 0;
        String encrypted = "";
        int len = "".length();
        char c = 8;
        int index = -1;
        int i = 23;
        boolean lastPool = false;

        while (true) {
            ++index;
            // Because index starts at -1, the pre-increment puts the first chunk at 0; after each
            // later chunk, the same increment skips over its length char.
            final String string = encrypted.substring(index, index + c);

            char[] arr = string.toCharArray();
            int k = 0;
            while (arr.length > k) {
                arr[k] = (char) (arr[k] ^ i ^ (k % 7 == 0 ? 'V' : k % 7 == 1 ? 'x' : k % 7 == 2 ? '~' : k % 7 == 3 ? '_' : k % 7 == 4 ? 'y' : k % 7 == 5 ? 'J' : 'j'));
                ++k;
            }

            final String result = new String(arr).intern();
            decrypted[d_index++] = result;

            if ((index += c) < len) {
                c = encrypted.charAt(index);
                continue;
            }
            if (lastPool)
                break;

            // the second pool is read with its own key
            encrypted = "";
            len = "".length();
            c = 10;
            index = -1;
            i = 30;
            lastPool = true;
        }
        strings = decrypted;
    }
}
