/*
 * Holds a 2D position tied to an id: x and y can be moved after construction, but the id and the
 * visibility flag stay fixed for the object's lifetime.
 */
package net;

public class AnchorPoint {
    private final NamespacedId anchor;
    private final boolean visible;
    private double x;
    private double y;

    public AnchorPoint(NamespacedId anchor, double x, double y, boolean visible) {
        this.anchor = anchor;
        this.x = x;
        this.y = y;
        this.visible = visible;
    }

    /**
     * Copies field by field, so later setX or setY calls on either object leave the other
     * unchanged, while both keep the same id reference.
     */
    public AnchorPoint(AnchorPoint other) {
        this.anchor = other.anchor;

        this.x = other.x;
        this.y = other.y;

        this.visible = other.visible;
    }

    public NamespacedId getAnchor() {
        return this.anchor;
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

    public boolean isVisible() {
        return visible;
    }
}
