/*
 * Counts mouse clicks over a sliding one-second window and draws both counts on screen. onClick
 * adds a millisecond timestamp to one of two lists. onRender runs on each ParticleEffect event; it
 * prunes old entries through the two count methods and draws what is left. The lists are shared
 * between the click and render handlers. Pruning happens only during rendering, so the lists keep
 * growing until the next render.
 */
package net;

import java.util.ArrayList;
import java.util.List;

public class CpsCounterModule extends Module2 {
    /**
     * Holds System.currentTimeMillis timestamps of presses whose event reports isHandled() as
     * true; countLeftClicks prunes it.
     */
    private final List<Long> leftClickTimes;
    /**
     * Holds timestamps of presses not marked handled; countRightClicks prunes it.
     */
    private final List<Long> rightClickTimes;
    public int textY;
    public int textBaseY;
    private static final String[] strings;

    public CpsCounterModule() {
        super(strings[1], Category.VISUALS, 0);
        this.setVisible(true);
        this.leftClickTimes = new ArrayList<>();
        this.rightClickTimes = new ArrayList<>();
    }

    @Dispatch(value = FlagHolder.class)
    public void onClick(FlagHolder updateQueryEvent) {
        String string = Compass.getStatus();
        boolean pressed = updateQueryEvent.isPressed();
        // A non-null status from Compass.getStatus() drops the event. Released buttons are ignored
        // too, because both branches below require pressed.
        if (string != null) return;
        // An unhandled press counts as a right click, and a handled press falls through to the
        // left list.
        if (pressed && !updateQueryEvent.isHandled()) {
            this.rightClickTimes.add(System.currentTimeMillis());
            return;
        }
        if (pressed) this.leftClickTimes.add(System.currentTimeMillis());
    }

    @Dispatch(value = ParticleEffect.class)
    public void onRender(ParticleEffect getSoundEvent) {
        int n;
        // Both positions are reset on every render, so an outside change to textY or textBaseY
        // lasts only until the next frame; textY is passed as the x coordinate.
        this.textY = 3;
        this.textBaseY = 50;
        int n2 = this.countLeftClicks();
        int n3 = n = this.countRightClicks();
        // The right-click count goes on the first row and the left-click count 10 pixels below it,
        // both in white (16777215 is 0xFFFFFF).
        String string = String.valueOf(n3) + strings[0];
        String string2 = String.valueOf(n2) + strings[2];
        Minecraft.getInstance().fontRenderer.drawString(string, this.textY, this.textBaseY, 16777215);
        Minecraft.getInstance().fontRenderer.drawString(string2, this.textY, this.textBaseY + 10, 16777215);
    }

    private int countRightClicks() {
        long l = System.currentTimeMillis();
        this.rightClickTimes.removeIf(time -> {
            String string = Compass.getStatus();
            long expiry = time + 1000L;
            // order is -1, 0 or 1 as the expiry falls before, at or after the time captured once
            // in l.
            int order = expiry < l ? -1 : (expiry == l ? 0 : 1);
            if (string == null) {
                // With a null status, expired entries map to 1 and the rest to 0, so only clicks
                // more than 1000 ms old are removed. A click at 5000 is kept when now is 6000 and
                // removed when now is 6001.
                order = order < 0 ? 1 : 0;
            }
            return (order & 1) != 0;
        });
        // The size after pruning is the number of clicks within the last second.
        return this.rightClickTimes.size();
    }

    private int countLeftClicks() {
        long l = System.currentTimeMillis();
        this.leftClickTimes.removeIf(time -> {
            String string = Compass.getStatus();
            long expiry = time + 1000L;
            int order = expiry < l ? -1 : (expiry == l ? 0 : 1);
            if (string == null) {
                order = order < 0 ? 1 : 0;
            }
            return (order & 1) != 0;
        });
        return this.leftClickTimes.size();
    }

    static {
        // Decodes the packed string table.
        String[] stringArray = new String[3];
        int n = 0;
        String string = "";
        int n2 = string.length();
        // The first part is 10 characters long, and each later part's length is read from the
        // character right after the previous part.
        char partLength = '\n';
        int position = -1;
        while (true) {
            position++;
            char[] cArray = string.substring(position, position + partLength).toCharArray();
            for (int i = 0; i < cArray.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0: {
                        mask = 68;
                        break;
                    }
                    case 1: {
                        mask = 89;
                        break;
                    }
                    case 2: {
                        mask = 101;
                        break;
                    }
                    case 3: {
                        mask = 11;
                        break;
                    }
                    case 4: {
                        mask = 18;
                        break;
                    }
                    case 5: {
                        mask = 25;
                        break;
                    }
                    default: {
                        mask = 23;
                    }
                }
                // Each character is XORed with 95 combined with one of seven masks, picked by its
                // index modulo 7.
                cArray[i] = (char)(cArray[i] ^ (95 ^ mask));
            }
            stringArray[n++] = new String(cArray).intern();
            if ((position += partLength) >= n2) {
                break;
            }
            partLength = string.charAt(position);
        }
        strings = stringArray;
    }
}
