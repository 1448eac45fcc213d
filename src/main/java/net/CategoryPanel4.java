package net;

import java.awt.Color;
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Draws a vertical list with one row per Category, with an eased highlight on the selected row and
 * scrolling that keeps the selection inside a five-row window; arrow keys move the selection and
 * open or close the panel.
 */
public class CategoryPanel4 {
    /**
     * The selected category; render places the highlight from its ordinal, and onKey steps it
     * forwards or backwards with wrap-around.
     */
    private Category state = Category.COMBAT;
    private final ArrayList<Entity> entries = new ArrayList<>();
    /**
     * scrollOffset moves in whole rows of font height plus 6 and is zero or negative; render
     * shifts every row down by the eased copy of it.
     */
    private float x, y, width, scrollOffset;
    private boolean open;

    /**
     * X holds the eased scroll offset and Y holds the eased top edge of the highlight, both moved
     * by lerpTo each frame.
     */
    private Point2D scroller = new Point2D(0.0, 0.0);

    public CategoryPanel4(float x, float y, float width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    /**
     * Appends one EntryPanel per Category, stacked one row (font height plus 6) apart from the
     * panel's top, then calls onUpdate on each entry once they are all added.
     */
    public void buildEntries() {
        float y = this.y;

        for (Category group : Category.values()) {
            // The entry's own height is font height plus 2, so each row leaves a 4-pixel gap below
            // it.
            entries.add(new EntryPanel(this, group, x, y, width, Fonts.DEFAULT.getHeight() + 2));
            y += Fonts.DEFAULT.getHeight() + 6;
        }

        entries.forEach(Entity::onUpdate);
    }

    /**
     * Assigned once in the static block below and used in render as the id of the highlight
     * texture.
     */
    private static final String texturePath;

    static {
        char[] keyBytes = "".toCharArray();
        int mask = 0x7C;

        for (int index = 0; index < keyBytes.length; index++) {
            char mode = 0x03;

            switch (index % 7) {
                case 0:
                    mode = 0x63;
                    break;
                case 1:
                    mode = 0x76;
                    break;
                case 2:
                    mode = 0x7A;
                    break;
                case 3:
                    mode = 0x10;
                    break;
                case 4:
                    mode = 0x33;
                    break;
                case 5:
                    mode = 0x31;
                    break;
            }
            keyBytes[index] = (char) (keyBytes[index] ^ mask ^ mode);
        }
        texturePath = new String(keyBytes).intern();
    }

    public void render(ScaleCalculator resolution) {
        if (Zoom.settingA.isEnabled()) {
            // The box is five rows tall; with a font height of 9 that is 15 * 5 = 75 pixels,
            // starting 4 pixels above the first row.
            ScreenTransition.beginScissor((int) x, (int) y - 4, (int) (width), (Fonts.DEFAULT.getHeight() + 6) * 5, 25.0F);
        }

        RenderHelper2.drawRectColor((int) x, (int) y - 4, (int) width, (Fonts.DEFAULT.getHeight() + 6) * 5, new Color(21, 21, 21, 95).getRGB());
        GL11.glEnable(GL11.GL_BLEND);
        // The texture and then a translucent dark rectangle are drawn at the eased highlight
        // position, not at the selected row's exact place.
        RenderHelper2.drawTexture(new NamespacedId(texturePath), x, (float) scroller.getY(), (int) width, Fonts.DEFAULT.getHeight() + 6);
        RenderHelper2.drawRectColor(x, (float) scroller.getY(), (int) width, Fonts.DEFAULT.getHeight() + 6, new Color(21, 21, 21, 65).getRGB());
        // the highlight stays within the first five rows of the visible list
        this.scroller.lerpTo(this.scrollOffset, (this.y - 4.0F) + (Fonts.DEFAULT.getHeight() + 6) * Math.min (this.getState ().ordinal (), 4), 15.0F / Minecraft.getDebugFPS ());

        // While collapsed, entries are clipped to the five-row box, widened by 10 pixels; when
        // open nothing is clipped.
        if (!open) {
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            RenderHelper2.applyScissor(resolution, x, y - 4, width + 10, (Fonts.DEFAULT.getHeight() + 6) * 5);
        }

        GL11.glEnable(GL11.GL_BLEND);
        entries.forEach(element -> element.onEvent(resolution));

        if (!open) {
            // Turned off again so drawing after this panel is not clipped.
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
        }

        // Rows are restacked from the eased scroll offset after drawing, so the new positions show
        // on the next frame.
        float y = (float) (this.y + scroller.getX());
        for (Entity element : entries) {
            element.setY(y);
            y += Fonts.DEFAULT.getHeight() + 6;
        }
    }

    public void reset() {
        entries.forEach(Entity::onInit);
    }

    /**
     * Every entry sees the key first, before the panel changes its own selection or open state.
     */
    public void onKey(int key) {
        entries.forEach(element -> element.onKey(key));

        // the category list is only navigated while the panel is collapsed
        switch (key) {
            case Keyboard.KEY_DOWN: {
                boolean shouldMove = !this.open;
                if (shouldMove) {
                    // From the fifth row onwards the list scrolls up one row so the next selection
                    // stays in view; leaving the last category wraps to the first and resets
                    // scrolling to the top.
                    if (this.getState ().ordinal () >= 4 && this.getState ().ordinal () != Category.values ().length - 1) {
                        this.scrollUp ();
                    } else if (this.getState ().ordinal () == Category.values ().length - 1) {
                        this.scrollOffset = 0.0F;
                    }

                    this.setState (Category.values ()[(this.getState ().ordinal () + 1) % Category.values ().length]);
                }

                break;
            }
            case Keyboard.KEY_UP: {
                boolean shouldMove = !open;
                if (shouldMove) {
                    // From the sixth row upwards the list scrolls back one row while it is not at
                    // the top; wrapping from the first to the last category scrolls down by (count
                    // minus 5) rows, e.g. 7 categories with 15-pixel rows subtracts 30.
                    if (this.getState ().ordinal () >= 5 && this.scrollOffset != 0.0F) {
                        scrollDown();
                    } else if (this.getState ().ordinal () == 0) {
                        this.scrollOffset -= (float) ((Fonts.DEFAULT.getHeight() + 6) * (Category.values ().length - 5));
                    }

                    // Steps back one category, wrapping from index 0 to the last index.
                    this.setState (Category.values ()[(this.getState ().ordinal () - 1 < 0 ? Category.values ().length - 1 : this.getState ().ordinal () - 1)]);
                }

                break;
            }
            // LEFT collapses the panel and RIGHT opens it; while open, up and down stop moving the
            // selection and render stops clipping.
            case Keyboard.KEY_LEFT:
                boolean shouldMove = open;
                if (shouldMove)
                    open = false;
                break;
            case Keyboard.KEY_RIGHT:
                boolean b1 = !open;
                if (b1) {
                    open = true;
                }
                break;
        }
    }

    public void setState(Category state) {
        this.state = state;
    }

    public Category getState() {
        return this.state;
    }

    public void scrollUp() {
        this.scrollOffset -= Fonts.DEFAULT.getHeight() + 6;
    }

    public void scrollDown() {
        this.scrollOffset += Fonts.DEFAULT.getHeight() + 6;
    }

    public float getY() {
        return this.y;
    }

    public float getX() {
        return x;
    }

    public float getWidth() {
        return width;
    }

    public boolean isOpen() {
        return this.open;
    }

    /**
     * Every top-level entry gets the same y, and each EntryPanel's own entries are stacked one row
     * apart from y, restarting at y for each panel.
     */
    public void setY(float y) {
        this.y = y;
        float pY = y;

        for (Entity element : this.entries) {
            element.setY(y);

            if (element instanceof EntryPanel) {
                for (EntityView object : ((EntryPanel) element).entries) {
                    object.setY(pY);
                    pY += Fonts.DEFAULT.getHeight() + 6;
                }

                pY = y;
            }
        }
    }
}
