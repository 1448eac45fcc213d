/*
 * A sleeping-style chat screen adds a button with id 1 whose label is XOR-decoded once in the
 * static initializer. While DrawUtil.getStrings() is non-null, key code 1 and button 1 send a
 * STOP_SLEEPING action instead of their normal handling, and key codes 28 or 156 send the trimmed
 * input.
 */
package net;

import java.io.IOException;

public class ChatScreen extends ChatScreen2 {

    private static final String labelText;
    @Override
    public void initGui() {
        super.initGui();
        this.buttonList.add(new Button(1, width / 2 - 100, height - 40, Localization2.translate(labelText)));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        // A null result means the superclass handles the key, except for code 1, which is dropped.
        String[] strings = DrawUtil.getStrings();
        if (strings != null) {
            if (keyCode == 1) {
                sendStopSleeping();
                return;
            }
            // Only codes 28 and 156 go on to the send-and-clear steps below.
            if (keyCode != 28 && keyCode != 156) {
                super.keyTyped(typedChar, keyCode);
                return;
            }
        } else if (keyCode != 1) {
            super.keyTyped(typedChar, keyCode);
        }

        String text = inputField.getText().trim();

        if (strings != null) {
            // Blank input is not sent, but the field is still emptied.
            if (!text.isEmpty()) {
                this.mc.player.sendChatMessage(text);
            }

            inputField.setText("");
        }

        // Reached on every path that does not return early, including every key when strings is
        // null.
        this.mc.ingameHud.getChatHud().clear();
    }

    @Override
    protected void actionPerformed(Button button) throws IOException {
        String[] strings = DrawUtil.getStrings();
        if (strings != null && button.id == 1) {
            sendStopSleeping();
            return;
        }
        super.actionPerformed(button);
    }

    private void sendStopSleeping() {
        this.mc.player.connection.sendPacket(new PacketItemSlot(this.mc.player, EntityAction2.STOP_SLEEPING));
    }

    static {
        // decodes the button label
        char[] arr = "".toCharArray();
        int n = arr.length;
        for (int c = 0; n > c; c++) {
            char cc = arr[c];
            int m;
            switch (c % 7) {
                case 0:
                    m = 65;
                    break;
                case 1:
                    m = 122;
                    break;
                case 2:
                    m = 64;
                    break;
                case 3:
                    m = 79;
                    break;
                case 4:
                    m = 101;
                    break;
                case 5:
                    m = 12;
                    break;
                default:
                    m = 85;
                    break;
            }
            // Each char is XORed with 28 ^ m, where m depends on the index mod 7, so applying the
            // same step twice restores the input.
            arr[c] = (char) (cc ^ (28 ^ m));
        }
        labelText = (new String(arr)).intern();
    }
}
