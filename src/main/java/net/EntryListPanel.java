package net;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.input.Keyboard;

/**
 * A module's line in the tab GUI: its name, and when the module's settings are open, a widget for each setting
 * of which one is selected.
 */
public class EntryListPanel extends GuiWidget {
    private final ListGroup owner;
    private final Module2 module;
    private final List<GuiWidget> children = new ArrayList<>();
    private final List<Setting> shown = new ArrayList<>();
    private Setting selected;

    public EntryListPanel(final ListGroup owner, final Module2 module, final float x, final float y, final float width, final float height) {
        super(module.getName2(), x, y, width, height);
        this.owner = owner;
        this.module = module;
    }

    /**
     * Makes the widget of each setting that has one, stacked beside the line.
     */
    @Override
    public void init() {
        this.children.clear();
        this.shown.clear();
        final float rowHeight = this.minecraft.fontRenderer.fontHeight + 2;
        final float settingX = this.getX() + this.getWidth() + 2;
        final float settingWidth = this.module.getMaxWidth() + 15;
        float rowY = this.getY();
        for (final Setting setting : this.module.getSettings()) {
            final GuiWidget widget;
            if (setting instanceof ConfigOption) {
                widget = new ToggleButton(this, (ConfigOption) setting, settingX, rowY, settingWidth, rowHeight);
            } else if (setting instanceof EnumSetting) {
                widget = new GuiPlayerSlot(this, (EnumSetting) setting, settingX, rowY, settingWidth, rowHeight);
            } else if (setting instanceof NumericOption) {
                widget = new HudKeyOverlay(this, (NumericOption) setting, settingX, rowY, settingWidth, rowHeight);
            } else if (setting instanceof NumberSetting) {
                widget = new SelectableTextEntry(this, (NumberSetting) setting, settingX, rowY, settingWidth, rowHeight);
            } else {
                continue;
            }
            this.children.add(widget);
            this.shown.add(setting);
            rowY += rowHeight;
        }
        this.selected = this.shown.isEmpty() ? null : this.shown.get(0);
        this.children.forEach(GuiWidget::init);
    }

    private boolean isOpen() {
        final TabMenu menu = this.owner.getOwner();
        return menu.isActive() && menu.getCategory() == this.owner.getType() && this.owner.getSelected() == this.module;
    }

    @Override
    public void render(final ScaleCalculator scale) {
        final boolean selectedModule = this.owner.getSelected() == this.module;
        this.minecraft.fontRenderer.drawString(this.getName(), this.getX() + 2 + (selectedModule ? 7 : 0), this.getY() + 2.5F, this.module.isEnabled() ? -1 : -8355712);
        if (!this.isOpen() || this.children.isEmpty()) {
            return;
        }
        final float settingX = this.getX() + this.getWidth() + 2;
        final float settingWidth = this.module.getMaxWidth() + 15;
        RenderHelper2.drawBorder(settingX, this.getY(), settingWidth, (this.minecraft.fontRenderer.fontHeight + 2) * this.children.size() + 2, 0.5, 0xFF000000, 0x60000000);
        for (final GuiWidget child : this.children) {
            child.setX(settingX);
            child.setWidth(settingWidth);
            child.render(scale);
        }
    }

    /**
     * While this module's settings are open, the up and down keys move the selection (unless a setting holds the
     * keys); every key then goes to the setting widgets.
     */
    @Override
    public void onKeyPressed(final int key) {
        if (!this.isOpen() || this.shown.isEmpty()) {
            return;
        }
        if (!this.owner.getOwner().isPinned()) {
            final int index = this.shown.indexOf(this.selected);
            if (key == Keyboard.KEY_DOWN) {
                this.selected = this.shown.get((index + 1) % this.shown.size());
            } else if (key == Keyboard.KEY_UP) {
                this.selected = this.shown.get((index + this.shown.size() - 1) % this.shown.size());
            }
        }
        this.children.forEach(child -> child.onKeyPressed(key));
    }

    @Override
    public void setY(final float y) {
        super.setY(y);
        float rowY = y;
        for (final GuiWidget child : this.children) {
            child.setY(rowY);
            rowY += this.minecraft.fontRenderer.fontHeight + 2;
        }
    }

    public Setting getSelected() {
        return this.selected;
    }

    public ListGroup getOwner() {
        return this.owner;
    }
}
