/*
 * A configurable HUD node that draws a list of the client's modules each time update runs. It
 * copies the module manager's modules, sorts them widest-first when enabled2 is on, and drops
 * those that are not enabled. It then draws one row per module at an animated anchor position,
 * stacking the rows by font height. The sorted option chooses between the custom font setting and
 * the context's default font renderer. A static buffer shared by all instances changes the mode:
 * while it is non-null, sorting, filtering and drawing are skipped, only the first module's anchor
 * is moved, and getDisplayText returns just the tag.
 */
package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Comparator;

public class NameTags2 extends ConfigNode {
    public final ConfigOption enabled2 = new ConfigOption(strings[4], true);
    public final ConfigOption sorted = new ConfigOption(strings[6], true);
    public final ConfigOption background = new ConfigOption(strings[3], true);
    public final ConfigOption outline = new ConfigOption(strings[5], true);
    public final EnumSetting<ColorMode> colorMode = new EnumSetting<>(strings[7], ColorMode.White);
    /**
     * Its raw value is only added to each row's text y, so it shifts the text down inside the
     * row's box.
     */
    public final NumberSetting scale = new NumberSetting<Double>(strings[0], 0.0, 0.0, 5.0, 0.5);
    /**
     * The default is a FontRenderer over a plain, size-18 AWT font. It is used only while the
     * sorted option is on.
     */
    public final ObjectSetting font = new ObjectSetting(strings[8], new FontRenderer(new Font(strings[2], 0, 18), true, false));
    public final ColorSetting color = new ColorSetting(strings[1], -1);
    /**
     * Static and therefore shared by every instance. Its null or non-null state selects the mode
     * used by update and getDisplayText.
     */
    private static int[] buffer;

    public NameTags2(String name) {
        super(name, 5.0, 5.0);
        this.addChild(this.enabled2, this.sorted, this.background, this.outline,  this.font, this.scale, this.colorMode, this.color);
    }

