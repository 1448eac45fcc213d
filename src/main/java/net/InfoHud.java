/*
 * Draws client identity text in the bottom-right corner on each render event. It shows the uid,
 * the username, or the uid with the player name. A mode setting picks one layout, but when render
 * flags are present every layout is drawn. The prefix for each label comes from a table that the
 * static initializer fills once. Offsets lift some labels above the compass or the chat overlay.
 */
package net;

import com.mojang.realmsclient.gui.ChatFormatting;

public class InfoHud extends ColorModule {
    /**
     * Nine entries, filled only by the static initializer; indices 0 to 8 all serve as label
     * prefixes or width probes below.
     */
    private static final String[] strings;

    @Override
    public void onPacket(ParticleEffect event) {
        int[] ints = RenderFlags.getFlags();
        ScaleCalculator sr = event.getType();
        // Vertical lift applied only to the SERVER and LARGE labels: 21 when the compass direction
        // mode is XAVE, plus 14 when the chat screen is open and no flags are set; both together
        // give 35.
        float offset = 0;

        if (Compass.directionModeSetting.getValue() == AnimationType.XAVE)
            offset += 21;

        boolean overlayActive = game.currentScreen instanceof ChatScreen2;

        // Without flags a single layout comes from getConfig(), and only this path adds the chat
        // offset.
        if (ints == null) {
            if (overlayActive) {
                offset += 14;
            }

            switch (getConfig()) {
                case UID:
                    if (Compass.enabledSetting.getValue()) {
                        // Right alignment is computed from the width of strings[7] plus the uid,
                        // while the drawn text uses strings[4].
                        game.fontRenderer.drawString(strings[4] + ModClient.INSTANCE.uid, sr.getWidth() - game.fontRenderer.getStringWidth(strings[7] + ModClient.INSTANCE.uid) - 2, sr.getHeight() - game.fontRenderer.fontHeight - 1, -1);
                    } else {
                        Fonts.primary.drawString(strings[6] + ModClient.INSTANCE.uid, (double) (sr.getWidth() - Fonts.primary.getStringWidth(strings[8] + ModClient.INSTANCE.uid) - 2), (double) (sr.getHeight() - Fonts.primary.getHeight() - 2), -1);
                    }
                    break;

                case USERNAME:
                    Fonts.primary.drawString(strings[2] + ModClient.INSTANCE.username, (double) (sr.getWidth() - Fonts.primary.getStringWidth(strings[1] + ModClient.INSTANCE.username) - 2), (double) (sr.getHeight() - Fonts.primary.getHeight() - 2), -1);
                    break;

                case SERVER: {
                    // Uses strings[5] in place of the player name when game.player is null.
                    String label = new StringBuilder().append(ChatFormatting.GRAY).append(ModClient.INSTANCE.uid).append(strings[3]).append(game.player == null ? strings[5] : game.player.getName()).toString();
                    Fonts.secondary.drawString(label, (double) (sr.getWidth() - Fonts.secondary.getStringWidth(label) - 3), (double) (sr.getHeight() - Fonts.secondary.getHeight() - 4 - offset), -1);
                    break;
                }

                case LARGE:
                    Fonts.title.drawString(strings[0] + ModClient.INSTANCE.uid,
                            (double) (sr.getWidth() - 2 - Fonts.title.getStringWidth(strings[0] + ModClient.INSTANCE.uid)),
                            (double) (sr.getHeight() - Fonts.title.getHeight() - 2 - offset), -1);
                    break;

                default:
                    break;
            }
        } else {
            // with flags set, every layout is drawn one after another
            Fonts.primary.drawString(strings[6] + ModClient.INSTANCE.uid, (double) (sr.getWidth() - Fonts.primary.getStringWidth(strings[8] + ModClient.INSTANCE.uid) - 2), (double) (sr.getHeight() - Fonts.primary.getHeight() - 2), -1);
            Fonts.primary.drawString(strings[2] + ModClient.INSTANCE.username, (double) (sr.getWidth() - Fonts.primary.getStringWidth(strings[1] + ModClient.INSTANCE.username) - 2), (double) (sr.getHeight() - Fonts.primary.getHeight() - 2), -1);

            String label = new StringBuilder().append(ChatFormatting.GRAY).append(ModClient.INSTANCE.uid).append(strings[3]).append(game.player.getName()).toString();
            Fonts.secondary.drawString(label, (double) (sr.getWidth() - Fonts.secondary.getStringWidth(label) - 3), (double) (sr.getHeight() - Fonts.secondary.getHeight() - 4 - offset), -1);

            Fonts.title.drawString(strings[0] + ModClient.INSTANCE.uid,
                    (double) (sr.getWidth() - 2 - Fonts.title.getStringWidth(strings[0] + ModClient.INSTANCE.uid)),
                    (double) (sr.getHeight() - Fonts.title.getHeight() - 2 - offset), -1);
        }

        super.onPacket(event);
    }


    /**
     * Reads the mode from shadowModeSetting on every call, so a changed setting applies at the
     * next render event.
     */
    public InfoMode getConfig() {
        return Compass.shadowModeSetting.getValue();
    }

    static {
        // Fills the nine-entry table by cutting data into length-prefixed chunks and XOR-ing each
        // char with key ^ mask, where the mask cycles through seven values by position.
        String[] decrypted = new String[9];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // The first chunk's length comes from this constant; each later length is read from the
        // char that follows a chunk in data.
        char chunkLength = '#';
        int pos = -1;
        outer:
        while (true) {
            // key is 115 for chunks read at the top of outer and 100 for chunks read at the bottom
            // of the inner loop.
            int key = 115;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int section = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int mask;
                    // The mask depends on j % 7, so chars 0 and 7 share a mask; e.g. key 115 with
                    // mask 85 XORs the char with 38.
                    switch (j % 7) {
                        case 0:
                            mask = 85;
                            break;
                        case 1:
                            mask = 108;
                            break;
                        case 2:
                            mask = 100;
                            break;
                        case 3:
                            mask = 39;
                            break;
                        case 4:
                            mask = 120;
                            break;
                        case 5:
                            mask = 115;
                            break;
                        default:
                            mask = 82;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                }
                // Interned so that equal values share one instance.
                String value = new String(chars).intern();
                // section -1 stores a value and then either continues outer for the next chunk or,
                // at the end of data, switches to the second data and length pair; section 0
                // stores a value and then either reads the next length or publishes the table.
                switch (section) {
                    case 0:
                        decrypted[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        // This is the only assignment to the final static field, and it ends the
                        // outer loop.
                        strings = decrypted;
                        break outer;
                    default:
                        decrypted[count++] = value;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        // Resets data, length and position for the second block; the code after
                        // the switch then reads its first chunk with key 100.
                        data = "";
                        dataLength = ""
                                .length();
                        chunkLength = '\u0019';
                        pos = -1;
                        break;
                }
                key = 100;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                section = 0;
            }
        }
    }
}
