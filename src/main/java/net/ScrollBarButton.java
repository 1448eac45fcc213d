/*
 * Draws a fixed 20 by 20 unlabelled button from the widgets texture at column 0. It uses row 106
 * normally, or the row one button height lower when the mouse is over it. An invisible button
 * draws nothing.
 */
package net;

public class ScrollBarButton extends Button
{
    public ScrollBarButton(int id, int x, int y)
    {
        super(id, x, y, 20, 20, "");
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY)
    {
        String[] guard = DrawUtil.getStrings();
        int hovered;

        try
        {
            hovered = this.visible ? 1 : 0;

            if (guard != null)
            {
                if (hovered == 0)
                {
                    return;
                }

                mc.getTextureManager().bindTexture(Button.widgetsTexture);
                GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                // Hit test with the left and top edges inclusive and the right and bottom edges
                // exclusive, so x from xPosition to xPosition + 19 counts as inside.
                hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height ? 1 : 0;
            }
            else
            {
                hovered = hovered < this.xPosition ? 1 : 0;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        int textureY = 106;

        try
        {
            if (guard != null)
            {
                // the hovered sprite sits one button height below the normal one
                if (hovered != 0)
                {
                    textureY += this.height;
                }
            }
            else
            {
                textureY = hovered;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        // With height 20 the hovered sprite starts at row 126.
        this.drawTexturedModalRect(this.xPosition, this.yPosition, 0, textureY, this.width, this.height);
    }

    private static WrappedException unwrap(WrappedException exception)
    {
        return exception;
    }
}
