package net;

import java.awt.Color;
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;

public class ContainerPanel extends Widget
{
    private final Module2 parent; private final ArrayList<Widget> children = new ArrayList();

    public ContainerPanel(final Module2 parent, final float x, final float y,
                          final float width, final float height,
                          final float panelWidth, final float panelHeight) {
        super(parent.getName2(), x, y, width, height, panelWidth, panelHeight);
        this.parent = parent;
    }

    @Override
    public void refresh() {
        final boolean flag = SliderWidget.isInactive();
        float current = this.getInitialHeight() + 2.0f;
        for (final Setting setting : this.getParent().getSettings()) {
            if (flag) {
                return;
            }
            if (setting instanceof ConfigOption) {
                this.getChildren().add(new CheckBox((ConfigOption)setting, this.getRight(), this.getBottom(), 0.0f, current, this.getInitialWidth(), 14.0f));
                current += 14.0f;
            }
            if (setting instanceof NumberSetting) {
                this.getChildren().add(new NumberSlider2((NumberSetting)setting, this.getRight(), this.getBottom(), 0.0f, current, this.getInitialWidth(), 16.0f));
                current += 16.0f;
            }
            if (setting instanceof EnumSetting) {
                this.getChildren().add(new ClickButton((EnumSetting)setting, this.getRight(), this.getBottom(), 0.0f, current, this.getInitialWidth(), 14.0f));
                current += 14.0f;
            }
            if (setting instanceof NumericOption) {
                this.getChildren().add(new SliderWidget((NumericOption)setting, this.getRight(), this.getBottom(), 0.0f, current, this.getInitialWidth(), 16.0f));
                current += 16.0f;
            }
            if (!(setting instanceof ColorSetting)) {
                continue;
            }
            this.getChildren().add(new ColorPicker2((ColorSetting)setting, this.getRight(), this.getBottom(), 0.0f, current, this.getInitialWidth(), 90.0f));
            current += 90.0f;
        }
        this.getChildren().forEach(Widget::refresh);
    }
    
    /**
     * Stacks the children whose setting has no parent or whose parent value matches
     * the setting's description; every other child is hidden.
     */
    public void arrangeChildren() {
        final boolean flag = SliderWidget.isInactive();
        int count = (int)this.getInitialHeight();
        for (final Widget child : this.getChildren()) {
            if (flag) {
                this.setBottom(count);
                break;
            }
            if (child instanceof CheckBox) {
                final CheckBox checkBox = (CheckBox)child;
                if (checkBox.getToggle().getParent() != null
                        && !checkBox.getToggle().getParent().valueString().equalsIgnoreCase(checkBox.getToggle().getDescription())) {
                    checkBox.setFocused(true);
                    continue;
                }
                checkBox.setFocused(false);
                child.setHeight(count);
                child.setBottom(count);
                count = (int)(count + child.getInitialHeight());
            }
            if (child instanceof NumberSlider2) {
                final NumberSlider2 numberSlider = (NumberSlider2)child;
                if (numberSlider.getSetting().getParent() != null
                        && !numberSlider.getSetting().getParent().valueString().equalsIgnoreCase(numberSlider.getSetting().getDescription())) {
                    numberSlider.setFocused(true);
                    continue;
                }
                numberSlider.setFocused(false);
                child.setHeight(count);
                child.setBottom(count);
                count = (int)(count + child.getInitialHeight());
            }
            if (child instanceof ColorPicker2) {
                final ColorPicker2 colorPicker = (ColorPicker2)child;
                if (colorPicker.getOwner().getParent() != null
                        && !colorPicker.getOwner().getParent().valueString().equalsIgnoreCase(colorPicker.getOwner().getDescription())) {
                    colorPicker.setFocused(true);
                    continue;
                }
                colorPicker.setFocused(false);
                child.setHeight(count);
                child.setBottom(count);
                count = (int)(count + child.getInitialHeight());
            }
            if (child instanceof SliderWidget) {
                final SliderWidget slider = (SliderWidget)child;
                if (slider.getSetting().getParent() != null
                        && !slider.getSetting().getParent().valueString().equalsIgnoreCase(slider.getSetting().getDescription())) {
                    slider.setFocused(true);
                    continue;
                }
                slider.setFocused(false);
                child.setHeight(count);
                child.setBottom(count);
                count = (int)(count + child.getInitialHeight());
            }
            if (child instanceof ClickButton) {
                final ClickButton button = (ClickButton)child;
                if (button.getAction().getParent() != null
                        && !button.getAction().getParent().valueString().equalsIgnoreCase(button.getAction().getDescription())) {
                    button.setFocused(true);
                    continue;
                }
                button.setFocused(false);
                child.setHeight(count);
                child.setBottom(count);
                count = (int)(count + child.getInitialHeight());
            }
            this.setBottom(count);
        }
    }
    
    @Override
    public void setPosition(final float x, final float y) {
        super.setPosition(x, y);
        this.getChildren().forEach(child -> child.setPosition(this.getRight(), this.getBottom()));
    }
    
