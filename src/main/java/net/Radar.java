package net;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class Radar extends Module2 {
    private static final String[] strings;
    private final NumberSetting<Integer> posX = new NumberSetting<>("", 120, 0, 1000, 1);
    private final NumberSetting<Integer> posY = new NumberSetting<>("", 20, 0, 1000, 1);
    private final NumberSetting<Integer> size = new NumberSetting<>(strings[2], 100, 0, 200, 1);
    public final EnumSetting<RenderMode2> colorMode = new EnumSetting<>(strings[0], RenderMode2.Normal);
    float hueOffset = 0.0f;

    static {
        String[] decoded = new String[3];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 55;
                        break;
                    case 1:
                        key = 34;
                        break;
                    case 2:
                        key = 13;
                        break;
                    case 3:
                        key = 25;
                        break;
                    case 4:
                        key = 27;
                        break;
                    case 5:
                        key = 16;
                        break;
                    default:
                        key = 119;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (78 ^ key));
            }
            decoded[index++] = new String(chars).intern();
            if ((position += chunkLength) < length) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    public Radar() {
        super(strings[1], Category.VISUALS, 0);
        this.setVisible(true);
    }

    @Dispatch(ParticleEffect.class)
    public void onRender(ParticleEffect particleEffect) {
        switch (this.colorMode.getValue()) {
            case Rainbow: {
                this.hueOffset += 0.1f;
                if (this.hueOffset > 255.0f) {
                    this.hueOffset = 0.0f;
                }
                float hue = this.hueOffset;
                float hue2 = this.hueOffset + 85.0f;
                float hue3 = this.hueOffset + 170.0f;
                if (hue > 255.0f) {
                    hue = 0.0f;
                }
                if (hue2 > 255.0f) {
                    hue2 -= 255.0f;
                }
                if (hue3 > 255.0f) {
                    hue3 -= 255.0f;
                }
                Color color = Color.getHSBColor(hue / 255.0f, 0.9f, 1.0f);
                Color color2 = Color.getHSBColor(hue2 / 255.0f, 0.9f, 1.0f);
                Color color3 = Color.getHSBColor(hue3 / 255.0f, 0.9f, 1.0f);
                int rgb = color.getRGB();
                int rgb2 = color2.getRGB();
                int rgb3 = color3.getRGB();
                RenderHelper2.drawBorder(this.posX.getRawValue(), this.posY.getRawValue(), this.size.getRawValue(), this.size.getRawValue(), 0.5, getGray(90), getGray(0));
                RenderHelper2.drawBorder(this.posX.getRawValue() + 1.0f, this.posY.getRawValue() + 1.0f, this.size.getRawValue() - 2.0f, this.size.getRawValue() - 2.0f, 1.0, getGray(90), getGray(61));
                RenderHelper2.drawBorder(this.posX.getRawValue() + 2.5, this.posY.getRawValue() + 2.5, this.size.getRawValue() - 5.0, this.size.getRawValue() - 5.0, 0.5, getGray(61), getGray(0));
                RenderHelper2.drawBorder(this.posX.getRawValue() + 3.0f, this.posY.getRawValue() + 3.0f, this.size.getRawValue() - 6.0f, this.size.getRawValue() - 6.0f, 0.5, getGray(27), getGray(61));
                RenderHelper2.drawGradientRect(this.posX.getRawValue() + 3.0f, this.posY.getRawValue() + 3.0f, this.posX.getRawValue() + this.size.getRawValue() / 2, this.posY.getRawValue() + 3.6, rgb, rgb2);
                RenderHelper2.drawGradientRect(this.posX.getRawValue() + this.size.getRawValue() / 2, this.posY.getRawValue() + 3.0f, this.posX.getRawValue() + this.size.getRawValue() - 3.0f, this.posY.getRawValue() + 3.6, rgb2, rgb3);
                RenderHelper2.drawRectColor(this.posX.getRawValue() + 3.5, this.posY.getRawValue() + 3.5, this.size.getRawValue() - 7.0, this.size.getRawValue() - 7.0, -14606047);
                RenderHelper2.drawRectColor(this.posX.getRawValue() + this.size.getRawValue() / 2, this.posY.getRawValue() + 3.5, 0.5, this.size.getRawValue() - 7.0, getColor(255, 80));
                RenderHelper2.drawRectColor(this.posX.getRawValue() + 3.5, this.posY.getRawValue() + this.size.getRawValue() / 2, this.size.getRawValue() - 7.0, 0.5, getColor(255, 80));
                break;
            }
            case Normal: {
                RenderHelper2.drawBorder(this.posX.getRawValue(), this.posY.getRawValue(), this.size.getRawValue(), this.size.getRawValue(), 0.5, -16777216, -13290187);
                RenderHelper2.drawRectColor(this.posX.getRawValue() + 1.5, this.posY.getRawValue() + 1.5, this.size.getRawValue() - 3, this.size.getRawValue() - 3, new Color(-14474461).getRGB());
                RenderHelper2.drawRectColor(this.posX.getRawValue() + this.size.getRawValue() / 2, this.posY.getRawValue() + 1.5, 1.0, this.size.getRawValue() - 3.0, 1073741824);
                RenderHelper2.drawRectColor(this.posX.getRawValue() + 1.5, this.posY.getRawValue() + this.size.getRawValue() / 2, this.size.getRawValue() - 3.0, 1.0, 1073741824);
                break;
            }
        }
        GlStateManager.pushMatrix();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        this.applyScissor(particleEffect.getType(), this.posX.getRawValue() + 1.5f, this.posY.getRawValue() + 1.5f, this.size.getRawValue() - 3, this.size.getRawValue() - 3);
        GlStateManager.translate(this.posX.getRawValue() + (this.size.getRawValue() >> 1), this.posY.getRawValue() + (this.size.getRawValue() >> 1), 0.0f);
        // rotate so that the local player's view direction points up on the radar
        GlStateManager.rotate(180.0f - Minecraft.getInstance().player.rotationYaw, 0.0f, 0.0f, 1.0f);
        for (Object object : Minecraft.getInstance().world.playerEntities) {
            Player player = (Player) object;
            if (player.isInvisible()) continue;
            if (player == Minecraft.getInstance().player) continue;
            // interpolated offset of the entity from the local player
            double deltaX = player.lastTickPosX + (player.posX - player.lastTickPosX) * Minecraft.getInstance().timer.partialTicks - (Minecraft.getInstance().player.lastTickPosX + (Minecraft.getInstance().player.posX - Minecraft.getInstance().player.lastTickPosX) * Minecraft.getInstance().timer.partialTicks);
            double deltaZ = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * Minecraft.getInstance().timer.partialTicks - (Minecraft.getInstance().player.lastTickPosZ + (Minecraft.getInstance().player.posZ - Minecraft.getInstance().player.lastTickPosZ) * Minecraft.getInstance().timer.partialTicks);
            double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) * (this.size.getRawValue() * 0.5 / this.size.getRawValue());
            double angle = Math.toRadians(180.0 - Math.toDegrees(Math.atan2(deltaZ, deltaX)) - 90.0);
            RenderHelper2.drawRectColor((float) (Math.sin(angle) * distance) - 0.75f, (float) (Math.cos(angle) * distance) - 0.75f, 1.5, 1.5, this.getEntityColor(player));
        }
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GlStateManager.popMatrix();
    }

    private void applyScissor(ScaleCalculator scaledResolution, float x, float y, float width, float height) {
        float right = x + width;
        float bottom = y + height;
        int scale = scaledResolution.getScale();
        GL11.glScissor((int) (x * scale), (int) ((scaledResolution.getHeight() - bottom) * scale), (int) ((right - x) * scale), (int) ((bottom - y) * scale));
    }

    private int getEntityColor(Entity3 entity) {
        if (ModClient.INSTANCE.getFriendManager().hasEntry(entity.getName())) {
            return new Color(122, 190, 255).getRGB();
        }
        if (entity.equals(Minecraft.getInstance().player)) {
            return new Color(-6684775).getRGB();
        }
        return new Color(255, 0, 0).getRGB();
    }

    public static int getColor(Color color) {
        return getColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    public static int getGray(int brightness) {
        return getColor(brightness, brightness, brightness, 255);
    }

    public static int getColor(int brightness, int alpha) {
        return getColor(brightness, brightness, brightness, alpha);
    }

    public static int getColor(int red, int green, int blue) {
        return getColor(red, green, blue, 255);
    }

    public static int getColor(int red, int green, int blue, int alpha) {
        return 0 | alpha << 24 | red << 16 | green << 8 | blue;
    }
}
