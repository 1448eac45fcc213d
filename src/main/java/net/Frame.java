package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.util.ArrayList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class Frame extends Widget5 {
    private Module2 module;
    private boolean expanded, selected;
    private CategoryPanel3 panel;

    private ArrayList<Widget5> children = new ArrayList<>();
    private int scrollOffset;

    private static final String[] lookupStrings;

    // decodes the lookup strings
    static {
        String[] decoded = new String[9];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0004';
        int index = -1;
        outer: while (true) {
            int seed = 80;
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    char mask;
                    switch (k % 7) {
                        case 0: {
                            mask = 8;
                            break;
                        }
                        case 1: {
                            mask = ' ';
                            break;
                        }
                        case 2: {
                            mask = '}';
                            break;
                        }
                        case 3: {
                            mask = 'K';
                            break;
                        }
                        case 4: {
                            mask = ' ';
                            break;
                        }
                        case 5: {
                            mask = 'R';
                            break;
                        }
                        default: {
                            mask = '$';
                        }
                    }
                    chars[k] = (char) (chars[k] ^ (seed ^ mask));
                }
                String value = new String(chars).intern();
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((index += chunkLength) < dataLength) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        lookupStrings = decoded;
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((index += chunkLength) < dataLength) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u000e';
                        index = -1;
                        break;
                    }
                }
                seed = 33;
                index++;
                chunk = data.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }

    public Frame(CategoryPanel3 panel, Module2 module, float startX, float startY, float x2, float y2, float scale) {
        super(module.getName2(), startX, startY, x2, y2, scale);
        final Module2 module2 = module;
        this.module = module2;
        CategoryPanel3 categoryPanel3 = panel;
        this.panel = categoryPanel3;
    }

    @Override
    public void refresh() {
        Entity2[] entity2Array = RangeSliderWidget.getCachedItems();
        super.refresh();
        try {
            if (!this.getModule().getSettings().isEmpty()) {
                float f = 34.0f;
                for (Setting setting : this.getModule().getSettings()) {
                    if (entity2Array != null) {
                        f += (float) (17 + ((EnumSetting) setting).getValues().length * 20);
                        break;
                    }
                    if (setting instanceof ConfigOption) {
                        this.getChildren().add(new BooleanEntry(this, (ConfigOption) setting, this.getRight(),
                                this.panel.getY(), 96.0f, f, 20.0f));
                        f += 20.0f;
                    }
                    if (setting instanceof NumberSetting) {
                        this.getChildren().add(new NumberSlider3(this, (NumberSetting) setting, this.getRight(),
                                this.panel.getY(), 96.0f, f, 20.0f));
                        f += 20.0f;
                    }
                    if (setting instanceof NumericOption) {
                        this.getChildren().add(new RangeSliderWidget(this, (NumericOption) setting, this.getRight(),
                                this.panel.getY(), 96.0f, f, 20.0f));
                        f += 20.0f;
                    }
                    if (setting instanceof ColorSetting) {
                        this.getChildren().add(new ColorWheel(this, (ColorSetting) setting, this.getRight(),
                                this.panel.getY(), 96.0f, f, 90.0f));
                        f += 90.0f;
                    }
                    if (!(setting instanceof EnumSetting))
                        continue;
                    this.getChildren()
                            .add(new ArmorSettingPanel(this, (EnumSetting) setting, this.getRight(),
                                    this.panel.getY(), 96.0f,
                                    f, 17 + ((EnumSetting) setting).getValues().length * 20));
                    f += (float) (17 + ((EnumSetting) setting).getValues().length * 20);
                }
            }
        } catch (WrappedException wrappedException) {
            throw Frame.wrapException(wrappedException);
        }
    }

    @Override
    public void draw(int mouseX, int mouseY, ScaleCalculator scaled) {
        Entity2[] entity2Array = RangeSliderWidget.getCachedItems();
        super.draw(mouseX, mouseY, scaled);
        boolean bl2 = RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() - 2.0f, this.getBottom() - 5.0f, 94.0,
                14.0);
        if (bl2 || entity2Array != null) {
            if (entity2Array == null) {
                RenderHelper2.drawRectColor(this.getRight() - 2.0f, this.getBottom() - 5.0f, 93.33, 14.0, -13355204);
                bl2 = this.children.isEmpty();
            }
            if (!bl2) {
                GL11.glPushMatrix();
                GL11.glScalef(0.05f, 0.05f, 0.05f);
                GlStateManager.enableBlend();
                RenderHelper2.drawTexture(new NamespacedId(lookupStrings[6]), (this.getRight() + 80.0f) * 20.0f,
                        (this.getBottom() - 2.5f) * 20.0f, 200, 200);
                GL11.glPopMatrix();
            }
        }
        FontRenderer fontRenderer = Fonts.gui;
        String string = this.isExpanded() ? lookupStrings[7]
                : new StringBuilder()
                        .append(this.children.isEmpty() ? ChatFormatting.DARK_GRAY + lookupStrings[8]
                                : "")
                        .append(this.getModule().isEnabled() ? ChatFormatting.WHITE
                                : ChatFormatting.DARK_GRAY)
                        .append(this.getLabel())
                        .append(Keyboard.isKeyDown(29) ? this.module.getKeyBind() != 0 || entity2Array != null
                                ? lookupStrings[4] + Keyboard.getKeyName(this.module.getKeyBind()) + ""
                                : ""
                                : "")
                        .toString();
        float f = this.getRight();
        int offset = this.children.isEmpty() ? 1 : 0;
        if (entity2Array == null) {
            offset = offset != 0 ? 0 : 10;
        }
        fontRenderer.drawString(string, f + (float) offset, this.getBottom() - 0.5f,
                -11645101);
        if (entity2Array != null) {
            return;
        }
        if (!this.children.isEmpty()) {
            RenderHelper2.drawTexture(new NamespacedId(lookupStrings[5]), this.getRight(),
                    this.getBottom() - 1.5f, 8, 8);
        }
        if (this.isSelected()) {
            fontRenderer.drawString(this.getLabel() + lookupStrings[2],
                    this.getRight() + 96.0f,
                    this.getPanel().getY() + 24.0f - fontRenderer.getStringHeight(this.getLabel()
                            + lookupStrings[1]),
                    -1);
            bl2 = RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() + 94.0f,
                    this.getPanel().getY() + 30.0f, this.getPanel().getWidth() / 2.0f + 8.0f, 255.0);
            if (bl2) {
                if (this.getHiddenHeight() >= 255) {
                    int n = Mouse.getDWheel();
                    if (n < 0) {
                        if (this.getScrollOffset() - 12 < -(this.getHiddenHeight() - 251)) {
                            this.setScrollOffset(-(this.getHiddenHeight() - 251));
                        } else {
                            this.setScrollOffset(this.getScrollOffset() - 12);
                        }
                    }
                    if (n > 0) {
                        this.setScrollOffset(this.getScrollOffset() + 12);
                    }
                }
            }
            if (this.getScrollOffset() > 0) {
                this.setScrollOffset(0);
            }
            this.children.stream().filter(u -> {
                Entity2[] cachedItems = RangeSliderWidget.getCachedItems();
                boolean bl3 = u.isVisible();
                if (cachedItems == null) {
                    bl3 = bl3 ? false : true;
                }
                return bl3;
            }).forEach(u -> {
                GL11.glPushMatrix();
                u.draw(mouseX, mouseY, scaled);
                GL11.glPopMatrix();
                u.setHeight(u.getBaseHeight() + (float) this.getScrollOffset() + 35.0f);
                u.moveBy(this.getRight(), this.panel.getY());
            });
        }
        this.getContentHeight();
    }

    @Override
    public void applyOffset(int mouseX, int mouseY, int button) {
        Entity2[] entity2Array = RangeSliderWidget.getCachedItems();
        super.applyOffset(mouseX, mouseY, button);
        boolean bl2;
        if (entity2Array != null) {
            bl2 = button != 0;
        } else {
            switch (button) {
                case 0: {
                    if (RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() - 2.0f, this.getBottom() - 5.0f,
                            93.33, 14.0)
                            && RangeTest.isWithinBounds(mouseX, mouseY, this.panel.getX() + 35.0f,
                                    this.panel.getY() + 30.0f, 100.33, 255.0)) {
                        this.getModule().setEnabled(!this.getModule().isEnabled());
                    }
                    break;
                }
                case 1: {
                    if (!this.getChildren().isEmpty()
                            && RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() - 2.0f,
                                    this.getBottom() - 5.0f, 93.33, 14.0)) {
                        this.setSelected(!this.isSelected());
                        this.panel.getChildren().stream().filter(u -> {
                            Entity2[] cachedItems = RangeSliderWidget.getCachedItems();
                            boolean isFrame = u instanceof Frame;
                            if (cachedItems == null && !isFrame) {
                                return false;
                            }
                            if (u == this && cachedItems == null) {
                                return false;
                            }
                            Frame frame = (Frame) u;
                            return frame.getModule().getCategory() == this.getModule().getCategory();
                        }).forEach(u -> ((Frame) u).setSelected(false));
                        this.setScrollOffset(0);
                    }
                    break;
                }
                case 2: {
                    if (RangeTest.isWithinBounds(mouseX, mouseY, this.getRight() - 2.0f, this.getBottom() - 5.0f,
                            93.33, 14.0)) {
                        this.setExpanded(!this.isExpanded());
                    }
                    break;
                }
            }
            bl2 = RangeTest.isWithinBounds(mouseX, mouseY,
                    this.getRight() + 94.0f, this.getPanel().getY() + 30.0f,
                    this.getPanel().getWidth() / 2.0f + 8.0f, 254.0)
                    && this.isSelected();
        }
        if (bl2) {
            this.children.stream().filter(u -> {
                Entity2[] cachedItems = RangeSliderWidget.getCachedItems();
                boolean bl3 = u.isVisible();
                if (cachedItems == null) {
                    bl3 = bl3 ? false : true;
                }
                return bl3;
            }).forEach(u -> u.applyOffset(mouseX, mouseY, button));
        }
    }

    @Override
    public void applyPadding(int mouseX, int mouseY, int scroll) {
        Entity2[] entity2Array = RangeSliderWidget.getCachedItems();
        super.applyPadding(mouseX, mouseY, scroll);
        if (this.isSelected() || entity2Array != null) {
            this.children.stream().filter(u -> {
                Entity2[] cachedItems = RangeSliderWidget.getCachedItems();
                boolean bl3 = u.isVisible();
                if (cachedItems == null) {
                    bl3 = bl3 ? false : true;
                }
                return bl3;
            }).forEach(u -> u.applyPadding(mouseX, mouseY, scroll));
        }
    }

    @Override
    public void onKey(char c, int keyCode) {
        Entity2[] entity2Array = RangeSliderWidget.getCachedItems();
        super.onKey(c, keyCode);
        boolean bl2 = this.isExpanded();
        if (entity2Array == null) {
            if (bl2) {
                // backspace clears the key bind
                this.getModule().setKeyBind(keyCode == 14 ? 0 : keyCode);
                String string = lookupStrings[0] + this.getModule().getName2()
                        + lookupStrings[3];
                int n = keyCode == 14 ? 0 : keyCode;
                ChatUtil.sendMessage(string + Keyboard.getKeyName(n) + "");
                this.setExpanded(false);
            }
            bl2 = this.isSelected();
        }
        if (bl2) {
            this.children.stream().filter(u -> {
                Entity2[] cachedItems = RangeSliderWidget.getCachedItems();
                boolean bl3 = u.isVisible();
                if (cachedItems == null) {
                    bl3 = bl3 ? false : true;
                }
                return bl3;
            }).forEach(u -> u.onKey(c, keyCode));
        }
    }

    @Override
    public void moveBy(float x2, float y2) {
        super.moveBy(x2, y2);
        this.children.stream().filter(u -> {
            Entity2[] cachedItems = RangeSliderWidget.getCachedItems();
            boolean bl3 = u.isVisible();
            if (cachedItems == null) {
                bl3 = bl3 ? false : true;
            }
            return bl3;
        }).forEach(u -> u.moveBy(this.getRight(), this.panel.getY()));
    }

    public Module2 getModule() {
        return this.module;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CategoryPanel3 getPanel() {
        return this.panel;
    }

    public ArrayList<Widget5> getChildren() {
        return this.children;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    // Lays out the children; a child whose parent setting does not hold the required value is flagged and skipped.
    public int getContentHeight() {
        Entity2[] entity2Array = RangeSliderWidget.getCachedItems();
        int n = 0;
        for (Widget5 u : this.getChildren()) {
            int n2;
            if (entity2Array != null) {
                return u instanceof BooleanEntry ? 1 : 0;
            }
            if (u instanceof BooleanEntry) {
                BooleanEntry booleanEntry = (BooleanEntry) u;
                if (booleanEntry.getSetting().getParent() != null
                        && !booleanEntry.getSetting().getParent().valueString()
                                .equalsIgnoreCase(booleanEntry.getSetting().getDescription())) {
                    booleanEntry.setVisible(true);
                    continue;
                }
                booleanEntry.setVisible(false);
                u.setBaseHeight(n);
                u.setBottom(n);
                n2 = (int) ((float) n + u.getScale());
                n = n2;
            }
            if (u instanceof NumberSlider3) {
                NumberSlider3 numberSlider3 = (NumberSlider3) u;
                if (numberSlider3.getSetting().getParent() != null
                        && !numberSlider3.getSetting().getParent().valueString()
                                .equalsIgnoreCase(numberSlider3.getSetting().getDescription())) {
                    numberSlider3.setVisible(true);
                    continue;
                }
                numberSlider3.setVisible(false);
                u.setBaseHeight(n);
                u.setBottom(n);
                n2 = (int) ((float) n + u.getScale());
                n = n2;
            }
            if (u instanceof ColorWheel) {
                ColorWheel colorWheel = (ColorWheel) u;
                if (colorWheel.getColorSetting().getParent() != null
                        && !colorWheel.getColorSetting().getParent().valueString()
                                .equalsIgnoreCase(colorWheel.getColorSetting().getDescription())) {
                    colorWheel.setVisible(true);
                    continue;
                }
                colorWheel.setVisible(false);
                u.setBaseHeight(n);
                u.setBottom(n);
                n2 = (int) ((float) n + u.getScale());
                n = n2;
            }
            if (u instanceof RangeSliderWidget) {
                RangeSliderWidget rangeSliderWidget = (RangeSliderWidget) u;
                if (rangeSliderWidget.getSetting().getParent() != null
                        && !rangeSliderWidget.getSetting().getParent().valueString()
                                .equalsIgnoreCase(rangeSliderWidget.getSetting().getDescription())) {
                    rangeSliderWidget.setVisible(true);
                    continue;
                }
                rangeSliderWidget.setVisible(false);
                u.setBaseHeight(n);
                u.setBottom(n);
                n2 = (int) ((float) n + u.getScale());
                n = n2;
            }
            if (!(u instanceof ArmorSettingPanel))
                continue;
            ArmorSettingPanel armorSettingPanel = (ArmorSettingPanel) u;
            if (armorSettingPanel.getSetting().getParent() != null
                    && !armorSettingPanel.getSetting().getParent().valueString()
                            .equalsIgnoreCase(armorSettingPanel.getSetting().getDescription())) {
                armorSettingPanel.setVisible(true);
                continue;
            }
            armorSettingPanel.setVisible(false);
            u.setBaseHeight(n);
            u.setBottom(n);
            n2 = (int) ((float) n + u.getScale());
            n = n2;
        }
        return n;
    }

    public int getHiddenHeight() {
        Entity2[] entity2Array = RangeSliderWidget.getCachedItems();
        int n = 0;
        for (Widget5 u : this.getChildren()) {
            int n2;
            if (entity2Array != null) {
                return u.isVisible() ? 1 : 0;
            }
            if (!u.isVisible()) {
                n2 = (int) ((float) n + u.getScale());
                n = n2;
            }
        }
        return n;
    }

    private static WrappedException wrapException(WrappedException throwable) {
        return throwable;
    }
}
