/*
 * Holds immutable display values: width, height, and whether fullscreen and vsync are on, all
 * fixed at construction.
 */
package net;

public class ViewSettings {
    public final int width;
    public final int height;
    public final boolean fullscreen;
    public final boolean vsync;
    
    public ViewSettings(int width, int height, boolean fullscreen, boolean vsync) {
        this.width = width;
        this.height = height;
        this.fullscreen = fullscreen;
        this.vsync = vsync;
    }
}