    @Override
    public void draw(Event event) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void update(ScaleCalculator resolution) {
        int[] flags = getBuffer();
        // Binding texture 0 clears any bound GL texture before the flat rectangles are drawn.
        GlStateManager.bindTexture(0);
        // The module values are copied into a new list, so sorting and removeIf leave the
        // manager's own map untouched.
        ArrayList<Module2> modules = new ArrayList<>(ModClient.INSTANCE.getModuleManager().getModules().values());
        if (flags == null) {
            if (this.enabled2.getValue()) {
                if (this.sorted.getValue()) {
                    // Comparing on the negated string width puts the widest text first.
                    modules.sort(Comparator.comparingDouble(m -> (double) -this.font.getValue().getStringWidth(this.getDisplayText(m))));
                } else {
                    modules.sort(Comparator.comparingDouble(m -> (double) -this.context.fontRenderer.getStringWidth(this.getDisplayText(m))));
                }
            }
            // While the buffer is null, the inverted flag makes this remove every module that is
            // not enabled.
            modules.removeIf(module -> {
                boolean enabled = module.isEnabled();
                if (getBuffer() == null) {
                    enabled = !enabled;
                }
                return enabled;
            });
        }
        // Rows start two pixels below the node's own height, and yPos then advances by one row per
        // module.
        float yPos = (float) (this.getHeight() + 2.0);
        for (Module2 module : modules) {
            String displayText = this.getDisplayText(module);
            if (flags == null) {
                if (module.isRegistered()) {
                    // A newly registered module has its anchor x set to the current yPos once, and
                    // the flag is cleared so this does not repeat.
                    module.getAnchor().setX(yPos);
                    module.setRegistered(false);
                }
                float textX;
                if (this.sorted.getValue()) {
                    // Past the screen's horizontal middle, the text is right-aligned: for example,
                    // width 300 on a 400-wide screen, text 50 and name 40 gives 300 - 50 + 40 =
                    // 290. Otherwise every row starts at x = width.
                    if (this.getWidth() > resolution.getWidth() / 2.0F) {
                        textX = (float) this.getWidth() - this.font.getValue().getStringWidth(displayText) + this.font.getValue().getStringWidth(this.getName());
                    } else {
                        textX = (float) this.getWidth();
                    }
                } else {
                    if (this.getWidth() > resolution.getWidth() / 2.0F) {
                        textX = (float) this.getWidth() - this.context.fontRenderer.getStringWidth(displayText) + this.context.fontRenderer.getStringWidth(this.getName());
                    } else {
                        textX = (float) this.getWidth();
                    }
                }
                boolean shouldChange = EntryListScreen3.isDragging();
                // While the list screen is being dragged, the anchor x is reset to yPos on every
                // frame instead of only once.
                if (shouldChange) {
                    module.getAnchor().setX(yPos);
                }
                // -1 is opaque white in ARGB. It stays as the color when the mapped case is 1 or
                // unmatched.
                int textColor = -1;
                // The switch map turns the enum ordinal into a case number, so the case numbers
                // are not the ordinals themselves.
                switch (ColorModeSwitchMap.cases[this.colorMode.getValue().ordinal()]) {
                    case 1: {
                        break;
                    }
                    case 2: {
                        // The offset comes from yPos times 15, so each row is shifted along the
                        // rainbow.
                        textColor = RenderHelper2.rainbowColor(4500, (int) -(yPos * 15.0f), 0.5f);
                        break;
                    }
                    case 3: {
                        textColor = -5592406;
                        break;
                    }
                    case 4: {
                        // The gradient phase is seconds since the epoch minus yPos scaled by font
                        // height and 13, so lower rows lag behind upper ones in the animated
                        // blend.
                        textColor = RenderHelper2.blendColors(-(yPos / this.font.getValue().getHeight() / 13.0f) + Math.abs(System.currentTimeMillis()) / 1000.0, new Color(0xF36F7A), new Color(0x8E5FFF), new Color(0x37E6EF)).getRGB();
                        break;
                    }
                    case 5: {
                        textColor = RenderHelper2.interpolateColor(new Color(0xff3c91), new Color(0x1bb3ff), -(yPos / this.font.getValue().getHeight() / 13.0f) + Math.abs(System.currentTimeMillis()) / 1000.0).getRGB();
                        break;
                    }
                    case 6: {
                        // The configured color's hue and saturation are kept, and only its
                        // brightness pulses, offset by row position.
                        textColor = this.rainbow(Float.valueOf((yPos + 1.0f) * 0.88f), this.color.toColor().getRed(), this.color.toColor().getGreen(), this.color.toColor().getBlue());
                        break;
                    }
                    default: {
                        break;
                    }
                }
                if (this.sorted.getValue()) {
                    if (this.background.getValue()) {
                        // A translucent black box (alpha 0x67) covering the text plus one pixel on
                        // each side and one pixel above and below.
                        RenderHelper2.drawRectColor(textX - 1.0f, (double) module.getAnchor().getY() - 1.0, this.font.getValue().getStringWidth(displayText) + 3, this.font.getValue().getHeight() + 2, 0x67000000);
                    }
                    if (this.outline.getValue()) {
                        // A one-pixel bar in the text color, just right of the background box.
                        RenderHelper2.drawRectColor(textX + this.font.getValue().getStringWidth(displayText) + 2.0f, (double) module.getAnchor().getY() - 1.0, 1.0, this.font.getValue().getHeight() + 2, textColor);
                    }
                    this.font.getValue().drawString(displayText, textX, module.getAnchor().getY() + this.scale.getRawValue().doubleValue(), textColor);
                } else {
                    if (this.background.getValue()) {
                        RenderHelper2.drawRectColor(textX - 1.0f, (double) module.getAnchor().getY() - 1.0, (double) this.context.fontRenderer.getStringWidth(displayText) + 3.0, this.context.fontRenderer.fontHeight + 2, 0x67000000);
                    }
                    if (this.outline.getValue()) {
                        RenderHelper2.drawRectColor(textX + this.context.fontRenderer.getStringWidth(displayText) + 2.0f, (double) module.getAnchor().getY() - 1.0, 1.0, this.context.fontRenderer.fontHeight + 2, textColor);
                    }
                    this.context.fontRenderer.drawString(displayText, textX, (float) ((float) module.getAnchor().getY() + this.scale.getRawValue().doubleValue()), textColor);
                }
            }
            // The anchor eases toward (0, yPos) with a factor of 14 divided by the current FPS, so
            // at 60 FPS each frame covers about 0.23 of the remaining distance.
            module.getAnchor().lerpTo(0.0, yPos, 14.0f / Minecraft.getDebugFPS());
            if (this.sorted.getValue()) {
                // Past the screen's vertical middle, the list grows upward. Rows are spaced font
                // height plus 2, for example 11 pixels for a 9-pixel font.
                if (this.getHeight() > resolution.getHeight() / 2.0F) {
                    yPos = yPos - (float) (this.font.getValue().getHeight() + 2);
                } else {
                    yPos = yPos + (float) (this.font.getValue().getHeight() + 2);
                }
            } else if (this.getHeight() > resolution.getHeight() / 2.0F) {
                yPos = yPos - (float) (this.context.fontRenderer.fontHeight + 2);
            } else {
                yPos = yPos + (float) (this.context.fontRenderer.fontHeight + 2);
            }
            // In buffer mode only the first module is handled before the loop stops.
            if (flags != null) {
                break;
            }
        }
    }

