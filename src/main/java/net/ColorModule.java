/*
 * Computes an animated HUD colour as a packed RGB int, picking the scheme from Compass.colorMode
 * and using the current time as the phase, so the result changes from frame to frame. Most schemes
 * pass a phase in seconds to RenderHelper2 helpers, while Pulse varies the brightness of the
 * custom colour itself. A static int state is shared by every instance through setState and
 * getState; getOffset reads it, and pulseColor rewrites it when Entity2.getRenderEntity() is
 * non-null. The lifecycle hooks have empty bodies.
 */
package net;

import java.awt.Color;

public class ColorModule {
    /**
     * Static, so one style value is shared by all instances; it starts as HudStyle.MOON.
     */
    public static final EnumSetting<HudStyle> hudStyle = new EnumSetting<>("Style", HudStyle.MOON);
    protected Minecraft game = Minecraft.getInstance();
    public void onLoad() {
    }
    public void onPacket(ParticleEffect event) {
    }
    public void onInput(Toggle event) {
    }
    public void onRender() {
    }
    public void onUpdate() {
    }
    public void onReset() {
    }
    private static int state = 0;

    static {
        if (getState() != 0) {
            setState(80);
        }
    }

    /**
     * A mode matching no case gives -1, every bit set, which as ARGB is opaque white; Static
     * returns the custom setting's stored value unchanged.
     */
    public int getStatusColor() {
        int counter = getOffset();
        switch (Compass.colorMode.getValue()) {
            case Rainbow -> {
                // The inner (int) truncates the small font-height term to 0 (with height 9 it is
                // about -0.017), and the outer (int) then keeps whole seconds only, so this phase
                // steps once per second.
                int color = RenderHelper2.rainbowColor(4500, (int) ((int) -(2.0f / Fonts.regular.getHeight() / 13.0f) + Math.abs(System.currentTimeMillis()) / 1000.0), 0.5f);
                return color;
            }
            case Gradient -> {
                int color = RenderHelper2.interpolateColor(new Color(2, 163, 246), new Color(21, 70, 193), -(2.0f / Fonts.regular.getHeight() / 13.0f) + Math.abs(System.currentTimeMillis()) / 1000.0).getRGB();
                return color;
            }
            case Pulse -> {
                return pulseColor((float) (-(2.0f / Fonts.regular.getHeight() / 13.0f) + Math.abs(System.currentTimeMillis()) / 1000.0), Compass.customColorSetting.toColor().getRed(), Compass.customColorSetting.toColor().getGreen(), Compass.customColorSetting.toColor().getBlue());
            }
            case MOON -> {
                int color = RenderHelper2.blendColors(-(2.0f / Fonts.regular.getHeight() / 13.0f) + Math.abs(System.currentTimeMillis()) / 1000.0, new Color(243, 111, 122), new Color(142, 95, 255), new Color(55, 230, 239)).getRGB();
                return color;
            }
            case Aqua -> {

                int color = RenderHelper2.interpolateColor(new Color(255, 69, 69), new Color(255, 255, 255), -(2.0f / Fonts.regular.getHeight() / 13.0f) + Math.abs(System.currentTimeMillis()) / 1000.0).getRGB();
                return color;
            }
            case Static -> {
                return Compass.customColorSetting.getValue();
            }
            default -> {
                return -1;
            }

        }
    }
    /**
     * speed is a boxed Float, so a null argument throws NullPointerException when it is unboxed.
     */
    public int pulseColor(Float speed , int r , int g , int b){
        int counter = getOffset();
        // This cycles from 0 to just under 2 every 1700 ms; for example, 850 ms into a cycle gives
        // 1.0.
        double pulseTime = (System.currentTimeMillis() % 1700) / 850.0f;
        float[] hsBrightness = new float[3];
        Color.RGBtoHSB(r, g, b, hsBrightness);
        // The distance of ((speed + pulseTime) mod 1) from 0.55 lies between 0 and 0.55, so with
        // an original brightness of 1.0 the value swings between 0.45 and 1.0; despite its name,
        // it is passed as the brightness argument below.
        float saturation = (float)(((double)hsBrightness[2] * Math.abs((speed.floatValue() + pulseTime) % 1.0 - (double)0.55f)) + (double)0.45f);
        int pulseColor = Color.HSBtoRGB(hsBrightness[0], hsBrightness[1], saturation);
        // Starting from state 0, the first call gives 71 + 1, so state becomes 72; the next call
        // gives 0 + 1 = 1, and the state then stays at 1.
        if(Entity2.getRenderEntity() != null){
            ++counter;
            setState(counter);
        }
        return pulseColor;
    }
    public static void setState(int state){
        ColorModule.state = state;
    }
    public static int getState(){
        return ColorModule.state;
    }
    public static int getOffset(){
        int state = getState();
        // Any non-zero state, including negative values, yields 0.
        return state == 0 ? 71 : 0;
    }




}
