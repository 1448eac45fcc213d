package net;

import java.io.IOException;

public class ProgressScreen extends GuiScreen {
    private EntityList screenManager;
    private int tickCount;
    private static final String label;

    public ProgressScreen(final EntityList screenManager) {
        this.screenManager = screenManager;
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
    }

    @Override
    public void onGuiClosed()
    {
        this.buttonList.clear();
    }

    @Override
    public void updateScreen() {
        final String[] strings = DrawUtil.getStrings();

        ++this.tickCount;
        if (strings == null || this.tickCount % 20 == 0) {
            this.screenManager.sendPacket(new IntPacket2());
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawBackground(0);
        this.drawCenteredString(this.fontRenderer, Localization2.translate(label), this.width / 2, this.height / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean doesPauseGame() {
        return false;
    }

    static {
        final char[] arr = "".toCharArray();
        int n = arr.length, n2 = 81;
        int i = 0;
        char c;
        while (n > i) {
            c = arr[i];
            arr[i] = (char) (c ^ (n2 ^ (i % 7 == 0 ? '^' : i % 7 == 1 ? '\u000e' : i % 7 == 2 ? '$' : i % 7 == 3 ? '\u001c' : i % 7 == 4 ? '>' : i % 7 == 5 ? '"' : 'g')));
            ++i;
        }
        label = new String(arr).intern();
    }
}
