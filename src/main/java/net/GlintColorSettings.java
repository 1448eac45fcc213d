package net;

/**
 * The enchantment glint module: gives the glint a colour of one's own.
 */
public class GlintColorSettings extends Module2 {
    public static final ConfigOption useCustomColor = new ConfigOption("Custom", true);
    public static final ColorSetting color = new ColorSetting("Color", -8372020);

    public GlintColorSettings() {
        super("Glint", Category.VISUALS, -1);
    }
}
