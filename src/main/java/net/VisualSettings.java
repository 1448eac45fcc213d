package net;

/**
 * The render helpers' visual switches: whether a health bar (RenderHelper2.drawHealthBar) takes the client's theme colour
 * (Compass.getColorForMode) instead of the colour it is given.
 */
public final class VisualSettings {
    public static final ConfigOption useThemeColor = new ConfigOption("Theme color", true);

    private VisualSettings() {
    }
}
