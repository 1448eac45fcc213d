/*
 * Holds three values of one Number subtype, reachable through public fields or getters, with
 * setters that return the same object so calls can chain.
 */
package net;

public class Triple<T extends Number>
{
    public T x, y, z;

    public Triple(T x, T y, T z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public Triple() { }

    public T getX()
    {
        return x;
    }

    /**
     * Returns the raw Triple type, so a chained call loses the T parameter.
     */
    public Triple setX(T x)
    {
        this.x = x;
        return this;
    }

    public T getY()
    {
        return y;
    }

    public Triple setY(T y)
    {
        this.y = y;
        return this;
    }

    public T getZ()
    {
        return z;
    }

    public Triple setZ(T z)
    {
        this.z = z;
        return this;
    }
}
