/*
 * Constructing the holder always throws NotImplementedException; otherwise the class only keeps a
 * static Entity2 array that setCache replaces and getCache returns.
 */
package net;

import org.apache.commons.lang3.NotImplementedException;
import org.lwjgl.util.vector.Matrix4f;

public class MatrixHolder
{
    public MatrixHolder(Matrix4f holder)
    {
        throw new NotImplementedException(errorMessage);
    }

    private static final String errorMessage = "".intern();
    private static Entity2[] cache;

    public static void setCache(Entity2[] cache)
    {
        MatrixHolder.cache = cache;
    }

    public static Entity2[] getCache()
    {
        return cache;
    }
}