    public int rainbow(Float offset, int r, int g, int b) {
        // Cycles from 0 up to just under 2 over 1.7 seconds.
        double timeSec = System.currentTimeMillis() % 1700L / 850.0f;
        float[] hsBrightness = new float[3];
        Color.RGBtoHSB(r, g, b, hsBrightness);
        // Brightness is the original brightness times the distance of the phase's fraction from
        // 0.55, plus 0.45. For example, with brightness 1 and offset plus time equal to 1.3, the
        // fraction is 0.3, the distance is 0.25 and the result is 0.7.
        float brightness = (float) (hsBrightness[2] * Math.abs(((float) offset + timeSec) % 1.0 - (double) 0.55f) + (double) 0.45f);
        return Color.HSBtoRGB(hsBrightness[0], hsBrightness[1], brightness);
    }

    private float getCycleTime() {
        // Seconds within a repeating 2-second window, from 0 up to just under 2.
        return System.currentTimeMillis() % 2000L / 1000.0f;
    }

    public String getDisplayText(Module2 module) {
        int[] flags = getBuffer();
        // Falls back to getName2 when no display name is set.
        String name = module.getDisplayName() != null ? module.getDisplayName() : module.getName2();
        StringBuilder stringBuilder = new StringBuilder(name);
        String tag = module.getTag();
        if (flags != null) {
            // In buffer mode only the tag is returned, and that is null when the module has no
            // tag.
            return tag;
        }
        if (tag != null) {
            // The tag follows the name after a gray formatting code and a space, so the name keeps
            // its own color.
            stringBuilder.append(ChatFormatting.GRAY).append(" ").append(module.getTag());
        }
        String text = stringBuilder.toString();
        return text;
    }

    public static void setBuffer(int[] buffer) {
        NameTags2.buffer = buffer;
    }

    public static int[] getBuffer() {
        return buffer;
    }

    /**
     * Filled in the static block below before any instance exists, which the option fields above
     * depend on for their labels.
     */
    private static final String[] strings;
    // Decodes the string table: length-prefixed chunks, each XOR-ed with a rotating key.
    static {
        String[] decoded = new String[9];
        int count = 0;
        // Runs once at class load, so every instance starts with a null buffer.
        setBuffer((int[]) null);
        String data = "";
        int length = data.length();
        char chunkLength = '\n';
        int pos = -1;
        outer:
        while (true) {
            int key = 26;
            pos++;
            // Each chunk's length is read from the character just before it in the data.
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    int mask;
                    switch (k % 7) {
                        case 0: {
                            mask = 67;
                            break;
                        }
                        case 1: {
                            mask = 24;
                            break;
                        }
                        case 2: {
                            mask = 99;
                            break;
                        }
                        case 3: {
                            mask = 49;
                            break;
                        }
                        case 4: {
                            mask = 89;
                            break;
                        }
                        case 5: {
                            mask = 83;
                            break;
                        }
                        default: {
                            mask = 116;
                            break;
                        }
                    }
                    // Each character is XOR-ed with the current key combined with one of seven
                    // masks chosen by k % 7.
                    chars[k] = (char) (chars[k] ^ (key ^ mask));
                }
                String value = new String(chars).intern();
                if (stage == 0) {
                    decoded[count++] = value;
                    if ((pos += chunkLength) >= length) {
                        break outer;
                    }
                    chunkLength = data.charAt(pos);
                } else {
                    decoded[count++] = value;
                    if ((pos += chunkLength) < length) {
                        chunkLength = data.charAt(pos);
                        continue outer;
                    }
                    // When the first source runs out, decoding restarts on new data with key 90 in
                    // stage 0, and stage 0 ends the whole loop when that data is exhausted.
                    data = "";
                    length = data.length();
                    chunkLength = '\n';
                    pos = -1;
                }
                key = 90;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
        strings = decoded;
    }
}
