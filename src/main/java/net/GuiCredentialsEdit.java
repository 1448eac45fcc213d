/*
 * Shows a dark full-screen editor for one ProfileEntry, with a name field (buttonField) and a
 * masked source field (textField), both filled from the entry when the screen is built. Typing
 * goes to whichever field has focus, and Enter acts like the first button. Confirming writes both
 * fields back into the entry and returns to the parent screen. Behaviour shifts with the Player
 * active and enabled flags, and all display text comes from a string table built once in the
 * static initializer.
 */
package net;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

public class GuiCredentialsEdit extends GuiScreen {

    /**
     * Screen shown again after both save and cancel.
     */
    private final GuiScreen parentScreen;
    private TextBox buttonField;
    private PasswordField textField;
    /**
     * Edited in place; its setters run only when button 0 is handled, so cancelling leaves it
     * unchanged.
     */
    private ProfileEntry data;

    private final String titleText;
    private final String defaultName;

    private NamespacedId resource;

    /**
     * The static initializer fills strings before any constructor runs, so these indexed lookups
     * see the built table.
     */
    public GuiCredentialsEdit(GuiScreen screen, ProfileEntry entry) {
        titleText = strings[6];
        defaultName = strings[0];
        resource = new NamespacedId(strings[3], strings[7]);

        this.parentScreen = screen;
        this.data = entry;
    }

    @Override
    public void initGui() {
        // The flag is read before anything changes, so the later setActive flips it relative to
        // its value on entry.
        boolean active = Player.isActive();
        Keyboard.enableRepeatEvents(true);

        buttonList.clear();
        // Ids 0 and 1 are matched in actionPerformed, and Enter triggers buttonList.get(0), so the
        // confirm button must stay first in the list.
        buttonList.add(new Button(0, width / 2 - 100, height / 2 + 0, 200, 20, strings[1], true));
        buttonList.add(new Button(1, width / 2 - 100, height / 2 + 24, 200, 20, strings[5], true));

        buttonField = new TextBox(0, fontRenderer, width / 2 - 100, height / 2 - 72, 200, 20);
        textField = new PasswordField(1, fontRenderer, width / 2 - 100, height / 2 - 48, 200, 20);
        // The limit is raised before the stored source is loaded on the next lines, so the loaded
        // value is checked against the raised limit.
        textField.setMaxStringLength(Integer.MAX_VALUE);

        buttonField.setText(data.getDisplayName());
        textField.setText(data.getSource());

        // Without a client state the active flag is left as it was.
        if (ClientState.getInstance() == null) {
            return;
        }
        Player.setActive(!active);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        boolean active = Player.isActive();
        boolean focused = textField.getFocused();

        // While the active flag is set, every key is ignored, including Enter.
        if (active) {
            return;
        }

        if (focused) {
            textField.textboxKeyTyped(typedChar, keyCode);
        }

        if (buttonField.getFocused()) {
            buttonField.textboxKeyTyped(typedChar, keyCode);
        }

        // Enter confirms through the same path as clicking button 0.
        switch (keyCode) {
            case Keyboard.KEY_RETURN:
                actionPerformed(buttonList.get(0));
        }
    }

    // Mouse Click Event
    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        // Super handles button clicks first; each field then gets the same click to update its own
        // focus and cursor.
        super.mouseClicked(mouseX, mouseY, mouseButton);


        textField.mouseClicked(mouseX, mouseY, mouseButton);
        buttonField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        boolean enabled = Player.isEnabled();

        // Opaque fill over the whole display, drawn first so everything else appears on top of it.
        RenderHelper2.drawRectColor(0.0, 0.0, mc.displayWidth, mc.displayHeight, -14606047);
        Fonts.DEFAULT.drawCenteredString(strings[9] + data.getDisplayName(), width / 2, 5.0F, -1);


        textField.drawTextBox();
        buttonField.drawTextBox();

        boolean showHint;
        if (enabled) {
            // The grey placeholder is drawn only while the field is empty and unfocused, inset 4
            // and 7.5 from the field's corner.
            if (buttonField.getText().isEmpty() && !buttonField.getFocused()) {
                Fonts.DEFAULT.drawString(strings[2], buttonField.xPos + 4,
                        buttonField.yPos + 7.5d, 0xff888888);
            }
            showHint = textField.getText().isEmpty() && !textField.getFocused();
        } else {
            // Without the flag the hint follows the name field's content
            showHint = !buttonField.getText().isEmpty();
        }

        if (showHint) {
            Fonts.DEFAULT.drawString(strings[8], textField.xPos + 4,
                    textField.yPos + 7.5d, 0xff888888);
        }
        // Rebuilt every frame so notifications are laid out against the current window size.
        final ScaleCalculator scaledResolution = new ScaleCalculator(mc);

        ModClient.INSTANCE.getNotifications().renderEntries(scaledResolution);

        // Called last so the buttons draw over the background and fields.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void actionPerformed(Button button) {
        boolean enabled = Player.isEnabled();
        int id = button.id;

        if (enabled) {
            switch (id) {
                case 0:
                    // Both fields are required: if either is empty, a notice is added with 2000
                    // passed as its second argument and the screen stays open.
                    if (textField.getText().isEmpty() || buttonField.getText().isEmpty()) {
                        ModClient.INSTANCE.getNotifications().addEntry(strings[4], 2000);
                        return;
                    }

                    data.setDisplayName(buttonField.getText());
                    data.setSource(textField.getText());

                    mc.displayGuiScreen(parentScreen);
                    return;
                case 1:
                    mc.displayGuiScreen(parentScreen);
                    return;
                default:
                    return;
            }
        }

        // Without the flag the fields are not validated and the notice is always shown
        if (id == 0) {
            data.setDisplayName(buttonField.getText());
            data.setSource(textField.getText());

            mc.displayGuiScreen(parentScreen);
        }
        ModClient.INSTANCE.getNotifications().addEntry(strings[4], 2000);
        mc.displayGuiScreen(parentScreen);
    }

    @Override
    public void onGuiClosed() {
        // Undoes the key-repeat setting turned on in initGui so it does not carry over to other
        // screens.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void updateScreen() {
        // Advances each field's per-tick state; called once per screen update.
        textField.tick();
        buttonField.tick();
    }

    private static final String[] strings;

    // Decodes the packed text constants, block by block
    static {
        // Builds the table from packed blocks, each stored as a length character followed by that
        // many characters. Each character is XORed with the block key combined with a mask picked
        // by its position modulo 7. After the first packed source runs out, the loop reads one
        // more source with its own key and first length, then stops.
        String[] decoded = new String[10];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '`';
        int offset = -1;
        int key = 11;
        boolean lastBlock = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 35;
                        break;
                    case 1:
                        mask = 66;
                        break;
                    case 2:
                        mask = 101;
                        break;
                    case 3:
                        mask = 5;
                        break;
                    case 4:
                        mask = 93;
                        break;
                    case 5:
                        mask = 45;
                        break;
                    default:
                        mask = 78;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            // count is the table index, so strings keep their decode order.
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            // The character just after a block gives the next block's length.
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\b';
            offset = -1;
            key = 76;
            lastBlock = true;
        }
        strings = decoded;
    }
}
