/*
 * A collapsible settings panel for one module: its header bar shows the module name, a left click
 * toggles the module (shift held toggles its visibility and posts a chat message), and a right
 * click expands or collapses it. The child widget list is built by reset, one widget per
 * recognised setting type plus a key-binding widget, and applyLayout restacks the visible ones on
 * every update. While expanded, update clamps the shared scroll bar's offset against the content
 * height and shifts all children by it, and key, click and drag input goes to the children. The
 * panel shares state with its CategoryPanel2 (width, scroll, padding, target height) and with
 * LevelSelectScreen.focusedElement.
 */
package net;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import org.lwjgl.input.Keyboard;

public class ExpandablePanel extends MovableBody {
    /**
     * Module whose settings, enabled state, visibility and key bind this panel shows and changes.
     */
    private final Module2 owner;
    /**
     * Widgets built by reset, kept in setting order; applyLayout and getContentHeight depend on
     * that order.
     */
    private final ArrayList<MovableBody> children;
    /**
     * Shared container whose width, scroll position, padding and target height this panel rewrites
     * on expand, collapse and each update.
     */
    private final CategoryPanel2 scrollBar;
    private boolean scrolling;
    /**
     * Seven-entry table filled by the static initializer: index 0 names the module looked up in
     * update, 1 and 2 are header-text suffixes, and 3 to 6 are pieces of the chat message built in
     * onMouseClick.
     */
    private static final String[] lookupStrings;

