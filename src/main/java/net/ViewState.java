/*
 * Holds per-instance visible and active flags, plus scale factors shared by all instances.
 */
package net;

public class ViewState {
    public boolean visible;
    public static float scaleX;
    public static float scaleY;
    public boolean active;

    public void reset() {
    }
}
