/*
 * Holds render defaults: depth 1.0, all color components zero, flags zero.
 */
package net;

class RenderSettings {
    public double depth = 1.0;
    public ColorRgba color = new ColorRgba(0.0F, 0.0F, 0.0F, 0.0F);
    public int flags = 0;
    private static final String label = "".intern();

    RenderSettings() {
    }
}
