/*
 * Immutable three-component double vector that acts as Dimensions3 by reporting x, y and z as
 * width, height and depth.
 */
package net;

public class Vec3 implements Dimensions3
{
    protected final double x;
    protected final double y;
    protected final double z;

    public Vec3(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double getWidth()
    {
        return this.x;
    }

    @Override
    public double getHeight()
    {
        return this.y;
    }

    @Override
    public double getDepth()
    {
        return this.z;
    }
}
