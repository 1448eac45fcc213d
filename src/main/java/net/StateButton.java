/*
 * 20x20 button whose hovered2 flag selects one of two texture families, locked or unlocked, each
 * with normal, mouse-over and disabled variants. The flag changes only through setHovered; drawing
 * reads it together with enabled and the cursor position to pick a ButtonState, whose texture
 * coordinates are then drawn.
 */
package net;

public class StateButton extends Button {
    private boolean hovered2 = false;
    public StateButton(int buttonId, int x, int y) {
        super(buttonId, x, y, 20, 20, "");
    }

    public boolean isHovered2() {
        return this.hovered2;
    }

    public void setHovered(boolean value) {
        this.hovered2 = value;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (this.visible) {
            mc.getTextureManager().bindTexture(widgetsTexture);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            // The cursor counts as inside when it is on the left or top edge, but not on the right
            // or bottom edge.
            boolean flag = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;

            ButtonState buttonstate;

            // Disabled wins over mouse-over: a disabled button shows its disabled variant wherever
            // the cursor is.
            if (hovered2)
            {
                if (enabled)
                {
                    if (flag)
                    {
                        buttonstate = ButtonState.LOCKED_HOVER;
                    }
                    else
                    {
                        buttonstate = ButtonState.LOCKED;
                    }
                }
                else
                {
                    buttonstate = ButtonState.LOCKED_DISABLED;
                }
            }
            else if (enabled)
            {
                if (flag)
                {
                    buttonstate = ButtonState.UNLOCKED_HOVER;
                }
                else
                {
                    buttonstate = ButtonState.UNLOCKED;
                }
            }
            else
            {
                buttonstate = ButtonState.UNLOCKED_DISABLED;
            }

            // The chosen state supplies only the texture origin; the size comes from the button's
            // width and height.
            this.drawTexturedModalRect(this.xPosition, this.yPosition, buttonstate.getU(), buttonstate.getV(), this.width, this.height);
        }
    }
}
