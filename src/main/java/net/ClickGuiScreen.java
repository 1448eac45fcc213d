package net;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;

/**
 * A category row of the keyboard menu ModeMenu: its name, and while the menu is opened on it, its modules (one
 * EntryListWidget each) to its right. Up and down choose a module, Enter turns it on or off, right opens its
 * settings (the menu is then focused) and left closes them again.
 */
public class ClickGuiScreen extends HudElement {
    private final ModeMenu owner;
    private final Category category;
    private final ArrayList<EntryListWidget> entries = new ArrayList<>();
    private Module2 selectedModule;

    public ClickGuiScreen(ModeMenu owner, Category category, float x, float y, float width, float height) {
        super(category.getDisplayName(), x, y, width, height);
        this.owner = owner;
        this.category = category;
        List<Module2> modules = ModClient.INSTANCE.getModuleManager().getModules(category);
        this.selectedModule = modules.isEmpty() ? null : modules.get(0);
    }

    @Override
    public void tick() {
        float rowY = this.owner.getPosY();
        float rowHeight = SettingsAccessor.getDefaultFloat() + 3.0F;
        for (Module2 module : ModClient.INSTANCE.getModuleManager().getModules(this.category)) {
            this.entries.add(new EntryListWidget(this, module, this.getX() + this.getWidth() + 2.0F, rowY, 70.0F, rowHeight));
            rowY += rowHeight;
        }
        this.entries.forEach(EntryListWidget::tick);
    }

    @Override
    public void init() {
        if (this.isCurrent()) {
            this.entries.forEach(EntryListWidget::init);
        }
    }

    @Override
    public void render(ScaleCalculator scale) {
        SettingsAccessor.setOverrideRange(this.getText(), this.getX() + 4.0F, this.getY() + 2.0F, this.isCurrent() ? -1 : -5592406);
        if (this.isCurrent()) {
            float listX = this.getX() + this.getWidth() + 2.0F;
            RenderHelper2.drawRectColor(listX, this.owner.getPosY(), 70.0D, this.entries.size() * (SettingsAccessor.getDefaultFloat() + 3.0F), -1155456735);
            for (EntryListWidget entry : this.entries) {
                if (entry.getModel() == this.selectedModule) {
                    RenderHelper2.drawRectColor(listX, entry.getY(), 70.0D, SettingsAccessor.getDefaultFloat() + 3.0F, Compass.getColorForMode());
                }
            }
            this.entries.forEach(entry -> entry.render(scale));
        }
    }

    @Override
    public void onKey(int keyCode) {
        if (this.owner.getMode() != this.category) {
            return;
        }
        this.entries.forEach(entry -> entry.onKey(keyCode));
        List<Module2> modules = ModClient.INSTANCE.getModuleManager().getModules(this.category);
        if (modules.isEmpty()) {
            return;
        }
        if (this.owner.isFocused()) {
            if (keyCode == Keyboard.KEY_LEFT && !this.owner.isNeedsLayout()) {
                this.owner.setFocused(false);
            }
            return;
        }
        int index = modules.indexOf(this.selectedModule);
        switch (keyCode) {
            case Keyboard.KEY_UP:
                this.selectedModule = modules.get(index - 1 >= 0 ? index - 1 : modules.size() - 1);
                break;
            case Keyboard.KEY_DOWN:
                this.selectedModule = modules.get((index + 1) % modules.size());
                break;
            case Keyboard.KEY_RETURN:
                if (this.selectedModule != null) {
                    this.selectedModule.toggle();
                }
                break;
            case Keyboard.KEY_RIGHT:
                if (this.selectedModule != null && !this.selectedModule.getSettings().isEmpty()) {
                    this.owner.setFocused(true);
                }
                break;
            default:
                break;
        }
    }

    private boolean isCurrent() {
        return this.owner.isExpanded() && this.owner.getMode() == this.category;
    }

    public Module2 getSelectedModule() {
        return this.selectedModule;
    }

    /** @return the menu this row belongs to */
    public ModeMenu getModeMenu() {
        return this.owner;
    }

    /** @return the menu this row belongs to, which holds whether the settings are open */
    public ModeMenu getOpenPanel() {
        return this.owner;
    }

    /** @return the menu this row belongs to, which holds whether a setting is being edited */
    public ModeMenu getSelected() {
        return this.owner;
    }

    /** @return the top of the settings list: the row of the chosen module */
    public float getScrollOffset() {
        for (EntryListWidget entry : this.entries) {
            if (entry.getModel() == this.selectedModule) {
                return entry.getY();
            }
        }
        return this.owner.getPosY();
    }

    public Category getCategory() {
        return this.category;
    }
}
