package net;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.WildcardFileFilter;

public class FontSettingsComponent extends Widget3 {

    private ObjectSetting hostScreen;
    private HudPositionScreen owner;

    private ArrayList<Widget3> widgets = new ArrayList<>();
    private List<Setting> settings = new ArrayList<>();

    private NamedValueSetter fontNameSetting;
    private NumberSetting<Integer> fontSizeSetting;
    private NumberSetting<Integer> fontStyleSetting;

    private ConfigOption boldSetting;
    private ConfigOption italicSetting;

    private static final String[] lookupStrings;

    public FontSettingsComponent(HudPositionScreen owner, ObjectSetting mod, float x, float y) {
        super(mod.getKey(), x, y);
        fontNameSetting = new NamedValueSetter(lookupStrings[15], lookupStrings[9]);
        fontSizeSetting = new NumberSetting<>(lookupStrings[12], 18, 0, 40, 1);
        fontStyleSetting = new NumberSetting<>(lookupStrings[2], 0, 0, 2, 1);
        boldSetting = new ConfigOption(lookupStrings[4], true);
        italicSetting = new ConfigOption(lookupStrings[0], true);

        this.hostScreen = mod;
        this.owner = owner;

        addSettings(fontNameSetting, fontSizeSetting, fontStyleSetting, boldSetting, italicSetting);

        fontNameSetting.setValue(hostScreen.getValue().getFont().getName());
        fontSizeSetting.setValue(hostScreen.getValue().getFont().getSize());
        fontStyleSetting.setValue(hostScreen.getValue().getFont().getStyle());
        boldSetting.setValue(hostScreen.getValue().isBold());
        italicSetting.setValue(hostScreen.getValue().isItalic());
    }

    @Override
    public void update() {
        super.update();
        int offset = (int) (this.getY() + 12);

        for (Setting setting : settings) {
            if (setting instanceof ConfigOption) {
                ConfigOption boolSetting = (ConfigOption) setting;
                widgets.add(new ColorIndicator(boolSetting, this.getX() + 5, offset));
                offset += 16;
            }

            if (setting instanceof NumberSetting) {
                NumberSetting numSetting = (NumberSetting) setting;
                widgets.add(new SettingSlider2(numSetting, this.getX() + 5, offset));
                offset += 16;
            }
            if (setting instanceof NamedValueSetter) {
                NamedValueSetter stringSetting = (NamedValueSetter) setting;
                widgets.add(new ChatInputWidget(stringSetting, this.getX() + 5, offset));
                offset += 16;
            }
        }


    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        RenderHelper2.drawBorder(this.getX(), this.getY() - 2, 167.0, 104.0, 0.5, new Color(-11184811).getRGB(), 16777215);
        Minecraft.getInstance().fontRenderer.drawString(lookupStrings[8], this.getX() + 2, this.getY(), Color.WHITE.getRGB());

        RenderHelper2.drawRectColor((double) (this.getX() + 4), (double) (this.getY() + 89), (double) (Minecraft.getInstance().fontRenderer.getStringWidth(lookupStrings[13]) + 2), (double) (Minecraft.getInstance().fontRenderer.fontHeight + 2), 1728053248);
        Minecraft.getInstance().fontRenderer.drawString(lookupStrings[7], this.getX() + 5, this.getY() + 89.5F, Color.WHITE.getRGB());

        super.render(mouseX, mouseY, delta);
        if (this.owner.dragging) {
            float offset = this.getY() + 12;
            for (Widget3 widget : widgets) {
                widget.setY(offset);
                widget.setX(this.getX() + 5);
                offset += 16;
            }
        }
        widgets.forEach(widget -> widget.render(mouseX, mouseY, delta));

    }

    @Override
    public void onClick(int mouseX, int mouseY, int mouseButton) {
        widgets.forEach(widget -> widget.onClick(mouseX, mouseY, mouseButton));

        if(RangeTest.isWithinBounds(mouseX, mouseY, this.getX() + 4, this.getY() + 89, Minecraft.getInstance().fontRenderer.getStringWidth(lookupStrings[7]) + 2, Minecraft.getInstance().fontRenderer.fontHeight + 2)) {
            ArrayList<String> existingFonts = new ArrayList<>();

                for (String fonts : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
                    existingFonts.add(fonts.toLowerCase());
                }

                // Register font files from the directory that are not known yet
                for (File fontFile : FileUtils.listFiles(new File(System.getenv(lookupStrings[14]) + lookupStrings[17]), new WildcardFileFilter(lookupStrings[16], IOCase.INSENSITIVE), null)) {

                    try {
                        Font font = Font.createFont(Font.TRUETYPE_FONT, fontFile);
                        if (existingFonts.contains(font.getName().toLowerCase())) {
                            continue;
                        }
                        GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
                        existingFonts.add(font.getName().toLowerCase());
                    }
                    catch (FontFormatException | IOException ex) {
                        ex.printStackTrace();
                    }
                }

                boolean fontExists = existingFonts.contains(fontNameSetting.valueString().toLowerCase());

                if (fontExists) {
                    try {
                        hostScreen.setValue(
                                new FontRenderer(
                                        new Font(
                                                fontNameSetting.valueString(),
                                                (int) MathUtil.clamp(Integer.parseInt(fontStyleSetting.valueString()), 0.0F, 2.0F),
                                                Integer.parseInt(fontSizeSetting.valueString())
                                        ),
                                        Boolean.parseBoolean(boldSetting.valueString()),
                                        Boolean.parseBoolean(italicSetting.valueString())
                                )
                        );

                        ChatUtil.sendMessage(lookupStrings[11] + hostScreen.getKey() + lookupStrings[5] + hostScreen.getValue().getFont().getName() + lookupStrings[6] + hostScreen.getValue().getFont().getStyle() + lookupStrings[10] + hostScreen.getValue().getFont().getSize() + lookupStrings[1] + Boolean.parseBoolean(boldSetting.valueString()) + lookupStrings[3] + Boolean.parseBoolean(italicSetting.valueString()));

                    } catch (Exception ignored) {

                    }
                }
        }
        super.onClick(mouseX, mouseY, mouseButton);
    }

    @Override
    public void onRelease(int mouseX, int mouseY, int mouseButton) {
        super.onRelease(mouseX, mouseY, mouseButton);
        widgets.forEach(widget -> widget.onRelease(mouseX, mouseY, mouseButton));
    }

    @Override
    public void onKeyTyped(char typedChar, int keyCode) {
        super.onKeyTyped(typedChar, keyCode);
        widgets.forEach(widget -> widget.onKeyTyped(typedChar, keyCode));
    }



    public void addSettings(Setting... settings) {
        this.settings.addAll(Arrays.asList(settings));
    }

    // Decodes the XOR-masked string table in two parts with different keys
    static {
        String[] decoded = new String[18];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char segmentLength = '\u0012';
        int index = -1;
        int key = 83;
        boolean secondPart = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + segmentLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0: {
                        mask = 86;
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
                        mask = 45;
                        break;
                    }
                    case 4: {
                        mask = 15;
                        break;
                    }
                    case 5: {
                        mask = 30;
                        break;
                    }
                    default: {
                        mask = 69;
                        break;
                    }
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += segmentLength) < dataLength) {
                segmentLength = data.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            segmentLength = '\u0005';
            index = -1;
            key = 15;
            secondPart = true;
        }
        lookupStrings = decoded;
    }
}
