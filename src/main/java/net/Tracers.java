package net;

/**
 * The item animations module: the block-hit animation style, the spin speed, and the held item's size and place.
 */
public class Tracers extends Module2 {
    public static final EnumSetting<Theme> mode = new EnumSetting<>("Mode", Theme.OLD);
    public static final NumberSetting<Integer> spinSpeed = new NumberSetting<>("Spin", 5, 1, 50, 1);
    public final NumberSetting<Float> scale = new NumberSetting<>("Scale", 1.0F, 0.1F, 2.0F, 0.1F);
    public final NumberSetting<Float> offsetX = new NumberSetting<>("X", 0.0F, -1.0F, 1.0F, 0.05F);
    public final NumberSetting<Float> offsetY = new NumberSetting<>("Y", 0.0F, -1.0F, 1.0F, 0.05F);
    private final ElapsedTimer animation = new ElapsedTimer();

    public Tracers() {
        super("Animations", Category.VISUALS, -1);
    }

    /**
     * @return the timer that paces the spin
     */
    public ElapsedTimer getAnimation() {
        return this.animation;
    }
}
