/*
 * Button whose drag, release, hover and hover-state behaviour is handed to a SliderSetting handler
 * supplied at construction. A press reaches the handler's onDrag only when it lands on the button.
 * Release and foreground drawing go straight to onRelease and onHover. The texture state index
 * comes from the handler, and getStateSuper keeps Button's own calculation reachable for it.
 */
package net;

public class ConfigWidget extends Button {

    private SliderSetting handler;

    public ConfigWidget(SliderSetting handler, int id, int x, int y, String text) {
        super(id, x, y, text);
        this.handler = handler;
    }

    public ConfigWidget(SliderSetting handler, int id, int x, int y, String text, int width, int height) {
        super(id, x, y, width, height, text);
        this.handler = handler;
    }

    public int getId() {
        return this.id;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setText(String text) {
        this.displayString = text;
    }

    @Override
    public int getWidth() {
        return super.getWidth();
    }

    public int getYPosition() {
        return this.yPosition;
    }

    @Override
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        // The handler is told about the drag only when DrawUtil.getStrings() is non-null and the
        // base class reports a hit.
        String[] strs = DrawUtil.getStrings();

        if (strs != null) {
            boolean pressed = super.mousePressed(mc, mouseX, mouseY);
            if (pressed) {
                this.handler.onDrag(mouseX, mouseY);
            }
        }

        // This second base-class call decides the return value, so in the non-null path
        // super.mousePressed runs twice per press.
        return super.mousePressed(mc, mouseX, mouseY);
    }

    @Override
    public void onRelease(int mouseX, int mouseY) {
        this.handler.onRelease(mouseX, mouseY);
    }

    @Override
    public void drawForeground(Minecraft mc, int mouseX, int mouseY) {
        this.handler.onHover(mouseX, mouseY);
    }

    public SliderSetting getHandler() {
        return this.handler;
    }

    @Override
    public int getHoverState(boolean isOver) {
        // The texture state index comes from the handler instead of Button's default hover logic.
        return this.handler.getIndex(isOver);
    }

    /**
     * Exposes Button's own hover-state result so the handler can still use the default
     * calculation.
     */
    public int getStateSuper(boolean isOver) {
        return super.getHoverState(isOver);
    }

    public int getHeight() {
        return this.height;
    }
}
