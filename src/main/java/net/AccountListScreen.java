package net;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The mod client's accounts (ConfigStore2): lists them, and adds one (AddServerScreen), edits the chosen row
 * (GuiCredentialsEdit), removes it or plays as it. Playing as an account makes the game's session that account's
 * name; the sign-in service is a stand-in, so the password signs nobody in.
 */
public class AccountListScreen extends GuiScreen {

    private final GuiScreen parentScreen;
    private int selected = -1;
    private boolean editing;

    public AccountListScreen(GuiScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        if (this.editing) {
            // the edit screen changed the entry in place
            this.editing = false;
            ModClient.INSTANCE.getProfileManager().save();
        }
        this.buttonList.clear();
        this.buttonList.add(new Button(3, width / 2 - 100, height - 52, 98, 20, "Use"));
        this.buttonList.add(new Button(0, width / 2 + 2, height - 52, 98, 20, "Add"));
        this.buttonList.add(new Button(1, width / 2 - 100, height - 28, 64, 20, "Edit"));
        this.buttonList.add(new Button(2, width / 2 - 32, height - 28, 64, 20, "Remove"));
        this.buttonList.add(new Button(4, width / 2 + 36, height - 28, 64, 20, "Done"));
        this.updateButtons();
    }

    private List<ProfileEntry> getEntries() {
        ConfigStore2 store = ModClient.INSTANCE.getProfileManager();
        return store == null ? Collections.emptyList() : store.getEntries();
    }

    private void updateButtons() {
        if (this.selected >= this.getEntries().size()) {
            this.selected = -1;
        }
        for (Button button : this.buttonList) {
            if (button.id >= 1 && button.id <= 3) {
                button.enabled = this.selected >= 0;
            }
        }
    }

    @Override
    protected void actionPerformed(Button button) throws IOException {
        ConfigStore2 store = ModClient.INSTANCE.getProfileManager();
        switch (button.id) {
            case 0:
                this.mc.displayGuiScreen(new AddServerScreen(this));
                return;
            case 4:
                this.mc.displayGuiScreen(this.parentScreen);
                return;
            default:
                break;
        }
        if (this.selected < 0) {
            return;
        }
        ProfileEntry entry = store.getEntries().get(this.selected);
        switch (button.id) {
            case 1:
                this.editing = true;
                this.mc.displayGuiScreen(new GuiCredentialsEdit(this, entry));
                return;
            case 2:
                store.removeByName(entry.getDisplayName());
                store.save();
                this.selected = -1;
                break;
            case 3:
                store.setProfile(entry);
                store.save();
                this.mc.setSession(new UserSession(entry.getDisplayName(), entry.getUuid(), "", "legacy"));
                break;
            default:
                break;
        }
        this.updateButtons();
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        int row = (mouseY - 32) / 12;
        if (mouseButton == 0 && mouseY >= 32 && row < this.getEntries().size() && Math.abs(mouseX - width / 2) <= 100) {
            this.selected = row;
            this.updateButtons();
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        RenderHelper2.drawRectColor(0.0, 0.0, this.mc.displayWidth, this.mc.displayHeight, 0xFF212121);
        Fonts.DEFAULT.drawCenteredString("Accounts", width / 2, 5.0F, -1);
        Fonts.DEFAULT.drawCenteredString(this.mc.getSession().getUsername(), width / 2, 17.0F, 0xFF888888);
        ConfigStore2 store = ModClient.INSTANCE.getProfileManager();
        List<ProfileEntry> entries = this.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            ProfileEntry entry = entries.get(i);
            int y = 32 + i * 12;
            if (i == this.selected) {
                RenderHelper2.drawRectColor(width / 2 - 100, y, 200.0, 12.0, 0xFF1565C0);
            }
            boolean chosen = entry.equals(store.getProfile());
            Fonts.DEFAULT.drawString(entry.getDisplayName(), width / 2 - 96, y + 2, chosen ? 0xFF55FF55 : -1);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
