/*
 * Draws a two-line overlay in the top-left corner: a fixed prefix plus the current date and time,
 * formatted with a pattern from the texts table, then an FPS count followed by a ping value. The
 * four table entries are built once in the static initialiser, which runs two passes with
 * different keys over separate input strings. After its own lines it calls ColorModule's onPacket,
 * and when the static watermark text is null it then calls Bootstrap.run. The stored text is only
 * tested for null; its content is never drawn.
 */
package net;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WatermarkRenderer extends ColorModule {

    /**
     * Set to an empty string during class setup; becomes null only if setWatermarkText(null) is
     * called.
     */
    private static String watermarkText;
    /**
     * Entry 0 is the FPS prefix, 1 the date pattern, 2 the text between FPS and ping, 3 the
     * date-line prefix.
     */
    private static final String[] texts;

    static {
        // decodes the obfuscated strings in two passes with different keys
        String[] sArr2 = new String[4];
        int arrIndex = 0;
        setWatermarkText("");
        String string = "";
        int length = "".length();
        int partLength = 7;
        int stringIndex = -1;
        int encryptionKey = 56;
        boolean secondPass = false;

        // Both passes add to the same array, so first-pass results come first.
        while (true) {
            stringIndex++;
            char[] chars = string.substring(stringIndex, stringIndex + partLength).toCharArray();

            for (int i = 0; i < chars.length; i++) {
                int k;
                switch (i % 7) {
                    case 0:
                        k = 125;
                        break;
                    case 1:
                        k = 44;
                        break;
                    case 2:
                        k = 68;
                        break;
                    case 3:
                        k = 110;
                        break;
                    case 4:
                        k = 30;
                        break;
                    case 5:
                        k = 17;
                        break;
                    default:
                        k = 14;
                        break;
                }

                // The mask mixes the per-pass key with the position key, so the same position
                // decodes differently in each pass, e.g. i = 3 uses 56 ^ 110 first and 101 ^ 110
                // second.
                chars[i] = (char) (chars[i] ^ (encryptionKey ^ k));
            }

            sArr2[arrIndex++] = new String(chars).intern();

            // If input remains, the char after the slice gives the next slice's length.
            if ((stringIndex += partLength) < length) {
                partLength = string.charAt(stringIndex);
                continue;
            }

            if (secondPass) {
                break;
            }

            // Resets every cursor and switches key so the second input is read from its start.
            secondPass = true;
            string = "";
            length = "".length();
            partLength = 7;
            stringIndex = -1;
            encryptionKey = 101;
        }

        texts = sArr2;
    }

    @Override
    public void onPacket(final ParticleEffect ve1) {
        final String[] strings = texts;
        // A new formatter is built on each call.
        SimpleDateFormat date = new SimpleDateFormat(strings[1]);
        String str = getWatermarkText();
        Calendar calendar = Calendar.getInstance();
        this.game.fontRenderer.drawString(strings[3] + date.format(calendar.getTime()) + "", 2.0F, 2.0F, -1);
        String str3 = str;
        String prefix = strings[0] + Minecraft.getDebugFPS() + strings[2];
        FrameStats stats = this.game.getFrameStats();
        long value;
        // With the text set, a null stats object gives a ping of 0.
        if (str3 == null) {
            value = stats.ping;
        } else if (stats != null) {
            value = this.game.getFrameStats().ping;
        } else {
            value = 0L;
        }

        // The second line sits one font height plus 3 below the top; with fontHeight 9 it lands at
        // y 12, under the first line at y 2.
        this.game.fontRenderer.drawString(prefix + value, 2.0F, 3 + this.game.fontRenderer.fontHeight, -1);
        // The base class draws after this overlay.
        super.onPacket(ve1);
        if (str3 == null) {
            Bootstrap.run(new String[1]);
        }
    }

    public static void setWatermarkText(String text) {
        watermarkText = text;
    }

    public static String getWatermarkText() {
        return watermarkText;
    }

}
