package net;

/**
 * The chat text module: how chat lines are drawn.
 */
public class TextModule extends Module2 {
    public final EnumSetting<RenderMode> renderMode = new EnumSetting<>("Font", RenderMode.FONTRENDERER);

    public TextModule() {
        super("Chat", Category.VISUALS, -1);
    }
}
