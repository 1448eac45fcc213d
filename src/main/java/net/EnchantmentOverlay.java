package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class EnchantmentOverlay extends ColorModule {

    private final NamespacedId iconLocation;

    private static final String[] TEXTS;

    public EnchantmentOverlay() {
        iconLocation = new NamespacedId(TEXTS[8]);
    }

    @Override
    public void onPacket(ParticleEffect event) {
        ScaleCalculator resolution = event.getType();
        float posY = -this.game.fontRenderer.fontHeight - 2 - 30;
        List<Potion> potions = new ArrayList<>();
        for (Potion potion : Potion.byId) {
            if ((potion != null) && (Minecraft.getInstance().player.isPotionActive(potion)) && (potion.hasIconIndex())) {
                potions.add(potion);
            }
        }
        for (Potion potion : potions) {
            ItemStack3 effect = Minecraft.getInstance().player.getActivePotionEffect(potion);
            String name = Localization.translateKey(effect.getItemName()) + ChatFormatting.DARK_AQUA + this.getLevelText(effect.getDamage());
            String duration = Potion.describe(effect);
            float maxTicks = 600;
            float ticks = Math.max(0, Math.min(effect.getCount(), maxTicks) / maxTicks);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            Minecraft.getInstance().getTextureManager().bindTexture(iconLocation);
            int index = potion.getIconIndex();
            double x = resolution.getWidth() - 20;
            RenderHelper2.drawTexturedQuad((int) x, (int) (resolution.getHeight() + posY), index % 8 * 18, 198 + index / 8 * 18, 18, 18, -150F);
            this.game.fontRenderer.drawString(name, (float) (x - this.game.fontRenderer.getStringWidth(name)), resolution.getHeight() + posY, 0xFFFFFFFF);
            this.game.fontRenderer.drawString(duration, (float) (x - this.game.fontRenderer.getStringWidth(duration)), resolution.getHeight() + posY + 9, (effect.getCount() > maxTicks) ? Color.WHITE.getRGB() : (0xFF000000 | Color.HSBtoRGB(ticks / 10.0F, 1, 1)));
            posY -= 21;
        }
        super.onPacket(event);
    }

    private String getLevelText(int level) {
        switch (level) {
            case 0:
                return TEXTS[10];
            case 1:
                return TEXTS[1];
            case 2:
                return TEXTS[7];
            case 3:
                return TEXTS[5];
            case 4:
                return TEXTS[6];
            case 5:
                return TEXTS[2];
            case 6:
                return TEXTS[4];
            case 7:
                return TEXTS[9];
            case 8:
                return TEXTS[0];
            case 9:
                return TEXTS[3];
        }
        return (level < 1) ? "" : " " + level;
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    // Decodes the packed string table, stored in two parts with different base keys
    static {
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u0003';
        int index = -1;
        int base = 59;
        boolean secondPart = false;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 15;
                        break;
                    case 1:
                        key = 107;
                        break;
                    case 2:
                        key = 43;
                        break;
                    case 3:
                        key = 106;
                        break;
                    case 4:
                        key = 76;
                        break;
                    case 5:
                        key = 66;
                        break;
                    default:
                        key = 34;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (base ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += segmentLength) < packedLength) {
                segmentLength = packed.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            segmentLength = '\u0005';
            index = -1;
            base = 114;
            secondPart = true;
        }
        TEXTS = decoded;
    }
}
