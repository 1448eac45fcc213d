/*
 * Shows a scrollable changelog panel whose lines are fetched over HTTP when the screen is
 * initialised. initGui reads the response line by line, tags each line with a ChangelogType by its
 * prefix and stores it in entries. drawScreen reads entries and the shared scrollOffset to draw
 * the clipped list and a scrollbar, and button 1 returns to the main menu. Whenever
 * Entity3.getKey() is null, each method cuts its work short.
 */
package net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ChangelogScreen extends GuiScreen {
    /**
     * Filled once by the static initialiser and indexed by position, so the order in which entries
     * are stored matters.
     */
    private static final String[] strings;
    private final String storedText = strings[7];
    private final String storedLabel = strings[9];
    private final ArrayList<NameEntry> entries = new ArrayList<>();
    private NamespacedId fetcher;
    /**
     * Kept at or below zero by the clamps in drawScreen and added to every entry's y position.
     */
    private float scrollOffset = 0.0f;

    public ChangelogScreen() {
    }

    @Override
    public void initGui() {
        String string = Entity3.getKey();
        this.fetcher = new NamespacedId(strings[11], strings[1]);
        this.buttonList.add(new Button(1, this.width / 2 - 50, this.height - 50, 100, 20, strings[4], true));
        // Clearing before the fetch stops a repeated initGui call from appending the same lines a
        // second time.
        if (string == null || !this.entries.isEmpty()) {
            this.entries.clear();
        }
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(strings[0]).openConnection();
            httpURLConnection.setAllowUserInteraction(true);
            httpURLConnection.setRequestMethod(strings[8]);
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String string2;
            while ((string2 = bufferedReader.readLine()) != null) {
                NameEntry nameEntry = new NameEntry();
                // Without a key the loop stops before the first line is stored, so entries stays
                // empty.
                if (string == null) return;
                // The prefixes are tested in order and the first match wins; a line matching none
                // keeps whatever status a new NameEntry starts with but is still added.
                if (string2.startsWith(strings[5])) {
                    nameEntry.setStatus(ChangelogType.ADDED);
                } else if (string2.startsWith(strings[2])) {
                    nameEntry.setStatus(ChangelogType.FIXED);
                } else if (string2.startsWith(strings[6])) {
                    nameEntry.setStatus(ChangelogType.REMOVED);
                } else if (string2.startsWith(strings[3])) {
                    nameEntry.setStatus(ChangelogType.INFORMATION);
                }
                nameEntry.setName(string2);
                this.entries.add(nameEntry);
                if (string != null) continue;
                return;
            }
            return;
        }
        catch (IOException iOException) {
            // On a read or connection failure the lines stored so far are kept and the screen
            // still opens.
            iOException.printStackTrace();
            return;
        }
    }

    @Override
    public void drawScreen(int n, int n2, float f) {
        String string = Entity3.getKey();
        ScaleCalculator scaleCalculator = new ScaleCalculator(this.minecraft);
        RenderHelper2.drawRectColor(0.0, 0.0, this.minecraft.displayWidth, this.minecraft.displayHeight, -14606047);
        int n3 = Mouse.getDWheel();
        float f2;
        if (string == null) {
            // without a key the wheel delta stands in for the view height and the frame is not drawn
            f2 = n3;
        } else {
            // Each wheel event moves the list by 32 pixels, whatever the size of the delta.
            if (n3 != 0) {
                float f6 = n3 > 0 ? 32.0f : -32.0f;
                // The lower bound is the negated content height plus the visible height; with 20
                // entries, fontHeight 9 and height 240 it is -220 + 185 = -35, so the offset stays
                // within [-35, 0]. If the content is shorter than the view the bound is positive
                // and the min with 0 pins the offset at 0.
                this.scrollOffset = Math.min(Math.max(this.scrollOffset + f6, -(this.entries.size() * (this.minecraft.fontRenderer.fontHeight + 2)) + this.height - 55), 0.0f);
            }
            // This clamp runs every frame, so a change in entry count or screen height cannot
            // leave the offset out of range.
            this.scrollOffset = Math.min(Math.max(this.scrollOffset, -(this.entries.size() * (this.minecraft.fontRenderer.fontHeight + 2)) + this.height - 55), 0.0f);
            Fonts.titleFont.drawCenteredString(strings[10], (float)this.width / 2.0f, 8.0f, -1);
            RenderHelper2.drawBorder(50.0, 25.0, this.width - 100, this.height - 50, 0.5, -15374912, 0);
            RenderHelper2.drawHorizontalGradient(50.0, 25.0, 50 + (this.width - 100), 25 + (this.height - 50), -16512705, -16777216);
            ScreenTransition.beginScissorFade(50, 25, this.width - 100, this.height - 50, 15.0f);
            RenderHelper2.drawBorder(50.0, 25.0, this.width - 100, this.height - 50, 0.5, -15374912, 0);
            GL11.glPushMatrix();
            // 3089 is GL_SCISSOR_TEST. Together with applyScissor it clips the entries to the
            // panel interior, and it must be disabled again before the scrollbar is drawn.
            GL11.glEnable(3089);
            RenderHelper2.applyScissor(scaleCalculator, 50.0f, 27.0f, this.width - 109, this.height - 54);
            GL11.glScalef(1.0f, 1.0f, 1.0f);
            // This is the visible height of the list, which the scrollbar uses as its track
            // length.
            f2 = this.height - 56;
        }
        float f3 = 29.0f;
        float f4 = this.entries.size() * (this.minecraft.fontRenderer.fontHeight + 2);
        // The thumb length is view squared over content; with view 184 and content 220 it is about
        // 153.9.
        float f5 = f2 / f4 * f2;
        drawing: {
            for (NameEntry nameEntry : this.entries) {
                this.minecraft.fontRenderer.drawString(nameEntry.displayName(), 54.0f, f3 + this.scrollOffset, -1);
                f3 += this.minecraft.fontRenderer.fontHeight + 2;
                // Without a key only the first entry is drawn. The break also skips the pop, which
                // is never pushed on that path, and skips the scrollbar and the buttons.
                if (string == null) break drawing;
            }
            GL11.glDisable(3089);
            GL11.glPopMatrix();
            RenderHelper2.drawRectColor(this.width - 56, 28.0, 3.0, f2, -2013265920);
            // The thumb moves down in proportion to the scroll. At offset -35 with the numbers
            // above, (184 - 153.9) / 36 * 35 ≈ 29.3, so its top sits near y 57.
            RenderHelper2.drawRectColor(this.width - 55.5f, 28.0f - (f2 - f5) / (f4 - f2) * this.scrollOffset, 2.0, f5, -1434419072);
            super.drawScreen(n, n2, f);
        }
        if (Entity2.getCurrent() != null) {
            // When Entity2.getCurrent() returns an object, the key is overwritten with an empty
            // string every frame.
            Entity3.setKey("");
        }
    }

    @Override
    protected void actionPerformed(Button guiButton) throws IOException {
        String string = Entity3.getKey();
        // Without a key, clicks are ignored and the superclass handler is not called either.
        if (string == null) {
            return;
        }
        switch (guiButton.id) {
            case 1: {
                this.minecraft.displayGuiScreen(new MainMenuScreen());
            }
        }
        super.actionPerformed(guiButton);
    }

    @Override
    protected void mouseClicked(int n, int n2, int n3) throws IOException {
        super.mouseClicked(n, n2, n3);
    }

    @Override
    protected void mouseReleased(int n, int n2, int n3) {
        super.mouseReleased(n, n2, n3);
    }

    static {
        // Builds the twelve strings entries in order. Each pass cuts a chunk from a source
        // literal, with its length taken from the char before it. Every char is XORed with one of
        // seven fixed values picked by position mod 7, combined with a per-pass value. The result
        // is interned and stored.
        String[] stringArray = new String[12];
        int n = 0;
        String string = "";
        int n2 = string.length();
        int n3 = 39;
        int n4 = -1;
        block0:
        while (true) {
            int n5 = 6;
            n4++;
            String string2 = string.substring(n4, n4 + n3);
            int n6 = -1;
            while (true) {
                char[] cArray = string2.toCharArray();
                for (int n7 = 0; n7 < cArray.length; n7++) {
                    int c;
                    // Within a chunk the key repeats every seven characters. XOR is its own
                    // inverse, so applying the same key twice restores the input.
                    switch (n7 % 7) {
                        case 0: {
                            c = 96;
                            break;
                        }
                        case 1: {
                            c = 114;
                            break;
                        }
                        case 2: {
                            c = 62;
                            break;
                        }
                        case 3: {
                            c = 102;
                            break;
                        }
                        case 4: {
                            c = 46;
                            break;
                        }
                        case 5: {
                            c = 17;
                            break;
                        }
                        default: {
                            c = 67;
                        }
                    }
                    cArray[n7] = (char)(cArray[n7] ^ (n5 ^ c));
                }
                String string3 = new String(cArray).intern();
                switch (n6) {
                    case 0: {
                        stringArray[n++] = string3;
                        if ((n4 += n3) >= n2) {
                            strings = stringArray;
                            break block0;
                        }
                        n3 = string.charAt(n4);
                        break;
                    }
                    default: {
                        stringArray[n++] = string3;
                        if ((n4 += n3) < n2) {
                            n3 = string.charAt(n4);
                            continue block0;
                        }
                        // Once the first source is used up, decoding moves to a second source with
                        // a first chunk length of 9 and a per-pass value of 126 instead of 6.
                        string = "";
                        n2 = string.length();
                        n3 = 9;
                        n4 = -1;
                        break;
                    }
                }
                n5 = 126;
                n4++;
                string2 = string.substring(n4, n4 + n3);
                n6 = 0;
            }
        }
    }
}
