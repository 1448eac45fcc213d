/*
 * Switchable carrying display options: field of view, sensitivity, brightness, fullscreen and
 * vsync. Changing the field of view also writes it into the shared client game settings. The class
 * also holds a process-wide static token; static initialisation replaces a null token with an
 * empty string.
 */
package net;

public class Event extends Switchable {
    private float fov;
    private float sensitivity;
    private double brightness;
    private boolean fullscreen;
    private boolean vsync;
    /**
     * Shared by every instance and read by other classes such as VelocityPacket.
     */
    private static String token;

    public Event(float fov, float sensitivity, double brightness, boolean fullscreen, boolean vsync) {
        this.fov = fov;
        this.sensitivity = sensitivity;
        this.brightness = brightness;
        this.fullscreen = fullscreen;
        this.vsync = vsync;
        // Resets the token to empty when Entity2 currently reports flags.
        if (Entity2.getFlags() != null) {
            setToken("");
        }
    }

    /**
     * Leaves vsync false and does not touch the token.
     */
    public Event(float fov, float sensitivity, double brightness, boolean fullscreen) {
        this.fov = fov;
        this.sensitivity = sensitivity;
        this.brightness = brightness;
        this.fullscreen = fullscreen;
    }

    public float getFov() {
        return this.fov;
    }

    public float getSensitivity() {
        return this.sensitivity;
    }

    public double getBrightness() {
        return this.brightness;
    }

    public boolean isFullscreen() {
        return this.fullscreen;
    }

    /**
     * Writes both the settings field of view and its render copy before the local field, so the
     * live settings follow this value.
     */
    public void setFov(float value) {
        Minecraft.getInstance().gameSettings.fov = value;
        Minecraft.getInstance().gameSettings.renderFov = value;
        fov = value;
    }

    public void setSensitivity(float value) {
        this.sensitivity = value;
    }

    /**
     * Needs at least two elements: index 0 goes through setFov, with its settings side effect, and
     * index 1 becomes sensitivity.
     */
    public void setFromArray(float[] values) {
        setFov(values[0]);
        setSensitivity(values[1]);
    }

    public void setBrightness(double value) {
        this.brightness = value;
    }

    public void setFullscreen(boolean value) {
        this.fullscreen = value;
    }

    public boolean isVsync() {
        return vsync;
    }

    public static void setToken(String tokenIn) {
        Event.token = tokenIn;
    }

    static {
        // Runs once on class load, so getToken returns an empty string rather than null unless
        // null is set later.
        if (getToken() != null) ;
        else setToken("");
    }

    public static String getToken() {
        return token;
    }
}
