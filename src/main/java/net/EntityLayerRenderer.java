/*
 * Draws a pair of ear models on a player, placed by the head rotation relative to the body. With
 * no current items, both ears are drawn only for a player whose name matches targetName, who has a
 * skin and is not invisible, after binding that skin. With items present, exactly one ear is
 * drawn, chosen by the name match, and no texture is bound.
 */
package net;

public class EntityLayerRenderer implements EntityUpdater2<AbstractClientPlayer> {
    private final HumanoidRenderer2 renderer;
    private static final String targetName;

    static {
        // Builds targetName with the same per-character XOR scheme, keyed by position modulo 7.
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 16;
                    break;
                case 4:
                    key = 71;
                    break;
                case 5:
                    key = 84;
                    break;
                default:
                    key = 42;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (22 ^ key));
        }
        targetName = new String(chars).intern();
    }

    public EntityLayerRenderer(HumanoidRenderer2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onEntityUpdate(AbstractClientPlayer player, float swing, float swingAmount, float partialTicks, float age, float headYaw, float headPitch, float scale) {
        Entity2[] itemStacks = AbstractLayerRenderer.getCurrentItems();
        boolean state = player.getName().equals(targetName);
        // On the null-items path the checks run in order (name, then skin, then visibility), and
        // failing any one returns before drawing.
        if (itemStacks == null) {
            if (!state) {
                return;
            }
            state = player.hasSkin();
        }
        if (itemStacks == null) {
            if (!state) {
                return;
            }
            state = player.isInvisible();
        }
        if (itemStacks == null) {
            if (state) {
                return;
            }
            this.renderer.bindTexture(player.getSkinLocation());
            state = false;
        }
        // On the null path state is false here, so sides 0 and 1 are both drawn; otherwise side is
        // 1 for a matching name and 0 otherwise.
        int side = state ? 1 : 0;

        while(side < 2) {
            // Head yaw minus body yaw, both interpolated: yaw 80 to 90 at partialTicks 0.5 gives
            // 85, and a body offset of 70 leaves 15.
            float yawOffset = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks - (player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks);
            float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
            GlStateManager.pushMatrix();
            GlStateManager.rotate(yawOffset, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
            // Side 0 shifts by -0.375 and side 1 by +0.375, in the rotated head frame.
            GlStateManager.translate(0.375F * (float)(side * 2 - 1), 0.0F, 0.0F);
            GlStateManager.translate(0.0F, -0.375F, 0.0F);
            GlStateManager.rotate(-pitch, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(-yawOffset, 0.0F, 1.0F, 0.0F);
            float partScale = 1.3333334F;
            GlStateManager.scale(partScale, partScale, partScale);
            this.renderer.getModel2().renderEars(0.0625F);
            GlStateManager.popMatrix();
            ++side;
            // A non-null item array stops the loop after one pass.
            if (itemStacks != null) {
                break;
            }
        }
    }

    @Override
    public boolean isDone() {
        return true;
    }
}
