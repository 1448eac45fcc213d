/*
 * Base class for positioned UI widgets. It holds a name, x, y and height, and gives no-op update,
 * render, click, release and key hooks for subclasses to override. The buttons array is static, so
 * one array is shared by every widget.
 */
package net;

public class Widget3 {

    private String name;
    private float x;
    private float y;
    /**
     * Zero until setHeight is called; nothing here computes it.
     */
    private float height;
    private static Entity2[] buttons;

    static {
        if (getButtons() != null) {
            setButtons(new Entity2[2]);
        }
    }

    public Widget3(String name, float x, float y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public void update() {
    }

    public void render(int mouseX, int mouseY, float partialTicks) {

    }

    public void onClick(int mouseX, int mouseY, int mouseButton) {

    }

    public void onRelease(int mouseX, int mouseY, int mouseButton) {

    }

    public void onKeyTyped(char typedChar, int keyCode) {

    }

    public String getName7() {
        return name;
    }

    public float getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public static void setButtons(Entity2[] buttons) {
        Widget3.buttons = buttons;
    }

    public static Entity2[] getButtons() {
        return buttons;
    }

}
