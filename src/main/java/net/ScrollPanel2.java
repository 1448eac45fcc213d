package net;

import java.awt.Color;
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class ScrollPanel2 extends TextComponent {

    private Module2 module;
    private ArrayList<TextComponent> children = new ArrayList<>();
    private boolean expanded;
    private Rect bounds;
    private int scrollOffset;

    private static final String[] STRINGS;

    static {
        // Decodes the packed string table; each chunk is XOR-ed with a rotating key
        String[] decoded = new String[3];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0003';
        int start = -1;
        outer:
        while (true) {
            start++;
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            int position = 0;
            while (true) {
                if (chars.length <= position) {
                    decoded[index++] = new String(chars).intern();
                    if ((start += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(start);
                        break;
                    }
                    break outer;
                }
                int key;
                switch (position % 7) {
                    case 0:
                        key = 16;
                        break;
                    case 1:
                        key = 51;
                        break;
                    case 2:
                        key = 122;
                        break;
                    case 3:
                        key = 86;
                        break;
                    case 4:
                        key = 78;
                        break;
                    case 5:
                        key = 12;
                        break;
                    default:
                        key = 87;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (83 ^ key));
                position++;
            }
        }
        STRINGS = decoded;
    }

    public ScrollPanel2(Rect bounds, Module2 module, float parentX, float parentY, float offsetX, float offsetY, float width, float height) {
        super(module.getName(), parentX, parentY, offsetX, offsetY, width, height);
        this.module = module;
        this.bounds = bounds;
    }

    @Override
    public void onTick() {
        super.onTick();
        if(!this.module.getSettings().isEmpty()) {
            float length = 0.0F;

            for(Setting setting : this.module.getSettings()) {
                if(setting instanceof ConfigOption) {
                    this.children.add(new CheckBoxWidget((ConfigOption)setting, this.bounds.getX(), this.bounds.getY() - 20.0F, 110.0F, length, 165.0F, 20.0F));
                    length += 20.0F;
                }

                if(setting instanceof EnumSetting) {
                    this.children.add(new EnumDropdown((EnumSetting)setting, this.bounds.getX(), this.bounds.getY() - 20.0F, 110.0F, length, 165.0F, 20.0F));
                    length += 20.0F;
                }

                if(setting instanceof NumberSetting) {
                    this.children.add(new SettingSlider4((NumberSetting)setting, this.bounds.getX(), this.bounds.getY() - 20.0F, 110.0F, length, 165.0F, 20.0F));
                    length += 20.0F;
                }

                if(setting instanceof NumericOption) {
                    this.children.add(new ModuleUtil((NumericOption)setting, this.bounds.getX(), this.bounds.getY() - 20.0F, 110.0F, length, 165.0F, 20.0F));
                    length += 20.0F;
                }

                if(setting instanceof ColorSetting) {
                    this.children.add(new ColorPicker3((ColorSetting)setting, this.bounds.getX(), this.bounds.getY() - 20.0F, 110.0F, length, 165.0F, 100.0F));
                    length += 100.0F;
                }
            }
        }

        this.children.forEach(TextComponent::onTick);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);

        if (this.isExpanded()) {
            for (TextComponent widget : this.getChildren()) {
                widget.setPosition(this.getPosX(), this.bounds.getY() - 20.0F);
            }
        }
    }

    @Override
    public void onDrag(int mouseX, int mouseY, float partialTicks) {
        super.onDrag(mouseX, mouseY, partialTicks);
        double height = this.bounds.getHeight() / this.getContentHeight() * this.bounds.getHeight() + 78.0F;
        String keyName = Keyboard.isKeyDown(29) && this.module.getKeybind() != 0 ? STRINGS[2] + Keyboard.getKeyName(this.module.getKeybind()) + "" : "";
        Fonts.primaryFont.drawString(this.getText() + keyName, this.getPosX(), this.getPosY() - 1.0F, this.module.isEnabled()?(new Color(229, 229, 223, 255)).getRGB():(new Color(167, 167, 161, 255)).getRGB());
        if(!this.getChildren().isEmpty()) {
            Fonts.secondaryFont.drawString(STRINGS[0], this.getPosX() + this.getScaleX() - Fonts.secondaryFont.getStringWidth(STRINGS[1]), this.getPosY() - 2.0F, this.module.isEnabled()?(new Color(229, 229, 223, 255)).getRGB():(new Color(167, 167, 161, 255)).getRGB());
        }

        if(!this.isExpanded()) {
            return;
        }

        // Mouse wheel scrolling while the settings area is hovered
        if(RangeTest.isWithinBounds(mouseX, mouseY, this.bounds.getX() + 155.0F, this.bounds.getY(), 175.0, this.bounds.getHeight()) && this.getContentHeight() >= this.bounds.getHeight()) {
            int wheel = Mouse.getDWheel();
            if(wheel < 0) {
                if(this.getScrollOffset() - 16 < -(this.getContentHeight() - 251)) {
                    this.setScrollOffset(-(this.getContentHeight() - 251));
                } else {
                    this.setScrollOffset(this.getScrollOffset() - 16);
                }
            } else if(wheel > 0) {
                this.setScrollOffset(this.getScrollOffset() + 16);
            }
        }

        if(this.getScrollOffset() > 0) {
            this.setScrollOffset(0);
        }

        if(this.getContentHeight() >= this.bounds.getHeight()) {
            if(this.getScrollOffset() - 6 < -(this.getContentHeight() - this.bounds.getHeight())) {
                this.setScrollOffset((int) -(this.getContentHeight() - this.bounds.getHeight()));
            }
        } else if(this.getScrollOffset() < 0) {
            this.setScrollOffset(0);
        }

        for(TextComponent component : this.getChildren()) {
            if(component.isVisible()) {
                continue;
            }

            component.onDrag(mouseX, mouseY, partialTicks);
            component.setBaseY(component.getBaseY() + (float) this.getScrollOffset());
            component.setPosition(this.getPosX(), this.bounds.getY() - 20.0F);
        }

        RenderHelper2.drawRectColor(this.bounds.getX() + 345.0F, this.bounds.getY() - 26.0F, 2.0D, this.bounds.getHeight() + 26.0F, (new Color(55, 55, 55, 255)).getRGB());
        RenderHelper2.drawRectColor(this.bounds.getX() + 345.0F, this.bounds.getY() - 26.0F - (this.bounds.getHeight() + 26.0F - (height - 4.0D)) / (this.getContentHeight() - (this.bounds.getHeight() + 26.0F)) * this.getScrollOffset(), 2.0D, height, (new Color(40, 40, 40, 255)).getRGB());
        this.updateLayout();

    }

    @Override
    public void onClick(int mouseX, int mouseY, int mouseButton) {
        super.onClick(mouseX, mouseY, mouseButton);
        if(mouseButton == 0) {
            if(RangeTest.isWithinBounds(mouseX, mouseY, this.getPosX(), this.getPosY() - 4.0F, this.getScaleX(), this.getScaleY() - 8.0F)) {
                this.getModule().setEnabled(!this.getModule().isEnabled());
            }
        }

        if(mouseButton == 1) {
            if(!this.getChildren().isEmpty()) {
                if(RangeTest.isWithinBounds(mouseX, mouseY, this.getPosX(), this.getPosY() - 4.0F, this.getScaleX(), this.getScaleY() - 8.0F)) {
                    // Collapse every other panel before toggling this one
                    this.getBounds().getComponents().stream().filter((child) -> {
                        return child instanceof ScrollPanel2 && child != this;
                    }).forEach((r) -> {
                        ((ScrollPanel2)r).setExpanded(false);
                    });
                    this.setExpanded(!this.isExpanded());
                }
            }
        }

        if(!this.isExpanded()) {
            return;
        }

        for(TextComponent component : this.getChildren()) {
            if(!component.isVisible()) {
                component.onClick(mouseX, mouseY, mouseButton);
            }
        }
    }

    @Override
    public void onRelease(int mouseX, int mouseY, int state) {
        super.onRelease(mouseX, mouseY, state);
        if(!this.isExpanded()) {
            return;
        }

        for(TextComponent component : this.getChildren()) {
            if(!component.isVisible()) {
                component.onRelease(mouseX, mouseY, state);
            }
        }
    }

    @Override
    public void onKeyTyped(char typedChar, int keyCode) {
        super.onKeyTyped(typedChar, keyCode);
        if(!this.isExpanded()) {
            return;
        }

        for(TextComponent component : this.getChildren()) {
            if(!component.isVisible()) {
                component.onKeyTyped(typedChar, keyCode);
            }
        }
    }

    public Module2 getModule() {
        return this.module;
    }

    public ArrayList<TextComponent> getChildren() {
        return this.children;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    public int getContentHeight() {
        int height = 0;

        for(TextComponent component : this.getChildren()) {
            if(!component.isVisible()) {
                height = (int)((float)height + component.getScaleY());
            }
        }

        return height;
    }

    // Hides settings whose dependency does not match and stacks the visible ones below each other
    public void updateLayout() {
        int offset = this.getScrollOffset();

        for(TextComponent component : this.getChildren()) {
            if(component instanceof CheckBoxWidget) {
                CheckBoxWidget booleanPanel = (CheckBoxWidget)component;
                if(booleanPanel.getCheckbox().getParent() == null || booleanPanel.getCheckbox().getParent().valueString().equalsIgnoreCase(booleanPanel.getCheckbox().getDescription())) {
                    booleanPanel.setVisible(false);
                } else {
                    booleanPanel.setVisible(true);
                    continue;
                }

                booleanPanel.setBaseY(offset);
                offset = (int)((float)offset + component.getScaleY());
            }

            if(component instanceof SettingSlider4) {
                SettingSlider4 numberPanel = (SettingSlider4)component;
                if(numberPanel.getSetting().getParent() == null || numberPanel.getSetting().getParent().valueString().equalsIgnoreCase(numberPanel.getSetting().getDescription())) {
                    numberPanel.setVisible(false);
                } else {
                    numberPanel.setVisible(true);
                    continue;
                }

                numberPanel.setBaseY(offset);
                offset = (int)((float)offset + component.getScaleY());
            }

            if(component instanceof ColorPicker3) {
                ColorPicker3 multiPanel = (ColorPicker3)component;
                if(multiPanel.getSetting().getParent() == null || multiPanel.getSetting().getParent().valueString().equalsIgnoreCase(multiPanel.getSetting().getDescription())) {
                    multiPanel.setVisible(false);
                } else {
                    multiPanel.setVisible(true);
                    continue;
                }

                multiPanel.setBaseY(offset);
                offset = (int)((float)offset + component.getScaleY());
            }

            if(component instanceof ModuleUtil) {
                ModuleUtil numericPanel = (ModuleUtil)component;
                if(numericPanel.getSetting().getParent() == null || numericPanel.getSetting().getParent().valueString().equalsIgnoreCase(numericPanel.getSetting().getDescription())) {
                    numericPanel.setVisible(false);
                } else {
                    numericPanel.setVisible(true);
                    continue;
                }

                numericPanel.setBaseY(offset);
                offset = (int)((float)offset + component.getScaleY());
            }

            if(component instanceof EnumDropdown) {
                EnumDropdown modePanel = (EnumDropdown)component;
                if(modePanel.getSetting().getParent() == null || modePanel.getSetting().getParent().valueString().equalsIgnoreCase(modePanel.getSetting().getDescription())) {
                    modePanel.setVisible(false);
                } else {
                    modePanel.setVisible(true);
                    continue;
                }

                modePanel.setBaseY(offset);
                offset = (int)((float) offset + component.getScaleY());
            }
        }
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }
}