    static {
        // Decodes the string table used for the module lookup and the chat messages
        String[] decoded = new String[7];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\b';
        int position = -1;
        int key = 56;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 6;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 12;
                        break;
                    case 3:
                        mask = 11;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 93;
                        break;
                    default:
                        mask = 119;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0018';
            position = -1;
            key = 43;
            lastBlock = true;
        }
        lookupStrings = decoded;
    }

    public ExpandablePanel(final Module2 owner, final float x, final float y, final float offsetX, final float offsetY, final float width, final float height, final CategoryPanel2 scrollBar) {
        super(owner.getName(), x, y, offsetX, offsetY, width, height);
        this.children = new ArrayList<MovableBody>();
        this.scrolling = true;
        this.owner = owner;
        this.scrollBar = scrollBar;
    }

    @Override
    public void reset() {
        // The first widget starts 2 below the header; each later one starts where the previous one
        // ends. For example, with a 14-high header, a toggle lands at 16 and a slider after it at
        // 30.
        float y = this.getHeight() + 2.0f;
        final Iterator<?> iterator = this.getOwner().getSettings().iterator();
        while (iterator.hasNext()) {
            final Setting setting = (Setting) iterator.next();
            // The checks are independent ifs, so a setting matching more than one type gets one
            // widget per matching type.
            if (setting instanceof ConfigOption) {
                this.getChildren().add(new ToggleWidget((ConfigOption) setting, this.getX(), this.getY(), 0.0f, y, this.getWidth(), 14.0f));
                y += 14.0f;
            }
            if (setting instanceof NumberSetting) {
                this.getChildren().add(new NumberSlider((NumberSetting) setting, this.getX(), this.getY(), 0.0f, y, this.getWidth(), 16.0f));
                y += 16.0f;
            }
            if (setting instanceof EnumSetting) {
                this.getChildren().add(new EnumSelectorWidget((EnumSetting) setting, this.getX(), this.getY(), 0.0f, y, this.getWidth(), 20.0f));
                y += 20.0f;
            }
            if (setting instanceof NumericOption) {
                this.getChildren().add(new SettingSlider((NumericOption) setting, this.getX(), this.getY(), 0.0f, y, this.getWidth(), 16.0f));
                y += 16.0f;
            }
            if (setting instanceof ColorSetting) {
                this.getChildren().add(new ColorPicker((ColorSetting) setting, this.getX(), this.getY(), 0.0f, y, this.getWidth(), 100.0f));
                y += 100.0f;
            }
        }
        // The key-binding widget always comes last, under every setting widget.
        this.getChildren().add(new GuiKeyBinding(this.getOwner(), this.getX(), this.getY(), 0.0f, y, this.getWidth(), 14.0f));
        // Each new child's own reset runs only after the whole list is built.
        this.getChildren().forEach(MovableBody::reset);
    }

    // Stacks the visible widgets below the header; widgets whose dependency does not match are hidden
    public void applyLayout() {
        // Unlike reset, stacking starts right at the header height, with no gap of 2.
        int n = (int) this.getHeight();
        for (final MovableBody next : this.getChildren()) {
            if (next instanceof ToggleWidget) {
                final ToggleWidget widget = (ToggleWidget) next;
                // A setting with a parent is shown only when the parent's valueString equals its
                // description, ignoring case; otherwise it is flagged, skipped here, left out of
                // getContentHeight and not updated.
                if (widget.getSetting().getParent() != null
                        && !widget.getSetting().getParent().valueString().equalsIgnoreCase(widget.getSetting().getDescription())) {
                    widget.setFlagged(true);
                    continue;
                }
                widget.setFlagged(false);
                next.setVelocityY(n);
                next.setTargetY(n);
                // Example: header 14, a visible toggle (14), a hidden slider (16), then a visible
                // enum widget (20): the toggle goes to 14, the enum to 28, and the key-binding
                // widget to 48.
                n = (int) (n + next.getHeight());
            }
            if (next instanceof NumberSlider) {
                final NumberSlider widget = (NumberSlider) next;
                if (widget.getSetting().getParent() != null
                        && !widget.getSetting().getParent().valueString().equalsIgnoreCase(widget.getSetting().getDescription())) {
                    widget.setFlagged(true);
                    continue;
                }
                widget.setFlagged(false);
                next.setVelocityY(n);
                next.setTargetY(n);
                n = (int) (n + next.getHeight());
            }
            if (next instanceof ColorPicker) {
                final ColorPicker widget = (ColorPicker) next;
                if (widget.getOwner().getParent() != null
                        && !widget.getOwner().getParent().valueString().equalsIgnoreCase(widget.getOwner().getDescription())) {
                    widget.setFlagged(true);
                    continue;
                }
                widget.setFlagged(false);
                next.setVelocityY(n);
                next.setTargetY(n);
                n = (int) (n + next.getHeight());
            }
            if (next instanceof SettingSlider) {
                final SettingSlider widget = (SettingSlider) next;
                if (widget.getSetting().getParent() != null
                        && !widget.getSetting().getParent().valueString().equalsIgnoreCase(widget.getSetting().getDescription())) {
                    widget.setFlagged(true);
                    continue;
                }
                widget.setFlagged(false);
                next.setVelocityY(n);
                next.setTargetY(n);
                n = (int) (n + next.getHeight());
            }
            if (next instanceof EnumSelectorWidget) {
                final EnumSelectorWidget widget = (EnumSelectorWidget) next;
                if (widget.getSetting().getParent() != null
                        && !widget.getSetting().getParent().valueString().equalsIgnoreCase(widget.getSetting().getDescription())) {
                    widget.setFlagged(true);
                    continue;
                }
                widget.setFlagged(false);
                next.setVelocityY(n);
                next.setTargetY(n);
                n = (int) (n + next.getHeight());
            }
            if (next instanceof GuiKeyBinding) {
                // The key-binding widget is never flagged and does not advance n, because nothing
                // follows it.
                next.setVelocityY(n);
                next.setTargetY(n);
            }
        }
    }

    @Override
    public void move(final float x, final float y) {
        super.move(x, y);
        // Children are moved to the panel origin without the scroll offset; update applies the
        // offset again on the next frame.
        this.getChildren().forEach(movableBody -> movableBody.move(this.getX(), this.getY()));
    }

    @Override
    public void update(final int mouseX, final int mouseY, final float partialTicks) {
        super.update(mouseX, mouseY, partialTicks);
        // Its colorSetting gives the header color when the module is enabled.
        final SliderModule moduleSlider = (SliderModule) ModClient.INSTANCE.getModuleManager().getModule(ExpandablePanel.lookupStrings[0]);
        // The header hit-box is half a pixel shorter than the header.
        final boolean hovered = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), this.getY(), this.getWidth(), this.getHeight() - 0.5f);
        if (this.isEnabled()) {
            LevelSelectScreen.focusedElement = this.scrollBar;
            this.scrollBar.expandedEntry = this;
            this.scrollBar.setWidth(150.0f);
            // The offset may go from 0 down to 271 minus the content height. Example: content 400
            // and scroll -200 give -129.
            float clamp = MathUtil.clamp(this.scrollBar.getScrollY(), -this.getContentHeight() + 271.0f, 0.0f);
            if (this.getContentHeight() > 268.0f) {
                clamp = MathUtil.clamp(this.scrollBar.getScrollY(), -this.getContentHeight() + 271.0f, 0.0f);
            }
            // Content shorter than 268 fits, so the offset is forced to 0 and the children stay
            // unscrolled.
            if (this.getContentHeight() < 268.0f) {
                clamp = 0.0f;
            }
            final float offset = clamp;
            this.getChildren().forEach(movableBody -> movableBody.move(this.getX(), this.getY() + offset));
            this.scrollBar.minScrollY = clamp;
            // The container grows to fit header plus content but stops at 288. Example: content
            // 100 with a 14-high header gives 114.
            this.scrollBar.targetHeight = Math.min(this.getContentHeight() + this.getHeight(), 288.0f);
        } else {
            this.scrollBar.targetHeight = 288.0f;
            this.scrolling = false;
        }
        for (final MovableBody next : this.getChildren()) {
            // Widths are synced every frame, even while collapsed, so children already have the
            // right width when the panel expands.
            next.setWidth(this.getWidth());
            if (!this.isEnabled()) {
                continue;
            }
            if (next.getFlagged()) {
                continue;
            }
            next.update(mouseX, mouseY, partialTicks);
        }
        // Layout is recomputed every frame, so a change to a parent setting hides or shows its
        // dependents at once.
        this.applyLayout();
        int color;
        // An enabled module uses the color from the module found above (darker on hover); a
        // disabled one uses grey 37,37,37 (brighter on hover).
        if (this.owner.isEnabled()) {
            if (hovered) {
                color = new Color(moduleSlider.colorSetting.getValue().intValue()).darker().getRGB();
            } else {
                color = moduleSlider.colorSetting.getValue().intValue();
            }
        } else if (hovered) {
            color = new Color(37, 37, 37).brighter().getRGB();
        } else {
            color = new Color(37, 37, 37).getRGB();
        }
        RenderHelper2.drawRectColor(this.getX(), this.getY(), this.getWidth(), this.getHeight(), color);
        final FontRenderer an = Fonts.an;
        final StringBuilder builder = new StringBuilder().append(this.getName());
        String keySuffix;
        // Key code 29 is LWJGL's left Control key: while it is held and the panel is collapsed, a
        // bound module's key name is added to the header text.
        if (Keyboard.isKeyDown(29) && this.owner.getKeyBind() != 0 && !this.isEnabled()) {
            keySuffix = ExpandablePanel.lookupStrings[2] + Keyboard.getKeyName(this.owner.getKeyBind()) + "";
        } else {
            keySuffix = "";
        }
        final String s = builder.append(keySuffix).append(this.isEnabled() ? ExpandablePanel.lookupStrings[1] : "").toString();
        final float n9 = this.getX() + this.getWidth() / 2.0f;
        final float n10 = this.getY() + 1.0f + this.getHeight() / 2.0f - Fonts.an.getStringHeight(this.getName()) / 2.0f;
        // The text switches to -1, opaque white in ARGB, while the header is hovered.
        an.drawStringWithShadow(s, n9, n10, hovered ? -1 : -2236963);
    }

    @Override
    public void onKeyTyped(final char c, final int keyCode) {
        super.onKeyTyped(c, keyCode);
        if (!this.isEnabled()) {
            return;
        }
        this.getChildren().forEach(movableBody -> movableBody.onKeyTyped(c, keyCode));
    }

    @Override
    public void onMouseClick(final int mouseX, final int mouseY, final int button) {
        float top;
        if (this.isEnabled()) {
            // When expanded, the header is hit-tested at the container's bottom edge minus 1, not
            // at this panel's own y.
            top = this.scrollBar.getY() + this.scrollBar.getHeight() - 1.0f;
        } else {
            top = this.getY();
        }
        final boolean hovered = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), top, this.getWidth(), this.getHeight() - 0.5f);
        // Child clicks count only in the area below the header whose height is the container
        // height minus 20.
        final boolean insideChildren = RangeTest.isWithinBounds(mouseX, mouseY, this.getX(), this.getY() + this.getHeight(), this.getWidth(), this.scrollBar.height - 20.0f);
        if (hovered) {
            switch (button) {
                case 0: {
                    // Key code 42 is LWJGL's left Shift key: shift-click toggles the module's
                    // visibility and reports the new state in chat, leaving enabled state alone.
                    if (Keyboard.isKeyDown(42)) {
                        this.getOwner().setVisible(!this.getOwner().isVisible());
                        final String string = new StringBuilder().append(ExpandablePanel.lookupStrings[4])
                                .append(this.getOwner().getName())
                                .append(ExpandablePanel.lookupStrings[3])
                                .append(this.getOwner().isVisible() ? ExpandablePanel.lookupStrings[5] : ExpandablePanel.lookupStrings[6])
                                .toString();
                        ChatUtil.sendMessage(string);
                    } else {
                        this.getOwner().setEnabled(!this.getOwner().isEnabled());
                    }
                    break;
                }
                case 1: {
                    // A panel with no children cannot be expanded.
                    if (!this.getChildren().isEmpty()) {
                        this.setEnabled(!this.isEnabled());
                    }
                    if (!this.isEnabled()) {
                        LevelSelectScreen.focusedElement = null;
                        this.scrollBar.setWidth(110.0f);
                        // Collapsing restores the container's scroll from padding, which expanding
                        // saved. Example: scrolled at -40, expanding stores -40 and resets scroll
                        // to 0, and collapsing sets it back to -40.
                        this.scrollBar.setScrollY((int) this.scrollBar.padding);
                        this.scrollBar.offset.setY(this.scrollBar.padding);
                        this.scrolling = false;
                        // Every entry in the container resyncs its targets, so the other panels
                        // return to their places in the list.
                        final Iterator<?> iterator = this.scrollBar.getEntries().iterator();
                        while (iterator.hasNext()) {
                            ((MovableBody) iterator.next()).syncTargets();
                        }
                        this.syncTargets();
                    } else {
                        this.scrolling = true;
                        this.syncTargets();
                        this.getChildren().forEach(MovableBody::syncTargets);
                        // Padding must be saved before the scroll is reset to 0, or the earlier
                        // position is lost.
                        this.scrollBar.padding = this.scrollBar.getScrollY();
                        this.scrollBar.setScrollY(0);
                        this.scrollBar.offset.setY(0.0);
                        this.scrolling = true;
                    }
                    this.syncTargets();
                    break;
                }
                default:
                    break;
            }
        }
        // Clicks reach the children only while expanded, and only inside the area below the
        // header.
        if (this.isEnabled()) {
            this.getChildren().forEach(movableBody -> {
                if (insideChildren) {
                    movableBody.onMouseClick(mouseX, mouseY, button);
                }
            });
        }
        super.onMouseClick(mouseX, mouseY, button);
    }

    /**
     * Sums only unflagged children, so the count includes the key-binding widget but no hidden
     * setting. Example: visible widgets 14, 20 and 14 give 48.
     */
    public float getContentHeight() {
        float n = 0.0f;
        for (final MovableBody next : this.getChildren()) {
            if (!next.getFlagged()) {
                n += next.getHeight();
            }
        }
        return n;
    }

    @Override
    public void onMouseDrag(final int mouseX, final int mouseY, final int button) {
        // Dragging reaches the children only while expanded.
        super.onMouseDrag(mouseX, mouseY, button);
        if (!this.isEnabled()) {
            return;
        }
        this.getChildren().forEach(movableBody -> movableBody.onMouseDrag(mouseX, mouseY, button));
    }

    public Module2 getOwner() {
        return this.owner;
    }

    public ArrayList<MovableBody> getChildren() {
        return this.children;
    }
}
