package net;

/**
 * The blur module: blurs the game behind the HUD (settingX), behind the GUI panels (settingA) and behind the chat
 * (chatSetting), with the given radius.
 */
public class Zoom extends Module2 {
    public static final ConfigOption settingX = new ConfigOption("Game", true);
    public static final ConfigOption settingA = new ConfigOption("GUI", true);
    public static final ConfigOption chatSetting = new ConfigOption("Chat", true);
    public final NumberSetting<Integer> zoomFactor = new NumberSetting<>("Radius", 10, 1, 50, 1);

    public Zoom() {
        super("Blur", Category.VISUALS, -1);
    }
}
