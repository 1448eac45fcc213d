package net;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

/**
 * The profiles screen that the click GUI's corner button opens: the saved settings profiles (ProfileStore) as a list.
 * A left click on a profile loads its module settings and key binds, a right click saves the current ones into it;
 * the last row saves them as a new profile, whose name is typed on the keyboard (Enter saves it).
 */
public class EntryListScreen extends GuiScreen {
    private static final float PANEL_WIDTH = 160.0F;
    private static final float ROW_HEIGHT = 14.0F;
    private String newName = "";

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        float x = this.getPanelX();
        float y = this.getPanelY();
        RenderHelper2.drawRectColor(x, y, PANEL_WIDTH, this.getPanelHeight(), 0xC0151515);
        ProfileStore store = ModClient.INSTANCE.getProfileStore();
        float rowY = y + 4.0F;
        for (NamedValue profile : store.getProfiles()) {
            boolean hovered = RangeTest.isWithinBounds(mouseX, mouseY, x, rowY - 2.0F, PANEL_WIDTH, ROW_HEIGHT);
            boolean current = profile == store.current;
            Fonts.regular.drawString(profile.getName(), x + 6.0F, rowY, current ? 0xFF7289DA : hovered ? 0xFFFFFFFF : 0xFFB0B0B0);
            rowY += ROW_HEIGHT;
        }
        Fonts.regular.drawString("+ " + this.newName + (Minecraft.getSystemTime() / 500L % 2L == 0L ? "_" : ""), x + 6.0F, rowY, 0xFF72767D);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        ProfileStore store = ModClient.INSTANCE.getProfileStore();
        float x = this.getPanelX();
        float rowY = this.getPanelY() + 4.0F;
        for (NamedValue profile : store.getProfiles()) {
            if (RangeTest.isWithinBounds(mouseX, mouseY, x, rowY - 2.0F, PANEL_WIDTH, ROW_HEIGHT)) {
                if (mouseButton == 0) {
                    store.loadSettings(profile.getName(), true);
                } else {
                    store.saveSettings(profile.getName(), true);
                }
                store.setCurrent(profile);
                return;
            }
            rowY += ROW_HEIGHT;
        }
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_RETURN) {
            this.saveNew();
        } else if (keyCode == Keyboard.KEY_BACK) {
            if (!this.newName.isEmpty()) {
                this.newName = this.newName.substring(0, this.newName.length() - 1);
            }
        } else if (Character.isLetterOrDigit(typedChar) || typedChar == '_' || typedChar == '-') {
            this.newName += typedChar;
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    /**
     * Saves the current module settings as a new profile under the typed name.
     */
    private void saveNew() {
        ProfileStore store = ModClient.INSTANCE.getProfileStore();
        if (this.newName.isEmpty() || store.hasProfile(this.newName)) {
            return;
        }
        store.saveSettings(this.newName, true);
        NamedValue profile = new NamedValue(this.newName);
        store.getProfiles().add(profile);
        store.setCurrent(profile);
        this.newName = "";
    }

    private float getPanelX() {
        return this.width / 2.0F - PANEL_WIDTH / 2.0F;
    }

    private float getPanelY() {
        return this.height / 4.0F;
    }

    private float getPanelHeight() {
        return (ModClient.INSTANCE.getProfileStore().getProfiles().size() + 1) * ROW_HEIGHT + 8.0F;
    }

    /**
     * Draws the list's panel into the blur pass while this screen is open, so that the world behind it shows blurred.
     */
    public static void drawPreviewIfActive() {
        GuiScreen screen = Minecraft.getInstance().currentScreen;
        if (screen instanceof EntryListScreen) {
            EntryListScreen list = (EntryListScreen) screen;
            RenderHelper2.drawRectColor(list.getPanelX(), list.getPanelY(), PANEL_WIDTH, list.getPanelHeight(), 0xFFFFFFFF);
        }
    }
}