    @Override
    public void draw(final int mouseX, final int mouseY, final float partialTicks) {
        super.draw(mouseX, mouseY, partialTicks);
        final SliderModule sliderModule = (SliderModule)ModClient.INSTANCE.getModuleManager().getModule(ContainerPanel.labels[1]);
        final boolean flag = SliderWidget.isInactive();
        final int borderColor = new Color(40, 40, 40).getRGB();
        final boolean hovering = RangeTest.isWithinBounds(mouseX, mouseY, this.getRight(), this.getBottom(), this.getInitialWidth(), this.getInitialHeight());
        int color;
        if (flag) {
            color = this.parent.isEnabled() ? 1 : 0;
        }
        else if (this.parent.isEnabled()) {
            if (hovering) {
                color = new Color(sliderModule.colorSetting.getValue().intValue()).darker().getRGB();
            }
            else {
                color = sliderModule.colorSetting.getValue().intValue();
            }
        }
        else if (hovering) {
            color = new Color(borderColor).brighter().getRGB();
        }
        else {
            color = new Color(borderColor).getRGB();
        }
        RenderHelper2.drawRectColor(this.getRight(), this.getBottom(), this.getInitialWidth(), this.getInitialHeight(), color);
        final FontRenderer font = Fonts.normal;
        // Holding Ctrl shows the module's key bind next to its name
        String toAdd = "";
        if (Keyboard.isKeyDown(29) && (flag || this.parent.getKeyBind() != 0)) {
            toAdd = ContainerPanel.labels[0] + Keyboard.getKeyName(this.parent.getKeyBind()) + "";
        }
        final String toDraw = this.getName() + toAdd;
        final double xPos = this.getRight() + 4.0f;
        final double yPos = this.getBottom() + 1.0f + this.getInitialHeight() / 2.0f - font.getStringHeight(this.getName()) / 2.0f;
        int stringColor;
        if (flag) {
            stringColor = hovering ? 1 : 0;
        }
        else {
            stringColor = hovering ? -1 : -2236963;
        }
        font.drawString(toDraw, xPos, yPos, stringColor);
        if (!flag) {
            if (this.children.size() > 0) {
                RenderHelper2.drawCheckmark(this.getX() + this.getInitialWidth() - 10.75f, this.getBottom() + 5.25f, this.isVisible(), -14606047);
                RenderHelper2.drawCheckmark(this.getX() + this.getInitialWidth() - 11.0f, this.getBottom() + 5.0f, this.isVisible(), -1);
            }
        }
        for (final Widget currentWidget : this.getChildren()) {
            if (flag) {
                break;
            }
            if (!this.isVisible() || currentWidget.isFocused()) {
                continue;
            }
            currentWidget.draw(mouseX, mouseY, partialTicks);
        }
        this.arrangeChildren();
    }
    
    @Override
    public void keyTyped(final char typedChar, final int keyCode) {
        final boolean actiave = SliderWidget.isActive();
        super.keyTyped(typedChar, keyCode);
        if ((!actiave || this.isVisible())) {
            this.getChildren().forEach(child -> child.keyTyped(typedChar, keyCode));
        }
    }
    
    @Override
    public void mouseClicked(final int mouseX, final int mouseY, final int button) {
        super.mouseClicked(mouseX, mouseY, button);
        final boolean flag = SliderWidget.isInactive();
        final boolean hovering = RangeTest.isWithinBounds(mouseX, mouseY, this.getRight(), this.getBottom(), this.getInitialWidth(), this.getInitialHeight());
        if (flag) {
            if (!hovering) {
                return;
            }
        }
        else {
            if (hovering) {
                switch (button) {
                    case 0: {
                        if (Keyboard.isKeyDown(42)) {
                            // Shift + left click toggles the module's visibility and reports it in chat
                            final Module2 parent = this.getParent();
                            boolean directionBoolean = this.getParent().isVisible();
                            directionBoolean = !directionBoolean;
                            parent.setVisible(directionBoolean);
                            final StringBuilder append = new StringBuilder().append(ContainerPanel.labels[2]).append(this.getParent().getName2());
                            append.append(ContainerPanel.labels[4]);
                            String string;
                            if (this.getParent().isVisible()) {
                                string = ContainerPanel.labels[3];
                            }
                            else {
                                string = ContainerPanel.labels[5];
                            }
                            ChatUtil.sendMessage(append.append(string).toString());
                        }
                        else {
                            final Module2 parent2 = this.getParent();
                            boolean enabledBoolean = this.getParent().isEnabled();
                            enabledBoolean = !enabledBoolean;
                            parent2.setEnabled(enabledBoolean);
                        }
                        break;
                    }
                    case 1: {
                        if (!this.getChildren().isEmpty()) {
                            boolean newVisible = this.isVisible();
                            newVisible = !newVisible;
                            this.setVisible(newVisible);
                        }
                        break;
                    }
                }
            }
            if (!this.isVisible()) {
                return;
            }
        }
        this.getChildren().forEach(child -> child.mouseClicked(mouseX, mouseY, button));
    }
    
    @Override
    public void mouseReleased(final int mouseX, final int mouseY, final int state) {
        final boolean flag = SliderWidget.isInactive();
        super.mouseReleased(mouseX, mouseY, state);
        if (!flag) {
            if (!this.isVisible()) {
                return;
            }
        }
        this.getChildren().forEach(child -> child.mouseReleased(mouseX, mouseY, state));
    }
    
    public Module2 getParent() {
        return this.parent;
    }
    
    public ArrayList<Widget> getChildren() {
        return this.children;
    }
    
    private static final String[] labels;
    // Decodes the string table: chunks are XOR-ed with a per-part key and a 7-step mask
    static {
        final String[] decoded = new String[6];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0002';
        int position = -1;
        int key = 17;
        boolean secondPart = false;
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 124;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 51;
                        break;
                    case 4:
                        mask = 53;
                        break;
                    case 5:
                        mask = 126;
                        break;
                    default:
                        mask = 46;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0004';
            position = -1;
            key = 103;
            secondPart = true;
        }
        labels = decoded;
    }
}
