/*
 * Draws a 12 by 19 tab button, choosing its sprite column from enabled and hover state and its row
 * from orientation.
 */
package net;

class TabButton extends Button {
    private final boolean vertical;

    public TabButton(int x, int y, int buttonId, boolean vertical) {
        super(x, y, buttonId, 12, 19, "");
        this.vertical = vertical;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (visible) {
            mc.getTextureManager().bindTexture(BookScreen.updateDraggedStacks());
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            // mouseX is reused as a hover flag, 1 when the cursor lies inside the button.
            mouseX = mouseX >= xPosition && mouseX < xPosition + width && mouseY >= yPosition && mouseY < yPosition + height ? 1 : 0;
            int textureU = 176;
            int btnExtra = 0;
            if (!enabled) {
                // Columns step by width from u 176: normal 176, hovered 188, disabled 200.
                textureU += width * 2;
            } else if (mouseX != 0) {
                textureU += width;
            }
            // Horizontal tabs read from the second row, v 19.
            if (!vertical)
                btnExtra += height;
            drawTexturedModalRect(xPosition, yPosition, textureU, btnExtra, width, height);
        }
    }
}
