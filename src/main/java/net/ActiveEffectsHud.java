package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Comparator;

import org.lwjgl.opengl.GL11;

public class ActiveEffectsHud extends ConfigNode {
    public final ConfigOption enabledToggle;
    public final ObjectSetting fontRenderer;
    private static final String[] STRINGS;

    public ActiveEffectsHud(String str) {
        super(str, 2.0d, 2.0d);
        this.enabledToggle = new ConfigOption(STRINGS[8], true);
        this.fontRenderer = new ObjectSetting(STRINGS[2], new FontRenderer(new Font(STRINGS[12], 0, 18), true, false));
        addChild(this.enabledToggle, this.fontRenderer);
    }

    @Override // net.ConfigNode
    public void update(ScaleCalculator resolution) {
        if (Minecraft.getMinecraft().player == null) {
            return;
        }
        ArrayList<Potion> effects = new ArrayList<>();
        int drawY = (int) getHeight();
        Potion[] potionArr = Potion.byId;
        int length = potionArr.length;
        for (int i = 0; i < length; i++) {
            Potion potion = potionArr[i];
            if (potion != null && Minecraft.getMinecraft().player.isPotionActive(potion) && potion.hasIconIndex()) {
                effects.add(potion);
            }
        }
        // Widest entries first
        effects.sort(Comparator.comparingDouble(potion2 -> {
            return -this.fontRenderer.getValue().getStringWidth(Localization.translateKey(potion2.getName()) + getLabel(Minecraft.getMinecraft().player.getActivePotionEffect(potion2).getDamage()) + STRINGS[3] + Potion.describe(Minecraft.getMinecraft().player.getActivePotionEffect(potion2)));
        }));
        for (Potion potion : effects) {
            ItemStack3 effect = Minecraft.getMinecraft().player.getActivePotionEffect(potion);
            String name = Localization.translateKey(effect.getItemName()) + getLabel(effect.getDamage()) + ChatFormatting.GRAY + STRINGS[0] + Potion.describe(effect);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // Entries right of the screen centre are right-aligned; the list grows upwards below the centre
            if (this.enabledToggle.isEnabled()) {
                this.fontRenderer.getValue().drawString(name, (float) (getWidth() - (getWidth() > ((double) (resolution.getScaledWidth() / 2.0f)) ? this.fontRenderer.getValue().getStringWidth(name) : 0) + 20.0), drawY, potion.getColor());
                drawY = getHeight() > ((double) (resolution.getScaledHeight() / 2.0f)) ? drawY - (this.fontRenderer.getValue().getHeight() + 2) : drawY + this.fontRenderer.getValue().getHeight() + 2;
            } else {
                Minecraft.getMinecraft().fontRenderer.drawStringWithShadow(name, (float) (getWidth() - (getWidth() > ((double) (resolution.getScaledWidth() / 2.0f)) ? Minecraft.getMinecraft().fontRenderer.getStringWidth(name) : 0) + 20.0), drawY, potion.getColor());
                drawY = getHeight() > ((double) (resolution.getScaledHeight() / 2.0f)) ? drawY - (Minecraft.getMinecraft().fontRenderer.fontHeight + 2) : drawY + Minecraft.getMinecraft().fontRenderer.fontHeight + 2;
            }
        }
    }

    private String getLabel(int level) {
        switch (level) {
            case 0:
                return STRINGS[13];
            case 1:
                return STRINGS[10];
            case 2:
                return STRINGS[5];
            case 3:
                return STRINGS[7];
            case 4:
                return STRINGS[9];
            case 5:
                return STRINGS[4];
            case 6:
                return STRINGS[14];
            case 7:
                return STRINGS[1];
            case 8:
                return STRINGS[6];
            case 9:
                return STRINGS[11];
            default:
                return level < 1 ? "" : " " + (level + 1);
        }
    }

    @Override // net.ConfigNode
    public void reset() {
    }

    @Override // net.ConfigNode
    public void draw(Event viewSettings) {
    }

    // Decodes the string table from two length-prefixed blocks
    static {
        String[] decoded = new String[15];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = '\u0003';
        int pos = -1;
        outer:
        while (true) {
            int key = 97;
            pos++;
            String part = data.substring(pos, pos + partLength);
            int pass = -1;
            while (true) {
                char[] chars = part.toCharArray();
                for (int n = 0; n < chars.length; n++) {
                    int mask;
                    switch (n % 7) {
                        case 0:
                            mask = 28;
                            break;
                        case 1:
                            mask = 35;
                            break;
                        case 2:
                            mask = 63;
                            break;
                        case 3:
                            mask = 120;
                            break;
                        case 4:
                            mask = 22;
                            break;
                        case 5:
                            mask = 59;
                            break;
                        default:
                            mask = 44;
                            break;
                    }
                    chars[n] = (char) (chars[n] ^ (key ^ mask));
                }
                decoded[count++] = new String(chars).intern();
                pos += partLength;
                if (pass == 0) {
                    if (pos >= dataLength) {
                        break outer;
                    }
                    partLength = data.charAt(pos);
                } else {
                    if (pos < dataLength) {
                        partLength = data.charAt(pos);
                        continue outer;
                    }
                    data = "";
                    dataLength = data.length();
                    partLength = '\u0002';
                    pos = -1;
                }
                key = 17;
                pos++;
                part = data.substring(pos, pos + partLength);
                pass = 0;
            }
        }
        STRINGS = decoded;
    }
}
