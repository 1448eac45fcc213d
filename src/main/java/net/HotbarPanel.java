/*
 * Draws the local player's non-empty armor stacks as a panel, one position per armor slot.
 * update() chooses between two layouts from the panel's boolean setting. drawStack() stacks the
 * items vertically, while drawStackOffset() applies the same per-slot offset along x. In both
 * layouts, x is moved right past the durability text when the panel's width value is more than
 * half the scaled screen width. draw() and reset() do nothing.
 */
package net;

import org.lwjgl.opengl.GL11;

public class HotbarPanel extends ConfigNode
{
    /**
     * Defaults to true, so the x-offset layout is used unless the setting is turned off. The
     * constructor registers it as a child.
     */
    public final ConfigOption enabledSetting = new ConfigOption(HotbarPanel.optionKey, true);
    /**
     * Set by the static block, which finishes before any instance initializer reads it.
     */
    private static final String optionKey;
    
    static {
        // XOR-decode the option key
        final char[] chars = "".toCharArray();
        for (int n = 0; n < chars.length; ++n) {
            int mask;
            // The mask repeats every seven characters and is combined with 116 before the XOR.
            switch (n % 7) {
                case 0:
                    mask = 73;
                    break;
                case 1:
                    mask = 8;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 38;
                    break;
                case 4:
                    mask = 44;
                    break;
                case 5:
                    mask = 29;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[n] = (char)(chars[n] ^ (116 ^ mask));
        }
        optionKey = new String(chars).intern();
    }
    
    public HotbarPanel(final String name) {
        super(name, 2.0, 2.0);
        this.addChild(this.enabledSetting);
    }
    
    @Override
    public void update(final ScaleCalculator calc) {
        for (int i = 0; i < Minecraft.getMinecraft().player.inventory.armorInventory.length; ++i) {
            if (Minecraft.getMinecraft().player.inventory.armorInventory[i] == null) {
                continue;
            }
            // When the setting is false the slots are stacked vertically; when it is true they are
            // offset along x.
            if (!this.enabledSetting.getValue()) {
                this.drawStack(i, Minecraft.getMinecraft().player.inventory.armorInventory[i]);
            }
            else {
                this.drawStackOffset(i, Minecraft.getMinecraft().player.inventory.armorInventory[i]);
            }
        }
    }
    
    @Override
    public void draw(final Event view) {
    }
    
    @Override
    public void reset() {
    }
    
    private void drawStack(final Integer index, final ItemStack stack) {
        // Used only to compare the panel's width value with half the scaled screen width.
        final ScaleCalculator calc = new ScaleCalculator(Minecraft.getMinecraft());
        if (stack == null) {
            return;
        }
        GL11.glPushMatrix();
        // Slots 0 to 3 get offsets 48, 32, 16 and 0, so slot 0 is placed lowest.
        final int yPos = -16 * index + 48;
        RenderHelper.enableGuiItemLighting();
        final EntityLabelRenderer invRenderer = Minecraft.getMinecraft().getRenderItem();
        // When the panel's width value is past half the screen, x is moved right by the width of
        // the durability text plus 3. For example, max damage 363 with metadata 13 gives the text
        // "350".
        invRenderer.renderWithNameTag(stack, (int)((this.getWidth() > calc.getWidth() / 2.0f) ? (this.getWidth() + Minecraft.getMinecraft().fontRenderer.getStringWidth(stack.getMaxDamage() - stack.getMetadata() + "") + 3.0) : this.getWidth()), (int)this.getHeight() + yPos);
        Minecraft.getMinecraft().getRenderItem().renderEntityLabel(Minecraft.getMinecraft().fontRenderer, stack, (int)((this.getWidth() > calc.getWidth() / 2.0f) ? (this.getWidth() + Minecraft.getMinecraft().fontRenderer.getStringWidth(stack.getMaxDamage() - stack.getMetadata() + "") + 3.0) : this.getWidth()), (int)this.getHeight() + yPos);
        // Lighting is turned back off and the matrix popped, so later drawing is unaffected.
        RenderHelper.disableStandardItemLighting();
        GL11.glPopMatrix();
    }
    
    private void drawStackOffset(final Integer index, final ItemStack stack) {
        final ScaleCalculator calc = new ScaleCalculator(Minecraft.getMinecraft());
        if (stack == null) {
            return;
        }
        GL11.glPushMatrix();
        final int yPos = -16 * index + 48;
        RenderHelper.enableGuiItemLighting();
        final EntityLabelRenderer invRenderer = Minecraft.getMinecraft().getRenderItem();
        // The same slot offset is added to x here, while y stays at the panel's height value.
        invRenderer.renderWithNameTag(stack, (int)((this.getWidth() > calc.getWidth() / 2.0f) ? (this.getWidth() + Minecraft.getMinecraft().fontRenderer.getStringWidth(stack.getMaxDamage() - stack.getMetadata() + "") + 3.0 + yPos) : (this.getWidth() + yPos)), (int)this.getHeight());
        Minecraft.getMinecraft().getRenderItem().renderEntityLabel(Minecraft.getMinecraft().fontRenderer, stack, (int)((this.getWidth() > calc.getWidth() / 2.0f) ? (this.getWidth() + Minecraft.getMinecraft().fontRenderer.getStringWidth(stack.getMaxDamage() - stack.getMetadata() + "") + 3.0 + yPos) : (this.getWidth() + yPos)), (int)this.getHeight());
        RenderHelper.disableStandardItemLighting();
        GL11.glPopMatrix();
    }
}
