/*
 * Draws a fixed 23 by 13 toggle cell from the ToggleTextures sheet, choosing one of four sprites
 * from the hover state and the highlighted flag fixed at construction.
 */
package net;

class ToggleButton2 
extends Button {

    private final boolean highlighted;

    public ToggleButton2(int id, int xPosition, int yPosition, boolean highlighted) {
        super(id, xPosition, yPosition, 23, 13, "");
        this.highlighted = highlighted;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        String[] strs = DrawUtil.getStrings();
        int textX;
        if (strs != null && !this.visible) {
            return;
        }
        // Without a string table only the visible flag is compared against the x position
        if (strs != null ? mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height : (this.visible ? 1 : 0) < this.xPosition) {
            textX = 1;
        } else {
            textX = 0;
        }
        // Kept local, so unlike Button.drawButton this never updates the hovered field read by
        // isHovered.
        boolean hovered = textX != 0;
        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        mc.getTextureManager().bindTexture(ToggleTextures.getTexture());
        // With the string table present, u is 23 when hovered and 0 otherwise, and v (held in
        // textX) is 192 when highlighted and 205 otherwise. A hovered, unhighlighted toggle
        // therefore uses (23, 205).
        int textX2 = 0;
        textX = 192;
        if (strs != null) {
            if (hovered) {
                textX2 += 23;
            }
            if (!this.highlighted) {
                textX += 13;
            }
        } else if (!hovered) {
            textX += 13;
        }
        this.drawTexturedModalRect(this.xPosition, this.yPosition, textX2, textX, 23, 13);
    }
}
