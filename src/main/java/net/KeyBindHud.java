package net;

/**
 * A range setting's row in the keyboard menu's settings list (EntryListWidget): its name and its two ends; while it
 * is the chosen row, Enter starts and ends its editing (as the number and mode rows do), and while it is edited right
 * and left move the upper end by one (within the setting's bounds).
 * Also holds the obfuscator's flag that the rows read only to pick a branch (any value but 0 keeps them on their normal path).
 */
public class KeyBindHud extends HudElement {
    private static int keyCode = 1;
    private final NumericOption owner;
    private final EntryListWidget parent;
    private final Point2D offset = new Point2D(0.0D, 0.0D);

    public KeyBindHud(EntryListWidget parent, NumericOption owner, float x, float y, float width, float height) {
        super(owner.getKey(), x, y, width, height);
        this.owner = owner;
        this.parent = parent;
        this.offset.setX(x - 18.0F);
    }

    @Override
    public void render(ScaleCalculator scale) {
        super.render(scale);
        this.offset.lerpTo(this.getX() + (this.parent.getSelected() == this.owner ? 5 : 2) - 20.0F, 0.0D, 14.0F / Minecraft.getDebugFPS());
        SettingsAccessor.setOverrideRange(this.getText() + " " + this.owner.getStep() + " - " + this.owner.getPrecision(), (float) this.offset.getX(), this.getY() + 2.5F, -1);
    }

    @Override
    public void onKey(int key) {
        super.onKey(key);
        ModeMenu menu = this.parent.getScreen().getSelected();
        if (this.parent.getSelected() == this.owner && key == 28) {
            menu.setNeedsLayout(!menu.isNeedsLayout());
        }
        if (this.parent.getSelected() != this.owner || !menu.isNeedsLayout() || (key != 205 && key != 203)) {
            return;
        }
        double upper = this.owner.getPrecision().doubleValue() + (key == 205 ? 1.0D : -1.0D);
        upper = Math.max(this.owner.getStep().doubleValue(), Math.min(this.owner.getMax().doubleValue(), upper));
        this.owner.setPrecision(toType(this.owner.getPrecision(), upper));
    }

    private static Number toType(Number like, double value) {
        if (like instanceof Integer) {
            return (int) value;
        }
        if (like instanceof Long) {
            return (long) value;
        }
        if (like instanceof Float) {
            return (float) value;
        }
        return value;
    }

    public NumericOption getOwner() {
        return this.owner;
    }

    public static int getKeyCode() {
        return keyCode;
    }

    public static void setKeyCode(int value) {
        keyCode = value;
    }
}
