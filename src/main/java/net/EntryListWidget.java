/*
 * Builds and draws the settings column for one module in a click GUI. tick creates a row widget
 * for each supported setting kind and ticks them. render places the rows beside the module label
 * and eases a selection marker toward the selected row. When the open panel is focused and this
 * module is selected, render also draws a background, a highlight bar and the rows. A setting
 * counts as a row only if it is neither ObjectSetting nor NamedValueSetter, and its parent is null
 * or the parent's value string equals its description, ignoring case. onKey uses the same filter
 * for arrow-key navigation.
 */
package net;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.lwjgl.input.Keyboard;

public class EntryListWidget extends HudElement {

    private Module2 model;
    private ClickGuiScreen screen;
    private ArrayList<HudElement> children = new ArrayList<>();
    /**
     * The setting the marker follows and the arrow keys move. Each row's setting is compared to it
     * by identity, not by equals.
     */
    private Setting selected;
    /**
     * Animated marker position. Its x is also used as the x for the module label text in render.
     */
    private Point2D scrollBar;
    /**
     * Background rectangle cached by render and drawn by init. highlightTop holds the column width
     * (maxWidth + 15) and highlightWidth holds the row count times the row height. All four are
     * pushed off-screen or zeroed when the module is not shown.
     */
    float highlightX, highlightY, highlightTop, highlightWidth;

    private static String[] stringTable;
    private static final String[] labels = new String[]{"Z üÔëzøbùÔU", "Z"};

    public EntryListWidget(ClickGuiScreen screen, Module2 model, float x, float y, float width, float height) {
        super(model.getName2(), x, y, width, height);
        scrollBar = new Point2D(0, 0);
        this.model = model;
        this.screen = screen;
        // A module with no settings starts with no selection. getSelected then returns null until
        // a key press or setSelected sets one.
        this.selected = model.getSettings().isEmpty() ? null : model.getSettings().get(0);
    }

    @Override
    public void tick() {
        // Rows start at this widget's own y and sit one column to the right (x + width + 2). Each
        // new child is appended to children in the module's settings order.
        float yOffset = getY();
        for (Setting setting : model.getSettings()) {
            if (setting instanceof ConfigOption) {
                children.add(new ToggleWidget3(this, (ConfigOption) setting, getX() + getWidth() + 2, yOffset, model.getMaxWidth() + 15, SettingsAccessor.getOverrideFloat(labels[1]) + 2));
            } else if (setting instanceof NumberSetting) {
                children.add(new PlayerNameTag(this, (NumberSetting) setting, getX() + getWidth() + 2, yOffset, model.getMaxWidth() + 15, SettingsAccessor.getOverrideFloat(labels[0])+ 2));
            } else if (setting instanceof EnumSetting<?>){
                children.add(new SelectionWidget(this, (EnumSetting<?>) setting, getX() + getWidth() + 2, yOffset, model.getMaxWidth() + 15, SettingsAccessor.getOverrideFloat(labels[0])+2));
            } else if (setting instanceof ColorSetting) {
                children.add(new ColorPicker4(this, (ColorSetting) setting, getX() + getWidth() + 2, yOffset, model.getMaxWidth() + 15, SettingsAccessor.getOverrideFloat(labels[0])+ 2));
            } else if(setting instanceof NumericOption){
                children.add(new KeyBindHud(this, (NumericOption) setting, getX() + getWidth() + 2, yOffset, model.getMaxWidth() + 15, SettingsAccessor.getOverrideFloat(labels[0])+2));
            }

            // font and named-value settings take up no row
            if (!(setting instanceof ObjectSetting || setting instanceof NamedValueSetter)) {
                // Only row-taking settings advance the offset, so with an override height of 10
                // each counted setting moves the next row down by 12.
                yOffset += (SettingsAccessor.getOverrideFloat(labels[0]) + 2);
            }
        }

        for(HudElement element : children){
            element.tick();
        }

        // The marker x sits 5 left of the label when this module is selected and 8 left otherwise,
        // from getX() + 5 - 10 and getX() + 2 - 10.
        this.scrollBar.setX(this.getX() + (screen.getSelectedModule() == model ? 5 : 2) - 10);
    }

