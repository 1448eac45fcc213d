package net;

/**
 * A boolean setting's row in the keyboard menu's settings list (EntryListWidget): its name and state; while it is the
 * chosen row, Enter or right turns it on or off.
 */
public class ToggleWidget3 extends HudElement {
    private final ConfigOption toggle;
    private final EntryListWidget parent;
    private final Point2D offset = new Point2D(0.0D, 0.0D);

    public ToggleWidget3(EntryListWidget parent, ConfigOption toggle, float x, float y, float width, float height) {
        super(toggle.getKey(), x, y, width, height);
        this.toggle = toggle;
        this.parent = parent;
        this.offset.setX(x - 18.0F);
    }

    @Override
    public void render(ScaleCalculator scale) {
        super.render(scale);
        this.offset.lerpTo(this.getX() + (this.parent.getSelected() == this.toggle ? 5 : 2) - 20.0F, 0.0D, 14.0F / Minecraft.getDebugFPS());
        SettingsAccessor.setOverrideRange(this.getText(), (float) this.offset.getX(), this.getY() + 2.5F, this.toggle.isEnabled() ? -1 : -8355712);
    }

    @Override
    public void onKey(int keyCode) {
        super.onKey(keyCode);
        if (this.parent.getSelected() == this.toggle && (keyCode == 28 || keyCode == 205)) {
            this.toggle.toggle();
        }
    }

    public ConfigOption getToggle() {
        return this.toggle;
    }
}
