package net;

import java.awt.Color;
import java.awt.Font;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class NameTags3 extends Module2 {
    public ConfigOption customFont;
    public ObjectSetting font;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[6];
        int count = unpack(strings, 0, "", 12, 82);
        unpack(strings, count, "", 18, 67);
        STRINGS = strings;
    }

    public NameTags3() {
        super(STRINGS[1], Category.VISUALS, new Color(8773345).getRGB());

        customFont = new ConfigOption(STRINGS[2], STRINGS[4], Boolean.valueOf(true));

        font = new ObjectSetting(STRINGS[0], new FontRenderer(new Font(STRINGS[3], 0, 16), true, true));

    }

    // Splits a packed literal into its length-prefixed parts and unmasks each one
    private static int unpack(String[] out, int count, String packed, int length, int key) {
        int offset = 0;
        while (true) {
            char[] chars = packed.substring(offset, offset + length).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
            }
            out[count++] = new String(chars).intern();
            offset += length;
            if (offset >= packed.length()) {
                return count;
            }
            length = packed.charAt(offset++);
        }
    }

    private static int mask(int index) {
        switch (index % 7) {
            case 0:
                return 61;
            case 1:
                return 71;
            case 2:
                return 20;
            case 3:
                return 102;
            case 4:
                return 22;
            case 5:
                return 22;
            default:
                return 32;
        }
    }

    @Dispatch(ParticleEffect.class)
    public void onRender2D(ParticleEffect event) {
        if (Compass.getStatus() == null) {
            if (this.client.world == null) {
                return;
            }
        }

        if (this.client.getFrameStats() != null) {
            ModClient.INSTANCE.getSpawnPointManager().getEntries().forEach((spawnPoint) -> {
                String status = Compass.getStatus();
                boolean sameTarget = this.client.getFrameStats().serverIp.equals(spawnPoint.getDescription());
                if (status == null) {
                    if (!sameTarget) {
                        return;
                    } else {
                        if (this.client.player.dimension != spawnPoint.getLevel()) {
                            return;
                        }
                    }
                } else if ((sameTarget ? 1 : 0) != spawnPoint.getLevel()) {
                    return;
                }

                this.client.gameRenderer.setupFrame(this.client.timer.partialTicks, 0);

                double posX = spawnPoint.getPosX() - this.client.getRenderViewEntity().posX;
                double posY = spawnPoint.getPosY() - this.client.getRenderViewEntity().posY;
                double posZ = spawnPoint.getPosZ() - this.client.getRenderViewEntity().posZ;

                String text = Math.round(this.client.player.getDistance(spawnPoint.getPosX(), spawnPoint.getPosY(), spawnPoint.getPosZ())) + STRINGS[5] + spawnPoint.getName();

                float scale = Math.max((float) this.client.player.getDistance(spawnPoint.getPosX(), spawnPoint.getPosY(), spawnPoint.getPosZ()), 5.0F) / 256.0F;

                float length = this.client.fontRenderer.getStringWidth(text);

                boolean customFontEnabled = this.customFont.getValue();
                if (status == null) {
                    if (customFontEnabled) {
                        length = Fonts.defaultFont.getStringWidth(text);
                    }
                    GL11.glPushMatrix();
                    GL11.glTranslatef((float) posX, (float) posY + 2.15F, (float) posZ);
                    GL11.glRotatef(-this.client.getRenderViewEntity().rotationYaw, 0.0F, 1.0F, 0.0F);
                    GL11.glRotatef(this.client.getRenderViewEntity().rotationPitch, 1.0F, 0.0F, 0.0F);
                    GL11.glScalef(-scale, -scale, scale);
                    GL11.glDisable(2929);
                    GlStateManager.enableBlend();
                    GlStateManager.disableDepthTest();
                    GlStateManager.disableTexture();

                    RenderHelper2.drawRectColor(-2.0F - (length / 2.0F), -this.client.fontRenderer.fontHeight - 3.0F, length + 6.0F, 1.0D, Compass.customColorSetting.getValue().intValue());

                    RenderHelper2.drawRectColor((double) (-2.0F - (length / 2.0F)), (double) (-this.client.fontRenderer.fontHeight - 2), (double) (length + 6.0F), (double) (this.client.fontRenderer.fontHeight + 4), 0x67000000);

                    if (this.customFont.getValue()) {
                        Fonts.defaultFont.drawString(text, (double) (1.0F - length / 2.0F), (double) (float) -(this.client.fontRenderer.fontHeight - 1), -1);
                    } else {
                        this.client.fontRenderer.drawString(text, 1.0F - length / 2.0F, -(this.client.fontRenderer.fontHeight - 1) - 0.5F, -1);
                    }
                }

                GL11.glEnable(2929);
                GlStateManager.enableTexture();
                GlStateManager.enableDepthTest();
                GL11.glPopMatrix();

                this.client.gameRenderer.restoreFrame();

            });
        }

    }

    private boolean isOnScreen(BlockBuilder pos) {
        if (Compass.getStatus() != null) {
            return pos.x != -1.0D;
        }
        return pos.x > -1.0D
                && pos.z < 1.0D
                && pos.x / this.scaleDivisor() >= 0.0D
                && pos.x / this.scaleDivisor() <= (double) Display.getWidth()
                && pos.y / this.scaleDivisor() >= 0.0D
                && pos.y / this.scaleDivisor() <= (double) Display.getHeight();
    }

    // A gui scale of 0 divides by 1 instead
    private int scaleDivisor() {
        return this.client.gameSettings.guiScale == 0 ? 1 : this.client.gameSettings.guiScale;
    }
}
