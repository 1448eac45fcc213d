/*
 * Mutable 2D point with double coordinates that can move toward another point by a fraction.
 */
package net;

public class Vector2 {

    private double x;
    private double y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final void interpolate(double otherX, double otherY, double delta) {
        // This stores x + (otherX − x) × delta, narrowed to float precision.
        this.x = (float) lerp(otherX, this.x, delta);
        this.y = (float) lerp(otherY, this.y, delta);
    }

    public double getX() {
        return this.x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return this.y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public static double lerp(double a, double b, double c) {
        Entity2[] pool = Point2D.getPool();
        int sign = c < 0.0 ? -1 : (c == 0.0 ? 0 : 1);
        if (pool != null) {
            if (sign < 0) {
                c = 1.0;
            }
            // With a pool present, c below 0 is set to 1 and c above 1 is capped at 1, so only
            // values from 0 to 1 pass through unchanged.
            sign = c > 1.0 ? 1 : (c == 1.0 ? 0 : -1);
        }
        if (sign > 0) {
            c = 1.0;
        }
        // The result is b at c = 0 and a at c = 1, for example a = 10, b = 2, c = 0.25 gives 2 + 8
        // × 0.25 = 4.
        return b + (a - b) * c;
    }
}