    @Override
    public void init() {
        // Draws the background cached by the previous render. The values are only meaningful while
        // the panel is focused and this module is selected; otherwise render has moved them to
        // -1000 with zero size.
        if(screen.getOpenPanel().isFocused()) {
            if(screen.getSelectedModule() == this.getModel())
                // translucent dark grey background behind the settings list
                RenderHelper2.drawRectColor(highlightX, highlightY, highlightTop, highlightWidth, -1155456735);
        }
        super.init();
    }

    @Override
    public void render(ScaleCalculator scale) {
        // Rows follow this widget's current x and the module's current maximum width every frame
        // before anything else uses their position.
        for(HudElement entry : children){
            entry.setX(getX() + getWidth() + 2);
            entry.setWidth(model.getMaxWidth() + 15);
        }

        // move the selection marker towards the row of the selected setting
        for(HudElement entry : children){
            // The lerp factor is 14 divided by the current FPS. At 70 FPS it is 0.2, so the marker
            // covers a fifth of the remaining distance each frame and moves at roughly the same
            // speed at any frame rate. The colour row targets half a pixel lower.
            if(entry instanceof ToggleWidget3) {
                if(this.selected == ((ToggleWidget3) entry).getToggle())
                    this.scrollBar.lerpTo(this.getX() + (screen.getSelectedModule() == model ? 5 : 2) - 10, entry.getY(), 14.0F / Minecraft.getDebugFPS());
            }
            if(entry instanceof PlayerNameTag){
                if(this.selected == ((PlayerNameTag) entry).getPlayer())
                    this.scrollBar.lerpTo(this.getX() + (screen.getSelectedModule() == model ? 5 : 2) - 10, entry.getY(), 14.0F / Minecraft.getDebugFPS());
            }
            if(entry instanceof ColorPicker4){
                if(this.selected == ((ColorPicker4) entry).getSetting())
                    this.scrollBar.lerpTo(this.getX() + (screen.getSelectedModule() == model ? 5 : 2) - 10, entry.getY() + 0.5f, 14.0F / Minecraft.getDebugFPS());
            }
            if(entry instanceof KeyBindHud){
                if(this.selected == ((KeyBindHud) entry).getOwner())
                    this.scrollBar.lerpTo(this.getX() + (screen.getSelectedModule() == model ? 5 : 2) - 10, entry.getY(), 14.0F / Minecraft.getDebugFPS());
            }
            if(entry instanceof SelectionWidget){
                if(this.selected == ((SelectionWidget) entry).getEntity())
                    this.scrollBar.lerpTo(this.getX() + (screen.getSelectedModule() == model ? 5 : 2) - 10, entry.getY(), 14.0F / Minecraft.getDebugFPS());
            }
        }

        // The y simplifies to getY() + 3 for any default height d, since (d + 3) / 2 - d / 2 + 1.5
        // is 3. For d = 9 that is 6 - 4.5 + 1.5. The last argument picks one colour when the
        // module is enabled and another when it is not.
        SettingsAccessor.setOverrideRange(getText(), (float)scrollBar.getX(), getY() + (SettingsAccessor.getDefaultFloat() + 3) / 2 - SettingsAccessor.getDefaultFloat() / 2 + 1.5f, this.model.isEnabled() ? -1 : -8355712);
        if(screen.getOpenPanel().isFocused() && screen.getSelectedModule() == this.getModel()) {
            Keyboard.enableRepeatEvents(true);
            // The bracket (x + width + 12) - 8 places the background 4 pixels past the label, 2
            // pixels further right than the x the rows were given at the top of render.
            this.highlightX = (getX() + getWidth() + 12) - 8;
            this.highlightY = getScreen().getScrollOffset();
            this.highlightTop = model.getMaxWidth() + 15;
            // Height is the row height (default + 3) times the number of settings that pass the
            // row filter. For example, 5 counted settings at default 9 give 60.
            this.highlightWidth = (SettingsAccessor.getDefaultFloat() + 3) * ((int) model.getSettings().stream().filter(setting -> {
                return !((setting instanceof ObjectSetting) || (setting instanceof NamedValueSetter)) && (setting.getParent() == null || (setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())));
            }).count());
            RenderHelper2.drawRectColor(getX() + getWidth() + 12 - 8,
                    getScreen().getScrollOffset(), model.getMaxWidth() + 15, (SettingsAccessor.getDefaultFloat() + 3) * ((int) model.getSettings().stream().filter(setting -> {
                        return !((setting instanceof ObjectSetting) || (setting instanceof NamedValueSetter)) && (setting.getParent() == null || (setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())));
                    }).count()), -1155456735);
            // The highlight bar is one row tall and follows the marker's animated y rather than
            // the selected row's final y, so it slides along with the marker.
            RenderHelper2.drawRectColor(getX() + getWidth() + 12 - 8, this.scrollBar.getY(), model.getMaxWidth() + 15, SettingsAccessor.getDefaultFloat() + 3, Compass.getColorForMode());
            children.forEach((entry) -> {
                entry.setX(getX() + getWidth() + 24);
            });
            // Only children whose visible flag is false are drawn. positionChildren sets the flag
            // to false for settings that currently count as rows.
            children.stream().filter((entry) ->{return !entry.isVisible();}).forEach((HudElement entry) -> entry.render(scale));
            // Positioning runs after drawing, so a row whose parent value just changed takes its
            // new place on the next frame.
            positionChildren();
        } else {
            // The off-screen coordinates and zero size make the rectangle drawn in init invisible
            // until the module is selected again.
            highlightX = -1000;
            highlightY = -1000;
            highlightTop = 0;
            highlightWidth = 0;
        }
        if(Minecraft.getInstance() != null)
            stringTable = new String[4];
    }

    @Override
    public void onKey(int keyCode) {
        // Keys reach the rows (those whose flag is false) before the arrow keys move the
        // selection. Nothing happens unless the panel is focused and this module is selected.
        if(!screen.getOpenPanel().isFocused() || this.screen.getSelectedModule() != this.getModel()) return;
        children.stream().filter((entry) -> {
            return !entry.isVisible();
        }).forEach((HudElement entry) -> entry.onKey(keyCode));
        switch (keyCode) {
            case Keyboard.KEY_DOWN: {
                if(!getScreen().getOpenPanel().isFocused()) return;
                // Navigation is skipped while the panel reports a pending layout.
                if(getScreen().getOpenPanel().isNeedsLayout()) return;
                // The next row index is (indexOf(selected) + 1) modulo the row count. With 4 rows,
                // moving down from index 3 wraps to 0. A selection that is not among the rows
                // gives -1 + 1 = 0, the first row. At least one row must exist, because the modulo
                // divides by the count.
                this.setSelected(model.getSettings().stream().filter(setting -> !((setting instanceof ObjectSetting) || (setting instanceof NamedValueSetter)) && (setting.getParent() == null || (setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())))).collect(Collectors.toList()).get((model.getSettings().stream().filter(setting -> !((setting instanceof ObjectSetting) || (setting instanceof NamedValueSetter)) && (setting.getParent() == null || (setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())))).collect(Collectors.toList()).indexOf(getSelected()) + 1) % ((int) model.getSettings().stream().filter(setting -> !((setting instanceof ObjectSetting) || (setting instanceof NamedValueSetter)) && (setting.getParent() == null || (setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())))).count())));
                break;
            }
            case Keyboard.KEY_UP: {
                if(!getScreen().getOpenPanel().isFocused()) return;
                if(getScreen().getOpenPanel().isNeedsLayout()) return;
                // One less than the selected row's position in the filtered list. It is -1 at the
                // first row, and -2 when the selection is not a row.
                int nextIndexOfSelected = model.getSettings().stream().filter(setting -> !((setting instanceof ObjectSetting) || (setting instanceof NamedValueSetter)) && (setting.getParent() == null || (setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())))).collect(Collectors.toList()).indexOf(this.getSelected()) - 1;
                // wrap around to the last entry when moving up from the first one
                int index = nextIndexOfSelected >= 0 ? model.getSettings().stream().filter(setting -> !((setting instanceof ObjectSetting) || (setting instanceof NamedValueSetter)) && (setting.getParent() == null || (setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())))).collect(Collectors.toList()).indexOf(this.getSelected()) - 1 : (int) model.getSettings().stream().filter(setting -> !((setting instanceof ObjectSetting) || (setting instanceof NamedValueSetter)) && (setting.getParent() == null || (setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())))).count() - 1;
                // Rebuilt with the same filter, so the list matches the index computed above. With
                // 4 rows, moving up from index 0 gives index 3.
                List<Setting> settingList = model.getSettings().stream().filter(setting -> !((setting instanceof ObjectSetting) || (setting instanceof NamedValueSetter)) && (setting.getParent() == null || (setting.getParent().valueString().equalsIgnoreCase(setting.getDescription())))).collect(Collectors.toList());
                this.setSelected(settingList.get(index));
                break;
            }
        }
    }

    /**
     * Stacks row-taking children from the screen's scroll offset, one row (default + 3) apart, and
     * flags the rest so render and onKey skip them. Children hidden by their parent's value leave
     * no gap. The continue only skips the remaining type checks for that child.
     */
    private void positionChildren(){
        float yOffset = getScreen().getScrollOffset();
        for(HudElement entry : children){
            if(entry instanceof ToggleWidget3){
                ToggleWidget3 widget = (ToggleWidget3)entry;
                // A child is hidden when its setting has a parent whose value string does not
                // match the setting's description, ignoring case. This mirrors the filter used for
                // counting and navigation.
                if(widget.getToggle().getParent() != null && !widget.getToggle().getParent().valueString().equalsIgnoreCase(widget.getToggle().getDescription())) {
                    widget.setVisible(true);
                    continue;
                }
                widget.setVisible(false);
                widget.setY(yOffset);
                widget.setHeight(SettingsAccessor.getDefaultFloat() + 3);
                // The offset grows only for placed rows. Three visible rows at default 9 occupy y
                // = offset, offset + 12 and offset + 24.
                yOffset += SettingsAccessor.getDefaultFloat() + 3;
            }

            if(entry instanceof PlayerNameTag){
                PlayerNameTag widget = (PlayerNameTag)entry;
                if(widget.getPlayer().getParent() != null && !widget.getPlayer().getParent().valueString().equalsIgnoreCase(widget.getPlayer().getDescription())) {
                    widget.setVisible(true);
                    continue;
                }
                widget.setVisible(false);
                widget.setY(yOffset);
                widget.setHeight(SettingsAccessor.getDefaultFloat() + 3);
                yOffset += SettingsAccessor.getDefaultFloat() + 3;
            }

            if(entry instanceof ColorPicker4){
                ColorPicker4 widget = (ColorPicker4)entry;
                if(widget.getSetting().getParent() != null && !widget.getSetting().getParent().valueString().equalsIgnoreCase(widget.getSetting().getDescription())) {
                    widget.setVisible(true);
                    continue;
                }
                widget.setVisible(false);
                widget.setY(yOffset);
                widget.setHeight(SettingsAccessor.getDefaultFloat() + 3);
                yOffset += SettingsAccessor.getDefaultFloat() + 3;
            }

            if(entry instanceof KeyBindHud){
                KeyBindHud widget = (KeyBindHud) entry;
                if(widget.getOwner().getParent() != null && !widget.getOwner().getParent().valueString().equalsIgnoreCase(widget.getOwner().getDescription())) {
                    widget.setVisible(true);
                    continue;
                }
                widget.setVisible(false);
                widget.setY(yOffset);
                widget.setHeight(SettingsAccessor.getDefaultFloat() + 3);
                yOffset += SettingsAccessor.getDefaultFloat() + 3;
            }

            if(entry instanceof SelectionWidget){
                SelectionWidget widget = (SelectionWidget) entry;
                if(widget.getEntity().getParent() != null && !widget.getEntity().getParent().valueString().equalsIgnoreCase(widget.getEntity().getDescription())) {
                    widget.setVisible(true);
                    continue;
                }
                widget.setVisible(false);
                widget.setY(yOffset);
                widget.setHeight(SettingsAccessor.getDefaultFloat() + 3);
                yOffset += SettingsAccessor.getDefaultFloat() + 3;
            }
        }
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        // The children are laid out from the scroll offset, not from the y passed in. Only
        // children with the flag false are stacked, each one row (default + 3) below the last.
        float yOffset = getScreen().getScrollOffset();
        for(HudElement entry : children){
            if(!entry.isVisible()) {
                entry.setY(yOffset);
                yOffset += SettingsAccessor.getDefaultFloat() + 3;
            }
        }
    }

    public Module2 getModel() {
        return model;
    }

    public ClickGuiScreen getScreen() {
        return screen;
    }

    public Setting getSelected() {
        return selected;
    }

    /**
     * No check is made that the setting belongs to this module or counts as a row. The marker just
     * stays put when no row matches it.
     */
    public void setSelected(Setting selected) {
        this.selected = selected;
    }
}
