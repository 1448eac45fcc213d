/*
 * Tests boxes against a region after shifting them by a stored position. setPosition must be
 * called before the box checks; until then the offset is zero.
 */
package net;

public class PositionedCollider implements CollisionChecker {
    private FrustumBase world;
    private double x;
    private double y;
    private double z;

    public PositionedCollider() {
        // With no region given, the shared Frustum instance is used.
        this(Frustum.getInstance());
    }

    public PositionedCollider(FrustumBase freeRegion) {
        this.world = freeRegion;
    }

    @Override
    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // the box is checked relative to the stored position
    public boolean collidesBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // The probe state is read before the check and, when an active entity exists, stored back
        // incremented by one; the result of the check is not affected.
        int state = FrustumBase.probeState();
        // For example, with x at 4, a box minX of 10 is passed on as 6.
        boolean visible = this.world.isBoxVisible(minX - this.x, minY - this.y, minZ - this.z, maxX - this.x, maxY - this.y, maxZ - this.z);
        if (Entity2.getActive() != null) {
            ++state;
            FrustumBase.setState(state);
        }
        return visible;
    }

    @Override
    public boolean collides(BoundingBox box) {
        // The box's six bounds are passed on unchanged.
        return this.collidesBox(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
    }
}
