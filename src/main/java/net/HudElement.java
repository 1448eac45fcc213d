package net;

/**
 * A widget of the keyboard menu ModeMenu: its text, place and size, and whether it is hidden (a setting row whose
 * parent setting does not hold its value). The hooks do nothing here; a widget overrides those it needs.
 */
public class HudElement {
    private final String text;
    private float x;
    private float y;
    private float width;
    private float height;
    private boolean visible;

    public HudElement(String text, float x, float y, float width, float height) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Builds the widget's children once the menu is laid out. */
    public void tick() {
    }

    /** Draws what lies behind the widget (called before render). */
    public void init() {
    }

    public void render(ScaleCalculator scale) {
    }

    public void onKey(int keyCode) {
    }

    public String getText() {
        return this.text;
    }

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /** @return whether the widget is hidden */
    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
