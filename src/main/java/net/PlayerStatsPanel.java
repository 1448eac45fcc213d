package net;

import java.awt.Color;
import java.util.Objects;

public class PlayerStatsPanel extends ConfigNode
{
    private double displayedWidth;
    private static final String[] labels;
    
    // Decodes the label table from its encoded form
    static {
        final String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\b';
        int position = -1;
        outer:
        while (true) {
            int key = 127;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int mode = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 55;
                            break;
                        case 1:
                            mask = 17;
                            break;
                        case 2:
                            mask = 13;
                            break;
                        case 3:
                            mask = 81;
                            break;
                        case 4:
                            mask = 28;
                            break;
                        case 5:
                            mask = 47;
                            break;
                        default:
                            mask = 20;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                final String value = new String(chars).intern();
                switch (mode) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        labels = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0003';
                        position = -1;
                        break;
                }
                key = 52;
                position++;
                chunk = data.substring(position, position + chunkLength);
                mode = 0;
            }
        }
    }
    
    public PlayerStatsPanel(final String s) {
        super(s, 2.0, 2.0);
    }
    
    @Override
    public void update(final ScaleCalculator scaleCalculator) {
        final ModuleStore moduleStore = (ModuleStore) ModClient.INSTANCE.getModuleManager().getModule(labels[0]);
        if (this.context.player == null || this.context.player.ticksExisted <= 5 || this.context.target == null
                || ModuleStore.target == null || !(ModuleStore.target instanceof RemotePlayer)) {
            if (this.context.player == null || !(ModuleStore.target instanceof Player)) {
                return;
            }
        }
        final float distance = this.context.player.getDistanceToEntity((Entity2) ModuleStore.target);
        final float threshold = moduleStore.threshold.getValue().floatValue();
        if (!(distance <= threshold) || ModuleStore.target == this.context.player
                || !moduleStore.canSee(ModuleStore.target, this.context.player, false)) {
            this.displayedWidth = 143.0;
            return;
        }
        GlStateManager.pushMatrix();
        if (!this.context.gameSettings.fastRender) {
            ScreenTransition.beginScissor((int) this.getWidth(), (int) this.getHeight(), 150, 55, 10.0f);
        }
        final Entity3 player = ModuleStore.target;
        final PlayerInfo entry = this.context.getNetHandler().getPlayerInfo(player.getName());
        new StringBuilder().append(labels[2]).append(Objects.isNull(entry) ? labels[3] : entry.getGameProfile().getName() + labels[4]).toString();
        final String string = labels[1] + TextUtil.stripMatches(player.getName());
        RenderHelper2.drawRectColor(this.getWidth(), this.getHeight(), 150.0, 55.0, new Color(0, 0, 0, 120).getRGB());
        this.context.fontRenderer.drawString(string, (float) this.getWidth() + 34.5f, (float) this.getHeight() + 4.0f, Color.gray.getRGB());
        int width = 0;
        GlStateManager.enableDepthTest();
        for (int slot = 1; slot < 5; slot++) {
            final ItemStack itemStack = player.getEquipmentInSlot(slot);
            if (itemStack == null) {
                continue;
            }
            RenderHelper.enableGuiItemLighting();
            // Each equipment slot gets its own column in the panel
            if (slot == 0) {
                width = (int) (this.getWidth() + 5.0);
            } else if (slot == 1) {
                width = (int) (this.getWidth() + 30.0);
            } else if (slot == 2) {
                width = (int) (this.getWidth() + 60.0);
            } else if (slot == 3) {
                width = (int) (this.getWidth() + 90.0);
            } else if (slot == 4) {
                width = (int) (this.getWidth() + 120.0);
            } else if (slot == 5) {
                width = (int) (this.getWidth() + 150.0);
            }
            GlStateManager.pushMatrix();
            GlStateManager.scale(1.5, 1.5, 1.5);
            this.context.getRenderItem().renderItemIntoGUI(itemStack, width / 1.5f, (float) (this.getHeight() + 14.0) / 1.5f);
            this.context.getRenderItem().renderEntityLabel(this.context.fontRenderer, itemStack, width / 1.5f, (int) (this.getHeight() + 14.0) / 1.5f);
            GlStateManager.popMatrix();
            RenderHelper.disableStandardItemLighting();
        }
        GlStateManager.disableDepthTest();
        drawPreview((int) this.getWidth() + 15, (int) this.getHeight() + 42, 20, player.prevRotationYaw, -player.rotationPitch, player);
        RenderHelper2.drawBorder(this.getWidth() + 3.0, this.getHeight() + 45.0, 144.0, 8.0, 0.5, new Color(0).getRGB(), new Color(35, 35, 35).getRGB());
        if (Float.isNaN(player.getHealth())) {
            RenderHelper2.drawRectColor(this.getWidth() + 3.5, this.getHeight() + 45.5, 143.0, 7.0, this.getBarColor(player));
        } else {
            final float healthRatio = player.getHealth() / player.getMaxHealth();
            final double targetWidth = 143.0 * MathHelper.clamp(healthRatio, 0.0, 1.0);
            final double speed = 15.0f / Minecraft.getDebugFPS();
            // Animate the health bar towards its target width
            this.displayedWidth = Point2D.lerp(targetWidth, this.displayedWidth, speed);
            this.displayedWidth = MathUtil.roundToDecimals(this.displayedWidth, 1);
            RenderHelper2.drawRectColor(this.getWidth() + 3.5, this.getHeight() + 45.5, this.displayedWidth, 7.0, this.getBarColor(player));
        }
        GlStateManager.popMatrix();
    }
    
    // Hue goes from green at full health to red at none
    private int getBarColor(final Entity3 player) {
        final float health = player.getHealth();
        final float maxHealth = player.getMaxHealth();
        return Color.HSBtoRGB(Math.max(0.0F, Math.min(health, maxHealth) / maxHealth) / 3.0F, 1.0F, 0.75F) | 0xff000000;
    }
    
    public static void drawPreview(final int x, final int y, final int timerStatus, final float yaw, final float pitch, final Entity3 player) {
        GlStateManager.enableColorMaterial();
        GlStateManager.pushMatrix();
        GlStateManager.enableDepthTest();
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 255.0F);
        GlStateManager.translate(x, y, 50.0F);
        GlStateManager.scale(-timerStatus, timerStatus, timerStatus);
        GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        final float savedYaw = player.rotationYaw;
        final float savedPrevYaw = player.prevRotationYaw;
        final float savedPitch = player.rotationPitch;
        final float savedPrevPitch = player.prevRotationPitch;
        final float savedYawHead = player.rotationYawHead;
        GlStateManager.rotate(135.0F, 0.0F, 1.0F, 0.0F);
        RenderHelper.enableGuiItemLighting();
        GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-(float) Math.atan(pitch / 40.0F) * 20.0F, 1.0F, 0.0F, 0.0F);
        player.rotationYaw = yaw;
        player.prevRotationYaw = yaw;
        player.rotationPitch = -pitch;
        player.rotationYawHead = yaw;
        player.prevRotationPitch = yaw;
        GlStateManager.translate(0.0F, 0.0F, 0.0F);
        final EntityRenderDispatcher renderDispatcher = Minecraft.getMinecraft().getRenderManager();
        renderDispatcher.setShouldRender(false);
        renderDispatcher.renderEntityAt(player, 0.0, 0.0, 0.0, 0.0F, 1.0F);
        renderDispatcher.setShouldRender(true);
        player.rotationYaw = savedYaw;
        player.prevRotationYaw = savedPrevYaw;
        player.rotationPitch = savedPitch;
        player.prevRotationPitch = savedPrevPitch;
        player.rotationYawHead = savedYawHead;
        GlStateManager.popMatrix();
        RenderHelper.disableStandardItemLighting();
        GlStateManager.disableRescaleNormal();
        GlStateManager.setActiveTexture(BlendState.textureUnit1);
        GlStateManager.disableTexture();
        GlStateManager.disableDepthTest();
        GlStateManager.setActiveTexture(BlendState.textureUnit0);
        if (Entity2.getPassenger() != null) {
            NameTags2.setBuffer(new int[2]);
        }
    }
    
    @Override
    public void draw(final Event viewSettings) {
    }
    
    @Override
    public void reset() {
    }
}
