/*
 * Draws a square radar of nearby entities on the HUD, plotting each one relative to the player.
 * The positions are rotated by the player's yaw and each dot is coloured by horizontal distance.
 * The size setting drives every dimension used by update, which draws the frame and centre cross
 * and then the dots inside a matrix translated to the radar centre. The draw and reset overrides
 * do nothing.
 */
package net;

import java.awt.Color;

public class RadarWidget extends ConfigNode
{
    /**
     * Side length of the square radar, read through getRawValue for the frame, the cross lines,
     * the translation and the dot clamp bounds.
     */
    public NumberSetting<Integer> size;
    private static final String sizeName;
    
    static {
        // Builds the setting's display name by XORing each character with 51 ^ mask, with mask
        // chosen by index mod 7.
        final char[] chars = "".toCharArray();
        final int key = 51;
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 1;
                    break;
                }
                case 1: {
                    mask = 122;
                    break;
                }
                case 2: {
                    mask = 34;
                    break;
                }
                case 3: {
                    mask = 88;
                    break;
                }
                case 4: {
                    mask = 6;
                    break;
                }
                case 5: {
                    mask = 42;
                    break;
                }
                default: {
                    mask = 124;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        sizeName = new String(chars).intern();
    }
    
    public RadarWidget(final String name) {
        super(name, 2.0, 2.0);
        this.size = new NumberSetting<Integer>(RadarWidget.sizeName, 100, 50, 250, 1);
    }
    
    @Override
    public void draw(final Event settings) {
    }
    
    @Override
    public void update(final ScaleCalculator resolution) {
        // The node's width and height are used as the top-left corner of the radar.
        final float minX = (float)this.getWidth();
        final float minY = (float)this.getHeight();
        RenderHelper2.drawBorder(minX, minY, this.size.getRawValue(), this.size.getRawValue(), 0.5, new Color(15, 15, 15).getRGB(), new Color(35, 35, 35).getRGB());
        // The inner fill is inset 1.5 on each side, which makes it 3 smaller than the border box
        // in both directions.
        RenderHelper2.drawRectColor(minX + 1.5, minY + 1.5, this.size.getRawValue() - 3, this.size.getRawValue() - 3, new Color(40, 40, 40).getRGB());
        final int[] buffer = NameTags2.getBuffer();
        // One-pixel vertical and horizontal lines through the midpoint form the centre cross.
        RenderHelper2.drawRectColor(minX + this.size.getRawValue() / 2.0f, minY + 1.5, 1.0, this.size.getRawValue() - 3.0, new Color(25, 25, 25, 255).getRGB());
        RenderHelper2.drawRectColor(minX + 1.5, minY + this.size.getRawValue() / 2.0f, this.size.getRawValue() - 3.0, 1.0, new Color(25, 25, 25, 255).getRGB());
        final int[] array = buffer;
        GlStateManager.pushMatrix();
        // Moves the origin to the radar centre so each dot can be drawn from its raw offset from
        // the player.
        GlStateManager.translate(minX + this.size.getRawValue() / 2.0f, minY + this.size.getRawValue() / 2.0f, 0.0f);
        for (final Entity2 entity : Minecraft.getInstance().world.getEntityList()) {
            if (array != null) {
                return;
            }
            if (entity.isDead) {
                continue;
            }
            if (array == null && entity == Minecraft.getInstance().player) {
                continue;
            }
            // interpolated offset from the player
            final double deltaX = entity.prevPosX + (entity.posX - entity.prevPosX) * Minecraft.getInstance().timer.partialTicks - (Minecraft.getInstance().player.prevPosX + (Minecraft.getInstance().player.posX - Minecraft.getInstance().player.prevPosX) * Minecraft.getInstance().timer.partialTicks);
            final double deltaZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * Minecraft.getInstance().timer.partialTicks - (Minecraft.getInstance().player.prevPosZ + (Minecraft.getInstance().player.posZ - Minecraft.getInstance().player.prevPosZ) * Minecraft.getInstance().timer.partialTicks);
            // These are computed from context.player's yaw, while the offsets above use
            // Minecraft.getInstance().player.
            final float cosYaw = (float)Math.cos(context.player.rotationYaw * 3.141592653589793 / 180.0);
            final float sinYaw = (float)Math.sin(context.player.rotationYaw * 3.141592653589793 / 180.0);
            // Rotates the offset into the player's view and clamps each axis to [-size/2 + 2.5,
            // size/2 - 5], which keeps the 3-wide dot inside the inner fill; for size 100 that
            // range is [-47.5, 45] against a fill spanning -48.5 to 48.5. The distance substitutes
            // the player's Y, so only horizontal distance sets the colour.
            RenderHelper2.drawBorder(MathHelper.clamp((float)-(deltaX * cosYaw + deltaZ * sinYaw), -(this.size.getRawValue() / 2.0f) + 2.5f, this.size.getRawValue() / 2.0f - 5.0f), MathHelper.clamp((float)-(deltaZ * cosYaw - deltaX * sinYaw), -(this.size.getRawValue() / 2.0f) + 2.5f, this.size.getRawValue() / 2.0f - 5.0f), 3.0, 3.0, 0.5, -16777216, this.colorFor((int)context.player.getDistance(entity.posX, context.player.posY, entity.posZ)));
            if (array != null) {
                Entity2.setFlags(new String[1]);
                break;
            }
        }
        GlStateManager.popMatrix();
    }
    
    /**
     * Maps distance to a hue from 0 (red) at 0 to 1/3 (green) at 70 or more, so 35 gives about
     * 0.167, which is yellow. Negative input is held at 0, and ORing with 0xFF000000 forces full
     * alpha.
     */
    private int colorFor(final int n) {
        final float max = 70.0f;
        return Color.HSBtoRGB(Math.max(0.0f, Math.min(n, max) / max) / 3.0f, 1.0f, 1.0f) | 0xFF000000;
    }
    
    @Override
    public void reset() {
    }
}
